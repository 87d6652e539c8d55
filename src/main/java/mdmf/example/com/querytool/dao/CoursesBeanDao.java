/*
 * Maps CoursesBean objects to the twelve columns of COURSES_BEAN for greenDAO's AbstractDao. The
 * Long key did sits in _id. Four String fields and the Double discounts are nullable and bound
 * only when set. Seven int fields are stored NOT NULL and always bound: offlineprice, lessons,
 * number, collectNum, isCollect and isStudy. The Properties ordinals, createTable's column list,
 * the bind indexes of both bindValues overloads and the offsets of both readEntity methods follow
 * one order, so a column change must be made in all of them. updateKeyAfterInsert writes the new
 * rowid back into did.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.CoursesBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSES_BEAN".
 */
public class CoursesBeanDao extends AbstractDao<CoursesBean, Long> {

    /**
     * createTable and dropTable spell this name out literally, so a rename has to change all
     * three.
     */
    public static final String TABLENAME = "COURSES_BEAN";

    /**
     * Properties of entity CoursesBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Did at ordinal 0 is the only key; every ordinal equals the cursor offset and is one less
         * than the bind index.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "courseId");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property MasterName = new Property(3, String.class, "masterName", false, "masterName");
        public final static Property Photos = new Property(4, String.class, "photos", false, "photos");
        public final static Property Offlineprice = new Property(5, int.class, "offlineprice", false, "offlineprice");
        /**
         * Discounts is the only Double property and maps to a nullable REAL column at ordinal 6, a
         * different position from the discounts column of COLLECT_COURSE_BEAN.
         */
        public final static Property Discounts = new Property(6, Double.class, "discounts", false, "discounts");
        public final static Property Lessons = new Property(7, int.class, "lessons", false, "lessons");
        public final static Property Number = new Property(8, int.class, "number", false, "number");
        public final static Property CollectNum = new Property(9, int.class, "collectNum", false, "collectNum");
        /**
         * IsCollect and IsStudy are plain int properties, stored as whatever int the entity holds,
         * with no conversion to boolean here.
         */
        public final static Property IsCollect = new Property(10, int.class, "isCollect", false, "isCollect");
        public final static Property IsStudy = new Property(11, int.class, "isStudy", false, "isStudy");
    }


    public CoursesBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CoursesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The INTEGER NOT NULL columns match the int properties, while discounts is REAL without a
        // constraint; _id, as the rowid alias, is assigned automatically when left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSES_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"courseId\" TEXT," + // 1: courseId
                "\"name\" TEXT," + // 2: name
                "\"masterName\" TEXT," + // 3: masterName
                "\"photos\" TEXT," + // 4: photos
                "\"offlineprice\" INTEGER NOT NULL ," + // 5: offlineprice
                "\"discounts\" REAL," + // 6: discounts
                "\"lessons\" INTEGER NOT NULL ," + // 7: lessons
                "\"number\" INTEGER NOT NULL ," + // 8: number
                "\"collectNum\" INTEGER NOT NULL ," + // 9: collectNum
                "\"isCollect\" INTEGER NOT NULL ," + // 10: isCollect
                "\"isStudy\" INTEGER NOT NULL);"); // 11: isStudy
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSES_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CoursesBean entity) {
        // Resets all twelve slots to NULL first because null fields are skipped below, and a
        // reused statement would otherwise keep an earlier entity's values.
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
 
        String masterName = entity.getMasterName();
        if (masterName != null) {
            stmt.bindString(4, masterName);
        }
 
        String photos = entity.getPhotos();
        if (photos != null) {
            stmt.bindString(5, photos);
        }
        // offlineprice is a primitive int in a NOT NULL column, so it is bound at index 6 without
        // a check.
        stmt.bindLong(6, entity.getOfflineprice());
 
        Double discounts = entity.getDiscounts();
        if (discounts != null) {
            // discounts goes through bindDouble to keep its fraction; a null value leaves index 7
            // as NULL.
            stmt.bindDouble(7, discounts);
        }
        // The five int fields that follow fill indexes 8 to 12 in order, matching ordinals 7 to
        // 11.
        stmt.bindLong(8, entity.getLessons());
        stmt.bindLong(9, entity.getNumber());
        stmt.bindLong(10, entity.getCollectNum());
        stmt.bindLong(11, entity.getIsCollect());
        stmt.bindLong(12, entity.getIsStudy());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CoursesBean entity) {
        // Must stay identical in indexes and null handling to the DatabaseStatement overload
        // above.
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
 
        String masterName = entity.getMasterName();
        if (masterName != null) {
            stmt.bindString(4, masterName);
        }
 
        String photos = entity.getPhotos();
        if (photos != null) {
            stmt.bindString(5, photos);
        }
        stmt.bindLong(6, entity.getOfflineprice());
 
        Double discounts = entity.getDiscounts();
        if (discounts != null) {
            stmt.bindDouble(7, discounts);
        }
        stmt.bindLong(8, entity.getLessons());
        stmt.bindLong(9, entity.getNumber());
        stmt.bindLong(10, entity.getCollectNum());
        stmt.bindLong(11, entity.getIsCollect());
        stmt.bindLong(12, entity.getIsStudy());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 2, meaning two other columns come first, the key is column 2 and isStudy is
        // column 13.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CoursesBean readEntity(Cursor cursor, int offset) {
        // The String columns and discounts pass through isNull so SQL NULL becomes Java null; the
        // NOT NULL int columns use getInt directly.
        CoursesBean entity = new CoursesBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // masterName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photos
            cursor.getInt(offset + 5), // offlineprice
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // discounts
            cursor.getInt(offset + 7), // lessons
            cursor.getInt(offset + 8), // number
            cursor.getInt(offset + 9), // collectNum
            cursor.getInt(offset + 10), // isCollect
            cursor.getInt(offset + 11) // isStudy
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CoursesBean entity, int offset) {
        // Overwrites each field of an existing entity in place, from the same offsets as the
        // constructor path.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMasterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhotos(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOfflineprice(cursor.getInt(offset + 5));
        // discounts becomes null here when its REAL column is NULL.
        entity.setDiscounts(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setLessons(cursor.getInt(offset + 7));
        entity.setNumber(cursor.getInt(offset + 8));
        entity.setCollectNum(cursor.getInt(offset + 9));
        entity.setIsCollect(cursor.getInt(offset + 10));
        entity.setIsStudy(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CoursesBean entity, long rowId) {
        // Stores the new row's rowid, equal to _id here, so getKey and hasKey see the entity as
        // keyed afterwards.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CoursesBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CoursesBean entity) {
        // Dereferences entity, so null throws NullPointerException, and a null did means the
        // entity has no key yet.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that CoursesBean instances can be refreshed in place, which the
        // three-argument readEntity does.
        return true;
    }
    
}
