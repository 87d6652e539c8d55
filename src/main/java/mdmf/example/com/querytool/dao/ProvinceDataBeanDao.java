/*
 * Maps ProvinceDataBean objects to the three-column PROVINCE_DATA_BEAN table for greenDAO's
 * AbstractDao. bindValues writes did, province and city to statement parameters 1 to 3. readEntity
 * reads them back from cursor columns offset to offset+2. updateKeyAfterInsert stores SQLite's new
 * row id in did. All of these follow the ordinals in Properties, so a new column has to be added
 * in the same position everywhere.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.ProvinceDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PROVINCE_DATA_BEAN".
 */
public class ProvinceDataBeanDao extends AbstractDao<ProvinceDataBean, Long> {

    /**
     * The same name is written out literally in createTable and dropTable, so renaming needs all
     * three changed.
     */
    public static final String TABLENAME = "PROVINCE_DATA_BEAN";

    /**
     * Properties of entity ProvinceDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, marked as primary key, held in the "_id" column. The other two properties are
         * plain nullable strings.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property Province = new Property(1, String.class, "province", false, "province");
        public final static Property City = new Property(2, String.class, "city", false, "city");
    }


    public ProvinceDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ProvinceDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases SQLite's rowid. Province and city carry no constraint,
        // so both may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROVINCE_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"province\" TEXT," + // 1: province
                "\"city\" TEXT);"); // 2: city
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping a missing table a no-op instead of an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROVINCE_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProvinceDataBean entity) {
        // Clearing leaves every index NULL until bound, so a null province or city stays NULL
        // instead of keeping a value from an earlier row.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(2, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement. Both must bind the
     * same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProvinceDataBean entity) {
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(2, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key comes from column 0. A nonzero offset applies when this entity's
        // columns start later in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProvinceDataBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so any of the three can come back as null.
        ProvinceDataBean entity = new ProvinceDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // province
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // city
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProvinceDataBean entity, int offset) {
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProvince(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProvinceDataBean entity, long rowId) {
        // The returned rowid doubles as the "_id" key, so after insert the entity carries the key
        // used by later update or delete.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProvinceDataBean entity) {
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProvinceDataBean entity) {
        // True once did is set, either by the caller or by updateKeyAfterInsert.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
