/*
 * Maps ApplyBean objects to rows of the APPLY_BEAN SQLite table through greenDAO's AbstractDao,
 * keyed by the Long did field stored in the _id column. The Properties ordinals, the CREATE TABLE
 * column order, the bind positions in both bindValues overloads and the cursor offsets in
 * readEntity all follow one fixed order of 19 columns. Adding or moving a column means changing
 * every one of them together. On insert the base class binds an entity's fields, runs the
 * statement, then passes the new row id to updateKeyAfterInsert. On load it calls readKey and
 * readEntity on a cursor positioned at the row. The three int fields are NOT NULL columns, while
 * the key and all strings may be NULL.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.ApplyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "APPLY_BEAN".
 */
public class ApplyBeanDao extends AbstractDao<ApplyBean, Long> {

    /**
     * Unquoted table name; createTable and dropTable write it inside double quotes, so the
     * spellings must stay identical.
     */
    public static final String TABLENAME = "APPLY_BEAN";

    /**
     * Properties of entity ApplyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag; the Java field is did but the
         * column is _id, so queries built on Did compare against _id. Each ordinal equals the
         * column's position in createTable and its cursor offset in readEntity, and is one less
         * than its bind position.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property ActivityId = new Property(1, String.class, "activityId", false, "activityId");
        public final static Property Activityname = new Property(2, String.class, "activityname", false, "activityname");
        /**
         * activityType, actual and state are primitive int fields, which is why their columns are
         * declared NOT NULL and why bindValues binds them without a null check.
         */
        public final static Property ActivityType = new Property(3, int.class, "activityType", false, "activityType");
        public final static Property Img = new Property(4, String.class, "img", false, "img");
        public final static Property Start = new Property(5, String.class, "start", false, "start");
        public final static Property End = new Property(6, String.class, "end", false, "end");
        public final static Property ApplyTime = new Property(7, String.class, "applyTime", false, "applyTime");
        public final static Property Actual = new Property(8, int.class, "actual", false, "actual");
        public final static Property State = new Property(9, int.class, "state", false, "state");
        public final static Property Name = new Property(10, String.class, "name", false, "name");
        public final static Property SignPhone = new Property(11, String.class, "signPhone", false, "signPhone");
        public final static Property Cert = new Property(12, String.class, "cert", false, "cert");
        public final static Property Province = new Property(13, String.class, "province", false, "province");
        public final static Property City = new Property(14, String.class, "city", false, "city");
        public final static Property Area = new Property(15, String.class, "area", false, "area");
        public final static Property AgentName = new Property(16, String.class, "agentName", false, "agentName");
        public final static Property Teacher = new Property(17, String.class, "teacher", false, "teacher");
        public final static Property TeacherPhone = new Property(18, String.class, "teacherPhone", false, "teacherPhone");
    }


    /**
     * Passes only the table config to the base class, with no session attached.
     */
    public ApplyBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the config and the DaoSession on to the base class.
     */
    public ApplyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "APPLY_BEAN" (...),
        // so running it against a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's alias for the rowid, so inserting a row whose
        // _id is NULL makes SQLite pick the next id; this is what lets an entity with a null did
        // be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"APPLY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"activityId\" TEXT," + // 1: activityId
                "\"activityname\" TEXT," + // 2: activityname
                "\"activityType\" INTEGER NOT NULL ," + // 3: activityType
                "\"img\" TEXT," + // 4: img
                "\"start\" TEXT," + // 5: start
                "\"end\" TEXT," + // 6: end
                "\"applyTime\" TEXT," + // 7: applyTime
                "\"actual\" INTEGER NOT NULL ," + // 8: actual
                "\"state\" INTEGER NOT NULL ," + // 9: state
                "\"name\" TEXT," + // 10: name
                "\"signPhone\" TEXT," + // 11: signPhone
                "\"cert\" TEXT," + // 12: cert
                "\"province\" TEXT," + // 13: province
                "\"city\" TEXT," + // 14: city
                "\"area\" TEXT," + // 15: area
                "\"agentName\" TEXT," + // 16: agentName
                "\"teacher\" TEXT," + // 17: teacher
                "\"teacherPhone\" TEXT);"); // 18: teacherPhone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent; with true, the
        // drop becomes a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPLY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ApplyBean entity) {
        // A null field is written by skipping its bind, and the same statement may serve many
        // entities; clearing first resets every parameter to NULL, so a skipped field cannot carry
        // over the previous entity's value.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        // A null did leaves parameter 1 NULL so SQLite assigns the _id; a non-null did inserts or
        // updates under exactly that key.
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
        // Bound at position 4, its ordinal 3 plus one, because SQLite parameter positions start at
        // 1.
        stmt.bindLong(4, entity.getActivityType());
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
 
        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(6, start);
        }
 
        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(7, end);
        }
 
        String applyTime = entity.getApplyTime();
        if (applyTime != null) {
            stmt.bindString(8, applyTime);
        }
        stmt.bindLong(9, entity.getActual());
        stmt.bindLong(10, entity.getState());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
 
        String signPhone = entity.getSignPhone();
        if (signPhone != null) {
            stmt.bindString(12, signPhone);
        }
 
        String cert = entity.getCert();
        if (cert != null) {
            stmt.bindString(13, cert);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(16, area);
        }
 
        String agentName = entity.getAgentName();
        if (agentName != null) {
            stmt.bindString(17, agentName);
        }
 
        String teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(18, teacher);
        }
 
        // teacherPhone fills the last of the 19 placeholders; every field here sits at its
        // Properties ordinal plus one.
        String teacherPhone = entity.getTeacherPhone();
        if (teacherPhone != null) {
            stmt.bindString(19, teacherPhone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ApplyBean entity) {
        // Binds the same values as the DatabaseStatement overload, but on Android's
        // SQLiteStatement; the two must be edited together or the two statement paths would write
        // different rows.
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
        stmt.bindLong(4, entity.getActivityType());
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
 
        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(6, start);
        }
 
        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(7, end);
        }
 
        String applyTime = entity.getApplyTime();
        if (applyTime != null) {
            stmt.bindString(8, applyTime);
        }
        stmt.bindLong(9, entity.getActual());
        stmt.bindLong(10, entity.getState());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
 
        String signPhone = entity.getSignPhone();
        if (signPhone != null) {
            stmt.bindString(12, signPhone);
        }
 
        String cert = entity.getCert();
        if (cert != null) {
            stmt.bindString(13, cert);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }
 
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(16, area);
        }
 
        String agentName = entity.getAgentName();
        if (agentName != null) {
            stmt.bindString(17, agentName);
        }
 
        String teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(18, teacher);
        }
 
        String teacherPhone = entity.getTeacherPhone();
        if (teacherPhone != null) {
            stmt.bindString(19, teacherPhone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, 0 for a plain query on
        // this table. _id comes first, so the key is at offset + 0, and a NULL there yields null
        // instead of whatever getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ApplyBean readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its ordinal, so with offset 5 did comes from column 5
        // and teacherPhone from column 23. The nullable fields go through isNull so NULL stays
        // null, while the three int fields use getInt directly because their columns are NOT NULL.
        // The constructor arguments are positional, in column order.
        ApplyBean entity = new ApplyBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activityname
            cursor.getInt(offset + 3), // activityType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // img
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // start
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // end
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // applyTime
            cursor.getInt(offset + 8), // actual
            cursor.getInt(offset + 9), // state
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // signPhone
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cert
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // province
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // city
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // area
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // agentName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // teacher
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // teacherPhone
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ApplyBean entity, int offset) {
        // Refills an existing object in place, using the same offsets and null handling as the
        // constructing overload, and overwrites every field including did.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivityType(cursor.getInt(offset + 3));
        entity.setImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStart(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnd(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setApplyTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setActual(cursor.getInt(offset + 8));
        entity.setState(cursor.getInt(offset + 9));
        entity.setName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSignPhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCert(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProvince(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setArea(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAgentName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTeacher(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTeacherPhone(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ApplyBean entity, long rowId) {
        // rowId is the value SQLite returned for the insert; because _id aliases the rowid, it is
        // the row's key. Writing it back into did lets getKey find this row for later updates or
        // deletes of the same object.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ApplyBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ApplyBean entity) {
        // Unlike getKey this does not check for null, so entity must be non-null; false means the
        // object has not yet been given a key.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true for every ApplyBean, so the base class treats these entities as updateable.
        return true;
    }
    
}
