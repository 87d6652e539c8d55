/*
 * Supplies the greenDAO open helper that the app database is opened through, so a schema version
 * bump migrates the listed entity tables with MigrationHelper rather than discarding them. The
 * constructor only forwards to DaoMaster.OpenHelper, and onUpgrade is the single override.
 */
package mdmf.example.com.querytool.dao.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import mdmf.example.com.querytool.dao.ActivityBeanDao;
import mdmf.example.com.querytool.dao.ActivityDetaBeanDao;
import mdmf.example.com.querytool.dao.ApplyBeanDao;
import mdmf.example.com.querytool.dao.AttentionBeanDao;
import mdmf.example.com.querytool.dao.AuditingBeanDao;
import mdmf.example.com.querytool.dao.BannersBeanDao;
import mdmf.example.com.querytool.dao.CityBeanDao;
import mdmf.example.com.querytool.dao.CollectCourseBeanDao;
import mdmf.example.com.querytool.dao.CollectVideoBeanDao;
import mdmf.example.com.querytool.dao.CoursesBeanDao;
import mdmf.example.com.querytool.dao.DaoMaster;
import mdmf.example.com.querytool.dao.HeadlineBeanDao;
import mdmf.example.com.querytool.dao.HomeImgBeanDao;
import mdmf.example.com.querytool.dao.HotActivitiesBeanDao;
import mdmf.example.com.querytool.dao.MallBeanDao;
import mdmf.example.com.querytool.dao.MastersBeanDao;
import mdmf.example.com.querytool.dao.MastersDetailBeanDao;
import mdmf.example.com.querytool.dao.MechanismBeanDao;
import mdmf.example.com.querytool.dao.MyCourseBeanDao;
import mdmf.example.com.querytool.dao.NewShowBeanDao;
import mdmf.example.com.querytool.dao.OldCityBeanDao;
import mdmf.example.com.querytool.dao.OldSearchBeanDao;
import mdmf.example.com.querytool.dao.PopularityShowBeanDao;
import mdmf.example.com.querytool.dao.ProvinceDataBeanDao;
import mdmf.example.com.querytool.dao.ShowMasterBeanDao;
import mdmf.example.com.querytool.dao.SplendidShowBeanDao;
import mdmf.example.com.querytool.dao.UserBeanDao;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app database. On a schema upgrade every table is rebuilt at the new schema and keeps
 * its rows (columns that remain), instead of being dropped as DevOpenHelper does.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Passes the context, database file name and optional cursor factory straight to the generated
     * base helper; no schema work happens here, only later when the database is opened and its
     * stored version is older than the schema version.
     */
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Runs the same full migration for every upgrade, whatever oldVersion and newVersion are, so a
     * jump over several versions is handled in one pass and no per-version steps are kept.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // MigrationHelper works only on the DAO classes named in this call, so any entity added to
        // the schema needs its DAO added here for its table and rows to be carried over on the
        // next upgrade.
        MigrationHelper.migrate(db, ActivityBeanDao.class, ActivityDetaBeanDao.class, ApplyBeanDao.class,
                AttentionBeanDao.class, AuditingBeanDao.class, BannersBeanDao.class, CityBeanDao.class,
                CollectCourseBeanDao.class, CollectVideoBeanDao.class, CoursesBeanDao.class,
                HeadlineBeanDao.class, HomeImgBeanDao.class, HotActivitiesBeanDao.class, MallBeanDao.class,
                MastersBeanDao.class, MastersDetailBeanDao.class, MechanismBeanDao.class,
                MyCourseBeanDao.class, NewShowBeanDao.class, OldCityBeanDao.class, OldSearchBeanDao.class,
                PopularityShowBeanDao.class, ProvinceDataBeanDao.class, ShowMasterBeanDao.class,
                SplendidShowBeanDao.class, UserBeanDao.class);
    }
}
