/*
 * Builds the home screen's five-tab pager and fetches province, show-master and push-count data
 * from the server. initView must run first: it creates the adapter, adds five tabs to the
 * fragment's tab segment, then fills mPages with one controller view per Pager value and links
 * pager, adapter and tabs. The fetch methods post requests through RequestUtil with an observer
 * that wraps each response in a map keyed by its action code. upStorage then replaces stored
 * province or show-master rows on an IO thread and, back on the main thread, shows a tab badge
 * when the push count is positive.
 */
package com.example.mdmf.parent.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.interfaces.HomeControlListener;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.LoginUtil;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.ProvinceDataBeanDao;
import mdmf.example.com.querytool.dao.ShowMasterBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BaseObjectWwh;
import mdmf.example.com.querytool.dto.Province;
import mdmf.example.com.querytool.dto.ProvinceDataBean;
import mdmf.example.com.querytool.dto.ShowMasterBean;
import mdmf.example.com.querytool.dto.vo.ShowMasterVo;

public class HomePresenter implements BaseViewPresenter
{
    /**
     * Fragment whose pager, tab segment, adapter and module-controller fields this presenter fills
     * in; also supplies the application object used for the push-count token.
     */
    HomeFragment home;

    Activity act;

    Context ctx;

    /**
     * Page views keyed by tab. Filled only in initPagers and read lazily by the adapter, so it
     * stays null until initView has run.
     */
    public HashMap<Pager, FrameLayout> mPages;

    /**
     * Only stores the collaborators; nothing is built until initView is called.
     */
    public HomePresenter(HomeFragment home, Activity activity, Context context)
    {
        this.home = home;
        act = activity;
        ctx = context;
    }

    @Override
    public void initView()
    {
        // The order matters: the adapter must exist before initPagers hands it to the ViewPager,
        // and the tabs must be added before setupWithViewPager links them to the pager. Any
        // exception stops the remaining steps and is only logged, leaving the home screen partly
        // built.
        try {
            initAdapter();
            initTabs();
            initPagers();
        } catch (Exception e) {
            Logger.e(e, Res.getResString(ctx, R.string.initview_exception));
            e.printStackTrace();
        }
    }


    @Override
    public String getString()
    {
        return "";
    }

    @Override
    public void initWebView(String url)
    {

    }

    private void initAdapter()
    {
        // Pages are fixed views kept in mPages rather than created per position, so
        // instantiateItem only attaches the stored view and destroyItem only detaches it; the same
        // FrameLayout is reused when a page comes back.
        home.mPagerAdapter = new PagerAdapter()
        {
            // Page count captured by the last notifyDataSetChanged; zero until that has been
            // called.
            private int mChildCount = 0;
            public HashMap<Pager, Integer> count = new HashMap<>();

            @Override
            public boolean isViewFromObject(View view, Object object)
            {
                // Items are the page views themselves, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public int getCount()
            {
                // Read through mPages at call time; ViewPager first asks when setAdapter is called
                // in initPagers, after mPages has its five entries.
                return mPages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position)
            {
                // Position maps to a Pager constant, e.g. position 2 gives THREE and the
                // controller stored under it; out-of-range positions resolve to One.
                FrameLayout page = mPages.get(Pager.getPagerFromPositon(position));
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Full-size layout parameters make each controller fill the pager.
                container.addView(page, params);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object)
            {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object)
            {
                // While no count has been captured, every item reports POSITION_NONE, which makes
                // ViewPager drop and re-instantiate its pages on the next data change; once
                // notifyDataSetChanged has stored a non-zero count, the default unchanged-position
                // result applies.
                if (mChildCount == 0)
                    return POSITION_NONE;
                return super.getItemPosition(object);
            }

            @Override
            public void notifyDataSetChanged()
            {
                // The count is stored before calling super, because super makes ViewPager call
                // getItemPosition, which reads mChildCount.
                mChildCount = getCount();
                super.notifyDataSetChanged();
            }
        };

    }

    /**
     * Creates the five bottom tabs. The order of the addTab calls fixes each tab's index, which
     * must line up with Pager positions 0 to 4 and with getTab(3) in upStorage.
     */
    private void initTabs()
    {

        //模块一的按钮
        QMUITabSegment.Tab module_one = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(home.getContext(), R.drawable.icon_g_home),
                //没有选中,灰色图片
                ContextCompat.getDrawable(home.getContext(), R.drawable.icon_y_home),
                //选中,黄色图片
                home.getString(R.string.module_one), false
//                没有小红点
        );
        //设置选项卡的文字颜色
        module_one.setTextColor(Res.getResColor(ctx, R.color.str_color_39c),  //选中
                Res.getResColor(ctx, R.color.config_color_black)); //没选中
        //new一个 模块二 的按钮
        QMUITabSegment.Tab module_two = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(home.getContext(), R.drawable.icon_g_show),
                ContextCompat.getDrawable(home.getContext(), R.drawable.icon_y_show),
                home.getString(R.string.module_two),
                false
        );
        module_two.setTextColor(Res.getResColor(ctx, R.color.str_color_39c),
                Res.getResColor(ctx, R.color.config_color_black));

        //send 秀场 按钮
        ArrayList<Bitmap> bottom = new ArrayList<>();
        // Four bitmaps, loaded in this order, for the third tab's extended constructor.
        bottom.add(Res.getBitmap(ctx, R.drawable.bottom_1));
        bottom.add(Res.getBitmap(ctx, R.drawable.bottom_2));
        bottom.add(Res.getBitmap(ctx, R.drawable.bottom_3));
        bottom.add(Res.getBitmap(ctx, R.drawable.bottom_4));

        // Uses the same drawable for both states and also passes true and the bitmap list to the
        // six-argument Tab constructor.
        QMUITabSegment.Tab module_three = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(home.getContext(), R.drawable.trn),
                ContextCompat.getDrawable(home.getContext(), R.drawable.trn),
                home.getString(R.string.module_three),
                false,
                true,
                bottom
        );
        module_three.setTextColor(Res.getResColor(ctx, R.color.str_color_39c),
                Res.getResColor(ctx, R.color.config_color_black));
        //new一个 模块四 的按钮
        QMUITabSegment.Tab module_four = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(home.getContext(), R.drawable.shangcheng_icon_g),
                ContextCompat.getDrawable(home.getContext(), R.drawable.shangcheng_icon_y),
                home.getString(R.string.module_four),
                false
        );
        module_four.setTextColor(Res.getResColor(ctx, R.color.str_color_39c),
                Res.getResColor(ctx, R.color.config_color_black));

        //new一个 模块五 的按钮
        QMUITabSegment.Tab module_five = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(home.getContext(), R.drawable.icon_g_my),
                ContextCompat.getDrawable(home.getContext(), R.drawable.icon_y_my),
                home.getString(R.string.module_five),
                false
        );
        module_five.setTextColor(Res.getResColor(ctx, R.color.str_color_39c),
                Res.getResColor(ctx, R.color.config_color_black));
        // Resulting indices: 0 is module one, 1 two, 2 three, 3 four, 4 five.
        home.mTabSegment.addTab(module_one);
        home.mTabSegment.addTab(module_two);
        home.mTabSegment.addTab(module_three);
        home.mTabSegment.addTab(module_four);
        home.mTabSegment.addTab(module_five);
    }


    /**
     * Builds one controller per module, registers the shared listener on each, and stores it under
     * its Pager key before the ViewPager is given the adapter.
     */
    private void initPagers()
    {

        //回调
        HomeControlListener homeControlListener = new HomeControlListener()
        {
            @Override
            public void startFragment(BaseFragment fragment)
            {

            }
        };

        // A fresh map on each call, so calling initPagers again replaces every page view.
        mPages = new HashMap<Pager, FrameLayout>();


        //模块一
        home.moduleOneController = new ModuleOneController(ctx, act);
        home.moduleOneController.setHomeControlListener(homeControlListener);
        mPages.put(Pager.One, home.moduleOneController);

        //模块二
        home.moduleTwoController = new ModuleTwoController(ctx, act);
        home.moduleTwoController.setHomeControlListener(homeControlListener);
        mPages.put(Pager.TWO, home.moduleTwoController);

        //模块三 秀场
        home.moduleThreeController = new ModuleThreeController(ctx, act);
        home.moduleThreeController.setHomeControlListener(homeControlListener);
        mPages.put(Pager.THREE, home.moduleThreeController);

        //模块四
        home.moduleFourController = new ModuleFourController(ctx, act);
        home.moduleFourController.setHomeControlListener(homeControlListener);
        mPages.put(Pager.FOUR, home.moduleFourController);

        //模块五
        home.moduleFiveController = new ModuleFiveController(ctx, act);
        home.moduleFiveController.setHomeControlListener(homeControlListener);
        mPages.put(Pager.FIVE, home.moduleFiveController);


        // A limit of 5 with only five pages keeps every page attached once created, so no
        // controller is detached when swiping away from it.
        home.mViewPager.setOffscreenPageLimit(5);
        home.mViewPager.setAdapter(home.mPagerAdapter);
        // Passing false means tab titles are not taken from the adapter, which has no
        // getPageTitle, so the tabs added in initTabs are kept.
        home.mTabSegment.setupWithViewPager(home.mViewPager, false);
        // Starts on position 0, which is Pager.One.
        home.mViewPager.setCurrentItem(0);
    }

    //初始化省份
    public void getProvince()
    {
        // Takes no request parameters; the response is read as Province and tagged 10055, which
        // sends it to the province table refresh in upStorage.
        setRequestUtil(null, HttpHost.DRUMMER_PROVINCE, getObserver("10055"),
                Province.class);
    }

    public void getShowMaster()
    {
        // Read as ShowMasterVo and tagged 10060, which upStorage uses to rewrite the show-master
        // table.
        setRequestUtil(null, HttpHost.SHOWMASTER, getObserver("10060"), ShowMasterVo.class);
    }

    public void getPushCount()
    {
        Bundle msg = new Bundle();
        // The request is sent only when the login check passes; otherwise nothing happens and the
        // badge is left as it was.
        if (new LoginUtil(ctx).isLogin(msg)) {
            // The application's token becomes the request parameters; the result, tagged 10061, is
            // not stored and only drives the tab badge.
            setRequestUtil(HttpModel.getToken(home.appliction.getToken()), HttpHost.PUSHCOUNT,
                    getObserver("10061"), BaseObjectWwh.class);
        }


    }


    /**
     * Each fetch gets its own observer carrying its action code, so upStorage can tell responses
     * apart by map key alone. Errors in onNext and network errors in onError are logged and
     * swallowed; nothing is retried.
     */
    private Observer getObserver(String action)
    {
        return new Observer<BaseObject>()
        {
            @Override
            public void onSubscribe(@NonNull Disposable d)
            {

            }

            @Override
            public void onNext(@NonNull BaseObject baseObject)
            {
                try {
                    // Single-entry map, e.g. {10060: ShowMasterVo}.
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put(action, baseObject);
                    upStorage(map);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx, R.string.model_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e)
            {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
            }

            @Override
            public void onComplete()
            {

            }
        };
    }

    /**
     * Takes a single-entry map from getObserver. The flatMap step does database work on an IO
     * thread and re-emits the same map; the subscriber then runs on the main thread, where only
     * the 10061 entry is acted on.
     */
    private void upStorage(@NonNull final Map<String, Object> map) throws Exception
    {
        Observable.just(map)
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>()
                {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object>
                                                                               map) throws Exception
                    {
                        try {
                            DaoManager daoManager = DaoManager.getInstance();
                            // The province table is emptied first, even when the response holds no
                            // data, so an empty response leaves no province rows.
                            if (map.containsKey("10055") && map.get("10055") != null) {
                                daoManager.deleteAll(daoManager.getDaoSession().getProvinceDataBeanDao());

                                Province province = (Province) map.get("10055");
                                if (province.getData() != null) {
                                    if (province.getData() != null) {

                                        LinkedList<ProvinceDataBean> provinceDataBeen = province.getData();
                                        // The new list is written through DaoManager.saveInTx,
                                        // with the Province property and the two strings as its
                                        // extra arguments.
                                        daoManager.saveInTx(daoManager.getDaoSession().getProvinceDataBeanDao(), provinceDataBeen,
                                                ProvinceDataBeanDao.Properties.Province, "getProvince", "省市区");
                                    }
                                }
                            } else if (map.containsKey("10060") && map.get("10060") != null) {
                                // Same pattern for show masters: clear the table, then save the
                                // new list with MasterId as the property argument.
                                daoManager.deleteAll(daoManager.getDaoSession().getShowMasterBeanDao());
                                ShowMasterVo showMasterVo = (ShowMasterVo) map.get("10060");
                                if (showMasterVo.getData() != null) {

                                    if (showMasterVo.getData() != null) {
                                        LinkedList<ShowMasterBean> showMasterBeen = showMasterVo.getData();
                                        daoManager.saveInTx(daoManager.getDaoSession().getShowMasterBeanDao(), showMasterBeen
                                                , ShowMasterBeanDao.Properties.MasterId, "getMasterId", "保存秀场大师");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e(e, Res.getResString(ctx, R.string.dao_exception) + " : MainActivity");
                        }
                        // Returned outside the try, so the map reaches the main-thread subscriber
                        // whether or not storage succeeded; a 10061 map passes through this step
                        // unchanged.
                        return Observable.just(map);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>()
                {
                    @Override
                    public void onSubscribe(@NonNull Disposable d)
                    {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> objectMap)
                    {
                        try {
                            // Only the push-count response is handled here; province and
                            // show-master maps arrive too and are ignored.
                            if (objectMap.containsKey("10061") && objectMap.get("10061") != null) {
                                BaseObjectWwh baseObjectRealize = (BaseObjectWwh) objectMap.get("10061");
                                int number = baseObjectRealize.getData();
                                // Zero or negative counts leave the badge untouched, and it is
                                // never hidden here. Example: data 3 shows the badge on tab index
                                // 3, the fourth tab added in initTabs.
                                if (number > 0) {
                                    home.mTabSegment.getTab(3).showSignCountView(ctx, 0);
                                    home.mTabSegment.showSignCountView(ctx, 3, 0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e(e, Res.getResString(ctx, R.string.view_exception));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e)
                    {
                        e.printStackTrace();
                        Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }


    /**
     * Every network call here goes through RequestUtil's postRequest with this context and
     * activity; pairs is null for endpoints called without parameters, and obj is the response
     * class.
     */
    private void setRequestUtil(Map<String, Object> pairs, String url, Observer
            observer, Class obj)
    {
        RequestUtil.getInstance().setData(ctx, act).postRequest
                (pairs, url, observer, obj);
    }

    /**
     * Tab identity; constant order follows tab and page position 0 to 4, and getPagerFromPositon
     * is the only mapping from adapter position to page.
     */
    enum Pager
    {
        // add/remove 要对应到应用的 item
        One, // 模块一
        TWO, // 模块二
        THREE, // 模块三
        FOUR, // 模块四
        FIVE // 模块五
        ;


        /**
         * Maps 0 to 4 onto One through FIVE. Any other value, negative or too large, falls back to
         * One, so position 7 would show the first page.
         */
        public static Pager getPagerFromPositon(int positon)
        {
            Pager pager = One;
            switch (positon) {
                case 0:
                    pager = One;
                    break;
                case 1:
                    pager = TWO;
                    break;
                case 2:
                    pager = THREE;
                    break;
                case 3:
                    pager = FOUR;
                    break;
                case 4:
                    pager = FIVE;
                    break;
                default:
                    break;
            }

            return pager;
        }

    }
}
