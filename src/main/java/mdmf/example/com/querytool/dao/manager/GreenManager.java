/*
 * Holds the app's greenDAO DaoMaster and DaoSession for the database named by DBNAME, and wraps
 * basic insert, update, delete and query calls on whatever AbstractDao is passed in. init must run
 * first: it stores the Context, opens the writable database through MyOpenHelper and opens a
 * session. Until then getDaoSession returns null unless setDaoSession was called. The query
 * helpers differ only in filter, sort direction and paging.
 */
package mdmf.example.com.querytool.dao.manager;

import android.content.Context;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import java.util.List;

import mdmf.example.com.querytool.base.BaseBean;
import mdmf.example.com.querytool.dao.DaoMaster;
import mdmf.example.com.querytool.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

public class GreenManager {
    static final String DBNAME = "mdmf_db";
    DaoSession daoSession;
    DaoMaster mDaoMaster;
    private Context ctx;

    private static class DBManagerHolder {
        private static final GreenManager instance = new GreenManager();
    }

    public static GreenManager getInstance() {
        return DBManagerHolder.instance;
    }

    public void init(Context context){
        this.ctx = context;
        MigrationHelper.DEBUG = true;//是否调试
        // getDaoMaster is called for its side effect of setting mDaoMaster. A second init reuses
        // that master but replaces daoSession with a new session.
        getDaoMaster(ctx);
        daoSession = mDaoMaster.newSession();
    }
    public DaoMaster getDaoMaster(Context context) {
        // The second null test inside the lock stops threads that all passed the first test from
        // each opening the database again.
        if (mDaoMaster == null) {
            synchronized (DaoMaster.class) {
                if (mDaoMaster == null) {
                    MyOpenHelper helper = new MyOpenHelper(context, DBNAME, null);
                    mDaoMaster = new DaoMaster(helper.getWritableDatabase());
                }
            }
        }
        return mDaoMaster;
    }


    public DaoSession getDaoSession() {
        return this.daoSession;
    }

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public void insert(AbstractDao Dao, Object object) {
        Dao.insert(object);
    }

    /**
     * ismodify true calls update, which writes the row matching the entity's key. False calls
     * insert, which adds a new row.
     */
    public void save(AbstractDao Dao, Object object,boolean ismodify) {
        if (ismodify){
            Dao.update(object);
        }else {
            Dao.insert(object);
        }

    }

    public void delete(AbstractDao Dao, Object object) {
        Dao.delete(object);
    }

    public void deleteAll(AbstractDao Dao) {
        Dao.deleteAll();
    }

    public void deleteAll(AbstractDao Dao, List<? extends BaseBean> list) {
        Dao.deleteInTx(list);

    }

    public void insertInTx(AbstractDao Dao, Iterable<?> entities) {
        Dao.insertInTx(entities);
    }

    public void saveInTx(AbstractDao Dao, Iterable<?> entities) {
        Dao.saveInTx(entities);
    }

    public Object query(AbstractDao Dao, WhereCondition where) {
        // unique() returns null when nothing matches and throws a greenDAO DaoException when more
        // than one row matches.
        return Dao.queryBuilder().where(where) .build().unique();
    }

    public Object queryList(AbstractDao Dao, WhereCondition where) {
        return Dao.queryBuilder().where(where) .build().list();
    }


    public List queryLisrLimit(AbstractDao Dao, WhereCondition where, Property property, int limit) {
        return Dao.queryBuilder().where(where).orderAsc(property).limit(limit).build() .list();
    }
    public  List queryLisrLimit(AbstractDao Dao, Property property, int offset, int limit) {
        // Paging example: offset 20 and limit 10 return the 21st to 30th rows in ascending order
        // of property.
        return Dao.queryBuilder().orderAsc(property).limit(limit).offset(offset).build().list();
    }


    public  List queryLisrDescLimit(AbstractDao Dao, Property property, int limit) {
        return Dao.queryBuilder()  .orderDesc( property).limit(limit).build().list();
    }

    public  List queryLisrDescLimit(AbstractDao Dao,WhereCondition where, Property property, int limit) {
        return Dao.queryBuilder().where(where)  .orderDesc( property).limit(limit).build() .list();
    }

    public List queryLisrDesc(AbstractDao Dao,WhereCondition where,  Property property) {
        return Dao.queryBuilder() .where(where).orderDesc( property).build().list();
    }
    public List queryLisrDesc(AbstractDao Dao,  Property property) {
        return Dao.queryBuilder() .orderDesc( property).build().list();
    }

    public List queryList(AbstractDao Dao,WhereCondition where,  Property property) {
        return Dao.queryBuilder() .where(where).orderAsc( property).build().list();
    }
    public List queryList(AbstractDao Dao, Property property) {
        return Dao.queryBuilder() .orderAsc( property).build().list();
    }


}
