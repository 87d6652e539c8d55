/*
 * Maps MyCourseBean objects to rows of the eleven-column MY_COURSE_BEAN SQLite table through
 * greenDAO's AbstractDao, keyed by the nullable Long did in the _id column. Property ordinals,
 * CREATE TABLE column order, 1-based bind indexes and cursor offsets all follow one layout, so
 * column N is bound at index N+1 and read at offset+N. The base class calls bindValues to write an
 * entity and updateKeyAfterInsert to store the row id SQLite assigned. It calls readKey and
 * readEntity to turn query cursors back into entities.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.MyCourseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_COURSE_BEAN".
 */
public class MyCourseBeanDao extends AbstractDao<MyCourseBean, Long> {

    /**
     * Kept in step with the literal table name in createTable and dropTable.
     */
    public static final String TABLENAME = "MY_COURSE_BEAN";

    /**
     * Properties of entity MyCourseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "courseId");
        public final static Property MasterId = new Property(2, String.class, "masterId", false, "masterId");
        public final static Property MasterName = new Property(3, String.class, "masterName", false, "masterName");
        public final static Property Name = new Property(4, String.class, "name", false, "name");
        public final static Property Photos = new Property(5, String.class, "photos", false, "photos");
        /**
         * Discounts is a boxed Double, so unlike the int properties after it, its REAL column
         * allows NULL, and both the bind and read paths handle the null case.
         */
        public final static Property Discounts = new Property(6, Double.class, "discounts", false, "discounts");
        /**
         * Lessons, number, collectNum and isCollect are primitive ints with NOT NULL columns. They
         * are always bound and are read without isNull checks.
         */
        public final static Property Lessons = new Property(7, int.class, "lessons", false, "lessons");
        public final static Property Number = new Property(8, int.class, "number", false, "number");
        public final static Property CollectNum = new Property(9, int.class, "collectNum", false, "collectNum");
        public final static Property IsCollect = new Property(10, int.class, "isCollect", false, "isCollect");
    }


    public MyCourseBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MyCourseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if MY_COURSE_BEAN already exists; with true,
        // repeated calls are harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is an alias for SQLite's rowid, so an insert that leaves it
        // unbound gets a new key.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_COURSE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"courseId\" TEXT," + // 1: courseId
                "\"masterId\" TEXT," + // 2: masterId
                "\"masterName\" TEXT," + // 3: masterName
                "\"name\" TEXT," + // 4: name
                "\"photos\" TEXT," + // 5: photos
                "\"discounts\" REAL," + // 6: discounts
                "\"lessons\" INTEGER NOT NULL ," + // 7: lessons
                "\"number\" INTEGER NOT NULL ," + // 8: number
                "\"collectNum\" INTEGER NOT NULL ," + // 9: collectNum
                "\"isCollect\" INTEGER NOT NULL);"); // 10: isCollect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: ifExists true gives DROP TABLE IF EXISTS "MY_COURSE_BEAN", which succeeds even
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_COURSE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyCourseBean entity) {
        // Clearing first turns every field skipped below for being null into a NULL parameter.
        // Otherwise the reused statement would keep a value bound for the previous entity.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        String masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindString(3, masterId);
        }
 
        String masterName = entity.getMasterName();
        if (masterName != null) {
            stmt.bindString(4, masterName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String photos = entity.getPhotos();
        if (photos != null) {
            stmt.bindString(6, photos);
        }
 
        Double discounts = entity.getDiscounts();
        if (discounts != null) {
            // Parameter 7 is column 6. A null discount stays NULL in the row and reads back as
            // null.
            stmt.bindDouble(7, discounts);
        }
        // Indexes 8 to 11 carry the four int fields. They are bound even when 0, since their
        // columns reject NULL.
        stmt.bindLong(8, entity.getLessons());
        stmt.bindLong(9, entity.getNumber());
        stmt.bindLong(10, entity.getCollectNum());
        stmt.bindLong(11, entity.getIsCollect());
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement. Both must bind the same
     * fields at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyCourseBean entity) {
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        String masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindString(3, masterId);
        }
 
        String masterName = entity.getMasterName();
        if (masterName != null) {
            stmt.bindString(4, masterName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String photos = entity.getPhotos();
        if (photos != null) {
            stmt.bindString(6, photos);
        }
 
        Double discounts = entity.getDiscounts();
        if (discounts != null) {
            stmt.bindDouble(7, discounts);
        }
        stmt.bindLong(8, entity.getLessons());
        stmt.bindLong(9, entity.getNumber());
        stmt.bindLong(10, entity.getCollectNum());
        stmt.bindLong(11, entity.getIsCollect());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyCourseBean readEntity(Cursor cursor, int offset) {
        // Arguments must stay in the constructor's parameter order, which matches column order;
        // for example, offset+6 supplies discounts and offset+7 supplies lessons.
        MyCourseBean entity = new MyCourseBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // masterId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // masterName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // photos
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // discounts
            cursor.getInt(offset + 7), // lessons
            cursor.getInt(offset + 8), // number
            cursor.getInt(offset + 9), // collectNum
            cursor.getInt(offset + 10) // isCollect
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyCourseBean entity, int offset) {
        // Overwrites every field of an existing instance from the same offsets the constructor
        // form uses, so the two readEntity methods must change together.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMasterId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMasterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhotos(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDiscounts(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setLessons(cursor.getInt(offset + 7));
        entity.setNumber(cursor.getInt(offset + 8));
        entity.setCollectNum(cursor.getInt(offset + 9));
        entity.setIsCollect(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyCourseBean entity, long rowId) {
        // Copies the row id SQLite assigned into did, so a later update or delete of this instance
        // targets the inserted row.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyCourseBean entity) {
        // Tolerates a null entity, which hasKey below does not.
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyCourseBean entity) {
        // True once did is set, either by the caller or by updateKeyAfterInsert.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class refresh existing instances through the three-argument readEntity.
        return true;
    }
    
}
