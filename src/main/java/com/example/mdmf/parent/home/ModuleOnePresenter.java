/*
 * Drives the home screen held by a ModuleOneController: it inflates and binds the screen's layout
 * into the controller, sets up its refresh layout, banner, headline flipper and master list, and
 * turns taps into SecondActivity launches or network requests. Requests go out either through
 * ModuleOneHttpModel or, for follow taps, through this class's own setRequestUtil, and each reply
 * is tagged with a numeric action string such as "10003" for the master list or "10014" for a
 * follow. Replies seen by getObserver pass through upStorage, which saves lists to the local
 * database on an io thread and then, on the main thread, hands the result to the controller or the
 * adapter by action key. Other methods read controller views that ButterKnife.bind fills in
 * initTab, so initView has to run first, and the reply paths shown here end in stopRefresh so a
 * pull-to-refresh or load-more is released.
 */
package com.example.mdmf.parent.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.MapUtil;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.LoginUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import ezy.ui.view.BannerView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.BannersBeanDao;
import mdmf.example.com.querytool.dao.HeadlineBeanDao;
import mdmf.example.com.querytool.dao.MastersBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BannersBean;
import mdmf.example.com.querytool.dto.BaseObjectWwh;
import mdmf.example.com.querytool.dto.HeadlineBean;
import mdmf.example.com.querytool.dto.HomeImg;
import mdmf.example.com.querytool.dto.HomeImgBean;
import mdmf.example.com.querytool.dto.Index;
import mdmf.example.com.querytool.dto.Masters;
import mdmf.example.com.querytool.dto.MastersBean;
import mdmf.example.com.querytool.dto.vo.SpecialAcitivitiesVo;

/**
 * Keeps no paging or list state itself: the current master page and page size are read from the
 * controller, and the master rows live in the adapter set on the controller's RecyclerView.
 */
public class ModuleOnePresenter implements BaseViewPresenter{
    private final String TAG="ModuleOnePresenter";
    ModuleOneController oneController;
    Activity act;
    Context ctx;
    ModuleOneHttpModel httpModel;
    /**
     * act is used for launches, Glide and the Application object, ctx for resources and toasts;
     * the http model is created here with this presenter passed in.
     */
    public ModuleOnePresenter(ModuleOneController oneController, Activity act, Context ctx) {
        this.oneController=oneController;
        this.act = act;
        this.ctx = ctx;
        httpModel=new ModuleOneHttpModel(this,act,ctx);
    }

    /**
     * Order matters: initTab inflates and binds first, and every later step reads views it binds.
     * The master list and banner start with empty lists so the adapter and banner exist before any
     * reply arrives; upMasterList casts the RecyclerView's adapter to ItemAdapter and needs it in
     * place. Any exception is logged and swallowed, which can leave the screen partly built.
     */
    @Override
    public void initView(){
        try {
            initTab();
            initRefreshLayout();
            initRecyler();
            //初始化数据
            initMatserRecycler(new LinkedList<MastersBean>());
            initBanner(new LinkedList<BannersBean>());
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();
        }
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public void initWebView(String url) {

    }

    /**
     * 初始化顶部title
     */
    public  void initTab(){
            // Inflates fragment_module_one with the controller as root, so the layout's views
            // become the controller's children, and ButterKnife.bind then fills its fields; a
            // second call would inflate the layout again into the same controller.
            LayoutInflater.from(ctx).inflate(R.layout.fragment_module_one,oneController);
            ButterKnife.bind(oneController);
            oneController.title.setVisibility(View.VISIBLE);
            oneController.title.setText(Res.getResString(ctx, R.string.module_one));
            oneController.title.setTextColor(oneController.getResources().getColor(R.color.config_color_white));

            oneController.tvLocation.setVisibility(View.VISIBLE);
            oneController.tvLocation.setTextColor(oneController.getResources().getColor(R.color.config_color_white));
            oneController.tabLin.setVisibility(View.GONE);
    }

    /**
     * 初始化RefreshLayout
     */
    private void initRefreshLayout() {
        // The controller itself is the refresh and load-more listener; stopRefresh later ends
        // whichever of the two states is active.
        oneController.refresh.setOnRefreshLoadmoreListener(oneController);
        oneController.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        oneController.refresh.setRefreshFooter(new ClassicsFooter(ctx));
    }

    /**
     * 初始化BannerView
     */
    public void initBanner(LinkedList<BannersBean> bean) {
        // Each call installs a new factory with the controller as banner click listener, replaces
        // the data list and restarts the banner; initView calls it with an empty list.
        oneController.bannerView.setViewFactory(new BannerViewFactory(ctx, oneController));
        oneController.bannerView.setDataList(bean);
        oneController.bannerView.start();
    }

    /**
     * 初始化recyview
     */
    private void initRecyler() {
        // setHasFixedSize tells the RecyclerView that changes to its items do not change its own
        // size; nested scrolling is turned off separately in initMatserRecycler.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        oneController.recyclerView.setLayoutManager(linearLayoutManager);
        oneController.recyclerView.setHasFixedSize(true);
    }

    /**
     * 初始化头条新闻内容
     */
    public void addViewFlipper(List<HeadlineBean> beans){
        // Old children are cleared first so a repeated call shows only the new headlines, one
        // TextView per bean in list order. The whole list is kept as the flipper's tag and each
        // TextView carries its own bean, while taps on the surrounding constraintLayout go to the
        // controller. An empty list leaves the flipper empty but still started.
        oneController.headVf.removeAllViews();
        for (int i=0; i< beans.size(); i++){
            oneController.headVf.addView(getViewFlipperView(beans.get(i)));
        }
        oneController.headVf.startFlipping();
        oneController.headVf.setTag(beans);
        oneController.constraintLayout.setOnClickListener(oneController);
    }

    /**
     * Text size 12 is in sp, overflow is cut with an ellipsis at the end, and the width cap and
     * line count come from integer resources. Every entry gets the same id R.id.textview, so
     * lookups by id cannot tell the entries apart.
     */
    private TextView getViewFlipperView(HeadlineBean bean) {
        TextView textView=new TextView(ctx);
        textView.setTag(bean);
        textView.setText(bean.getTheme());
        textView.setTextColor(Res.getResColor(ctx,R.color.view_color_black_head_right));
        textView.setTextSize(12);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxEms(Res.getResInteger(ctx,R.integer.lins_max_20));
        textView.setLines(Res.getResInteger(ctx,R.integer.lines));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setId(R.id.textview);
        return textView;
    }

    /**
     * 初始化master列表
     */
    public void initMatserRecycler(List<MastersBean> bean){
        // Each call builds a new ItemAdapter over the given list and replaces the old one. The
        // click handler reads mAdapter's data at click time, so a tap still finds the right master
        // after upMasterList replaces or extends that list. The bundle's "key" entry holds the
        // name of the entry carrying the value, here "masterId", the same pattern checkBannerStart
        // uses.
        ItemAdapter mAdapter=new ItemAdapter(act, act, bean,this);
        oneController.recyclerView.setAdapter(mAdapter);
        oneController.recyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                Bundle b=new Bundle();
                b.putString("key","masterId");
                b.putString("masterId",mAdapter.getmData().get(pos).getMasterId());
                Res.startActivity(act,b, SecondActivity.class);
            }
        });
    }
    /**
     * 跟新master列表
     */
    public void  upMasterList(Masters masters){
        // Page 1 replaces the adapter's data, any later page appends. For example, with masterPage
        // 2, 10 rows shown and 10 new masters, the list grows to 20 and is redrawn in full. A
        // reply with no data keeps the list and shows the http error toast on page 1 or the add_no
        // toast on later pages. stopRefresh runs at the end of each branch.
        ItemAdapter adapter= (ItemAdapter) oneController.recyclerView.getAdapter();
        if (masters.getData() == null) {
            if(oneController.masterPage==1){
                ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.http_exception));
            }else{
                ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.add_no));
            }
        }else{

            if (oneController.masterPage == 1) {
                if(masters.getData().getMasters()!=null){
                    adapter.setmData(masters.getData().getMasters());
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.http_exception));
                }
            }  else {
                int pastCunt= adapter.getmData().size();
                adapter.getmData().addAll(masters.getData().getMasters());
                adapter.notifyDataSetChanged();
            }
        }
        stopRefresh();
    }
    /**
     * 检查广告活跳转
     */
    public void checkBannerStart(String identId,String value,int indexs){

        // A blank value does nothing, even for "show", which takes no parameters. Otherwise the
        // value is split on commas and identId picks the action, and an id with too few parts
        // falls through silently. For example, identId "activity" with value "12,1" opens
        // SecondActivity with activityId "12" and activityType 1; a second part other than "0" or
        // "1" leaves activityType out of the bundle.
        if (!TextUtil.isTextBlank(value)) {
            String str[]=value.split(",");
            Log.i("banner_img-----","bannersBean.getType() =="+identId+"=-=-=-="+indexs);
            // The two drummer cases send a request instead of opening a screen; the split parts
            // are handed to the observer, while the request parameters come from getDrummerSize(2)
            // alone.
            if ("goodDrummer".equals(identId)&&str.length>=3) {
                //好鼓手(3)：参数：id，好鼓手级别(.2,.3),好鼓手榜单(0,1,2,....)
                getDrummerInfo(str);
            } else if ("drummerRanking".equals(identId)&&str.length>=2) {
                //鼓手王榜单(2)：参数：id，好鼓手榜单(0,1,2,....)
                getDrummerRankingInfo(str);
            }else if ("show".equals(identId)) {
                //鼓演秀(1)：无参数
                Bundle b=new Bundle();
                // Here "key" names the "show" entry, which holds HttpHost.RUNSHOW, and showId is
                // left empty.
                b.putString("key","show");
                b.putString("show", HttpHost.RUNSHOW);
                b.putString("showId", "");
                Res.startActivity(act,b, SecondActivity.class);
            }else if("activity".equals(identId)&&str.length>=2){
                //活动详情(0)：参数：id，活动类型(0好鼓手活动,1普通活动)
                Bundle b=new Bundle();
                b.putString("activityId",str[0]);
                if(str[1].equals("0")){
                    b.putInt("activityType",0);
                }else if(str[1].equals("1")){
                    b.putInt("activityType",1);
                }
                b.putString("key","activity");
                b.putString("activity", HttpHost.ACTSTART);
                Res.startActivity(act,b, SecondActivity.class);
            }
        }
    }
    /**
     * 获取每页的map
     */
    public Map<String, Object> getPage(int page, int pageSize) {
        // Paging parameters for a request: page, pageSize and a fixed osType of "android";
        // initHttpPage asks for page 1 with 10 rows this way.
        return MapUtil.get().getMapOb(null)
                .add("page", page)
                .add("pageSize", pageSize).add("osType", "android").to();
    }
    /**
     * 获取加载页面需要加载的请求
     */
    public  void initHttpPage(String token) {
            //主页
        httpModel.setRequestUtil(getPage(1, 10), HttpHost.INDEX, httpModel.getObserver("10002"), Index.class);
            //大师列表
        getMatseList(token);
            //首页图片
        httpModel.setRequestUtil(null, HttpHost.HOME, httpModel.getObserver("10026"), HomeImg.class);
    }
    /**
     * 请求好鼓手信息
     */
    public void getDrummerInfo(String str[]){
        // Both drummer lookups post the same parameters to DRUMMER_QUERY and differ only in the
        // action code, "10040" here and "10068" in getDrummerRankingInfo.
        httpModel.setRequestUtil(HttpModel.getDrummerSize(2), HttpHost.DRUMMER_QUERY, httpModel.getObserver("10040",str), SpecialAcitivitiesVo.class);
    }
    /**
     * 请求鼓手王榜单信息
     */
    public void getDrummerRankingInfo(String str[]){
        httpModel.setRequestUtil(HttpModel.getDrummerSize(2), HttpHost.DRUMMER_QUERY, httpModel.getObserver("10068",str), SpecialAcitivitiesVo.class);
    }
    /**
     * 请求大师列表
     */
    public void getMatseList(String token){
        // Page and page size are read from the controller at call time, so masterPage has to be
        // set before calling; upMasterList reads the same field to choose between replacing and
        // appending.
        httpModel.setRequestUtil(HttpModel.getMatserList(token, oneController.masterPage, oneController.masterPageSize), HttpHost.MASTER, httpModel.getObserver("10003"), Masters.class);
    }

    /**
     * 前往大师关注
     */
    private void startFollow(String masterId,TextView view) {
        // The follow request is sent only when isLogin reports a login; otherwise the same bundle
        // that was handed to isLogin becomes the extras of a SecondActivity launch.
        LoginUtil loginUtil = new LoginUtil(ctx);
        Bundle bundle = new Bundle();
        if (loginUtil.isLogin(bundle)) {
            ParentAppliction appliction= (ParentAppliction) act.getApplication();
            // The request carries the master id, the Application's token and a code that
            // LoginUtil.getDaoCode finds for that token. It goes through this class's
            // setRequestUtil with action "10014", so the reply reaches getObserver below together
            // with the tapped button.
            setRequestUtil(HttpModel.getFollow(masterId,appliction.token,
                    String.valueOf(loginUtil.getDaoCode(appliction.token).getCode())), HttpHost.FOLLOW,
                    getObserver("10014",view), BaseObjectWwh.class);
        } else {
            Intent intent = new Intent();
            intent.setClass(act, SecondActivity.class);
            intent.putExtras(bundle);
            act.startActivity(intent);
        }
    }
    /**
     * Hands the shared RequestUtil instance this screen's context and activity, then posts map to
     * url with obj as the reply class.
     */
    private void setRequestUtil(Map<String, Object> map, String url, Observer observer, Class obj) {
        RequestUtil.getInstance().setData(ctx,act)
                .postRequest(map, url, observer,obj);
    }

    /**
     * 获取订阅者
     */
    private Observer getObserver(String action,TextView view) {
        // Wraps each reply in a map keyed by action, plus the tapped view for "10014", and passes
        // it to upStorage for saving and dispatch. Network errors and errors thrown while handing
        // off are logged and end the refresh state, with no toast shown.
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull BaseObject masters) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put(action, masters);
                    // Only the follow reply needs the view, because the restyle afterwards targets
                    // the exact button that was tapped.
                    if("10014".equals(action)){
                        map.put("view", view);
                    }
                    upStorage(map);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                    stopRefresh();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                stopRefresh();
            }

            @Override
            public void onComplete() {
            }
        };
    }
    /**
     * Runs in two stages. The flatMap body runs on an io thread, saves lists into the database and
     * may set the reply to null to mark it unusable; the subscriber then runs on the main thread
     * and reads the same map by key. Each stage acts only on the first key it matches, in the
     * order 10003, 10002, 10014 and then, on the main thread, 10026 and 10040.
     */
    private void upStorage(@NonNull Map<String, Object> map) throws Exception {
        Observable.just(map).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                try {
                    DaoManager daoManager = DaoManager.getInstance();
                    Logger.i(""+map.containsKey("10003"));
                    // saveInTx is given the dao, the beans, the id property and the name of that
                    // id's getter; when data or its list is null nothing is saved and the reply
                    // still goes on to the main thread.
                    if (map.containsKey("10003")&& map.get("10003") != null) {
                        Masters masters = (Masters) map.get("10003");
                        if (masters.getData() != null&& masters.getData().getMasters()!=null) {
                            LinkedList<MastersBean> mastersBean=masters.getData().getMasters();
                            daoManager.saveInTx(daoManager.getDaoSession().getMastersBeanDao(), mastersBean, MastersBeanDao.Properties.MasterId, "getMasterId","大师列表");
                        }
                    } else if (map.containsKey("10002")&& map.get("10002") != null) {
                        Index index = (Index) map.get("10002");
                            // An index reply without data is passed on unchanged when its code is
                            // 200 and set to null otherwise. For example, code 500 with no data
                            // ends in the headline-empty toast, while code 200 with no data still
                            // reaches upIndexValue.
                            if (index.getData() == null) {
                                if(index.getCode()!=200){
                                    map.put("10002", null);
                                }
                                return Observable.just(map);
                            }else{
                                if(index.getData().getBanners()!=null){
                                    LinkedList<BannersBean> bannersBeen=index.getData().getBanners();
                                    daoManager.saveInTx(daoManager.getDaoSession().getBannersBeanDao(), bannersBeen, BannersBeanDao.Properties.BanneId, "getBanneId","首页广告");
                                }
                                if(index.getData().getHeadline()!=null){
                                    LinkedList<HeadlineBean> headlineBeen=index.getData().getHeadline();
                                    daoManager.saveInTx(daoManager.getDaoSession().getHeadlineBeanDao(), headlineBeen,HeadlineBeanDao.Properties.HeadlineId,"getHeadlineId","首页头条");
                                }else{
                                    // A reply with data but no headlines is set to null after its
                                    // banners are saved, so the controller never receives it and
                                    // the headline-empty toast is shown instead.
                                    map.put("10002", null);
                                }
                            }
                    } else if (map.containsKey("10014")&& map.get("10014") != null) {
                        BaseObjectWwh objectRealize= (BaseObjectWwh) map.get("10014");
                        if (objectRealize == null) {
                            map.put("10014", null);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.dao_exception)+" : ModuleOnePresenter");
                    stopRefresh();
                }
                // The map goes on even after a database error, so the main stage still runs and
                // still calls stopRefresh; it is the same map the branches above may have changed.
                return Observable.just(map);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
            @Override
            public void onNext(@NonNull Map<String, Object> map) {
                try {
                    if (map.containsKey("10003")) {
                        Object object = map.get("10003");
                        if (object == null) {
                            ToastUtil.getInstance().showCenterMessage(ctx, "大师列表数据空");
                        } else {
                            Masters masters = (Masters) map.get("10003");
                            // Only code 200 reaches the controller; any other code goes to
                            // LoginUtil.checkCode with the reply's message, and the list stays as
                            // it was.
                            if(masters.getCode()==200){
                                oneController.upMasterValue(masters);
                            }else{
                                new LoginUtil(ctx).checkCode(masters.getCode(),masters.getMessage(),act.getApplication());
                            }
                        }
                    } else if (map.containsKey("10002")) {
                        Object object = map.get("10002");
                        // A null value here was set by the io stage, either a failed code or a
                        // reply with no headlines.
                        if (object == null) {
                            ToastUtil.getInstance().showCenterMessage(ctx, "头条列表数据空");
                        } else {
                            Index index = (Index) map.get("10002");
                            oneController.upIndexValue(index);
                        }
                    } else if (map.containsKey("10014")) {
                        Object object = map.get("10014");
                        if (object == null) {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_follow_error));
                        } else {
                            BaseObjectWwh base = (BaseObjectWwh) map.get("10014");
                            // On code 200 the reply's data is the new follow state: 0 restyles the
                            // tapped button as not followed and 1 as followed, each with a toast;
                            // any other value changes nothing and shows no toast.
                            if (base.getCode() == 200) {
                                ItemAdapter itemAdapter= (ItemAdapter) oneController.recyclerView.getAdapter();
                                if (base.getData() == 0) {
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_no_follow_ok));
                                    itemAdapter.setFollow((TextView) map.get("view"),0);
                                } else if (base.getData() == 1) {
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_follow_ok));
                                    itemAdapter.setFollow((TextView) map.get("view"),1);
                                }
                            }else{
                                new LoginUtil(ctx).checkCode(base.getCode(),base.getMessage(),act.getApplication());
                            }
                        }
                    }else if (map.containsKey("10026")) {
                        // Type "1" loads into the mechanism view and "0" into the experience view,
                        // each with its own fallback drawable; other types are ignored, and a
                        // later bean of the same type replaces the earlier load.
                        Object object = map.get("10026");
                        if (object != null) {
                            HomeImg homeImg = (HomeImg) map.get("10026");
                            if(homeImg.getData()!=null){
                                LinkedList<HomeImgBean> beens=homeImg.getData();
                                for(HomeImgBean bean:beens){
                                    if("1".equals(bean.getType())){
                                        Glide.with(act).load(bean.getNearby()).error(R.drawable.mechanism).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(oneController.mechanism);
                                    }else if("0".equals(bean.getType())){
                                        Glide.with(act).load(bean.getNearby()).error(R.drawable.experience).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(oneController.experience);
                                    }
                                }
                            }
                        }
                    }else if (map.containsKey("10040")) {
                        map.get("10040");
                    }
                    // Runs after whichever branch matched, including keys no branch handles, so a
                    // refresh or load-more is ended once the reply has been dispatched.
                    stopRefresh();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
                    stopRefresh();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                stopRefresh();
            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * Ends a pull-to-refresh if one is running and otherwise ends load-more, so callers need not
     * know which of the two started the request.
     */
    public void stopRefresh(){
        if (oneController.refresh.isRefreshing()) {
            oneController.refresh.finishRefresh();
        } else {
            oneController.refresh.finishLoadmore();
        }
    }
    /**
     * 大师item
     */
    public  class  ItemAdapter extends BaseRecyclerAdapter<MastersBean>{
        Activity act;
        ModuleOnePresenter presenter;
        /**
         * initMatserRecycler passes the activity both as the base adapter's context and as act;
         * presenter is kept for follow taps.
         */
        public ItemAdapter(Context ctx, Activity act, List<MastersBean> list, ModuleOnePresenter presenter) {
            super(ctx, list);
            this.act=act;
            this.presenter=presenter;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_home_item;
        }

        /**
         * isAttention 0 shows the follow text with a plus icon 13 dp square, a dark text color and
         * 15 dp left padding; 1 shows the followed text in another color with no icon or padding.
         * Any other value leaves whatever the recycled row showed before.
         */
        @Override
        public void bindData(RecyclerViewHolder holder, int position, MastersBean item) {
            ImageView icon=holder.getImageView(R.id.master_head_portrait);
            Glide.with(act).load(item.getImg()).error(R.drawable.default_error).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(icon);
            holder.getTextView(R.id.title).setText(item.getMasterName());
            holder.getTextView(R.id.deatil).setText(item.getTitle());
            final TextView follow= holder.getTextView(R.id.rb_follow);
            if(item.getIsAttention()==0){
                follow.setText(Res.getResString(act,R.string.default_item_follow));
                Drawable drawableCollection = Res.getResDrawable(act, R.drawable.icon_black_plus);
                drawableCollection.setBounds(0, 0,
                        DensityUtil.dip2px(act, 13),
                        DensityUtil.dip2px(act, 13));
                follow.setCompoundDrawables(drawableCollection, null, null, null);
                follow.setTextColor(Res.getResColor(act,R.color.view_color_black_head_right));
                follow.setPadding(DensityUtil.dip2px(act,15),0,0,0);
            }else if(item.getIsAttention()==1){
                follow.setText(Res.getResString(act,R.string.default_item_followy));
                follow.setCompoundDrawables(null, null, null, null);
                follow.setTextColor(Res.getResColor(act,R.color.str_color_39c));
                follow.setPadding(0,0,0,0);
            }
            // The listener is set again on each bind, so it always carries this row's master id.
            // The row's bean rides on the view too, so setFollow can keep it in step.
            follow.setTag(R.id.rb_follow, item);
            // A tap calls startFollow for this row's master and passes the tapped view, so the
            // reply can restyle it through setFollow.
            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.startFollow(item.getMasterId(),(TextView)v);
                }
            });
        }

        /**
         * Uses the same styling as bindData for check values 0 and 1; the two must change
         * together. The row's bean, kept on the view by bindData, takes check as well.
         */
        public void setFollow(TextView view,int check){
            ((MastersBean) view.getTag(R.id.rb_follow)).setIsAttention(check);
            if(check==0){
                view.setText(Res.getResString(act,R.string.default_item_follow));
                Drawable drawableCollection = Res.getResDrawable(act, R.drawable.icon_black_plus);
                drawableCollection.setBounds(0, 0,
                        DensityUtil.dip2px(act, 13),
                        DensityUtil.dip2px(act, 13));
                view.setCompoundDrawables(drawableCollection, null, null, null);
                view.setTextColor(Res.getResColor(act,R.color.view_color_black_head_right));
                view.setPadding(DensityUtil.dip2px(act,15),0,0,0);
            }else if(check==1){
                view.setText(Res.getResString(act,R.string.default_item_followy));
                view.setTextColor(Res.getResColor(act,R.color.str_color_39c));
                view.setCompoundDrawables(null, null, null, null);
                view.setPadding(0,0,0,0);
            }
        }
    }
    /**
     * BannerView里的View
     */
    public static class BannerViewHolder implements MZViewHolder<BannersBean> {
        private ImageView mImageView;
        private Context ctx;
        /**
         * createView keeps the context and the image view for onBind, which loads the banner image
         * with default_error as fallback and tags the view with its bean, so createView must run
         * first.
         */
        @Override
        public View createView(Context context) {
            ctx=context;
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.img, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_img);
            return view;
        }
        @Override
        public void onBind(Context context, int position, BannersBean data) {
            // 数据绑定
            Glide.with(ctx).load(data.getImg()).error(R.drawable.default_error).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageView);
            mImageView.setTag(data);
        }
    }

    /**
     * BannerView里的View
     */
    public static class BannerViewFactory implements BannerView.ViewFactory<BannersBean> {
        /**
         * Listener given to every banner image; initBanner passes the controller, which then sees
         * the bean as the image view's tag.
         */
        View.OnClickListener onClickListener;
        Context ctx;
        public BannerViewFactory(Context ctx,View.OnClickListener onClickListener) {
            this.ctx=ctx;
            this.onClickListener=onClickListener;
        }
        @Override
        public View create(final BannersBean data, int position, ViewGroup container) {
            // Inflates one page per banner without attaching it to a parent. The image load, bean
            // tag and click listener are applied in an observer on the main-thread scheduler, so
            // they are set after create returns; until then the image has a null tag and no
            // listener.
            View view=LayoutInflater.from(ctx).inflate(R.layout.img, null,false);
            try {
                final ImageView mImageView = (ImageView) view.findViewById(R.id.banner_img);
                mImageView.setTag(null);
                // just(1) emits one value and completes at once, so take and distinct pass that
                // single value and onNext runs once.
                Observable.just(1).take(1000, TimeUnit.MILLISECONDS).distinct().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Object object) {
                        try {
                            Glide.with(ctx).load(data.getImg()).error(R.drawable.default_error).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageView);
                            mImageView.setTag(data);
                            mImageView.setOnClickListener(onClickListener);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.e(ex,"BannerViewFactory");
            }
            return view;
        }
        interface LoadViewListener{
            void canBack(ImageView mImageView, BannersBean data);
        }
        /**
         * Sleeps 1.5 s on whatever thread calls it, then binds the image, bean tag and click
         * listener the same way create's observer does.
         */
        LoadViewListener loadViewListener=new LoadViewListener() {
            @Override
            public void canBack(ImageView mImageView, BannersBean data) {
                try {
                    Thread.sleep(1500);
                    Glide.with(ctx).load(data.getImg()).error(R.drawable.default_error).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageView);
                    mImageView.setTag(data);
                    mImageView.setOnClickListener(onClickListener);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }
}
