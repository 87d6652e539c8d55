/*
 * Maps ActivityDetaBean objects to the ACTIVITY_DETA_BEAN table for greenDAO's AbstractDao. The
 * static createTable and dropTable manage the schema, bindValues writes a bean into a prepared
 * statement, readEntity and readKey rebuild beans from cursor rows, and updateKeyAfterInsert,
 * getKey and hasKey track the Long key did in column _id. The Properties ordinals, the createTable
 * column order, the bind indexes (ordinal + 1) and the cursor offsets (offset + ordinal) must all
 * agree. Two primitive int fields, actual and present, are always written, while String fields
 * become NULL when they are null.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.ActivityDetaBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTIVITY_DETA_BEAN".
 */
public class ActivityDetaBeanDao extends AbstractDao<ActivityDetaBean, Long> {

    /**
     * createTable and dropTable use the same quoted name, so renaming one without the others
     * points queries at a missing table.
     */
    public static final String TABLENAME = "ACTIVITY_DETA_BEAN";

    /**
     * Properties of entity ActivityDetaBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * did is the only primary key and maps to column _id. The ordinals 0 to 10 fix each
         * property's column position.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property ActivityId = new Property(1, String.class, "activityId", false, "activityId");
        public final static Property Activityname = new Property(2, String.class, "activityname", false, "activityname");
        public final static Property Start = new Property(3, String.class, "start", false, "start");
        public final static Property End = new Property(4, String.class, "end", false, "end");
        public final static Property Actual = new Property(5, int.class, "actual", false, "actual");
        /**
         * present is a second primitive int, so like actual its column is NOT NULL and it is bound
         * unconditionally.
         */
        public final static Property Present = new Property(6, int.class, "present", false, "present");
        public final static Property Site = new Property(7, String.class, "site", false, "site");
        public final static Property BigImg = new Property(8, String.class, "bigImg", false, "bigImg");
        public final static Property Introduce = new Property(9, String.class, "introduce", false, "introduce");
        /**
         * Here apply is last, at ordinal 10, while ActivityBeanDao keeps apply at ordinal 7, so
         * the two DAOs do not share column positions.
         */
        public final static Property Apply = new Property(10, String.class, "apply", false, "apply");
    }


    public ActivityDetaBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor keeps the DaoSession in AbstractDao; the config-only constructor works
     * without one.
     */
    public ActivityDetaBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists turns the create into a no-op when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted without a key gets
        // the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY_DETA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"activityId\" TEXT," + // 1: activityId
                "\"activityname\" TEXT," + // 2: activityname
                "\"start\" TEXT," + // 3: start
                "\"end\" TEXT," + // 4: end
                "\"actual\" INTEGER NOT NULL ," + // 5: actual
                "\"present\" INTEGER NOT NULL ," + // 6: present
                "\"site\" TEXT," + // 7: site
                "\"bigImg\" TEXT," + // 8: bigImg
                "\"introduce\" TEXT," + // 9: introduce
                "\"apply\" TEXT);"); // 10: apply
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY_DETA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActivityDetaBean entity) {
        // Because null fields below are left unbound, clearing old bindings first is what turns
        // them into NULL rather than values left over from the last entity bound to this reused
        // statement.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            // A null did leaves index 1 unbound, so SQLite chooses the row key and
            // updateKeyAfterInsert stores it.
            stmt.bindLong(1, did);
        }
 
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(2, activityId);
        }
 
        String activityname = entity.getActivityname();
        if (activityname != null) {
            stmt.bindString(3, activityname);
        }
 
        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(4, start);
        }
 
        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(5, end);
        }
        // The two int fields take indexes 6 and 7 back to back, and everything after them shifts:
        // site is index 8 here.
        stmt.bindLong(6, entity.getActual());
        stmt.bindLong(7, entity.getPresent());
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(8, site);
        }
 
        String bigImg = entity.getBigImg();
        if (bigImg != null) {
            stmt.bindString(9, bigImg);
        }
 
        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(10, introduce);
        }
 
        String apply = entity.getApply();
        if (apply != null) {
            // apply, ordinal 10, fills the final placeholder at index 11.
            stmt.bindString(11, apply);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActivityDetaBean entity) {
        // This overload serves Android's SQLiteStatement and must bind the same indexes as the
        // DatabaseStatement version above; a change to one has to be repeated in the other.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(2, activityId);
        }
 
        String activityname = entity.getActivityname();
        if (activityname != null) {
            stmt.bindString(3, activityname);
        }
 
        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(4, start);
        }
 
        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(5, end);
        }
        stmt.bindLong(6, entity.getActual());
        stmt.bindLong(7, entity.getPresent());
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(8, site);
        }
 
        String bigImg = entity.getBigImg();
        if (bigImg != null) {
            stmt.bindString(9, bigImg);
        }
 
        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(10, introduce);
        }
 
        String apply = entity.getApply();
        if (apply != null) {
            stmt.bindString(11, apply);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ActivityDetaBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the ordinal order 0 to 10. present is read straight with getInt at
        // offset + 6, like actual at offset + 5.
        ActivityDetaBean entity = new ActivityDetaBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activityname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // start
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // end
            cursor.getInt(offset + 5), // actual
            cursor.getInt(offset + 6), // present
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // site
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bigImg
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // introduce
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // apply
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActivityDetaBean entity, int offset) {
        // Overwrites every field of the given bean from the row, nulls included, so nothing from
        // its earlier state survives.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStart(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActual(cursor.getInt(offset + 5));
        entity.setPresent(cursor.getInt(offset + 6));
        entity.setSite(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBigImg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIntroduce(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setApply(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ActivityDetaBean entity, long rowId) {
        // Stores the new rowid in did so the same bean can later be updated or deleted by key.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ActivityDetaBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActivityDetaBean entity) {
        // AbstractDao's save inserts when this returns false and updates when it returns true.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
