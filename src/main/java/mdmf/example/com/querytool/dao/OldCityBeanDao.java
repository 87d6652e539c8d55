/*
 * Maps OldCityBean objects, each a nullable Long key plus a city name, to the two-column
 * OLD_CITY_BEAN SQLite table through greenDAO's AbstractDao. The key lives in _id at position 0
 * and cityName at position 1. They are bound as parameters 1 and 2 and read at offset and
 * offset+1. bindValues writes rows, updateKeyAfterInsert records the row id SQLite assigns, and
 * readKey and readEntity rebuild entities from query cursors.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.OldCityBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OLD_CITY_BEAN".
 */
public class OldCityBeanDao extends AbstractDao<OldCityBean, Long> {

    /**
     * Matches the literal table name in createTable and dropTable.
     */
    public static final String TABLENAME = "OLD_CITY_BEAN";

    /**
     * Properties of entity OldCityBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "cityName");
    }


    public OldCityBeanDao(DaoConfig config) {
        super(config);
    }
    
    public OldCityBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating an existing
        // table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // cityName has no NOT NULL or UNIQUE constraint, so the table accepts null names and
        // repeated names.
        db.execSQL("CREATE TABLE " + constraint + "\"OLD_CITY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"cityName\" TEXT);"); // 1: cityName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OLD_CITY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OldCityBean entity) {
        // Clearing makes a null cityName bind as NULL, instead of the previous entity's name
        // staying bound on the reused statement.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            // Left unbound when null, so SQLite assigns _id on insert.
            stmt.bindLong(1, did);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
    }

    /**
     * Must bind exactly as the DatabaseStatement overload does.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OldCityBean entity) {
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OldCityBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order: offset supplies did and offset+1 supplies cityName.
        OldCityBean entity = new OldCityBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // cityName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OldCityBean entity, int offset) {
        // Refills an existing instance using the same offsets as the constructor form.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OldCityBean entity, long rowId) {
        // Example: after SQLite assigns row id 3, did becomes 3 and 3 is returned as the key.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OldCityBean entity) {
        // Handles a null entity, unlike hasKey.
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OldCityBean entity) {
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class refill existing instances through the three-argument readEntity.
        return true;
    }
    
}
