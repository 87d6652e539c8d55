/*
 * Maps CityBean objects to the four columns of the CITY_BEAN table for greenDAO's AbstractDao: the
 * long key did stored in _id, plus three text fields that may be null. The Properties ordinals,
 * the column list in createTable, the 1-based bind indexes in both bindValues overloads and the
 * cursor offsets in both readEntity methods all follow the same order and must change together.
 * The key is read out through readKey and getKey and written back by updateKeyAfterInsert after an
 * insert.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.CityBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY_BEAN".
 */
public class CityBeanDao extends AbstractDao<CityBean, Long> {

    /**
     * The CREATE and DROP statements repeat this name literally, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "CITY_BEAN";

    /**
     * Properties of entity CityBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Did is ordinal 0 and the only key, mapped to _id; BaseIndexPinyin at ordinal 3 is read
         * at offset + 3 and bound at index 4.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "cityName");
        public final static Property BaseIndexTag = new Property(2, String.class, "baseIndexTag", false, "baseIndexTag");
        public final static Property BaseIndexPinyin = new Property(3, String.class, "baseIndexPinyin", false, "baseIndexPinyin");
    }


    public CityBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CityBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All three text columns accept NULL; only _id, SQLite's rowid alias, has a constraint, so
        // an insert without a bound key is given a new id.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"cityName\" TEXT," + // 1: cityName
                "\"baseIndexTag\" TEXT," + // 2: baseIndexTag
                "\"baseIndexPinyin\" TEXT);"); // 3: baseIndexPinyin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityBean entity) {
        // Clears earlier bindings first because null fields are skipped, so an unbound slot has to
        // read as NULL and not as a value left over from the previous entity.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
 
        String baseIndexTag = entity.getBaseIndexTag();
        if (baseIndexTag != null) {
            stmt.bindString(3, baseIndexTag);
        }
 
        String baseIndexPinyin = entity.getBaseIndexPinyin();
        if (baseIndexPinyin != null) {
            stmt.bindString(4, baseIndexPinyin);
        }
    }

    /**
     * Must mirror the DatabaseStatement overload field for field and index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CityBean entity) {
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }
 
        String baseIndexTag = entity.getBaseIndexTag();
        if (baseIndexTag != null) {
            stmt.bindString(3, baseIndexTag);
        }
 
        String baseIndexPinyin = entity.getBaseIndexPinyin();
        if (baseIndexPinyin != null) {
            stmt.bindString(4, baseIndexPinyin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 4, meaning other columns come first in the cursor, the key is read from
        // column 4 and cityName from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CityBean readEntity(Cursor cursor, int offset) {
        // Every column passes through isNull, so SQL NULL arrives as Java null in all four fields.
        CityBean entity = new CityBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // baseIndexTag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // baseIndexPinyin
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CityBean entity, int offset) {
        // Overwrites each field of the given entity, setting did to null when the key column is
        // NULL.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBaseIndexTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBaseIndexPinyin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CityBean entity, long rowId) {
        // Copies the new row's rowid, the same value as _id here, into did.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CityBean entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityBean entity) {
        // Throws NullPointerException on a null entity, unlike getKey.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class refresh existing CityBean instances in place through the
        // three-argument readEntity.
        return true;
    }
    
}
