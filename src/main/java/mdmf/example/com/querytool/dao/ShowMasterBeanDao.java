/*
 * Maps ShowMasterBean objects to the four-column SHOW_MASTER_BEAN table for greenDAO's
 * AbstractDao. The columns are a rowid key plus three nullable text fields: masterId, masterName
 * and initials. bindValues sends fields to statement parameters 1 to 4, and readEntity rebuilds or
 * refills an entity from cursor columns offset to offset+3. updateKeyAfterInsert completes an
 * insert by copying the assigned row id into did. Properties ordinals, table column order, bind
 * indices and cursor offsets all use one order, so they must change together.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.ShowMasterBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHOW_MASTER_BEAN".
 */
public class ShowMasterBeanDao extends AbstractDao<ShowMasterBean, Long> {

    /**
     * Repeated literally inside createTable and dropTable, so a rename must touch those strings
     * too.
     */
    public static final String TABLENAME = "SHOW_MASTER_BEAN";

    /**
     * Properties of entity ShowMasterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is "_id", though the Java field is did. The remaining properties use
         * their field names as column names.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property MasterId = new Property(1, String.class, "masterId", false, "masterId");
        public final static Property MasterName = new Property(2, String.class, "masterName", false, "masterName");
        /**
         * Initials is stored as TEXT like the other strings. Nothing here limits its length.
         */
        public final static Property Initials = new Property(3, String.class, "initials", false, "initials");
    }


    public ShowMasterBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ShowMasterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every non-key column is plain TEXT without NOT NULL, which is why each of them is bound
        // and read with a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOW_MASTER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"masterId\" TEXT," + // 1: masterId
                "\"masterName\" TEXT," + // 2: masterName
                "\"initials\" TEXT);"); // 3: initials
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOW_MASTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShowMasterBean entity) {
        // Needed because null strings are skipped below. Clearing makes them NULL rather than
        // leftovers from the statement's previous use.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            // Leaving did unbound lets SQLite choose the rowid on insert. A set did inserts or
            // updates that exact row.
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
 
        String initials = entity.getInitials();
        if (initials != null) {
            stmt.bindString(4, initials);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShowMasterBean entity) {
        // Same mapping as the DatabaseStatement version. If one overload changes, the other must
        // change identically.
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
 
        String initials = entity.getInitials();
        if (initials != null) {
            stmt.bindString(4, initials);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first of this entity's columns. For example, offset 2 reads _id from
        // column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ShowMasterBean readEntity(Cursor cursor, int offset) {
        // Argument order must match the ShowMasterBean constructor: did, masterId, masterName,
        // initials. Each value is null when its column is NULL.
        ShowMasterBean entity = new ShowMasterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // masterName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // initials
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShowMasterBean entity, int offset) {
        // Overwrites every field of the given instance, including setting did back to null if the
        // key column is NULL.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMasterName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInitials(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ShowMasterBean entity, long rowId) {
        // "_id" is an alias of rowid, so the insert's rowid is exactly the key for this row.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShowMasterBean entity) {
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShowMasterBean entity) {
        // True once did holds a value, either set by the caller or after an insert.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
