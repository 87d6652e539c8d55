/*
 * Maps OldSearchBean objects to the three-column OLD_SEARCH_BEAN SQLite table through greenDAO's
 * AbstractDao. Each row holds a nullable Long key in _id, the text serachValue and the int
 * searchType. Each column's position is its Property ordinal, its bind index is that ordinal plus
 * one, and it is read at offset plus the ordinal. bindValues serves inserts and updates,
 * updateKeyAfterInsert stores the assigned row id, and readKey and readEntity turn cursor rows
 * back into entities.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.OldSearchBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OLD_SEARCH_BEAN".
 */
public class OldSearchBeanDao extends AbstractDao<OldSearchBean, Long> {

    /**
     * Matches the literal table name in createTable and dropTable.
     */
    public static final String TABLENAME = "OLD_SEARCH_BEAN";

    /**
     * Properties of entity OldSearchBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        /**
         * The column name here must match the one in createTable, since queries built from this
         * Property use it.
         */
        public final static Property SerachValue = new Property(1, String.class, "serachValue", false, "serachValue");
        /**
         * searchType is a primitive int: its column is NOT NULL, it is always bound, and it is
         * read with no isNull check.
         */
        public final static Property SearchType = new Property(2, int.class, "searchType", false, "searchType");
    }


    public OldSearchBeanDao(DaoConfig config) {
        super(config);
    }
    
    public OldSearchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists false yields a plain CREATE TABLE "OLD_SEARCH_BEAN" (...), which
        // fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Neither serachValue nor searchType is declared unique, so repeated entries are stored as
        // separate rows.
        db.execSQL("CREATE TABLE " + constraint + "\"OLD_SEARCH_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"serachValue\" TEXT," + // 1: serachValue
                "\"searchType\" INTEGER NOT NULL);"); // 2: searchType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OLD_SEARCH_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OldSearchBean entity) {
        // Clearing keeps a null serachValue from inheriting the previous entity's bound text.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String serachValue = entity.getSerachValue();
        if (serachValue != null) {
            stmt.bindString(2, serachValue);
        }
        // Parameter 3 is column 2. A searchType of 0 is still bound.
        stmt.bindLong(3, entity.getSearchType());
    }

    /**
     * Must stay in step with the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OldSearchBean entity) {
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String serachValue = entity.getSerachValue();
        if (serachValue != null) {
            stmt.bindString(2, serachValue);
        }
        stmt.bindLong(3, entity.getSearchType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id at offset gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OldSearchBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so offset+2 supplies searchType.
        OldSearchBean entity = new OldSearchBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serachValue
            cursor.getInt(offset + 2) // searchType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OldSearchBean entity, int offset) {
        // Reads the same offsets as the constructor form, so both readEntity methods must change
        // together.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSerachValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchType(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OldSearchBean entity, long rowId) {
        // Example: row id 9 from SQLite becomes did 9.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OldSearchBean entity) {
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OldSearchBean entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
