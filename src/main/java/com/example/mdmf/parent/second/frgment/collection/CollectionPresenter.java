/*
 * Runs the favourites screen: two tabbed pages listing the user's saved videos and saved courses,
 * loaded page by page from the server and refreshed by pull-to-refresh and load-more. initView
 * must run first, because it builds the tabs and both RecyclerViews and stores them in mPages,
 * which later response handlers read. Requests go through setRequestUtil with an action tag;
 * getObserver wraps each reply under that tag and hands it to upStorage. upStorage saves the beans
 * to the local database on an IO thread, then switches to the main thread to fill or extend the
 * matching adapter, or to refresh after an uncollect. Paging state (videoPage, coursePage) and
 * every view belong to the fragment and are read directly from it.
 */
package com.example.mdmf.parent.second.frgment.collection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.home.adapter.CollectionCourseItemAdapter;
import com.example.mdmf.parent.home.adapter.CollectionPageAdapter;
import com.example.mdmf.parent.home.adapter.CollectionVideoItemAdapter;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;
import com.example.mdmf.parent.util.GridSpacesItemDecoration;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.util.RecycleViewDivider;
import com.example.mdmf.parent.view.LoadingDialog;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.CollectCourseBeanDao;
import mdmf.example.com.querytool.dao.CollectVideoBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.CollectCourse;
import mdmf.example.com.querytool.dto.CollectCourseBean;
import mdmf.example.com.querytool.dto.CollectVideo;
import mdmf.example.com.querytool.dto.CollectVideoBean;

/**
 * Presenter for the collection screen; it reaches into the fragment's public views and page
 * counters rather than going through callbacks.
 */
public class CollectionPresenter implements BaseViewPresenter {

    /**
     * Only used to tag database errors logged in upStorage.
     */
    private final String TAG = "MyCoursePresenter";//日志用

    /**
     * Holds the two page views keyed by PagerIndex; the page adapter, the page-change listener and
     * the response handlers all look pages up here, so it is null until initPagers runs.
     */
    public HashMap<PagerIndex, RecyclerView> mPages;//存放页面

    CollectionFragment fragment;
    Activity act;
    Context ctx;
    LoadingDialog dialog;
    /**
     * Only stores references; nothing is built until initView is called.
     */
    public CollectionPresenter(CollectionFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        //上下文句柄与Activity
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public void initView() {
        // The steps run in order inside one try, so if any step throws, the later ones are skipped
        // (for example, no pages and no dialog) and the error is only logged.
        try {
            //初始化tab栏
            initTab();
            //设置tab栏
            initTabs();
            //刷新
            initRefreshLayout();
            //初始化页面
            initPagers();
            //初始化弹窗
            dialog = new LoadingDialog(act);
        } catch (Exception e) {
            Logger.e(e, Res.getResString(ctx, R.string.initview_exception));
            e.printStackTrace();
        }
    }

    @Override
    public String getString() {
        // Always null here.
        return null;
    }

    /**
     * Makes the fragment the listener for both pull-to-refresh and load-more, so it must decide
     * which page to request.
     */
    private void initRefreshLayout() {


        //设置刷新回调接口
        fragment.refresh.setOnRefreshLoadmoreListener(fragment);

        //设置刷新头与刷新脚
        fragment.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        fragment.refresh.setRefreshFooter(new ClassicsFooter(ctx));

    }

    /**
     * 设置Tabs
     */
    private void initTabs() {
        // Both tabs share the same two drawables and the same pair of text colours; only the label
        // differs.
        QMUITabSegment.Tab module_one = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(ctx, R.drawable.whit),
                ContextCompat.getDrawable(ctx, R.drawable.img_hengxian),
                Res.getResString(ctx, R.string.collection_video),
                false
        );
        //设置颜色
        module_one.setTextColor(Res.getResColor(ctx, R.color.str_color_39c), Res.getResColor(ctx, R.color.str_color_e45));
        QMUITabSegment.Tab module_two = new QMUITabSegment.Tab(
                ContextCompat.getDrawable(ctx, R.drawable.whit),
                ContextCompat.getDrawable(ctx, R.drawable.img_hengxian),
                Res.getResString(ctx, R.string.collection_course),
                false
        );

        module_two.setTextColor(Res.getResColor(ctx, R.color.str_color_39c), Res.getResColor(ctx, R.color.str_color_e45));
        //添加
        fragment.collectionTabs.addTab(module_one);
        fragment.collectionTabs.addTab(module_two);
    }

    /**
     * 初始化页面
     */
    private void initPagers() {
        //页面集合
        mPages = new HashMap<>();

        //收藏视频页面
        RecyclerView oneRecyclerView = new RecyclerView(ctx);



        oneRecyclerView.setNestedScrollingEnabled(false);

        //设置收藏视频页面RecyclerView
        setVideoRecycle(oneRecyclerView, 0);





        //添加
        mPages.put(PagerIndex.ONE, oneRecyclerView);


        // Built the same way as the video page, except that it uses a single-column list and
        // starts out GONE.
        RecyclerView twoRecyclerView = new RecyclerView(ctx);
        setCourseRecycle(twoRecyclerView, 1);


        twoRecyclerView.setNestedScrollingEnabled(false);

        // Only the selected page is kept visible, so the course list stays hidden until its tab is
        // chosen.
        twoRecyclerView.setVisibility(View.GONE);

        //添加
        mPages.put(PagerIndex.TWO, twoRecyclerView);

        //创建页面适配器
        fragment.mPagerAdapter = new CollectionPageAdapter(ctx, mPages,this);
        // The adapter is given mPages and this presenter, so it works from the same two views
        // created above.
        fragment.collectionPager.setAdapter(fragment.mPagerAdapter);


        // The false flag keeps the two tabs built in initTabs instead of taking titles from the
        // adapter.
        fragment.collectionTabs.setupWithViewPager(fragment.collectionPager, false);

        //设置当前页面,为第一个
        fragment.collectionPager.setCurrentItem(0);

        //刷新页面
        fragment.refresh.setOnRefreshListener(fragment);


        // Besides paging, switching pages also flips visibility so that exactly one of the two
        // RecyclerViews is shown.
        fragment.collectionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Positions other than 0 and 1 leave visibility unchanged; getPagerFromPositon
                // maps each position to its key in mPages.
                if (position==1){

                    mPages.get(PagerIndex.getPagerFromPositon(0)).setVisibility(View.GONE);

                    mPages.get(PagerIndex.getPagerFromPositon(1)).setVisibility(View.VISIBLE);

                }else if (position==0){

                    mPages.get(PagerIndex.getPagerFromPositon(1)).setVisibility(View.GONE);
                    mPages.get(PagerIndex.getPagerFromPositon(0)).setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {



            }
        });
    }





    /**
     * Sets up the two-column saved-video grid, its spacing, an empty adapter and the click handler
     * that opens a show in a WebViewFragment.
     */
    private void setVideoRecycle(final RecyclerView recyclerView, final int postion) {
        //创建布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ctx,2){
            // Sizes the grid to hold all its rows instead of scrolling by itself, probably for a
            // scrolling parent, since nested scrolling is turned off below.
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                //高度按首个子项高度乘以行数计算
                if(getChildCount()>0){
                    // The cast matches the adapter set at the end of this method; before that
                    // there are no children, so this branch is not reached.
                    CollectionVideoItemAdapter adapter = (CollectionVideoItemAdapter) recyclerView.getAdapter();
                    if(adapter!=null&&adapter.getmData().size()>0){
                        View firstChildView = recycler.getViewForPosition(0);
                        measureChild(firstChildView,widthSpec,heightSpec);

                        // Rows are estimated from the attached children: 5 children give 5/2+1 = 3
                        // rows, and 4 children also give 3.
                        int ind=getChildCount()/2+1;

                        // Every row is taken to be as tall as the first item, so 3 rows of 200px
                        // measure 600px.
                        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), firstChildView.getMeasuredHeight() * ind);

                    }else{
                        // With no data, the normal grid measuring is used.
                        super.onMeasure(recycler, state, widthSpec, heightSpec);
                    }
                }else{
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        };

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);


        //设置RecyclerView间隔
        recyclerView.addItemDecoration(new RecycleViewDivider(ctx,
                1, DensityUtil.dip2px(ctx, 10), Res.getResColor(ctx, R.color.config_color_white)));
        int spacingInPixels = ctx.getResources().getDimensionPixelSize(R.dimen.margin_size_5);
        recyclerView.addItemDecoration(new GridSpacesItemDecoration(spacingInPixels,0));
        //创建收藏视频适配器
        CollectionVideoItemAdapter itemAdapter = new CollectionVideoItemAdapter(ctx, act, new LinkedList<CollectVideoBean>(), this);
        recyclerView.setAdapter(itemAdapter);

        itemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // The adapter is expected to set each item view's tag to its CollectVideoBean; a
                // null tag makes the click do nothing.
                CollectVideoBean bean = (CollectVideoBean) itemView.getTag();
                if (bean != null) {
                    //设置参数
                    Bundle bundle = new Bundle();
                    // key holds the same string that names the URL entry, here "show" pointing at
                    // HttpHost.RUNSHOW, and the show id and name go with it.
                    bundle.putString("key", "show");
                    bundle.putString("show", HttpHost.RUNSHOW);
                    bundle.putString("showId", bean.getShowId());
                    bundle.putString("showName", bean.getName());
                    WebViewFragment webViewFragment = new WebViewFragment();
                    webViewFragment.setBundle(bundle);
                    // Opens the web page inside the fragment's own navigation rather than a new
                    // Activity.
                    fragment.startBaseFragment(webViewFragment);
                }
            }
        });


    }

    /**
     * Same set-up as setVideoRecycle for saved courses, but with a single-column list, non-fixed
     * size and a thinner divider; a missing bean on click shows an error toast.
     */
    private void setCourseRecycle(final RecyclerView recyclerView, final int postion) {
        //创建布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx){
            // Each child counts as one row: 3 children whose first item is 150px tall measure
            // 450px.
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                //高度按首个子项高度乘以子项数计算
                CollectionCourseItemAdapter adapter = (CollectionCourseItemAdapter) recyclerView.getAdapter();
                if(getChildCount()>0){
                    if(adapter!=null&&adapter.getmData().size()>0){
                        View firstChildView = recycler.getViewForPosition(0);
                        measureChild(firstChildView,widthSpec,heightSpec);
                        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), firstChildView.getMeasuredHeight()*getChildCount());
                    }else{
                        // Falls back to normal measuring when the adapter is missing or has no
                        // data.
                        super.onMeasure(recycler, state, widthSpec, heightSpec);
                    }
                }else{
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        };

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);

        //设置RecyclerView间隔
        recyclerView.addItemDecoration(new RecycleViewDivider(ctx,
                1, DensityUtil.dip2px(ctx, 1), Res.getResColor(ctx, R.color.config_color_white)));

        //创建收藏课程适配器
        CollectionCourseItemAdapter itemAdapter = new CollectionCourseItemAdapter(ctx, act, new LinkedList<CollectCourseBean>(), this);
        recyclerView.setAdapter(itemAdapter);

        itemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                CollectCourseBean bean = (CollectCourseBean) itemView.getTag();
                if (bean != null) {
                    //设置参数
                    Bundle bundle = new Bundle();
                    // Here the URL entry is "courseDeta" holding HttpHost.CURCONE, and the course
                    // id plus master name and id are added for the web page.
                    bundle.putString("key","courseDeta");
                    bundle.putString("courseDeta", HttpHost.CURCONE);
                    bundle.putString("masterName", bean.getMasterName());
                    bundle.putString("courseId", bean.getCourseId());
                    bundle.putString("masterId", bean.getMasterId());
                    WebViewFragment webViewFragment = new WebViewFragment();
                    webViewFragment.setBundle(bundle);
                    fragment.startBaseFragment(webViewFragment);
                } else {
                    // Unlike the video list, a click without a bean tag tells the user with a
                    // toast.
                    ToastUtil.getInstance().showCenterMessage(ctx, "数据错误！");
                }
            }
        });

    }


    @Override
    public void initWebView(String url) {

    }

    /**
     * 初始化Tab栏
     */
    public void initTab() {
        //设置标题
        fragment.title.setVisibility(View.VISIBLE);
        // Sets up the fragment's shared title bar: visible title, visible back button, and back
        // clicks handled by the fragment.
        fragment.title.setText(fragment.getResString(R.string.default_collection));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        //显示返回
        fragment.back.setVisibility(View.VISIBLE);
        fragment.back.setOnClickListener(fragment);
    }

    /**
     * 获取我收藏的视频
     */
    public void initVideoColltecion(String token, long code, int page, int pageSize) {
        //请求参数
        Map<String, Object> map = HttpModel.getCollectionInfo(token, code + "", page, pageSize,0);


        //设置控制层，发送请求
        setRequestUtil(map, HttpHost.COLLECTINFO, getObserver("collect_video"), CollectVideo.class);

    }

    /**
     * 获取我收藏的课程
     */
    public void initCourseColltecion(String token, long code, int page, int pageSize) {
        //请求参数
        Map<String, Object> map = HttpModel.getCollectionInfo(token, code + "", page, pageSize,1);


        //设置控制层，发送请求
        setRequestUtil(map, HttpHost.COLLECTINFO, getObserver("collect_course"), CollectCourse.class);

    }
    /**
     * 取消收藏
     */
    public void canCalCollection(String collectId) {

        //请求参数
        Map<String, Object> map = HttpModel.getCollect(collectId, fragment.appliction.token,"1",""+new LoginUtil(ctx).getDaoCode(fragment.appliction.token).getCode());

        //设置控制层，发送请求
        setRequestUtil(map, HttpHost.CANCELCOLLECT, getObserver("10030"), BaseObjectRealize.class);
    }
    //刷新停止
    public void stopRefresh(){
        // A single call ends whichever gesture is running: a pull refresh if one is active,
        // otherwise a load-more.
        if (fragment.refresh.isRefreshing()){
            fragment.refresh.finishRefresh();
        }else {
            fragment.refresh.finishLoadmore();
        }
    }


    /**
     * 获取回调接口
     */
    private Observer getObserver(final String action) {
        // One observer per request; action is the tag that the rest of the pipeline uses to tell
        // videos, courses and uncollect replies apart.
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    //获取数据监听
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    // The map holds exactly one entry, so upStorage and its onNext see only this
                    // request's tag.
                    map.put(action, baseObject);

                    //处理监听
                    upStorage(map);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx, R.string.model_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // stopRefresh is called here too, so a failed request still ends the refresh or
                // load-more animation; an uncollect failure only logs and stops it.
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                // A failed load-more gives its page back, so the next one asks for it again.
                if ("collect_video".equals(action) && fragment.videoPage > 1) fragment.videoPage--;
                if ("collect_course".equals(action) && fragment.coursePage > 1) fragment.coursePage--;
                stopRefresh();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /***
     * 视图层，响应相应数据，设置界面 视频收藏
     */
    private void upStorageVideo(Object object) {
        // A null reply means the server sent nothing usable; only the toast is shown, but the
        // refresh is still stopped below.
        if (object == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
        } else {
            CollectVideo collectVideo = (CollectVideo) object;

            // Only code 200 touches the list; any other code goes to LoginUtil.checkCode with the
            // server's message.
            if (collectVideo.getCode() == 200) {
                //获取适配器
                CollectionVideoItemAdapter adapter = (CollectionVideoItemAdapter) mPages.get(PagerIndex.ONE).getAdapter();


                    if (collectVideo.getData() == null){
                        // With videoPage at 1 (a fresh refresh) and no data, the old list is
                        // cleared and the empty message shown; on later pages only a "no more"
                        // toast appears and the loaded rows stay.
                        if (fragment.videoPage==1){
                            // Nothing is left, so the list shown before goes too.
                            adapter.getmData().clear();
                            adapter.notifyDataSetChanged();
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.collection_videono));
                        }else {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
                        }

                    }else {
                        // Page 1 replaces the whole list; later pages append, so a reply for page
                        // 3 with 10 beans adds them after the rows already shown.
                        if (fragment.videoPage == 1) {
                            //填充数据
                            adapter.setmData(collectVideo.getData());
                            //通知渲染
                            adapter.notifyDataSetChanged();
                        } else {
                            int size = collectVideo.getData().size();
                            if (size != 0){
                                adapter.getmData().addAll(collectVideo.getData());
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }



            } else {
                new LoginUtil(ctx).checkCode(collectVideo.getCode(), collectVideo.getMessage(), act.getApplication());
            }


        }
        // Runs on every path, so the refresh header or load-more footer always finishes once a
        // reply is handled.
        stopRefresh();
    }

    /***
     * 视图层，响应相应数据，设置界面 课程收藏
     */
    private void upStorageCourse(Object object) {
        // Mirrors upStorageVideo for courses, using coursePage and the course page from mPages.
        if (object == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
        } else {
            CollectCourse collectCourse = (CollectCourse) object;

            if (collectCourse.getCode() == 200) {
                //获取适配器
                CollectionCourseItemAdapter adapter = (CollectionCourseItemAdapter) mPages.get(PagerIndex.TWO).getAdapter();

                    if (collectCourse.getData() == null){
                        // With coursePage at 1 and no data, the old list is cleared and the empty
                        // message shown; on later pages only a "no more" toast appears.
                        if (fragment.coursePage==1){
                            // Nothing is left, so the list shown before goes too.
                            adapter.getmData().clear();
                            adapter.notifyDataSetChanged();
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.collection_courseno));
                        }else {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
                        }

                    }else {
                        // Page 1 replaces the list, while later non-empty pages are appended.
                        if (fragment.coursePage == 1) {
                            //填充数据
                            adapter.setmData(collectCourse.getData());
                            //通知渲染
                            adapter.notifyDataSetChanged();
                        } else {
                            int size = collectCourse.getData().size();
                            if (size != 0){
                                adapter.getmData().addAll(collectCourse.getData());
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }


            } else {
                new LoginUtil(ctx).checkCode(collectCourse.getCode(), collectCourse.getMessage(), act.getApplication());
            }

        }
        // As in the video path, the refresh always stops here whatever the reply was.
        stopRefresh();
    }



    /***
     * 采用RxJava2方式处理数据,更新数据库
     */
    private void upStorage(@NonNull final Map<String, Object> map) throws Exception {
        // The database write runs on an IO thread, and the view update runs after it on the main
        // thread, so the database is updated before the UI.
        Observable.just(map).subscribeOn(Schedulers.io())
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                        try {
                            // saveInTx gets the DAO, the beans, the property and getter name used
                            // as each bean's key, plus a label; two beans with the same show or
                            // course id are saved under the same key.
                            DaoManager daoManager = DaoManager.getInstance();
                            //处理视频收藏
                            if (map.containsKey("collect_video") && map.get("collect_video") != null) {
                                //获取数据
                                CollectVideo collectVideo = (CollectVideo) map.get("collect_video");


                                // A null data list skips saving, but the map still goes on, so the
                                // UI can show the empty message.
                                if (collectVideo.getData() != null) {
                                    //保存收藏视频数据
                                    LinkedList<CollectVideoBean> beans = collectVideo.getData();

                                    //应用入库
                                    daoManager.saveInTx(daoManager.getDaoSession().getCollectVideoBeanDao(), beans, CollectVideoBeanDao.Properties.ShowId, "getShowId", "收藏视频");
                                }

                            } else if (map.containsKey("collect_course") && map.get("collect_course") != null) {
                                //处理课程收藏
                                //获取数据
                                CollectCourse collectCourse = (CollectCourse) map.get("collect_course");

                                // Same handling for courses, keyed by CourseId through
                                // getCourseId.
                                if (collectCourse.getData() != null) {
                                    //保存收藏课程数据
                                    LinkedList<CollectCourseBean> beans = collectCourse.getData();

                                    //应用入库
                                    daoManager.saveInTx(daoManager.getDaoSession().getCollectCourseBeanDao(), beans, CollectCourseBeanDao.Properties.CourseId, "getCourseId", "收藏课程");
                                }

                            }
                        } catch (Exception e) {
                            // A database failure is logged and swallowed, so the list is still
                            // updated from the reply.
                            e.printStackTrace();
                            Logger.e(e, Res.getResString(ctx, R.string.dao_exception) + " : " + TAG);
                        }

                        // The map passes on unchanged; the flatMap exists only for the saving side
                        // effect.
                        return Observable.just(map);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Map<String, Object> map) {
                // Handlers are chosen by tag; a tag whose value is null still reaches its handler,
                // so upStorageVideo(null) shows the server-error toast.
                try {
                    //视图层，响应相应数据，设置界面
                    if (map.containsKey("collect_video")) {
                        Object object = map.get("collect_video");
                        upStorageVideo(object);
                    } else if (map.containsKey("collect_course")) {
                        Object object = map.get("collect_course");
                        upStorageCourse(object);
                    }else if(map.containsKey("10030")){
                        Object cancel = map.get("10030");
                        // A null uncollect reply shows a failure toast and nothing is reloaded.
                        if (cancel==null){
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_collect_cancelerror));
                        }else {
                            BaseObjectRealize base = (BaseObjectRealize) cancel;
                            if (base.getCode()==200){
                                // Reloading through autoRefresh starts the fragment's refresh
                                // callback, which requests page 1 again.
                                fragment.refresh.autoRefresh();
                            }else {
                                new LoginUtil(ctx).checkCode(base.getCode(), base.getMessage(), act.getApplication());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions thrown while updating views are logged here so the subscription
                    // does not fail.
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx, R.string.view_exception));
                }
            }

            // Only logs; the UI handlers above are not called on this path.
            @Override
            public void onError(@NonNull Throwable e) {

                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 设置Http控制层，发送请求
     */
    private void setRequestUtil(Map<String, Object> map, String url, Observer observer, Class obj) {
       // Every request goes through here: RequestUtil posts map to url, and observer gets the
       // reply parsed as obj, with its action tag deciding how it is handled.
       fragment.isNetWork();
        //设置控制层，发送请求
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, url, observer, obj);
    }
}
