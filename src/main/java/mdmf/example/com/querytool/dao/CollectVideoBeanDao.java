/*
 * Maps CollectVideoBean objects to the seven columns of COLLECT_VIDEO_BEAN for greenDAO's
 * AbstractDao. The long key did is stored in _id, five String fields go to nullable TEXT columns,
 * and the int browse goes to the last column, which is NOT NULL. Properties, createTable, both
 * bindValues overloads and both readEntity methods share one column order, so a change to a column
 * must be made in all of them. updateKeyAfterInsert copies the new rowid into did after an insert.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.CollectVideoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECT_VIDEO_BEAN".
 */
public class CollectVideoBeanDao extends AbstractDao<CollectVideoBean, Long> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant.
     */
    public static final String TABLENAME = "COLLECT_VIDEO_BEAN";

    /**
     * Properties of entity CollectVideoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Did is ordinal 0 and the only key; for every property the ordinal is the cursor offset
         * and one less than the bind index.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property ShowId = new Property(1, String.class, "showId", false, "showId");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Picture = new Property(3, String.class, "picture", false, "picture");
        public final static Property Source = new Property(4, String.class, "source", false, "source");
        /**
         * publishtime is a String stored in a TEXT column, and no date parsing or formatting
         * happens in this class.
         */
        public final static Property Publishtime = new Property(5, String.class, "publishtime", false, "publishtime");
        /**
         * Browse is the only primitive property, so its column is NOT NULL and it is always bound.
         */
        public final static Property Browse = new Property(6, int.class, "browse", false, "browse");
    }


    public CollectVideoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CollectVideoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is SQLite's rowid alias, so an insert with did unbound receives a new id; the five
        // text columns have no constraint and accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_VIDEO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"showId\" TEXT," + // 1: showId
                "\"name\" TEXT," + // 2: name
                "\"picture\" TEXT," + // 3: picture
                "\"source\" TEXT," + // 4: source
                "\"publishtime\" TEXT," + // 5: publishtime
                "\"browse\" INTEGER NOT NULL);"); // 6: browse
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_VIDEO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectVideoBean entity) {
        // Clears earlier values first because null Strings are skipped, so their slots must be
        // NULL rather than what the last entity bound.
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
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(4, picture);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }
 
        String publishtime = entity.getPublishtime();
        if (publishtime != null) {
            stmt.bindString(6, publishtime);
        }
        // browse is bound at index 7 with no null check since it is an int.
        stmt.bindLong(7, entity.getBrowse());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectVideoBean entity) {
        // Must match the DatabaseStatement overload index for index.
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
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(4, picture);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }
 
        String publishtime = entity.getPublishtime();
        if (publishtime != null) {
            stmt.bindString(6, publishtime);
        }
        stmt.bindLong(7, entity.getBrowse());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, so with offset 5 it comes from column 5 and browse from
        // column 11.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CollectVideoBean readEntity(Cursor cursor, int offset) {
        // Every text column goes through isNull so SQL NULL stays Java null; browse uses getInt
        // because its column is NOT NULL.
        CollectVideoBean entity = new CollectVideoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // showId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // picture
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // source
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // publishtime
            cursor.getInt(offset + 6) // browse
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CollectVideoBean entity, int offset) {
        // Refreshes all seven fields of an existing entity in place, setting did to null when the
        // key column is NULL.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShowId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPicture(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSource(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPublishtime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBrowse(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CollectVideoBean entity, long rowId) {
        // rowId is the new row's rowid, equal to _id here, so the entity is keyed from now on.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CollectVideoBean entity) {
        // Returns null for a null entity as well as for one not yet inserted.
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectVideoBean entity) {
        // Throws NullPointerException on a null entity, unlike getKey.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class refresh CollectVideoBean instances in place through the
        // three-argument readEntity.
        return true;
    }
    
}
