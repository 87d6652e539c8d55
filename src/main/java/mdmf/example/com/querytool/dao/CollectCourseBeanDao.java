/*
 * Maps CollectCourseBean objects to the twelve columns of COLLECT_COURSE_BEAN for greenDAO's
 * AbstractDao. The fields fall into three groups. The first is the nullable Long key did, stored
 * in _id. The second is the nullable Strings and the Double discounts, which are bound only when
 * non-null and read through isNull. The third is the primitive ints offlineprice, type, number,
 * collectNum and lessons, which are stored NOT NULL and always bound. The text and int columns are
 * interleaved in one order shared by Properties, createTable, both bindValues overloads and both
 * readEntity methods, so indexes are not grouped by type and must be edited together. After an
 * insert, updateKeyAfterInsert writes the new rowid back into did.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.CollectCourseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECT_COURSE_BEAN".
 */
public class CollectCourseBeanDao extends AbstractDao<CollectCourseBean, Long> {

    /**
     * createTable and dropTable write this name out literally instead of using the constant.
     */
    public static final String TABLENAME = "COLLECT_COURSE_BEAN";

    /**
     * Properties of entity CollectCourseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Did at ordinal 0 is the only key and maps to _id; every other property's ordinal is its
         * cursor offset and one less than its bind index.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "courseId");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property MasterId = new Property(3, String.class, "masterId", false, "masterId");
        public final static Property Offlineprice = new Property(4, int.class, "offlineprice", false, "offlineprice");
        /**
         * Discounts is the only Double property; it maps to a nullable REAL column, unlike the NOT
         * NULL int properties around it.
         */
        public final static Property Discounts = new Property(5, Double.class, "discounts", false, "discounts");
        public final static Property Photos = new Property(6, String.class, "photos", false, "photos");
        public final static Property Type = new Property(7, int.class, "type", false, "type");
        public final static Property Number = new Property(8, int.class, "number", false, "number");
        public final static Property CollectNum = new Property(9, int.class, "collectNum", false, "collectNum");
        /**
         * MasterName at ordinal 10 follows three int columns, so it is read at offset + 10 and
         * bound at index 11.
         */
        public final static Property MasterName = new Property(10, String.class, "masterName", false, "masterName");
        public final static Property Lessons = new Property(11, int.class, "lessons", false, "lessons");
    }


    public CollectCourseBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CollectCourseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The five INTEGER NOT NULL columns match the five int properties; discounts is REAL with
        // no constraint, so it may hold NULL, and _id as the rowid alias is filled automatically
        // when left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_COURSE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"courseId\" TEXT," + // 1: courseId
                "\"name\" TEXT," + // 2: name
                "\"masterId\" TEXT," + // 3: masterId
                "\"offlineprice\" INTEGER NOT NULL ," + // 4: offlineprice
                "\"discounts\" REAL," + // 5: discounts
                "\"photos\" TEXT," + // 6: photos
                "\"type\" INTEGER NOT NULL ," + // 7: type
                "\"number\" INTEGER NOT NULL ," + // 8: number
                "\"collectNum\" INTEGER NOT NULL ," + // 9: collectNum
                "\"masterName\" TEXT," + // 10: masterName
                "\"lessons\" INTEGER NOT NULL);"); // 11: lessons
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_COURSE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectCourseBean entity) {
        // Resets all twelve slots to NULL, because null Strings, a null discounts and a null did
        // are skipped below; without this they would keep values from an earlier bind.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindString(4, masterId);
        }
        // offlineprice is a primitive int in a NOT NULL column, so it is bound without a check,
        // widened to long by bindLong.
        stmt.bindLong(5, entity.getOfflineprice());
 
        Double discounts = entity.getDiscounts();
        if (discounts != null) {
            // bindDouble keeps the fractional part of discounts; when discounts is null, index 6
            // stays NULL.
            stmt.bindDouble(6, discounts);
        }
 
        String photos = entity.getPhotos();
        if (photos != null) {
            stmt.bindString(7, photos);
        }
        // Three int fields are bound back to back at indexes 8 to 10, matching ordinals 7 to 9.
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getNumber());
        stmt.bindLong(10, entity.getCollectNum());
 
        String masterName = entity.getMasterName();
        if (masterName != null) {
            stmt.bindString(11, masterName);
        }
        // lessons is the last column, at index 12 and ordinal 11.
        stmt.bindLong(12, entity.getLessons());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectCourseBean entity) {
        // Must stay identical in order and null handling to the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindString(4, masterId);
        }
        stmt.bindLong(5, entity.getOfflineprice());
 
        Double discounts = entity.getDiscounts();
        if (discounts != null) {
            stmt.bindDouble(6, discounts);
        }
 
        String photos = entity.getPhotos();
        if (photos != null) {
            stmt.bindString(7, photos);
        }
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getNumber());
        stmt.bindLong(10, entity.getCollectNum());
 
        String masterName = entity.getMasterName();
        if (masterName != null) {
            stmt.bindString(11, masterName);
        }
        stmt.bindLong(12, entity.getLessons());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so with offset 3 it is column 3 and
        // lessons is column 14.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CollectCourseBean readEntity(Cursor cursor, int offset) {
        // discounts is read with getDouble behind an isNull check so NULL stays Java null, while
        // the NOT NULL int columns use getInt with no check.
        CollectCourseBean entity = new CollectCourseBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // masterId
            cursor.getInt(offset + 4), // offlineprice
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // discounts
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // photos
            cursor.getInt(offset + 7), // type
            cursor.getInt(offset + 8), // number
            cursor.getInt(offset + 9), // collectNum
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // masterName
            cursor.getInt(offset + 11) // lessons
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CollectCourseBean entity, int offset) {
        // Overwrites every field of the passed-in entity from the row at the same offsets the
        // constructor path uses.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMasterId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOfflineprice(cursor.getInt(offset + 4));
        // discounts becomes null here when its REAL column is NULL, so callers of getDiscounts
        // must allow for null.
        entity.setDiscounts(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setPhotos(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setNumber(cursor.getInt(offset + 8));
        entity.setCollectNum(cursor.getInt(offset + 9));
        entity.setMasterName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLessons(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CollectCourseBean entity, long rowId) {
        // Stores the inserted row's rowid, which equals _id here, so later getKey and hasKey see
        // the entity as keyed.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CollectCourseBean entity) {
        // Null-safe: a null entity yields a null key.
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectCourseBean entity) {
        // Dereferences entity, so a null argument throws NullPointerException; a null did means no
        // key.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that CollectCourseBean instances can be refreshed in place via the
        // three-argument readEntity.
        return true;
    }
    
}
