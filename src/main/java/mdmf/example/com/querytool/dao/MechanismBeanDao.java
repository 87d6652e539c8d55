/*
 * Maps MechanismBean objects to rows of the MECHANISM_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the nullable Long did stored in the _id column. The Properties ordinals,
 * the CREATE TABLE column order, the 1-based bind indexes in bindValues and the cursor offsets in
 * readEntity all describe one twelve-column layout, so column N is bound at index N+1 and read at
 * offset+N. On insert the base class binds an entity with bindValues, then passes the new row id
 * to updateKeyAfterInsert. On load it calls readKey and readEntity on query cursors. createTable
 * and dropTable are static and run without a DAO instance.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.MechanismBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MECHANISM_BEAN".
 */
public class MechanismBeanDao extends AbstractDao<MechanismBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which write it out as a
     * literal rather than use this constant.
     */
    public static final String TABLENAME = "MECHANISM_BEAN";

    /**
     * Properties of entity MechanismBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark did as the primary key. Its column is _id, not did, so
         * queries must use the column name held by this Property.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "id");
        public final static Property RealName = new Property(2, String.class, "realName", false, "realName");
        public final static Property Address = new Property(3, String.class, "address", false, "address");
        public final static Property Juli = new Property(4, String.class, "juli", false, "juli");
        /**
         * State is a primitive int, so it has no null case: the column is NOT NULL, bindValues
         * always binds it, and readEntity reads it without an isNull check.
         */
        public final static Property State = new Property(5, int.class, "state", false, "state");
        public final static Property Img = new Property(6, String.class, "img", false, "img");
        public final static Property BigImg = new Property(7, String.class, "bigImg", false, "bigImg");
        public final static Property Mobilephone = new Property(8, String.class, "mobilephone", false, "mobilephone");
        public final static Property Officephone = new Property(9, String.class, "officephone", false, "officephone");
        public final static Property Latitude = new Property(10, String.class, "latitude", false, "latitude");
        public final static Property Longitude = new Property(11, String.class, "longitude", false, "longitude");
    }


    public MechanismBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MechanismBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: with ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "MECHANISM_BEAN" (...), which does nothing when the table already exists instead of
        // failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid alias. A row inserted with
        // no bound _id therefore gets a fresh id, which updateKeyAfterInsert later copies into the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "\"MECHANISM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"id\" TEXT," + // 1: id
                "\"realName\" TEXT," + // 2: realName
                "\"address\" TEXT," + // 3: address
                "\"juli\" TEXT," + // 4: juli
                "\"state\" INTEGER NOT NULL ," + // 5: state
                "\"img\" TEXT," + // 6: img
                "\"bigImg\" TEXT," + // 7: bigImg
                "\"mobilephone\" TEXT," + // 8: mobilephone
                "\"officephone\" TEXT," + // 9: officephone
                "\"latitude\" TEXT," + // 10: latitude
                "\"longitude\" TEXT);"); // 11: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MECHANISM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MechanismBean entity) {
        // Statements are reused across entities, and the null fields below are skipped rather than
        // bound. Clearing first makes every skipped parameter NULL instead of a value left over
        // from the previous entity.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            // A null did leaves parameter 1 NULL, which lets SQLite assign the key on insert.
            stmt.bindLong(1, did);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(3, realName);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String juli = entity.getJuli();
        if (juli != null) {
            stmt.bindString(5, juli);
        }
        // Index 6 is column 5 (state). Bind indexes are 1-based, while Property ordinals and
        // cursor offsets are 0-based.
        stmt.bindLong(6, entity.getState());
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(7, img);
        }
 
        String bigImg = entity.getBigImg();
        if (bigImg != null) {
            stmt.bindString(8, bigImg);
        }
 
        String mobilephone = entity.getMobilephone();
        if (mobilephone != null) {
            stmt.bindString(9, mobilephone);
        }
 
        String officephone = entity.getOfficephone();
        if (officephone != null) {
            stmt.bindString(10, officephone);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(11, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(12, longitude);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but on a raw SQLiteStatement. The
     * two must keep an identical index order, or stored rows would differ depending on which
     * statement type the base class passes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MechanismBean entity) {
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(3, realName);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String juli = entity.getJuli();
        if (juli != null) {
            stmt.bindString(5, juli);
        }
        stmt.bindLong(6, entity.getState());
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(7, img);
        }
 
        String bigImg = entity.getBigImg();
        if (bigImg != null) {
            stmt.bindString(8, bigImg);
        }
 
        String mobilephone = entity.getMobilephone();
        if (mobilephone != null) {
            stmt.bindString(9, mobilephone);
        }
 
        String officephone = entity.getOfficephone();
        if (officephone != null) {
            stmt.bindString(10, officephone);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(11, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(12, longitude);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start. With offset 3, did is
        // read from column 3, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MechanismBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, so reordering the constructor or the table would put
        // values in the wrong fields without any error.
        MechanismBean entity = new MechanismBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // realName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // juli
            cursor.getInt(offset + 5), // state
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // img
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bigImg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobilephone
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // officephone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // latitude
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // longitude
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MechanismBean entity, int offset) {
        // Refills an existing instance instead of building a new one, as isEntityUpdateable
        // permits. It must read the same offsets as the two-argument readEntity.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRealName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJuli(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setState(cursor.getInt(offset + 5));
        entity.setImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBigImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobilephone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOfficephone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLatitude(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLongitude(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MechanismBean entity, long rowId) {
        // Example: when an entity with a null did is inserted and SQLite assigns row id 7, did
        // becomes 7, so later updates and deletes by key find that row.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MechanismBean entity) {
        // Accepts a null entity, unlike hasKey, which dereferences its argument and so needs a
        // non-null entity.
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MechanismBean entity) {
        // An entity whose did is still null has no row that can be targeted by key.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to reuse entity instances by refilling them through
        // the three-argument readEntity.
        return true;
    }
    
}
