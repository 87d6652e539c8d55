/*
 * Maps BannersBean objects to rows of the BANNERS_BEAN SQLite table for greenDAO's AbstractDao,
 * which calls each overridden method. One column order is shared by the Properties ordinals,
 * createTable, the 1-based bind indexes in both bindValues overloads and the cursor offsets in
 * both readEntity methods, running from did first to indexs last. A column that is added or moved
 * must therefore be changed in all of these places together. The long key did is read by readKey
 * and getKey, tested by hasKey and filled in after an insert by updateKeyAfterInsert.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.BannersBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BANNERS_BEAN".
 */
public class BannersBeanDao extends AbstractDao<BannersBean, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out again instead of using the
     * constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "BANNERS_BEAN";

    /**
     * Properties of entity BannersBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, field name, primary-key flag and column name,
         * and Did is the only key; the ordinal equals the cursor offset in readEntity and is one
         * less than the bind index, so Type (ordinal 4) is read at offset + 4 and bound at index
         * 5.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        /**
         * The field name banneId and the column name bannerId differ here, so raw SQL must use
         * bannerId while entity accessors use banneId.
         */
        public final static Property BanneId = new Property(1, String.class, "banneId", false, "bannerId");
        public final static Property Img = new Property(2, String.class, "img", false, "img");
        public final static Property Links = new Property(3, String.class, "links", false, "links");
        /**
         * Type and Indexs are primitive int properties, which is why their columns are NOT NULL
         * and they are bound without a null check.
         */
        public final static Property Type = new Property(4, int.class, "type", false, "type");
        public final static Property BannerKeys = new Property(5, String.class, "bannerKeys", false, "bannerKeys");
        public final static Property IdentifyId = new Property(6, String.class, "identifyId", false, "identifyId");
        public final static Property Indexs = new Property(7, int.class, "indexs", false, "indexs");
    }


    public BannersBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession on to the base class; the one-argument constructor gives it none.
     */
    public BannersBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false no clause is added, so the CREATE fails when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid alias, so an insert that leaves the key
        // unbound gets a fresh id, which updateKeyAfterInsert then copies into did.
        db.execSQL("CREATE TABLE " + constraint + "\"BANNERS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"bannerId\" TEXT," + // 1: banneId
                "\"img\" TEXT," + // 2: img
                "\"links\" TEXT," + // 3: links
                "\"type\" INTEGER NOT NULL ," + // 4: type
                "\"bannerKeys\" TEXT," + // 5: bannerKeys
                "\"identifyId\" TEXT," + // 6: identifyId
                "\"indexs\" INTEGER NOT NULL);"); // 7: indexs
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNERS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BannersBean entity) {
        // Resets every parameter to NULL first, because null fields below are skipped rather than
        // bound; without this a reused statement would keep an earlier entity's value in those
        // slots.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            // A null did leaves index 1 as NULL, which makes SQLite assign a new rowid on insert.
            stmt.bindLong(1, did);
        }
 
        String banneId = entity.getBanneId();
        if (banneId != null) {
            stmt.bindString(2, banneId);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }
 
        String links = entity.getLinks();
        if (links != null) {
            stmt.bindString(4, links);
        }
        // Type is bound unconditionally at index 5, and indexs likewise at index 8, since both are
        // primitive ints.
        stmt.bindLong(5, entity.getType());
 
        String bannerKeys = entity.getBannerKeys();
        if (bannerKeys != null) {
            stmt.bindString(6, bannerKeys);
        }
 
        String identifyId = entity.getIdentifyId();
        if (identifyId != null) {
            stmt.bindString(7, identifyId);
        }
        stmt.bindLong(8, entity.getIndexs());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BannersBean entity) {
        // Repeats the DatabaseStatement binding on Android's SQLiteStatement, and both overloads
        // must keep the same indexes and null rules.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String banneId = entity.getBanneId();
        if (banneId != null) {
            stmt.bindString(2, banneId);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }
 
        String links = entity.getLinks();
        if (links != null) {
            stmt.bindString(4, links);
        }
        stmt.bindLong(5, entity.getType());
 
        String bannerKeys = entity.getBannerKeys();
        if (bannerKeys != null) {
            stmt.bindString(6, bannerKeys);
        }
 
        String identifyId = entity.getIdentifyId();
        if (identifyId != null) {
            stmt.bindString(7, identifyId);
        }
        stmt.bindLong(8, entity.getIndexs());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so rows with other columns in
        // front still work; with offset 2 the key is read from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BannersBean readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so SQL NULL becomes Java null, while type and indexs
        // use getInt directly because their columns are NOT NULL.
        BannersBean entity = new BannersBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // banneId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // img
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // links
            cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bannerKeys
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // identifyId
            cursor.getInt(offset + 7) // indexs
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BannersBean entity, int offset) {
        // Overwrites every field of an existing entity from the same cursor positions instead of
        // building a new object.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBanneId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinks(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setBannerKeys(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdentifyId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIndexs(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BannersBean entity, long rowId) {
        // rowId is the new row's rowid, which for this table is also _id; once it is stored,
        // hasKey returns true for the entity.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BannersBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BannersBean entity) {
        // Unlike getKey this dereferences entity, so null throws NullPointerException, and a
        // non-null entity whose did is null counts as having no key.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that BannersBean instances can be refreshed in place, which the
        // three-argument readEntity does.
        return true;
    }
    
}
