/*
 * Maps UserBean objects to the seventeen-column USER_BEAN table for greenDAO's AbstractDao. Fields
 * fall into four storage kinds: nullable text; NOT NULL integers for primitive long, int and
 * boolean fields; a nullable INTEGER for the boxed gameCoin; and a nullable REAL for practiceCoin.
 * bindValues converts an entity into statement parameters 1 to 17, and readEntity converts cursor
 * columns offset to offset+16 back. After an insert, updateKeyAfterInsert puts the row id into
 * did. Properties ordinals, table columns, bind indices and cursor offsets share one order, so any
 * new field must be placed consistently in all of them.
 */
package mdmf.example.com.querytool.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdmf.example.com.querytool.dto.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_BEAN".
 */
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    /**
     * Repeated as a literal in createTable and dropTable, so a rename must update those strings
     * too.
     */
    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Did is marked as primary key, and it lives in "_id". Every other property uses its
         * field name as its column name.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "token");
        /**
         * Code uses primitive long.class, unlike GameCoin's boxed Long.class. So code can never be
         * null, while gameCoin can.
         */
        public final static Property Code = new Property(2, long.class, "code", false, "code");
        public final static Property UserType = new Property(3, int.class, "userType", false, "userType");
        public final static Property Name = new Property(4, String.class, "name", false, "name");
        public final static Property Username = new Property(5, String.class, "username", false, "username");
        public final static Property Phone = new Property(6, String.class, "phone", false, "phone");
        public final static Property Portrait = new Property(7, String.class, "portrait", false, "portrait");
        public final static Property Sex = new Property(8, int.class, "sex", false, "sex");
        public final static Property BirthDay = new Property(9, String.class, "birthDay", false, "birthDay");
        public final static Property City = new Property(10, String.class, "city", false, "city");
        public final static Property ExpireDay = new Property(11, String.class, "expireDay", false, "expireDay");
        public final static Property AgentId = new Property(12, String.class, "agentId", false, "agentId");
        public final static Property AgentName = new Property(13, String.class, "agentName", false, "agentName");
        /**
         * A primitive boolean, so the column is NOT NULL and stores 1 for true and 0 for false.
         */
        public final static Property IsTrue = new Property(14, boolean.class, "isTrue", false, "isTrue");
        public final static Property GameCoin = new Property(15, Long.class, "gameCoin", false, "gameCoin");
        /**
         * A boxed Double stored in a REAL column. Null stays NULL and is skipped when binding.
         */
        public final static Property PracticeCoin = new Property(16, Double.class, "practiceCoin", false, "practiceCoin");
    }


    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns are code, userType, sex and isTrue, matching the primitive fields.
        // Every other non-key column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"token\" TEXT," + // 1: token
                "\"code\" INTEGER NOT NULL ," + // 2: code
                "\"userType\" INTEGER NOT NULL ," + // 3: userType
                "\"name\" TEXT," + // 4: name
                "\"username\" TEXT," + // 5: username
                "\"phone\" TEXT," + // 6: phone
                "\"portrait\" TEXT," + // 7: portrait
                "\"sex\" INTEGER NOT NULL ," + // 8: sex
                "\"birthDay\" TEXT," + // 9: birthDay
                "\"city\" TEXT," + // 10: city
                "\"expireDay\" TEXT," + // 11: expireDay
                "\"agentId\" TEXT," + // 12: agentId
                "\"agentName\" TEXT," + // 13: agentName
                "\"isTrue\" INTEGER NOT NULL ," + // 14: isTrue
                "\"gameCoin\" INTEGER," + // 15: gameCoin
                "\"practiceCoin\" REAL);"); // 16: practiceCoin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an SQL error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Many fields below are bound only when non-null. Clearing first makes each skipped
        // parameter NULL instead of a value left from the previous row.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            // Leaving did unbound lets SQLite assign a new rowid on insert.
            stmt.bindLong(1, did);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        // code and userType are primitives, so parameters 3 and 4 are always bound. userType
        // widens from int to long.
        stmt.bindLong(3, entity.getCode());
        stmt.bindLong(4, entity.getUserType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(8, portrait);
        }
        // sex is a primitive int bound at index 9 (ordinal 8 plus one). It never produces NULL.
        stmt.bindLong(9, entity.getSex());
 
        String birthDay = entity.getBirthDay();
        if (birthDay != null) {
            stmt.bindString(10, birthDay);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
 
        String expireDay = entity.getExpireDay();
        if (expireDay != null) {
            stmt.bindString(12, expireDay);
        }
 
        String agentId = entity.getAgentId();
        if (agentId != null) {
            stmt.bindString(13, agentId);
        }
 
        String agentName = entity.getAgentName();
        if (agentName != null) {
            stmt.bindString(14, agentName);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. readEntity maps any
        // nonzero back to true.
        stmt.bindLong(15, entity.getIsTrue() ? 1L: 0L);
 
        // Unlike code, gameCoin is a boxed Long and may be null. In that case parameter 16 stays
        // NULL.
        Long gameCoin = entity.getGameCoin();
        if (gameCoin != null) {
            stmt.bindLong(16, gameCoin);
        }
 
        Double practiceCoin = entity.getPracticeCoin();
        if (practiceCoin != null) {
            // bindDouble stores practiceCoin in the REAL column at index 17, the last parameter.
            stmt.bindDouble(17, practiceCoin);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Must mirror the DatabaseStatement overload exactly: same indices, null checks and
        // boolean-to-1/0 conversion.
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        stmt.bindLong(3, entity.getCode());
        stmt.bindLong(4, entity.getUserType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(8, portrait);
        }
        stmt.bindLong(9, entity.getSex());
 
        String birthDay = entity.getBirthDay();
        if (birthDay != null) {
            stmt.bindString(10, birthDay);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }
 
        String expireDay = entity.getExpireDay();
        if (expireDay != null) {
            stmt.bindString(12, expireDay);
        }
 
        String agentId = entity.getAgentId();
        if (agentId != null) {
            stmt.bindString(13, agentId);
        }
 
        String agentName = entity.getAgentName();
        if (agentName != null) {
            stmt.bindString(14, agentName);
        }
        stmt.bindLong(15, entity.getIsTrue() ? 1L: 0L);
 
        Long gameCoin = entity.getGameCoin();
        if (gameCoin != null) {
            stmt.bindLong(16, gameCoin);
        }
 
        Double practiceCoin = entity.getPracticeCoin();
        if (practiceCoin != null) {
            stmt.bindDouble(17, practiceCoin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin. With offset 3, did is read from column 3
        // and practiceCoin from column 19.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Argument order must match the UserBean constructor. Primitive fields (code, userType,
        // sex, isTrue) are read without isNull because their columns are NOT NULL. Boxed gameCoin
        // and practiceCoin keep NULL as null.
        UserBean entity = new UserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.getLong(offset + 2), // code
            cursor.getInt(offset + 3), // userType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // username
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // portrait
            cursor.getInt(offset + 8), // sex
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // birthDay
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // city
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // expireDay
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // agentId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // agentName
            cursor.getShort(offset + 14) != 0, // isTrue
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // gameCoin
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16) // practiceCoin
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Refills an existing instance with the same offsets and conversions as the constructor
        // form, so the two must change together.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.getLong(offset + 2));
        entity.setUserType(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUsername(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPortrait(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSex(cursor.getInt(offset + 8));
        entity.setBirthDay(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpireDay(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAgentId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAgentName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // Same 0/nonzero rule as the constructor form: only a stored 0 reads back as false.
        entity.setIsTrue(cursor.getShort(offset + 14) != 0);
        entity.setGameCoin(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setPracticeCoin(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // "_id" aliases rowid, so the id SQLite assigned on insert is this row's key. Storing it
        // lets later updates and deletes find the row.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // True once did is non-null, whether it was set by the caller or by updateKeyAfterInsert.
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true unconditionally, so AbstractDao treats UserBean instances as updatable.
        return true;
    }
    
}
