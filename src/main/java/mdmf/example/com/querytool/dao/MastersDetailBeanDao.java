/*
 * Maps MastersDetailBean objects to the nine-column MASTERS_DETAIL_BEAN table via greenDAO's
 * AbstractDao, keyed by the nullable Long did in column "_id". It holds the same first five fields
 * as the masters table, plus intro and three int fields: attention, isAttention and isTrue. Writes
 * bind slots 1 to 9 in Properties order, and reads take cursor columns offset to offset + 8. After
 * an insert, the assigned row id is written back into did.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.MastersDetailBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MASTERS_DETAIL_BEAN".
 */
public class MastersDetailBeanDao extends AbstractDao<MastersDetailBean, Long> {

    public static final String TABLENAME = "MASTERS_DETAIL_BEAN";

    /**
     * Properties of entity MastersDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property MasterId = new Property(1, String.class, "masterId", false, "masterId");
        public final static Property MasterName = new Property(2, String.class, "masterName", false, "masterName");
        public final static Property Title = new Property(3, String.class, "title", false, "title");
        public final static Property Img = new Property(4, String.class, "img", false, "img");
        /**
         * The last nullable property; ordinals 6 to 8 after it are ints whose columns are declared
         * NOT NULL.
         */
        public final static Property Intro = new Property(5, String.class, "intro", false, "intro");
        public final static Property Attention = new Property(6, int.class, "attention", false, "attention");
        public final static Property IsAttention = new Property(7, int.class, "isAttention", false, "isAttention");
        public final static Property IsTrue = new Property(8, int.class, "isTrue", false, "isTrue");
    }


    public MastersDetailBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MastersDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three trailing int columns are NOT NULL, so any row written here must carry values
        // for all of them, and bindValues supplies them on every call.
        db.execSQL("CREATE TABLE " + constraint + "\"MASTERS_DETAIL_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"masterId\" TEXT," + // 1: masterId
                "\"masterName\" TEXT," + // 2: masterName
                "\"title\" TEXT," + // 3: title
                "\"img\" TEXT," + // 4: img
                "\"intro\" TEXT," + // 5: intro
                "\"attention\" INTEGER NOT NULL ," + // 6: attention
                "\"isAttention\" INTEGER NOT NULL ," + // 7: isAttention
                "\"isTrue\" INTEGER NOT NULL);"); // 8: isTrue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MASTERS_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MastersDetailBean entity) {
        // Starts from all-NULL slots, so a null did, masterId, masterName, title, img or intro is
        // stored as NULL.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        // A did of null leaves "_id" NULL, letting SQLite assign the row id that
        // updateKeyAfterInsert later copies back.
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
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(6, intro);
        }
        // The three ints fill slots 7 to 9 with no null check. For example, attention 120,
        // isAttention 0 and isTrue 1 are bound as 120L, 0L and 1L.
        stmt.bindLong(7, entity.getAttention());
        stmt.bindLong(8, entity.getIsAttention());
        stmt.bindLong(9, entity.getIsTrue());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MastersDetailBean entity) {
        // Identical slot layout to the DatabaseStatement overload, for a plain Android
        // SQLiteStatement. A column added to one must be added to the other.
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
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(6, intro);
        }
        stmt.bindLong(7, entity.getAttention());
        stmt.bindLong(8, entity.getIsAttention());
        stmt.bindLong(9, entity.getIsTrue());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; the remaining eight columns are left for
        // readEntity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MastersDetailBean readEntity(Cursor cursor, int offset) {
        // With offset 0 the fields come from columns 0 to 8; with offset 9 they come from columns
        // 9 to 17, because each position is offset plus the property's ordinal.
        MastersDetailBean entity = new MastersDetailBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // masterId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // masterName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // img
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // intro
            cursor.getInt(offset + 6), // attention
            cursor.getInt(offset + 7), // isAttention
            cursor.getInt(offset + 8) // isTrue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MastersDetailBean entity, int offset) {
        // Writes every field of the passed object from the current cursor row, including the ints,
        // so no value from before the call survives.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMasterName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIntro(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAttention(cursor.getInt(offset + 6));
        entity.setIsAttention(cursor.getInt(offset + 7));
        entity.setIsTrue(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MastersDetailBean entity, long rowId) {
        // rowId goes into did and is returned as the key, so the same object can be updated or
        // deleted afterwards without a lookup.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MastersDetailBean entity) {
        if(entity != null) {
            // A null entity gives a null key. Otherwise the result is did, which stays null until
            // it is set by the caller or by updateKeyAfterInsert.
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MastersDetailBean entity) {
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // With true, the base class may run UPDATE statements for this entity type, using getKey
        // to pick the row.
        return true;
    }
    
}
