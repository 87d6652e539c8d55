/*
 * Maps AuditingBean objects to the eight-column AUDITING_BEAN table through greenDAO's
 * AbstractDao, keyed by the Long did field stored in _id. Both bindValues overloads write the
 * fields to statement positions 1 to 8 in column order. readKey and the two readEntity overloads
 * read the same columns back from a cursor at offset plus ordinal. updateKeyAfterInsert then
 * copies the new row id into did. All columns besides the key are nullable TEXT, so every field is
 * null-checked on write and on read.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.AuditingBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUDITING_BEAN".
 */
public class AuditingBeanDao extends AbstractDao<AuditingBean, Long> {

    public static final String TABLENAME = "AUDITING_BEAN";

    /**
     * Properties of entity AuditingBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag makes Did the primary key, stored under the column name _id; the ordinals
         * 0 to 7 fix each column's place in the table, the bind positions (ordinal plus one) and
         * the cursor offsets.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property ShowId = new Property(1, String.class, "showId", false, "showId");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Publishtime = new Property(3, String.class, "publishtime", false, "publishtime");
        public final static Property Duration = new Property(4, String.class, "duration", false, "duration");
        public final static Property Showurl = new Property(5, String.class, "showurl", false, "showurl");
        public final static Property Picture = new Property(6, String.class, "picture", false, "picture");
        /**
         * Field, column and accessor names all keep the underscore, as getRefuse_cause and
         * setRefuse_cause show.
         */
        public final static Property Refuse_cause = new Property(7, String.class, "refuse_cause", false, "refuse_cause");
    }


    public AuditingBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AuditingBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so creating the table a second time is a no-op
        // instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the rowid alias, so SQLite supplies a key
        // when the row is inserted with _id NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"AUDITING_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"showId\" TEXT," + // 1: showId
                "\"name\" TEXT," + // 2: name
                "\"publishtime\" TEXT," + // 3: publishtime
                "\"duration\" TEXT," + // 4: duration
                "\"showurl\" TEXT," + // 5: showurl
                "\"picture\" TEXT," + // 6: picture
                "\"refuse_cause\" TEXT);"); // 7: refuse_cause
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDITING_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuditingBean entity) {
        // Skipped nulls rely on this reset. Without it a parameter left unbound for this entity
        // would still hold the value from the previous one.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String showId = entity.getShowId();
        if (showId != null) {
            stmt.bindString(2, showId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String publishtime = entity.getPublishtime();
        if (publishtime != null) {
            stmt.bindString(4, publishtime);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(5, duration);
        }
 
        String showurl = entity.getShowurl();
        if (showurl != null) {
            stmt.bindString(6, showurl);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(7, picture);
        }
 
        String refuse_cause = entity.getRefuse_cause();
        if (refuse_cause != null) {
            // refuse_cause is the eighth and last placeholder, bound at position 8 for ordinal 7.
            stmt.bindString(8, refuse_cause);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AuditingBean entity) {
        // Binds the same eight positions on a raw SQLiteStatement and must be kept in step with
        // the overload above.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String showId = entity.getShowId();
        if (showId != null) {
            stmt.bindString(2, showId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String publishtime = entity.getPublishtime();
        if (publishtime != null) {
            stmt.bindString(4, publishtime);
        }
 
        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(5, duration);
        }
 
        String showurl = entity.getShowurl();
        if (showurl != null) {
            stmt.bindString(6, showurl);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(7, picture);
        }
 
        String refuse_cause = entity.getRefuse_cause();
        if (refuse_cause != null) {
            stmt.bindString(8, refuse_cause);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, offset + 0; a NULL _id comes
        // back as null, not as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AuditingBean readEntity(Cursor cursor, int offset) {
        // Builds a new AuditingBean from the eight columns starting at offset, each mapped to null
        // when NULL. With offset 3, for example, did comes from column 3 and refuse_cause from
        // column 10.
        AuditingBean entity = new AuditingBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // showId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // publishtime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // duration
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // showurl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // picture
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // refuse_cause
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AuditingBean entity, int offset) {
        // Fills an existing object instead of creating one, overwriting all eight fields from the
        // same column positions.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShowId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPublishtime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuration(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShowurl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPicture(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRefuse_cause(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AuditingBean entity, long rowId) {
        // Copies the rowid from the insert into did; since _id aliases the rowid, this is the
        // row's key, and it is also returned to the caller.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AuditingBean entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AuditingBean entity) {
        // No null check on entity here, unlike getKey; a null did means the bean has no key yet.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
