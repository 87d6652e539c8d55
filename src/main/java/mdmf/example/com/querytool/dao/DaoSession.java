/*
 * Holds one DAO for each of the twenty-six entity types, along with the per-session config each
 * DAO uses, and builds all of them once in the constructor from a shared map of prototype configs.
 * For every entity, the constructor clones the prototype config and gives the clone an identity
 * scope of the requested type. It then builds the DAO on that clone with this session as owner,
 * and registers the DAO under its entity class so the inherited generic methods can route an
 * entity object to its DAO. clear() empties every config's identity scope, and the getters only
 * hand out the DAOs built at construction.
 */
package mdmf.example.com.querytool.dao;

import java.util.Map;

import mdmf.example.com.querytool.dto.ActivityBean;
import mdmf.example.com.querytool.dto.ActivityDetaBean;
import mdmf.example.com.querytool.dto.ApplyBean;
import mdmf.example.com.querytool.dto.AttentionBean;
import mdmf.example.com.querytool.dto.AuditingBean;
import mdmf.example.com.querytool.dto.BannersBean;
import mdmf.example.com.querytool.dto.CityBean;
import mdmf.example.com.querytool.dto.CollectCourseBean;
import mdmf.example.com.querytool.dto.CollectVideoBean;
import mdmf.example.com.querytool.dto.CoursesBean;
import mdmf.example.com.querytool.dto.HeadlineBean;
import mdmf.example.com.querytool.dto.HomeImgBean;
import mdmf.example.com.querytool.dto.HotActivitiesBean;
import mdmf.example.com.querytool.dto.MallBean;
import mdmf.example.com.querytool.dto.MastersBean;
import mdmf.example.com.querytool.dto.MastersDetailBean;
import mdmf.example.com.querytool.dto.MechanismBean;
import mdmf.example.com.querytool.dto.MyCourseBean;
import mdmf.example.com.querytool.dto.NewShowBean;
import mdmf.example.com.querytool.dto.OldCityBean;
import mdmf.example.com.querytool.dto.OldSearchBean;
import mdmf.example.com.querytool.dto.PopularityShowBean;
import mdmf.example.com.querytool.dto.ProvinceDataBean;
import mdmf.example.com.querytool.dto.ShowMasterBean;
import mdmf.example.com.querytool.dto.SplendidShowBean;
import mdmf.example.com.querytool.dto.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the prototype configs from the map; each holds the identity scope its
     * DAO caches entities in, and keeping them as fields is what lets clear() reach every scope
     * later.
     */
    private final DaoConfig activityBeanDaoConfig;
    private final DaoConfig activityDetaBeanDaoConfig;
    private final DaoConfig applyBeanDaoConfig;
    private final DaoConfig attentionBeanDaoConfig;
    private final DaoConfig auditingBeanDaoConfig;
    private final DaoConfig bannersBeanDaoConfig;
    private final DaoConfig cityBeanDaoConfig;
    private final DaoConfig collectCourseBeanDaoConfig;
    private final DaoConfig collectVideoBeanDaoConfig;
    private final DaoConfig coursesBeanDaoConfig;
    private final DaoConfig headlineBeanDaoConfig;
    private final DaoConfig homeImgBeanDaoConfig;
    private final DaoConfig hotActivitiesBeanDaoConfig;
    private final DaoConfig mallBeanDaoConfig;
    private final DaoConfig mastersBeanDaoConfig;
    private final DaoConfig mastersDetailBeanDaoConfig;
    private final DaoConfig mechanismBeanDaoConfig;
    private final DaoConfig myCourseBeanDaoConfig;
    private final DaoConfig newShowBeanDaoConfig;
    private final DaoConfig oldCityBeanDaoConfig;
    private final DaoConfig oldSearchBeanDaoConfig;
    private final DaoConfig popularityShowBeanDaoConfig;
    private final DaoConfig provinceDataBeanDaoConfig;
    private final DaoConfig showMasterBeanDaoConfig;
    private final DaoConfig splendidShowBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    /**
     * One DAO per entity, final and set only in the constructor, so each getter returns the same
     * instance for the whole life of the session.
     */
    private final ActivityBeanDao activityBeanDao;
    private final ActivityDetaBeanDao activityDetaBeanDao;
    private final ApplyBeanDao applyBeanDao;
    private final AttentionBeanDao attentionBeanDao;
    private final AuditingBeanDao auditingBeanDao;
    private final BannersBeanDao bannersBeanDao;
    private final CityBeanDao cityBeanDao;
    private final CollectCourseBeanDao collectCourseBeanDao;
    private final CollectVideoBeanDao collectVideoBeanDao;
    private final CoursesBeanDao coursesBeanDao;
    private final HeadlineBeanDao headlineBeanDao;
    private final HomeImgBeanDao homeImgBeanDao;
    private final HotActivitiesBeanDao hotActivitiesBeanDao;
    private final MallBeanDao mallBeanDao;
    private final MastersBeanDao mastersBeanDao;
    private final MastersDetailBeanDao mastersDetailBeanDao;
    private final MechanismBeanDao mechanismBeanDao;
    private final MyCourseBeanDao myCourseBeanDao;
    private final NewShowBeanDao newShowBeanDao;
    private final OldCityBeanDao oldCityBeanDao;
    private final OldSearchBeanDao oldSearchBeanDao;
    private final PopularityShowBeanDao popularityShowBeanDao;
    private final ProvinceDataBeanDao provinceDataBeanDao;
    private final ShowMasterBeanDao showMasterBeanDao;
    private final SplendidShowBeanDao splendidShowBeanDao;
    private final UserBeanDao userBeanDao;

    /**
     * daoConfigMap must hold an entry for every DAO class looked up below; Map.get returns null
     * for a missing key, so the following clone call would throw NullPointerException and no
     * session would be built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        // The database handle goes to the base session first, before any config or DAO in this
        // constructor is set up.
        super(db);

        // Cloning leaves the map's prototype untouched, so two sessions built from the same map
        // get separate identity scopes, and initIdentityScope then creates the scope of the given
        // type on this clone only; the same clone-then-init pair repeats for every entity below.
        activityBeanDaoConfig = daoConfigMap.get(ActivityBeanDao.class).clone();
        activityBeanDaoConfig.initIdentityScope(type);

        activityDetaBeanDaoConfig = daoConfigMap.get(ActivityDetaBeanDao.class).clone();
        activityDetaBeanDaoConfig.initIdentityScope(type);

        applyBeanDaoConfig = daoConfigMap.get(ApplyBeanDao.class).clone();
        applyBeanDaoConfig.initIdentityScope(type);

        attentionBeanDaoConfig = daoConfigMap.get(AttentionBeanDao.class).clone();
        attentionBeanDaoConfig.initIdentityScope(type);

        auditingBeanDaoConfig = daoConfigMap.get(AuditingBeanDao.class).clone();
        auditingBeanDaoConfig.initIdentityScope(type);

        bannersBeanDaoConfig = daoConfigMap.get(BannersBeanDao.class).clone();
        bannersBeanDaoConfig.initIdentityScope(type);

        cityBeanDaoConfig = daoConfigMap.get(CityBeanDao.class).clone();
        cityBeanDaoConfig.initIdentityScope(type);

        collectCourseBeanDaoConfig = daoConfigMap.get(CollectCourseBeanDao.class).clone();
        collectCourseBeanDaoConfig.initIdentityScope(type);

        collectVideoBeanDaoConfig = daoConfigMap.get(CollectVideoBeanDao.class).clone();
        collectVideoBeanDaoConfig.initIdentityScope(type);

        coursesBeanDaoConfig = daoConfigMap.get(CoursesBeanDao.class).clone();
        coursesBeanDaoConfig.initIdentityScope(type);

        headlineBeanDaoConfig = daoConfigMap.get(HeadlineBeanDao.class).clone();
        headlineBeanDaoConfig.initIdentityScope(type);

        homeImgBeanDaoConfig = daoConfigMap.get(HomeImgBeanDao.class).clone();
        homeImgBeanDaoConfig.initIdentityScope(type);

        hotActivitiesBeanDaoConfig = daoConfigMap.get(HotActivitiesBeanDao.class).clone();
        hotActivitiesBeanDaoConfig.initIdentityScope(type);

        mallBeanDaoConfig = daoConfigMap.get(MallBeanDao.class).clone();
        mallBeanDaoConfig.initIdentityScope(type);

        mastersBeanDaoConfig = daoConfigMap.get(MastersBeanDao.class).clone();
        mastersBeanDaoConfig.initIdentityScope(type);

        mastersDetailBeanDaoConfig = daoConfigMap.get(MastersDetailBeanDao.class).clone();
        mastersDetailBeanDaoConfig.initIdentityScope(type);

        mechanismBeanDaoConfig = daoConfigMap.get(MechanismBeanDao.class).clone();
        mechanismBeanDaoConfig.initIdentityScope(type);

        myCourseBeanDaoConfig = daoConfigMap.get(MyCourseBeanDao.class).clone();
        myCourseBeanDaoConfig.initIdentityScope(type);

        newShowBeanDaoConfig = daoConfigMap.get(NewShowBeanDao.class).clone();
        newShowBeanDaoConfig.initIdentityScope(type);

        oldCityBeanDaoConfig = daoConfigMap.get(OldCityBeanDao.class).clone();
        oldCityBeanDaoConfig.initIdentityScope(type);

        oldSearchBeanDaoConfig = daoConfigMap.get(OldSearchBeanDao.class).clone();
        oldSearchBeanDaoConfig.initIdentityScope(type);

        popularityShowBeanDaoConfig = daoConfigMap.get(PopularityShowBeanDao.class).clone();
        popularityShowBeanDaoConfig.initIdentityScope(type);

        provinceDataBeanDaoConfig = daoConfigMap.get(ProvinceDataBeanDao.class).clone();
        provinceDataBeanDaoConfig.initIdentityScope(type);

        showMasterBeanDaoConfig = daoConfigMap.get(ShowMasterBeanDao.class).clone();
        showMasterBeanDaoConfig.initIdentityScope(type);

        splendidShowBeanDaoConfig = daoConfigMap.get(SplendidShowBeanDao.class).clone();
        splendidShowBeanDaoConfig.initIdentityScope(type);

        // A new entity needs its own clone-and-init block like this one, plus a DAO construction,
        // a registerDao call, a clearIdentityScope call in clear() and a getter, or it is only
        // partly wired into the session.
        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because each DAO
        // works through the config it receives; passing this links each DAO back to the owning
        // session.
        activityBeanDao = new ActivityBeanDao(activityBeanDaoConfig, this);
        activityDetaBeanDao = new ActivityDetaBeanDao(activityDetaBeanDaoConfig, this);
        applyBeanDao = new ApplyBeanDao(applyBeanDaoConfig, this);
        attentionBeanDao = new AttentionBeanDao(attentionBeanDaoConfig, this);
        auditingBeanDao = new AuditingBeanDao(auditingBeanDaoConfig, this);
        bannersBeanDao = new BannersBeanDao(bannersBeanDaoConfig, this);
        cityBeanDao = new CityBeanDao(cityBeanDaoConfig, this);
        collectCourseBeanDao = new CollectCourseBeanDao(collectCourseBeanDaoConfig, this);
        collectVideoBeanDao = new CollectVideoBeanDao(collectVideoBeanDaoConfig, this);
        coursesBeanDao = new CoursesBeanDao(coursesBeanDaoConfig, this);
        headlineBeanDao = new HeadlineBeanDao(headlineBeanDaoConfig, this);
        homeImgBeanDao = new HomeImgBeanDao(homeImgBeanDaoConfig, this);
        hotActivitiesBeanDao = new HotActivitiesBeanDao(hotActivitiesBeanDaoConfig, this);
        mallBeanDao = new MallBeanDao(mallBeanDaoConfig, this);
        mastersBeanDao = new MastersBeanDao(mastersBeanDaoConfig, this);
        mastersDetailBeanDao = new MastersDetailBeanDao(mastersDetailBeanDaoConfig, this);
        mechanismBeanDao = new MechanismBeanDao(mechanismBeanDaoConfig, this);
        myCourseBeanDao = new MyCourseBeanDao(myCourseBeanDaoConfig, this);
        newShowBeanDao = new NewShowBeanDao(newShowBeanDaoConfig, this);
        oldCityBeanDao = new OldCityBeanDao(oldCityBeanDaoConfig, this);
        oldSearchBeanDao = new OldSearchBeanDao(oldSearchBeanDaoConfig, this);
        popularityShowBeanDao = new PopularityShowBeanDao(popularityShowBeanDaoConfig, this);
        provinceDataBeanDao = new ProvinceDataBeanDao(provinceDataBeanDaoConfig, this);
        showMasterBeanDao = new ShowMasterBeanDao(showMasterBeanDaoConfig, this);
        splendidShowBeanDao = new SplendidShowBeanDao(splendidShowBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Registering maps each entity class to its DAO, which is how the inherited generic
        // methods that take only an entity object or class find the DAO to use; an entity class
        // left out here has no DAO for those methods to find.
        registerDao(ActivityBean.class, activityBeanDao);
        registerDao(ActivityDetaBean.class, activityDetaBeanDao);
        registerDao(ApplyBean.class, applyBeanDao);
        registerDao(AttentionBean.class, attentionBeanDao);
        registerDao(AuditingBean.class, auditingBeanDao);
        registerDao(BannersBean.class, bannersBeanDao);
        registerDao(CityBean.class, cityBeanDao);
        registerDao(CollectCourseBean.class, collectCourseBeanDao);
        registerDao(CollectVideoBean.class, collectVideoBeanDao);
        registerDao(CoursesBean.class, coursesBeanDao);
        registerDao(HeadlineBean.class, headlineBeanDao);
        registerDao(HomeImgBean.class, homeImgBeanDao);
        registerDao(HotActivitiesBean.class, hotActivitiesBeanDao);
        registerDao(MallBean.class, mallBeanDao);
        registerDao(MastersBean.class, mastersBeanDao);
        registerDao(MastersDetailBean.class, mastersDetailBeanDao);
        registerDao(MechanismBean.class, mechanismBeanDao);
        registerDao(MyCourseBean.class, myCourseBeanDao);
        registerDao(NewShowBean.class, newShowBeanDao);
        registerDao(OldCityBean.class, oldCityBeanDao);
        registerDao(OldSearchBean.class, oldSearchBeanDao);
        registerDao(PopularityShowBean.class, popularityShowBeanDao);
        registerDao(ProvinceDataBean.class, provinceDataBeanDao);
        registerDao(ShowMasterBean.class, showMasterBeanDao);
        registerDao(SplendidShowBean.class, splendidShowBeanDao);
        // The last registration; the count of registerDao calls matches the twenty-six DAO fields
        // above, one per entity class.
        registerDao(UserBean.class, userBeanDao);
    }
    
    /**
     * Empties the cached entities in each config's identity scope, so later loads read rows from
     * the database again instead of returning instances already held in memory; the DAOs and
     * configs themselves stay in place and keep working.
     */
    public void clear() {
        activityBeanDaoConfig.clearIdentityScope();
        activityDetaBeanDaoConfig.clearIdentityScope();
        applyBeanDaoConfig.clearIdentityScope();
        attentionBeanDaoConfig.clearIdentityScope();
        auditingBeanDaoConfig.clearIdentityScope();
        bannersBeanDaoConfig.clearIdentityScope();
        cityBeanDaoConfig.clearIdentityScope();
        collectCourseBeanDaoConfig.clearIdentityScope();
        collectVideoBeanDaoConfig.clearIdentityScope();
        coursesBeanDaoConfig.clearIdentityScope();
        headlineBeanDaoConfig.clearIdentityScope();
        homeImgBeanDaoConfig.clearIdentityScope();
        hotActivitiesBeanDaoConfig.clearIdentityScope();
        mallBeanDaoConfig.clearIdentityScope();
        mastersBeanDaoConfig.clearIdentityScope();
        mastersDetailBeanDaoConfig.clearIdentityScope();
        mechanismBeanDaoConfig.clearIdentityScope();
        myCourseBeanDaoConfig.clearIdentityScope();
        newShowBeanDaoConfig.clearIdentityScope();
        oldCityBeanDaoConfig.clearIdentityScope();
        oldSearchBeanDaoConfig.clearIdentityScope();
        popularityShowBeanDaoConfig.clearIdentityScope();
        provinceDataBeanDaoConfig.clearIdentityScope();
        showMasterBeanDaoConfig.clearIdentityScope();
        splendidShowBeanDaoConfig.clearIdentityScope();
        // The list must stay in step with the config fields: a config missing from this method
        // would keep its cached entities after clear() returns.
        userBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter only returns the DAO built in the constructor and creates nothing, so callers
     * may keep the reference for as long as the session lives.
     */
    public ActivityBeanDao getActivityBeanDao() {
        return activityBeanDao;
    }

    public ActivityDetaBeanDao getActivityDetaBeanDao() {
        return activityDetaBeanDao;
    }

    public ApplyBeanDao getApplyBeanDao() {
        return applyBeanDao;
    }

    public AttentionBeanDao getAttentionBeanDao() {
        return attentionBeanDao;
    }

    public AuditingBeanDao getAuditingBeanDao() {
        return auditingBeanDao;
    }

    public BannersBeanDao getBannersBeanDao() {
        return bannersBeanDao;
    }

    public CityBeanDao getCityBeanDao() {
        return cityBeanDao;
    }

    public CollectCourseBeanDao getCollectCourseBeanDao() {
        return collectCourseBeanDao;
    }

    public CollectVideoBeanDao getCollectVideoBeanDao() {
        return collectVideoBeanDao;
    }

    public CoursesBeanDao getCoursesBeanDao() {
        return coursesBeanDao;
    }

    public HeadlineBeanDao getHeadlineBeanDao() {
        return headlineBeanDao;
    }

    public HomeImgBeanDao getHomeImgBeanDao() {
        return homeImgBeanDao;
    }

    public HotActivitiesBeanDao getHotActivitiesBeanDao() {
        return hotActivitiesBeanDao;
    }

    public MallBeanDao getMallBeanDao() {
        return mallBeanDao;
    }

    public MastersBeanDao getMastersBeanDao() {
        return mastersBeanDao;
    }

    public MastersDetailBeanDao getMastersDetailBeanDao() {
        return mastersDetailBeanDao;
    }

    public MechanismBeanDao getMechanismBeanDao() {
        return mechanismBeanDao;
    }

    public MyCourseBeanDao getMyCourseBeanDao() {
        return myCourseBeanDao;
    }

    public NewShowBeanDao getNewShowBeanDao() {
        return newShowBeanDao;
    }

    public OldCityBeanDao getOldCityBeanDao() {
        return oldCityBeanDao;
    }

    public OldSearchBeanDao getOldSearchBeanDao() {
        return oldSearchBeanDao;
    }

    public PopularityShowBeanDao getPopularityShowBeanDao() {
        return popularityShowBeanDao;
    }

    public ProvinceDataBeanDao getProvinceDataBeanDao() {
        return provinceDataBeanDao;
    }

    public ShowMasterBeanDao getShowMasterBeanDao() {
        return showMasterBeanDao;
    }

    public SplendidShowBeanDao getSplendidShowBeanDao() {
        return splendidShowBeanDao;
    }

    /**
     * Like the other getters, this returns a final field, so repeated calls always give the same
     * UserBeanDao instance.
     */
    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
