/*
 * Drives the screen held by a ModuleTwoController: it inflates the layout into the controller,
 * requests the show categories, builds one pager page per category, and fills the recommend page's
 * banner and two grids. initView starts the chain, and initTabs, the up...Value methods and
 * upViewPageList take the decoded results. Requests go through ModuleTwoHttpModel with string
 * codes such as "10054", and the same codes are handed to ShowTabAdapter. State is shared through
 * voDataList, whose beans hold page, sort type and checkLoad for each tab, through mPages, and
 * through controller.buildController. The recommend-page methods return early while
 * buildController is null, and the category methods toast while voDataList is null.
 */
package com.example.mdmf.parent.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.home.adapter.ShowPageAdapter;
import com.example.mdmf.parent.home.adapter.ShowTabAdapter;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.MapUtil;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.GridSpacesItemDecoration;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.util.RecycleViewDivider;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.NewShow;
import mdmf.example.com.querytool.dto.NewShowBean;
import mdmf.example.com.querytool.dto.PopularityShow;
import mdmf.example.com.querytool.dto.PopularityShowBean;
import mdmf.example.com.querytool.dto.SplendidShow;
import mdmf.example.com.querytool.dto.SplendidShowBean;
import mdmf.example.com.querytool.dto.vo.ShowClassifyVo;
import mdmf.example.com.querytool.dto.vo.TabShowTypeVo;

public class ModuleTwoPresenter implements BaseViewPresenter, ViewPager.OnPageChangeListener {

    private final String TAG = "ModuleTwoPresenter";

    /**
     * Owns the views this presenter configures: refresh, title, upload, serach, showTypeTab,
     * showViewPage and buildController.
     */
    ModuleTwoController controller;

    Activity act;

    Context ctx;

    /**
     * Created with this presenter, so its observers can call back into the update methods below.
     */
    ModuleTwoHttpModel httpModel;
    /**
     * Replaced by a new instance on every initSplendid call.
     */
    public MyMZHolderCreator creator;//创建器

    public ModuleTwoPresenter(ModuleTwoController controller, Activity act, Context ctx) {
        this.controller = controller;
        this.act = act;
        this.ctx = ctx;
        httpModel = new ModuleTwoHttpModel(this, act, ctx);
    }

    @Override
    public void initView() {
        // initTab must run first, because it inflates the layout into the controller and binds the
        // views that the later steps use. An exception in any step is logged, and the remaining
        // steps are skipped.
        try {
            initTab();
            initPages();
            initRefreshLayout();
            initOnclick();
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
     * The controller handles both refresh and load-more. Load-more starts off because the
     * recommend page at index 0 is shown first, and checkShowTypeRefresh turns it on for category
     * pages.
     */
    private void initRefreshLayout() {
        controller.refresh.setOnRefreshLoadmoreListener(controller);
        controller.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        controller.refresh.setRefreshFooter(new ClassicsFooter(ctx));

        controller.refresh.setEnableLoadmore(false);
    }

    public void initOnclick() {
        controller.serach.setOnClickListener(controller);
    }

    public void initTab() {
        // Inflates straight into the controller, which acts as the parent view group, before
        // ButterKnife binds the controller's fields.
        LayoutInflater.from(ctx).inflate(R.layout.fragment_module_two, controller);
        ButterKnife.bind(controller);
        controller.title.setVisibility(View.VISIBLE);
        controller.title.setText(Res.getResString(ctx, R.string.module_two));
        controller.title.setTextColor(Res.getResColor(ctx, R.color.view_color_item_title));

        controller.upload.setVisibility(View.VISIBLE);
        controller.upload.setTextColor(Res.getResColor(ctx, R.color.view_color_item_title));
    }

    public void initPopularityShow(final LinkedList<PopularityShowBean> bean) {
        ModuleTwoController.BuildController buildController = controller.buildController;
        if (null == buildController) return;
        // On the first call this builds the grid. Later calls only swap in the new data. The item
        // decorations are added in that first branch alone, because adding them again would stack
        // extra spacing on each refresh.
        RecyclerView mRecyclerView = buildController.rcPopularityShow;
        if (mRecyclerView.getAdapter() != null) {
            ShowTabAdapter mAdapter = (ShowTabAdapter) mRecyclerView.getAdapter();
            // Trims to at most four items, as in the first-call branch.
            mAdapter.setmData(getPopList(bean));
            mAdapter.notifyDataSetChanged();
        } else {
            final LinkedList<PopularityShowBean> beans = (LinkedList<PopularityShowBean>) getPopList(bean);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ctx, 2);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            // Tags the view with the full list that was passed in, not the trimmed one.
            mRecyclerView.setTag(bean);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.addItemDecoration(new RecycleViewDivider(
                    ctx, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(ctx, 10),
                    Res.getResColor(ctx, R.color.config_color_white)));
            // "10006" is the same code used for the POPULARITYSHOW request in initHttpPage.
            final ShowTabAdapter mAdapter = new ShowTabAdapter(ctx, act, beans, this, "10006");
            mRecyclerView.setAdapter(mAdapter);
            int spacingInPixels = ctx.getResources().getDimensionPixelSize(R.dimen.margin_size_5);
            mRecyclerView.addItemDecoration(new GridSpacesItemDecoration(spacingInPixels, 0));
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int pos) {
                    // pos indexes the adapter's current list, which holds at most four items
                    // from getPopList.
                    PopularityShowBean base = (PopularityShowBean) mAdapter.getmData().get(pos);
                    startShowDetail(base.getShowId(), base.getName());
                }
            });
        }
    }

    /**
     * Same two-branch setup as initPopularityShow, but for the new-show grid and its code "10007".
     * The view is not tagged here.
     */
    public void initNewShow(final LinkedList<NewShowBean> bean) {
        ModuleTwoController.BuildController buildController = controller.buildController;
        if (null == buildController) return;
        RecyclerView mRecyclerView = buildController.rcNewshow;
        if (mRecyclerView.getAdapter() != null) {
            ShowTabAdapter mAdapter = (ShowTabAdapter) mRecyclerView.getAdapter();
            mAdapter.setmData(getNewList(bean));
            mAdapter.notifyDataSetChanged();
        } else {
            final LinkedList<NewShowBean> beans = (LinkedList<NewShowBean>) getNewList(bean);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(ctx, 2);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.addItemDecoration(new RecycleViewDivider(
                    ctx, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(ctx, 10),
                    Res.getResColor(ctx, R.color.config_color_white)));
            final ShowTabAdapter mAdapter = new ShowTabAdapter<>(ctx, act, beans, this, "10007");
            mRecyclerView.setAdapter(mAdapter);
            int spacingInPixels = ctx.getResources().getDimensionPixelSize(R.dimen.margin_size_5);
            mRecyclerView.addItemDecoration(new GridSpacesItemDecoration(spacingInPixels, 0));
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int pos) {
                    NewShowBean base = (NewShowBean) mAdapter.getmData().get(pos);
                    startShowDetail(base.getShowId(), base.getName());
                }
            });
        }
    }

    /**
     * Set by initTabs. Index i matches pager page i, and each bean carries the page number, sort
     * type and checkLoad flag for its category.
     */
    List<TabShowTypeVo.DataBean> voDataList;

    /**
     * Adds one tab per category in list order, picks the tab mode, and then builds the matching
     * pager pages. The list is kept by reference, so the default entry that initPagerView adds to
     * an empty list also appears here.
     */
    public void initTabs(final List<TabShowTypeVo.DataBean> linkedList) {
        voDataList = linkedList;
        for (int i = 0; i < linkedList.size(); i++) {
            QMUITabSegment.Tab module_one = new QMUITabSegment.Tab(ContextCompat.getDrawable(ctx, R.drawable.whit),
                    ContextCompat.getDrawable(ctx, R.drawable.img_hengxian),
                    linkedList.get(i).getClassifyName(), false);
            module_one.setTextColor(Res.getResColor(ctx, R.color.str_color_39c),
                    Res.getResColor(ctx, R.color.str_color_e45));
            module_one.setTextSize((int) Res.getResDimen(ctx, R.dimen.str_size_14));
            controller.showTypeTab.addTab(module_one);
        }
        // Fixed mode is used only when every name fits within a quarter of the screen. One longer
        // name makes the whole bar scrollable.
        if (setTabModeFixed(linkedList)) {
            controller.showTypeTab.setMode(QMUITabSegment.MODE_FIXED);
        } else {
            controller.showTypeTab.setMode(QMUITabSegment.MODE_SCROLLABLE);
        }
        controller.showTypeTab.setTag(voDataList);
        Logger.i("mTabSegment");
        initPagerView(linkedList);
    }

    /**
     * 获取文本宽度，超出屏幕1/4单位
     *
     * @param linkedList
     * @return
     */
    private boolean setTabModeFixed(final List<TabShowTypeVo.DataBean> linkedList) {
        // Measures with a throwaway TextView at text size 14, the same size the tabs use. For
        // example, on a 1080 px wide screen the limit is 270 px, so a name measuring 300 px
        // returns false. An empty list returns true.
        TextView textView = new TextView(ctx);
        textView.setTextSize(14);
        for (TabShowTypeVo.DataBean dataBean : linkedList) {
            if (TextUtil.getTextWidth(textView, dataBean.getClassifyName())
                    > ((double) DensityUtil.getScreenWidth(ctx) * 0.25)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps each pager index to its page view. It is rebuilt on every initPagerView call and read
     * by ShowPageAdapter and upViewPageList.
     */
    public HashMap<Integer, View> mPages;

    /**
     * One category page: a grid of shows plus two sort buttons, time and popularity. position is
     * the pager index used to look up the category in voDataList.
     */
    class OtherShowListView implements View.OnClickListener {
        RecyclerView recyclerView;
        ViewGroup viewGroup;
        TextView screenTime, screenPopularity;
        int position;

        public OtherShowListView(int position) {
            this.position = position;
            viewGroup = (ViewGroup) LayoutInflater.from(ctx)
                    .inflate(R.layout.show_screening, null);
            recyclerView = (RecyclerView) viewGroup.findViewById(R.id.other_show);
            screenTime = (TextView) viewGroup.findViewById(R.id.screen_time);
            screenPopularity = (TextView) viewGroup.findViewById(R.id.screen_popularity);

            screenTime.setOnClickListener(this);
            screenPopularity.setOnClickListener(this);
            // The time sort starts highlighted, matching the sortType of 0 that onPageSelected
            // sends.
            screenTime.setTextColor(Res.getResColor(ctx,R.color.str_color_f38));
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public ViewGroup getViewGroup() {
            return viewGroup;
        }

        public void setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
        }

        @Override
        public void onClick(View v) {
            // Each button forces a reload from page 1 (check = true), with 0 for time and 1 for
            // popularity. It then swaps the text colours and backgrounds so that only the pressed
            // button looks selected.
            switch (v.getId()) {
                case R.id.screen_time: {
                    checkShowTypeRefresh(position, true, 0);
                    screenTime.setTextColor(Res.getResColor(ctx,R.color.str_color_f38));
                    screenPopularity.setTextColor(Res.getResColor(ctx,R.color.str_color_39c));
                    Res.setBackground(ctx,screenTime,R.drawable.radius_yellow_18);
                    Res.setBackground(ctx,screenPopularity,R.drawable.frame_gray_39c_15);
                    break;
                }
                case R.id.screen_popularity: {
                    checkShowTypeRefresh(position, true, 1);
                    screenTime.setTextColor(Res.getResColor(ctx,R.color.str_color_39c));
                    screenPopularity.setTextColor(Res.getResColor(ctx,R.color.str_color_f38));
                    Res.setBackground(ctx,screenPopularity,R.drawable.radius_yellow_18);
                    Res.setBackground(ctx,screenTime,R.drawable.frame_gray_39c_15);
                    break;
                }
            }
        }
    }

    private void initPagerView(final List<TabShowTypeVo.DataBean> linkedList) {
        // An empty category list gets one default entry with id 0 and the name "推荐". After that
        // the list has at least one item, so the call at the end always requests the recommend
        // data.
        mPages = new HashMap<>();
        if (linkedList.size() <= 0) {
            TabShowTypeVo.DataBean dataBean = new TabShowTypeVo.DataBean();
            dataBean.setClassifyName("推荐");
            dataBean.setId(0);
            linkedList.add(dataBean);
        }

        for (int i = 0; i < linkedList.size(); i++) {
            // Index 0 is always the recommend page. Its BuildController is stored on the
            // controller, and initSplendid, initPopularityShow and initNewShow need it there.
            if (i == 0) {
                View view = View.inflate(ctx, R.layout.include_recommend, null);
                ModuleTwoController.BuildController mBuildController = new ModuleTwoController.BuildController(view, controller);
                controller.buildController = mBuildController;
                mPages.put(i, view);
            } else {
                // Every other index gets a category page whose grid starts with an empty adapter,
                // filled later by upViewPageList.
                OtherShowListView otherShowListView = new OtherShowListView(i);
                RecyclerView twoRecyclerView = otherShowListView.getRecyclerView();
                setRecycle(twoRecyclerView);
                twoRecyclerView.setNestedScrollingEnabled(false);
                mPages.put(i, otherShowListView.getViewGroup());
            }
        }
        // The listener and adapter are attached before setCurrentItem(0), so page changes reach
        // onPageSelected and checkShowTypeRefresh.
        controller.showViewPage.addOnPageChangeListener(this);
        controller.mPagerAdapter = new ShowPageAdapter(ctx, mPages, this);
        controller.showViewPage.setAdapter(controller.mPagerAdapter);
        controller.showTypeTab.setupWithViewPager(controller.showViewPage, false);
        controller.showViewPage.setCurrentItem(0);
        if (linkedList.size() >= 1)
            initHttpPage();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * With false, a request is sent only while the category's checkLoad flag is still set. Page
     * and sort type are reset to 1 and 0 only when a request is sent.
     */
    @Override
    public void onPageSelected(int position) {
        checkShowTypeRefresh(position, false, 0);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 更新加载页数据
     *
     * @param dataBeenlist
     * @param classId
     */
    public void upViewPageList(final LinkedList<ShowClassifyVo.DataBean> dataBeenlist, int classId) {
        // Starts at 1 to skip the recommend page. Only the page whose category id equals classId
        // is updated.
        for (int i = 1; i < controller.showViewPage.getAdapter().getCount(); i++) {
            TabShowTypeVo.DataBean dataBean = voDataList == null ? null : voDataList.get(i);
            if (dataBean == null || dataBean.getId() != classId) continue;
            if (mPages.size() < i) continue;
            View view = mPages.get(i).findViewById(R.id.other_show);
            if (view != null && view instanceof RecyclerView) {
                ShowTabAdapter showTabAdapter = (ShowTabAdapter) ((RecyclerView) view).getAdapter();
                // An empty result shows "no shows" on page 1 and "no more" on later pages. It
                // leaves the grid as it was, and the refresh animation is still stopped after the
                // loop.
                if (dataBeenlist.size() == 0) {
                    if (dataBean.getPage() == 1)
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.show_no));
                    else
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
                    continue;
                }

                // Page 1 replaces the grid data and clears checkLoad, so selecting this tab again
                // later does not send another request.
                if (dataBean.getPage() == 1) {
                    if (dataBean.isCheckLoad()) {
                    }
                    dataBean.setCheckLoad(false);
                    showTabAdapter.setmData(dataBeenlist);
                    showTabAdapter.notifyDataSetChanged();
                } else {
                    // Later pages are appended to the adapter's existing list.
                    showTabAdapter.getmData().addAll(dataBeenlist);
                    showTabAdapter.notifyDataSetChanged();
                }
            }
        }
        // Runs once after the loop, ending whichever refresh or load-more animation is active.
        stopRefresh();
    }

    /**
     * 精彩剧目更新
     *
     * @param show
     */
    public void upSplendidShowValue(SplendidShow show) {
        // Each of these three unwraps the response and hands the list to the matching init method.
        // show.getData() must be non-null here.
        initSplendid(show.getData().getSplendidShows());
    }

    /**
     * 热门剧目更新
     *
     * @param show
     */
    public void upPopularityShowValue(PopularityShow show) {
        initPopularityShow(show.getData().getPopularityShows());
    }

    /**
     * 新人上榜更新
     *
     * @param show
     */
    public void upNewShowValue(NewShow show) {
        initNewShow(show.getData().getNewShows());
    }

    public void initPages() {
        getTabsInfo();
    }

    /**
     * 获取分类标签
     */
    public void getTabsInfo() {
        // Sends the stored token to SHOW_TABTYPE with code "10053".
        httpModel.setRequestUtil(getToken(), HttpHost.SHOW_TABTYPE,
                httpModel.getObserver("10053"), TabShowTypeVo.class);
    }

    /**
     * view's tag holds the show's isCollect value, set in onBind. A tag of 0 sends ADDCOLLECT with
     * code "10020", and any other value sends CANCELCOLLECT with code "10030". When not logged in,
     * SecondActivity opens with the bundle that was passed to isLogin.
     */
    public void startCollect(String collectId, TextView view) {
        LoginUtil loginUtil = new LoginUtil(ctx);
        Bundle bundle = new Bundle();
        if (loginUtil.isLogin(bundle)) {
            ParentAppliction appliction = (ParentAppliction) act.getApplication();
            if ((Integer) view.getTag() == 0) {
                httpModel.setRequestUtil(HttpModel.getCollect(collectId, appliction.token,
                        "0", "" + loginUtil.getDaoCode(appliction.token).getCode()),
                        HttpHost.ADDCOLLECT, httpModel.getObserver("10020", view), BaseObjectRealize.class);
            } else {
                httpModel.setRequestUtil(HttpModel.getCollect(collectId, appliction.token,
                        "0", "" + loginUtil.getDaoCode(appliction.token).getCode()),
                        HttpHost.CANCELCOLLECT, httpModel.getObserver("10030", view), BaseObjectRealize.class);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(act, SecondActivity.class);
            intent.putExtras(bundle);
            act.startActivity(intent);
        }
    }

    /**
     * Always sends a ZAN request with code "10034". It does not check the tag, and it falls back
     * to SecondActivity the same way as startCollect.
     */
    public void startZan(String collectId, TextView view) {
        LoginUtil loginUtil = new LoginUtil(ctx);
        Bundle bundle = new Bundle();
        if (loginUtil.isLogin(bundle)) {
            ParentAppliction appliction = (ParentAppliction) act.getApplication();
            httpModel.setRequestUtil(HttpModel.getZan(collectId, appliction.token,
                    "" + loginUtil.getDaoCode(appliction.token).getCode()),
                    HttpHost.ZAN, httpModel.getObserver("10034", view), BaseObjectRealize.class);
        } else {
            Intent intent = new Intent();
            intent.setClass(act, SecondActivity.class);
            intent.putExtras(bundle);
            act.startActivity(intent);
        }
    }

    /**
     * 设置分类数据
     *
     * @param recyclerView
     */
    private void setRecycle(RecyclerView recyclerView) {
        // Category grids use two columns with 10-size spacing in both directions and variable item
        // sizes. The adapter starts empty with code "10054", the same code as the SHOW_CLASSIFY
        // request.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ctx, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        int spacingInPixels = ctx.getResources().getDimensionPixelSize(R.dimen.margin_size_10);
        recyclerView.addItemDecoration(new GridSpacesItemDecoration(spacingInPixels, spacingInPixels));
        final ShowTabAdapter mAdapter = new ShowTabAdapter<>(ctx, act, new LinkedList<ShowClassifyVo.DataBean>(), this, "10054");
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                try {
                    // Reads the clicked bean from the item view's tag, not from pos. Tags that are
                    // not ShowClassifyVo.DataBean are ignored, and exceptions are printed rather
                    // than thrown.
                    Object object = itemView.getTag();
                    if (object != null && object instanceof ShowClassifyVo.DataBean) {
                        ShowClassifyVo.DataBean dataBean = (ShowClassifyVo.DataBean) object;
                        startShowDetail(dataBean.getShowId(), dataBean.getName());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public void initSplendid(final LinkedList<SplendidShowBean> bean) {
        final ModuleTwoController.BuildController buildController = controller.buildController;
        if (null == buildController) return;
        // Pages rotate every 4000 ms, and page clicks go to the controller.
        buildController.bannerView.setIndicatorRes(R.drawable.circular_normal_2, R.drawable.hotshow_blue);
        buildController.bannerView.setBannerPageClickListener(controller);
        buildController.bannerView.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
        buildController.bannerView.setDelayedTime(4000);

        // createViewHolder keeps the latest holder, so getHolder returns the one most recently
        // created.
        creator = new MyMZHolderCreator<BannerViewHolderTab>() {
            BannerViewHolderTab holder;

            @Override
            public BannerViewHolderTab createViewHolder() {
                holder = new BannerViewHolderTab(ModuleTwoPresenter.this);
                return holder;
            }

            @Override
            public BannerViewHolderTab getHolder() {
                return holder;
            }
        };

        // Pages are set only for a non-empty list, but start() runs either way.
        if (bean.size() != 0) {
            buildController.bannerView.setPages(bean, creator);
        }
        buildController.bannerView.start();
    }

    /**
     * One banner page. Its fields are filled by findViewById in createView, so createView must run
     * before onBind or setZan.
     */
    static public class BannerViewHolderTab implements MZViewHolder<SplendidShowBean> {
        @BindView(R.id.hot_bg)
        ImageView hotBg;
        @BindView(R.id.show_play)
        ImageButton showPlay;
        @BindView(R.id.shade_bg)
        View shadeBg;
        @BindView(R.id.hotshow_portrait)
        ImageView hotshowPortrait;
        @BindView(R.id.hotshow_username)
        TextView hotshowUsername;
        @BindView(R.id.hotshow_name)
        TextView hotshowName;
        @BindView(R.id.show_collection)
        TextView showCollection;
        @BindView(R.id.show_zan)
        TextView showZan;
        @BindView(R.id.show_playnumber)
        TextView showPlaynumber;

        private Context ctx;
        ModuleTwoPresenter presenter;
        View view;

        BannerViewHolderTab(ModuleTwoPresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * Keeps the context for later use in onBind and setZan, and inflates the layout without a
         * parent.
         */
        @Override
        public View createView(Context context) {
            this.ctx = context;
            view = LayoutInflater.from(this.ctx).inflate(R.layout.recycler_hot_show_item, null);
            showPlaynumber = (TextView) view.findViewById(R.id.show_playnumber);
            showZan = (TextView) view.findViewById(R.id.show_zan);
            showCollection = (TextView) view.findViewById(R.id.show_collection);
            hotshowName = (TextView) view.findViewById(R.id.hotshow_name);
            hotshowUsername = (TextView) view.findViewById(R.id.hotshow_username);
            hotshowPortrait = (ImageView) view.findViewById(R.id.hotshow_portrait);
            shadeBg = view.findViewById(R.id.shade_bg);
            showPlay = (ImageButton) view.findViewById(R.id.show_play);
            hotBg = (ImageView) view.findViewById(R.id.hot_bg);
            return view;
        }

        @Override
        public void onBind(Context context, int position, final SplendidShowBean showBean) {
            // Any exception is printed and swallowed, so a failure partway leaves the rest of the
            // page unfilled.
            try {
                view.setTag(showBean);
                // The circular portrait is loaded from getPublishtime(). setResource wraps the
                // bitmap in a circular RoundedBitmapDrawable instead of setting it directly.
                Glide.with(context)
                        .load(showBean.getPublishtime())
                        .asBitmap()
                        .error(R.drawable.default_error)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(new BitmapImageViewTarget(hotshowPortrait) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                hotshowPortrait.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                // The large background image comes from getPicture(). DiskCacheStrategy.SOURCE
                // caches the original downloaded data.
                Glide.with(context)
                        .load(showBean.getPicture())
                        .error(R.drawable.show_error)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(hotBg);

                hotshowUsername.setText(showBean.getSource());
                hotshowName.setText(showBean.getName());
                showCollection.setText(String.valueOf(showBean.getCollect()));
                showZan.setText(String.valueOf(showBean.getLikes()));

                {
                    // Counts of 10,000 or more are shown in units of ten thousand with one
                    // truncated decimal. For example, 123456 gives z = 12 and x = (123456 / 1000)
                    // % 10 = 3, so the text is "12.3" in the wplays format. 15999 gives "1.5", and
                    // 9999 stays "9999" in the plain plays format.
                    int plays = showBean.getBrowse();
                    String playsText = "";

                    if (plays / 10000 >= 1) {
                        int p = plays / 1000;
                        int x = p % 10;
                        int z = plays / 10000;

                        playsText = z + "." + x;
                        showPlaynumber.setText(String.format(Res.getResString(ctx, R.string.default_two_wplays), playsText));
                    } else {
                        playsText = plays + playsText;
                        showPlaynumber.setText(String.format(Res.getResString(ctx, R.string.default_two_plays), playsText));
                    }
                }


                // A flag of 0 selects the grey icon, and any other value selects the red one.
                Drawable drawableZan;
                if (showBean.getIsLike() == 0) {
                    drawableZan = Res.getResDrawable(context, R.drawable.icon_g_zan);
                } else {
                    drawableZan = Res.getResDrawable(context, R.drawable.icon_r_zan);
                }
                Drawable drawableCollect;
                if (showBean.getIsCollect() == 0) {
                    drawableCollect = Res.getResDrawable(context, R.drawable.icon_g_collection);
                } else {
                    drawableCollect = Res.getResDrawable(context, R.drawable.icon_r_collection);
                }
                // setCompoundDrawables uses the bounds already on each drawable, so both icons are
                // sized to 18 dp squares first.
                drawableZan.setBounds(0, 0, DensityUtil.dip2px(context, 18), DensityUtil.dip2px(context, 18));
                drawableCollect.setBounds(0, 0, DensityUtil.dip2px(context, 18), DensityUtil.dip2px(context, 18));
                // These tags are read by startCollect and setCollect to decide which way to go.
                showCollection.setTag(showBean.getIsCollect());
                showZan.setTag(showBean.getIsLike());
                showCollection.setCompoundDrawables(drawableCollect, null, null, null);
                showZan.setCompoundDrawables(drawableZan, null, null, null);

                // The click handlers pass the clicked TextView so the presenter can update it
                // after its request.
                showZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.startZan(showBean.getShowId(), (TextView) v);
                    }
                });
                showCollection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.startCollect(showBean.getShowId(), (TextView) v);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Always adds one to the count and shows the red icon, so "7" becomes "8". The text must
         * be a plain integer, or Integer.valueOf throws NumberFormatException.
         */
        public void setZan(TextView view) {
            int per = Integer.valueOf(view.getText().toString());
            per = per + 1;
            view.setText(per + "");
            Drawable drawable = Res.getResDrawable(ctx, R.drawable.icon_r_zan);
            drawable.setBounds(0, 0, DensityUtil.dip2px(ctx, 18), DensityUtil.dip2px(ctx, 18));
            view.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * A tag of 0 takes one off the count and shows the grey icon. Any other tag adds one and shows
     * the red icon, so "12" with tag 1 becomes "13". The text must be a plain integer.
     */
    public void setCollect(final TextView view) {
        Drawable drawable;
        if ((Integer) view.getTag() == 0) {
            int per = Integer.valueOf(view.getText().toString());
            per = per - 1;
            view.setText(per + "");
            drawable = Res.getResDrawable(ctx, R.drawable.icon_g_collection);
            drawable.setBounds(0, 0, DensityUtil.dip2px(ctx, 18), DensityUtil.dip2px(ctx, 18));
        } else {
            int per = Integer.valueOf(view.getText().toString());
            per = per + 1;
            view.setText(per + "");
            drawable = Res.getResDrawable(ctx, R.drawable.icon_r_collection);
            drawable.setBounds(0, 0, DensityUtil.dip2px(ctx, 18), DensityUtil.dip2px(ctx, 18));
        }
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Position 0 is the recommend page and has no category, so it only turns load-more off. check
     * is true from the sort buttons and forces a reload. Otherwise a request is sent only while
     * checkLoad is set. A request restarts from page 1 with the given sortType: 0 for time, 1 for
     * popularity.
     */
    public void checkShowTypeRefresh(int position, boolean check, int sortType) {
        // Returns before the lookup, so voDataList.get(0) is never read here.
        if (position == 0) { controller.refresh.setEnableLoadmore(false); return; }
        TabShowTypeVo.DataBean dataBean = voDataList == null ? null : voDataList.get(position);
        if (dataBean == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
        } else {
            if (check) {
                dataBean.setCheckLoad(true);
            }
            // Always true at this point, since position 0 has already returned, so load-more is on
            // for category pages.
            controller.refresh.setEnableLoadmore(position != 0);
            if (dataBean.isCheckLoad()) {
                dataBean.setPage(1);
                dataBean.setSortType(sortType);
                initShowType(dataBean);
            }
        }
    }

    /**
     * Unlike a refresh, this ignores checkLoad and always asks for the next page. Page 2, for
     * example, becomes a request for page 3. Page 0 is skipped because the recommend page has no
     * paging.
     */
    public void checkShowTypeLoadMore(int position) {
        if (position == 0) return;
        TabShowTypeVo.DataBean dataBean = voDataList == null ? null : voDataList.get(position);
        if (dataBean != null) {
            dataBean.setPage(dataBean.getPage() + 1);
            initShowType(dataBean);
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
        }
    }

    /**
     * Four or more items give a new list of the first four. Fewer items return the caller's own
     * list object, so 6 items give 4 and 3 items give the same 3.
     */
    private LinkedList<PopularityShowBean> getPopList(LinkedList<PopularityShowBean> bean) {
        LinkedList<PopularityShowBean> beans = new LinkedList<>();
        if (bean.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                beans.add(bean.get(i));
            }
        } else {
            beans = bean;
        }
        return beans;
    }

    /**
     * Same rule as getPopList, for new-show beans.
     */
    private LinkedList<NewShowBean> getNewList(LinkedList<NewShowBean> bean) {
        LinkedList<NewShowBean> beans = new LinkedList<>();
        if (bean.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                beans.add(bean.get(i));
            }
        } else {
            beans = bean;
        }
        return beans;
    }

    /**
     * 请求页面数据
     */
    public void initHttpPage() {
        // The three recommend-page requests use codes "10005", "10006" and "10007". The last two
        // match the adapter codes in initPopularityShow and initNewShow.
        httpModel.setRequestUtil(getToken(), HttpHost.SPLENDIDSHOW, httpModel.getObserver("10005"), SplendidShow.class);
        httpModel.setRequestUtil(getToken(), HttpHost.POPULARITYSHOW, httpModel.getObserver("10006"), PopularityShow.class);
        httpModel.setRequestUtil(getToken(), HttpHost.NEWSHOW, httpModel.getObserver("10007"), NewShow.class);
    }

    /**
     * 切换节目分类
     */
    public void initShowType(TabShowTypeVo.DataBean dataBean) {
        // Sends the category id, page, page size and sort type. The observer also gets the
        // category id, and upViewPageList matches results to a page by that id.
        httpModel.setRequestUtil(HttpModel.getShowClassify(dataBean.getId(), dataBean.getPage(),
                dataBean.getPageSize(), dataBean.getSortType()),
                HttpHost.SHOW_CLASSIFY, httpModel.getObserver("10054", dataBean.getId()), ShowClassifyVo.class);
    }

    /**
     * 节目详情
     */
    public void startShowDetail(@NonNull String showId, String name) {
        // SecondActivity reads "key" to choose the show screen, along with the show URL, id and
        // name.
        Bundle bundle = new Bundle();
        bundle.putString("key", "show");
        bundle.putString("show", HttpHost.RUNSHOW);
        bundle.putString("showId", showId);
        bundle.putString("showName", name);//节目名称
        Res.startActivity(act, bundle, SecondActivity.class);
    }

    /**
     * 终止刷新动画
     */
    public void stopRefresh() {
        // One call ends whichever animation is running: the refresh if active, otherwise
        // load-more.
        if (controller.refresh.isRefreshing())
            controller.refresh.finishRefresh();
        else
            controller.refresh.finishLoadmore();
    }

    public Map<String, Object> getToken() {
        // Reads the saved "token" preference and wraps it as the single "token" entry of a request
        // map.
        String token = DPrefUtil.getString(ctx, "token", "");
        Map<String, Object> map = MapUtil.get().getMapOb(null).add("token", token).to();
        return map;
    }
}
