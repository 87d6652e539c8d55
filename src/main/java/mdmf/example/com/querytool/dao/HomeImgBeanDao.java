/*
 * Maps HomeImgBean objects to rows of the HOME_IMG_BEAN SQLite table and back, on top of
 * greenDAO's AbstractDao, keyed by the nullable Long did stored in column "_id". The Properties
 * ordinals, the column order in createTable, the statement slots in bindValues (ordinal plus one)
 * and the cursor positions in readEntity (offset plus ordinal) all describe one layout, so they
 * must change together. After an insert, updateKeyAfterInsert writes the new row id into the
 * entity, and that id is what getKey and hasKey then report.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.HomeImgBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOME_IMG_BEAN".
 */
public class HomeImgBeanDao extends AbstractDao<HomeImgBean, Long> {

    public static final String TABLENAME = "HOME_IMG_BEAN";

    /**
     * Properties of entity HomeImgBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property. The Java field did is stored in column
         * "_id", so queries on the key go through this Property rather than a column named did.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property Id = new Property(1, int.class, "id", false, "id");
        public final static Property Nearby = new Property(2, String.class, "nearby", false, "nearby");
        public final static Property Type = new Property(3, String.class, "type", false, "type");
    }


    public HomeImgBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HomeImgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_IMG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"id\" INTEGER NOT NULL ," + // 1: id
                "\"nearby\" TEXT," + // 2: nearby
                "\"type\" TEXT);"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_IMG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeImgBean entity) {
        // Null fields below are skipped rather than bound, so clearing first is what makes them
        // NULL instead of keeping a value left from an earlier use of this statement.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        // A null did leaves slot 1 NULL, and SQLite then picks the row id for the INTEGER PRIMARY
        // KEY. For example, did null, id 7, nearby null and type "a" bind only slot 2 = 7 and slot
        // 4 = "a".
        if (did != null) {
            stmt.bindLong(1, did);
        }
        stmt.bindLong(2, entity.getId());
 
        String nearby = entity.getNearby();
        if (nearby != null) {
            stmt.bindString(3, nearby);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeImgBean entity) {
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
        stmt.bindLong(2, entity.getId());
 
        String nearby = entity.getNearby();
        if (nearby != null) {
            stmt.bindString(3, nearby);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HomeImgBean readEntity(Cursor cursor, int offset) {
        HomeImgBean entity = new HomeImgBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nearby
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HomeImgBean entity, int offset) {
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setNearby(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HomeImgBean entity, long rowId) {
        // rowId is the id SQLite gave the new row, for example 12. Storing it in did lets later
        // updates and deletes of this same object find that row.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HomeImgBean entity) {
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeImgBean entity) {
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
