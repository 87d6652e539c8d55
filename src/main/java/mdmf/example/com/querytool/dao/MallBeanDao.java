/*
 * Maps MallBean objects to the MALL_BEAN table, which holds only the "_id" key column, filled from
 * the nullable Long did. An insert with did null stores a row whose id SQLite chooses, and
 * updateKeyAfterInsert copies that id back into the entity.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.MallBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MALL_BEAN".
 */
public class MallBeanDao extends AbstractDao<MallBean, Long> {

    public static final String TABLENAME = "MALL_BEAN";

    /**
     * Properties of entity MallBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property, so it is both the primary key and the entire row.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
    }


    public MallBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MallBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring "_id" INTEGER PRIMARY KEY makes it the row id, so a NULL bound for it is
        // replaced by a generated id.
        db.execSQL("CREATE TABLE " + constraint + "\"MALL_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: did
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MALL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MallBean entity) {
        stmt.clearBindings();
 
        // With did null nothing is bound, so after clearBindings slot 1 is NULL and the row gets a
        // new id. With did 5, the row is written with id 5.
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MallBean entity) {
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MallBean readEntity(Cursor cursor, int offset) {
        // Only column offset + 0 is read; a NULL there gives a MallBean with a null did.
        MallBean entity = new MallBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // did
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MallBean entity, int offset) {
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MallBean entity, long rowId) {
        // rowId, for example 3, becomes did and is also returned as the key.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MallBean entity) {
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MallBean entity) {
        // False for a MallBean whose did was never set, which holds before its first insert unless
        // the caller assigned one.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
