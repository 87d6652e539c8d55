/*
 * Maps AttentionBean objects to the five-column ATTENTION_BEAN table through greenDAO's
 * AbstractDao, using the Long did field as the key in the _id column. Writes go through
 * bindValues, which fills statement positions 1 to 5 in column order. Reads go through readKey and
 * readEntity, which take the same columns from a cursor starting at a given offset. After an
 * insert, updateKeyAfterInsert stores the SQLite row id back into did.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.AttentionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ATTENTION_BEAN".
 */
public class AttentionBeanDao extends AbstractDao<AttentionBean, Long> {

    public static final String TABLENAME = "ATTENTION_BEAN";

    /**
     * Properties of entity AttentionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Did is the key property (true flag) backed by the _id column; ordinals 0 to 4 match the
         * column order in createTable and the cursor offsets used when reading.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property MasterId = new Property(1, String.class, "masterId", false, "masterId");
        public final static Property MasterName = new Property(2, String.class, "masterName", false, "masterName");
        public final static Property Title = new Property(3, String.class, "title", false, "title");
        public final static Property Img = new Property(4, String.class, "img", false, "img");
    }


    public AttentionBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AttentionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so it aliases the SQLite rowid and is filled
        // automatically when inserted as NULL; every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"ATTENTION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"masterId\" TEXT," + // 1: masterId
                "\"masterName\" TEXT," + // 2: masterName
                "\"title\" TEXT," + // 3: title
                "\"img\" TEXT);"); // 4: img
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTENTION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AttentionBean entity) {
        // Resetting the parameters first means any null field stays NULL instead of keeping a
        // value bound for an earlier entity.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindString(2, masterId);
        }
 
        String masterName = entity.getMasterName();
        if (masterName != null) {
            stmt.bindString(3, masterName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AttentionBean entity) {
        // Binds the same five positions as the DatabaseStatement overload and must be changed in
        // step with it.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindString(2, masterId);
        }
 
        String masterName = entity.getMasterName();
        if (masterName != null) {
            stmt.bindString(3, masterName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AttentionBean readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each one is checked with isNull. With offset 2, for
        // example, did is read from column 2 and img from column 6.
        AttentionBean entity = new AttentionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // masterName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // img
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AttentionBean entity, int offset) {
        // Overwrites all five fields of the given object, did included, from the row at the same
        // offsets.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMasterName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AttentionBean entity, long rowId) {
        // The rowid SQLite gave the new row becomes the entity's did, so the object now carries
        // the key of its row.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AttentionBean entity) {
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AttentionBean entity) {
        // entity must be non-null here; a null did means no key has been assigned yet.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
