/*
 * Routes database work for greenDAO entities through the GreenManager singleton, and adds
 * insert-or-update logic on top of its plain insert, update, delete and query calls. saveInTx and
 * saveIn read a lookup value from each bean by calling, through reflection, a no-argument method
 * named by the caller. They then look for a stored row whose given property equals that value, and
 * either update that row under its existing did or insert the bean as new. The DaoSession lives in
 * GreenManager, so getDaoSession returns null until GreenManager.init or setDaoSession has run.
 */
package mdmf.example.com.querytool.dao.manager;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import mdmf.example.com.querytool.base.BaseBean;
import mdmf.example.com.querytool.dao.DaoSession;
import mdmf.example.com.querytool.dao.UserBeanDao;
import mdmf.example.com.querytool.dto.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

public class DaoManager {
    private Context ctx;
    /**
     * 获取DaoSession
     *
     * @return
     */
    public DaoSession getDaoSession() {
        return GreenManager.getInstance().getDaoSession();
    }

    public void setDaoSession(DaoSession daoSession) {
        GreenManager.getInstance().setDaoSession(daoSession);
    }

    /**
     * The holder class is loaded only on the first getInstance call, so the single instance is
     * created lazily and JVM class initialization creates it once even across threads.
     */
    private static class DBManagerHolder {
        private static final DaoManager instance = new DaoManager();
    }

    public static DaoManager getInstance() {
        return DBManagerHolder.instance;
    }

    /**
     * 添加
     *
     * @param object
     * @throws IOException
     */
    public void insert(AbstractDao Dao, Object object) throws IOException {
        GreenManager.getInstance().insert(Dao, object);
    }

    public void updateUserCode(AbstractDao Dao, String userToken, long code) throws IOException {
        // Rows are matched on UserBeanDao.Properties.Token equal to userToken, and list() returns
        // every match, so an unknown token gives an empty list and nothing is written.
        List daoBoject = Dao.queryBuilder().where(UserBeanDao.Properties.Token.eq(userToken)).build().list();
        if (daoBoject != null) {
            List<UserBean> daolist = daoBoject;
            // More than one row for the token keeps the first match, deletes the other matches,
            // and stores the code on the kept row.
            if (daolist.size() > 1) {
                Dao.deleteInTx(daolist.subList(1, daolist.size()));
            }
            if (daolist.size() >= 1) {
                UserBean bean = daolist.get(0);
                if (bean != null) {
                    bean.setCode(code);
                    Dao.update(bean);
                }
            }
        }
    }


    /**
     * @param list     数据体
     * @param property 检索字段
     * @param MathonName 检索方法名,例如 传入getSchoolid则反射getSchoolid()
     * @throws Exception 添加不存在则添加
     */
    public void saveInTx(AbstractDao Dao, LinkedList<? extends BaseBean> list, Property property, String MathonName ,String type) throws Exception {
        int size = list.size();
        // Working on a copy lets matched beans be removed while the caller's list keeps every
        // element. The beans themselves are shared, so the did set below is visible in the
        // caller's list too.
        LinkedList<BaseBean> dblist = new LinkedList();
        dblist.addAll(list);
        Iterator<? extends BaseBean> it = dblist.iterator();
        while (it.hasNext()) {
            BaseBean baseBean = it.next();
            Object ob=get(baseBean.getClass(),baseBean,MathonName);
            // If get failed it returned null, and the property is then compared with null. query
            // uses unique(), so two stored rows with the same value make greenDAO throw.
            BaseBean objects =  query(Dao, property.eq(ob));
            if (objects != null) {
                Logger.i(type+": 已存在该信息，更新值");
                // Copying the stored did makes the update hit the existing row instead of adding a
                // duplicate. Example: with three beans where only the second matches, the second
                // is updated here and removed, and the first and third reach saveInTx below in
                // their original order.
                baseBean.setDid(objects.getDid());
                GreenManager.getInstance().save(Dao, baseBean, true);
                it.remove();//迭代器移除,保持原来的顺序
            }
        }
        // The beans left over are stored in one transaction, inserted when they have no key and
        // updated when they carry one.
        GreenManager.getInstance().saveInTx(Dao, dblist);
    }


    /**
     * 同一个方法名检索，数据库中没数据则添加，有则更新
     * @throws Exception
     */
    public void saveIn(AbstractDao Dao, BaseBean baseBean,  Property property, String MathonName ,String type) throws Exception {

        Object ob=get(baseBean.getClass(),baseBean,MathonName);
            BaseBean objects =  query(Dao, property.eq(ob));
            if (objects != null) {
                Logger.i(type+": 已存在该信息，更新值");
                // The stored did is moved through reflective getDid and setDid. If either lookup
                // fails the error is only logged, and update runs with whatever did the bean
                // already had.
                setDid(baseBean.getClass(), baseBean,(Long) getDid(objects.getClass(),objects));
                GreenManager.getInstance().save(Dao, baseBean, true);
            }else {
                GreenManager.getInstance().save(Dao, baseBean,false);
            }

    }

    public void delete(AbstractDao Dao, BaseBean baseBean) {
        GreenManager.getInstance().delete(Dao, baseBean);
    }

    public void deleteAll(AbstractDao Dao) {
        GreenManager.getInstance().deleteAll(Dao);
    }
    public void deleteAll(AbstractDao Dao, List<? extends BaseBean> list) {
        GreenManager.getInstance().deleteAll(Dao, list);
    }

    public static BaseBean query(AbstractDao Dao, WhereCondition where) throws IOException {
        return (BaseBean) GreenManager.getInstance().query(Dao, where);
    }

    public static Object queryList(AbstractDao Dao, WhereCondition where) throws IOException {
        return  GreenManager.getInstance().queryList(Dao, where);
    }

    public static  List queryLisrLimit(AbstractDao Dao, Property property, int offset, int limit) throws IOException {
        return GreenManager.getInstance().queryLisrLimit(Dao, property, offset,limit);
    }


    public static  List queryLisrDescLimit(AbstractDao Dao, Property property, int limit) throws IOException {
        return GreenManager.getInstance().queryLisrDescLimit( Dao,  property,  limit);
    }
    public static  List queryLisrDescLimit(AbstractDao Dao,WhereCondition where, Property property, int limit) throws IOException {
        return GreenManager.getInstance().queryLisrDescLimit( Dao,where,  property,  limit);
    }

    public static List queryLisrDesc(AbstractDao Dao,  Property property) throws IOException {
        return GreenManager.getInstance().queryLisrDesc( Dao,  property);
    }
    public static List queryLisrDesc(AbstractDao Dao,WhereCondition where,  Property property) throws IOException {
        return GreenManager.getInstance().queryLisrDesc( Dao,where,  property);
    }

    public static List queryList(AbstractDao Dao,  Property property) throws IOException {
        return GreenManager.getInstance().queryList(Dao, property);
    }

    public static List queryList(AbstractDao Dao,WhereCondition where,  Property property) throws IOException {
        return GreenManager.getInstance().queryList( Dao, where, property);
    }



    /**
     * Reflection Calling Method
     * @param cl
     * @param ob
     * @param MathonName
     * @return
     * @throws Exception
     */
    private Object get(Class cl, Object ob,String MathonName) throws Exception {
        // Any reflection failure, such as a missing public no-argument method or an exception
        // thrown inside it, is caught, logged and returned as null, so callers never receive the
        // declared Exception from here.
        try {
            Method mt = cl.getMethod(MathonName);
            Object r = mt.invoke(ob);

            return r;
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e(ex, "反射调用异常");
            return null;
        }
    }

    /**
     * 反射调用getDid()
     * @param cl
     * @param ob
     * @return
     * @throws Exception
     */
    private Object getDid(Class cl, Object ob) throws Exception {
        try {
            Method mt = cl.getMethod("getDid");
            Object r = mt.invoke(ob);

            return r;
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e(ex, "反射调用异常");
            return null;
        }
    }
    /**
     * Set DID
     * @param cl
     * @param ob
     * @param did
     * @throws Exception
     */
    private void setDid(Class cl, Object ob, Long did) throws Exception {
        try {
            Method mt = cl.getMethod("setDid", Long.class);
            mt.invoke(ob, did);
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e(ex, "反射调用异常");
        }
    }



}
