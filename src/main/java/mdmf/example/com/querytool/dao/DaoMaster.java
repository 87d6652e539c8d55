/*
 * Sets up a greenDAO schema at version 9 and hands out sessions for it. The static helpers create
 * or drop every entity table through its DAO. The constructor registers each DAO class, and
 * newSession passes the resulting config map to a DaoSession. The nested open helpers tie table
 * creation, and for development a drop-and-recreate upgrade, into the opening of the database. The
 * usual flow is: an open helper opens the database, which runs onCreate on first use; a DaoMaster
 * then wraps that database and produces sessions.
 */
package mdmf.example.com.querytool.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 9): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to DatabaseOpenHelper, so an installed database stored
     * with another version number triggers the helper's upgrade path on open; raise it whenever a
     * table's shape changes.
     */
    public static final int SCHEMA_VERSION = 9;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ActivityBeanDao.createTable(db, ifNotExists);
        ActivityDetaBeanDao.createTable(db, ifNotExists);
        ApplyBeanDao.createTable(db, ifNotExists);
        AttentionBeanDao.createTable(db, ifNotExists);
        AuditingBeanDao.createTable(db, ifNotExists);
        BannersBeanDao.createTable(db, ifNotExists);
        CityBeanDao.createTable(db, ifNotExists);
        CollectCourseBeanDao.createTable(db, ifNotExists);
        CollectVideoBeanDao.createTable(db, ifNotExists);
        CoursesBeanDao.createTable(db, ifNotExists);
        HeadlineBeanDao.createTable(db, ifNotExists);
        HomeImgBeanDao.createTable(db, ifNotExists);
        HotActivitiesBeanDao.createTable(db, ifNotExists);
        MallBeanDao.createTable(db, ifNotExists);
        MastersBeanDao.createTable(db, ifNotExists);
        MastersDetailBeanDao.createTable(db, ifNotExists);
        MechanismBeanDao.createTable(db, ifNotExists);
        MyCourseBeanDao.createTable(db, ifNotExists);
        NewShowBeanDao.createTable(db, ifNotExists);
        OldCityBeanDao.createTable(db, ifNotExists);
        OldSearchBeanDao.createTable(db, ifNotExists);
        PopularityShowBeanDao.createTable(db, ifNotExists);
        ProvinceDataBeanDao.createTable(db, ifNotExists);
        ShowMasterBeanDao.createTable(db, ifNotExists);
        SplendidShowBeanDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ActivityBeanDao.dropTable(db, ifExists);
        ActivityDetaBeanDao.dropTable(db, ifExists);
        ApplyBeanDao.dropTable(db, ifExists);
        AttentionBeanDao.dropTable(db, ifExists);
        AuditingBeanDao.dropTable(db, ifExists);
        BannersBeanDao.dropTable(db, ifExists);
        CityBeanDao.dropTable(db, ifExists);
        CollectCourseBeanDao.dropTable(db, ifExists);
        CollectVideoBeanDao.dropTable(db, ifExists);
        CoursesBeanDao.dropTable(db, ifExists);
        HeadlineBeanDao.dropTable(db, ifExists);
        HomeImgBeanDao.dropTable(db, ifExists);
        HotActivitiesBeanDao.dropTable(db, ifExists);
        MallBeanDao.dropTable(db, ifExists);
        MastersBeanDao.dropTable(db, ifExists);
        MastersDetailBeanDao.dropTable(db, ifExists);
        MechanismBeanDao.dropTable(db, ifExists);
        MyCourseBeanDao.dropTable(db, ifExists);
        NewShowBeanDao.dropTable(db, ifExists);
        OldCityBeanDao.dropTable(db, ifExists);
        OldSearchBeanDao.dropTable(db, ifExists);
        PopularityShowBeanDao.dropTable(db, ifExists);
        ProvinceDataBeanDao.dropTable(db, ifExists);
        ShowMasterBeanDao.dropTable(db, ifExists);
        SplendidShowBeanDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase so both kinds of handle
     * end up in the same registration path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    /**
     * Registration fills daoConfigMap, which every session created later reads; a DAO left out
     * here cannot be obtained from a DaoSession even if its table exists.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ActivityBeanDao.class);
        registerDaoClass(ActivityDetaBeanDao.class);
        registerDaoClass(ApplyBeanDao.class);
        registerDaoClass(AttentionBeanDao.class);
        registerDaoClass(AuditingBeanDao.class);
        registerDaoClass(BannersBeanDao.class);
        registerDaoClass(CityBeanDao.class);
        registerDaoClass(CollectCourseBeanDao.class);
        registerDaoClass(CollectVideoBeanDao.class);
        registerDaoClass(CoursesBeanDao.class);
        registerDaoClass(HeadlineBeanDao.class);
        registerDaoClass(HomeImgBeanDao.class);
        registerDaoClass(HotActivitiesBeanDao.class);
        registerDaoClass(MallBeanDao.class);
        registerDaoClass(MastersBeanDao.class);
        registerDaoClass(MastersDetailBeanDao.class);
        registerDaoClass(MechanismBeanDao.class);
        registerDaoClass(MyCourseBeanDao.class);
        registerDaoClass(NewShowBeanDao.class);
        registerDaoClass(OldCityBeanDao.class);
        registerDaoClass(OldSearchBeanDao.class);
        registerDaoClass(PopularityShowBeanDao.class);
        registerDaoClass(ProvinceDataBeanDao.class);
        registerDaoClass(ShowMasterBeanDao.class);
        registerDaoClass(SplendidShowBeanDao.class);
        registerDaoClass(UserBeanDao.class);
    }
    
    /**
     * Uses the Session identity scope, so within one session the same key yields the same cached
     * entity object.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller pick the identity scope, for example None to skip entity caching; the
     * session still shares this master's database and config map.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        /**
         * Runs only when the database file has no schema yet; ifNotExists is false because no
         * tables are expected at that point.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        /**
         * Drop must come before onCreate, since onCreate creates tables without the ifNotExists
         * guard and could collide with tables left in place; for example, moving from version 8 to
         * 9 empties all 26 tables and recreates them.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
