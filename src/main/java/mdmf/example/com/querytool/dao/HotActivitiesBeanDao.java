/*
 * Maps HotActivitiesBean objects to the nine-column HOT_ACTIVITIES_BEAN table through greenDAO's
 * AbstractDao, keyed by the nullable Long did in column "_id". Writes go through bindValues, which
 * fills statement slots 1 to 9 in Properties order. Reads go through readKey and the two
 * readEntity methods, which take columns from a cursor starting at a given offset. The six String
 * columns accept NULL, while actual and type are Java ints kept in NOT NULL columns, so bindValues
 * binds them without a check and readEntity reads them without a null test.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.HotActivitiesBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOT_ACTIVITIES_BEAN".
 */
public class HotActivitiesBeanDao extends AbstractDao<HotActivitiesBean, Long> {

    public static final String TABLENAME = "HOT_ACTIVITIES_BEAN";

    /**
     * Properties of entity HotActivitiesBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property ActivityId = new Property(1, String.class, "activityId", false, "activityId");
        public final static Property Activityname = new Property(2, String.class, "activityname", false, "activityname");
        public final static Property BigImg = new Property(3, String.class, "bigImg", false, "bigImg");
        public final static Property Start = new Property(4, String.class, "start", false, "start");
        public final static Property End = new Property(5, String.class, "end", false, "end");
        /**
         * The first int property, and its column is INTEGER NOT NULL. Making it nullable would
         * also need the null handling that the String columns get in bindValues and readEntity.
         */
        public final static Property Actual = new Property(6, int.class, "actual", false, "actual");
        public final static Property Type = new Property(7, int.class, "type", false, "type");
        public final static Property Apply = new Property(8, String.class, "apply", false, "apply");
    }


    public HotActivitiesBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HotActivitiesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals, because readEntity reads by
        // position, not by name: "apply" is the ninth column and is read at offset + 8.
        db.execSQL("CREATE TABLE " + constraint + "\"HOT_ACTIVITIES_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"activityId\" TEXT," + // 1: activityId
                "\"activityname\" TEXT," + // 2: activityname
                "\"bigImg\" TEXT," + // 3: bigImg
                "\"start\" TEXT," + // 4: start
                "\"end\" TEXT," + // 5: end
                "\"actual\" INTEGER NOT NULL ," + // 6: actual
                "\"type\" INTEGER NOT NULL ," + // 7: type
                "\"apply\" TEXT);"); // 8: apply
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOT_ACTIVITIES_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HotActivitiesBean entity) {
        // Resets all nine slots to NULL, so each String field skipped below for being null is
        // stored as NULL.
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
 
        String bigImg = entity.getBigImg();
        if (bigImg != null) {
            stmt.bindString(4, bigImg);
        }
 
        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(5, start);
        }
 
        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(6, end);
        }
        // actual and type are ints and cannot be null, so they are bound on every call, with
        // bindLong taking them widened to long.
        stmt.bindLong(7, entity.getActual());
        stmt.bindLong(8, entity.getType());
 
        String apply = entity.getApply();
        if (apply != null) {
            stmt.bindString(9, apply);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HotActivitiesBean entity) {
        // Mirror of the DatabaseStatement overload, for Android's own SQLiteStatement. Any change
        // to one overload's slots has to be made in the other too.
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
 
        String bigImg = entity.getBigImg();
        if (bigImg != null) {
            stmt.bindString(4, bigImg);
        }
 
        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(5, start);
        }
 
        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(6, end);
        }
        stmt.bindLong(7, entity.getActual());
        stmt.bindLong(8, entity.getType());
 
        String apply = entity.getApply();
        if (apply != null) {
            stmt.bindString(9, apply);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row. With offset 0 the key is
        // column 0; with offset 9, as when these columns follow another nine-column table, it is
        // column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HotActivitiesBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity with its arguments in column order, from did at offset to apply at
        // offset + 8. Each nullable column is checked with isNull, so SQL NULL becomes Java null.
        HotActivitiesBean entity = new HotActivitiesBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activityname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bigImg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // start
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // end
            cursor.getInt(offset + 6), // actual
            cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // apply
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HotActivitiesBean entity, int offset) {
        // Overwrites every field of an existing object from the same column positions, so an
        // object already held elsewhere is refreshed rather than replaced.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBigImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStart(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnd(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setActual(cursor.getInt(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setApply(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HotActivitiesBean entity, long rowId) {
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HotActivitiesBean entity) {
        // A null entity yields a null key. A non-null entity returns null until did is set, either
        // by the caller or by updateKeyAfterInsert.
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HotActivitiesBean entity) {
        // True once did holds a value; for a new object with no id assigned it is false.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class issue UPDATE statements for these entities, finding
        // each row by the key from getKey.
        return true;
    }
    
}
