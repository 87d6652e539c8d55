/*
 * Maps HeadlineBean objects to rows of the HEADLINE_BEAN table and back, for greenDAO's generic
 * insert, update, load and query code. Properties fixes the column order, and the bindValues
 * methods write an entity into statement parameters in that order. The readEntity and readKey
 * methods read cursor columns at the same positions relative to an offset, and
 * updateKeyAfterInsert copies the new row id into the entity. The _id column, filled from the did
 * field, is the key, and the static create and drop methods manage the table itself.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.HeadlineBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type matches the did field; the base class calls the overrides below, so the column
 * positions used in each of them must agree.
 */
public class HeadlineBeanDao extends AbstractDao<HeadlineBean, Long> {

    /**
     * Must match the quoted table name used in the create and drop SQL below.
     */
    public static final String TABLENAME = "HEADLINE_BEAN";

    /**
     * Properties of entity HeadlineBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal: it is the cursor position relative to offset
         * in readEntity and, plus one, the parameter index in bindValues; for example readss has
         * ordinal 4, so it is bound at index 5 and read at offset + 4.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property HeadlineId = new Property(1, String.class, "headlineId", false, "headlineId");
        public final static Property Theme = new Property(2, String.class, "theme", false, "theme");
        public final static Property Img = new Property(3, String.class, "img", false, "img");
        /**
         * readss is a primitive int, so it can never be null; the table declares it NOT NULL and
         * both bindValues methods bind it without a null check.
         */
        public final static Property Readss = new Property(4, int.class, "readss", false, "readss");
        public final static Property Date = new Property(5, String.class, "date", false, "date");
    }


    public HeadlineBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The constructor DaoSession uses, which ties this DAO to its owning session.
     */
    public HeadlineBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "HEADLINE_BEAN"
        // and does nothing on an existing table; with false it is a plain CREATE TABLE, which
        // SQLite rejects with an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEADLINE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"headlineId\" TEXT," + // 1: headlineId
                "\"theme\" TEXT," + // 2: theme
                "\"img\" TEXT," + // 3: img
                "\"readss\" INTEGER NOT NULL ," + // 4: readss
                "\"date\" TEXT);"); // 5: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error; with true
        // it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEADLINE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeadlineBean entity) {
        // Statements are reused across entities, so clearing first makes every parameter skipped
        // for a null field go in as NULL instead of keeping the previous entity's value; for
        // example an entity with did null, theme "a" and the other strings null binds only indexes
        // 3 and 5, so _id is NULL and SQLite assigns a new row id.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String headlineId = entity.getHeadlineId();
        if (headlineId != null) {
            stmt.bindString(2, headlineId);
        }
 
        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(3, theme);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
        stmt.bindLong(5, entity.getReadss());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
    }

    /**
     * Same binding as the method above, but on a raw Android SQLiteStatement; the two must keep
     * the same indexes, order and null checks.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HeadlineBean entity) {
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String headlineId = entity.getHeadlineId();
        if (headlineId != null) {
            stmt.bindString(2, headlineId);
        }
 
        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(3, theme);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
        stmt.bindLong(5, entity.getReadss());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HeadlineBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so with offset 6 the did
        // value comes from column 6 and readss from column 10; each nullable column is checked so
        // NULL becomes a null field rather than an empty value.
        HeadlineBean entity = new HeadlineBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // headlineId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // theme
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img
            cursor.getInt(offset + 4), // readss
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HeadlineBean entity, int offset) {
        // Fills an existing entity in place instead of creating one, using the same positions and
        // null handling as the other readEntity.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHeadlineId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTheme(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReadss(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HeadlineBean entity, long rowId) {
        // Receives the row id SQLite assigned on insert, which for an INTEGER PRIMARY KEY column
        // is the _id value itself; writing it into did lets later updates and deletes find that
        // row.
        entity.setDid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HeadlineBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HeadlineBean entity) {
        // A null did means the entity has no row id yet, as before its first insert.
        return entity.getDid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
