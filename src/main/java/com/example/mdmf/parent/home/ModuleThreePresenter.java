/*
 * Builds and drives a home screen tab whose views are fields on a controller: it inflates a layout
 * into that controller, binds it, and sets up a hot list, a horizontal sponsor strip, a drummer
 * list and three pager lists inside a ViewPager paired with a tab segment. Requests go out through
 * a model object that is handed this presenter, and the public update methods push response data
 * into the matching adapters. Paged lists replace their data on page 1 and append on later pages,
 * reading page counters kept on the controller. initView must run first, because initTab inflates
 * and binds every view the later steps touch, and initPagers fills mPages before any pager update
 * reads it. Item clicks come back through onClick, which builds a Bundle and opens SecondActivity.
 */
package com.example.mdmf.parent.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.home.adapter.DrummerAdapter;
import com.example.mdmf.parent.home.adapter.FlexbleItemAdapter;
import com.example.mdmf.parent.home.adapter.FlexblePageAdapter;
import com.example.mdmf.parent.home.adapter.HotItemAdapter;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.home.adapter.SponsorAdapter;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.MapUtil;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.HorSpacesItemMiddleDecoration;
import com.example.mdmf.parent.util.RecycleViewDivider;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.ActivityBean;
import mdmf.example.com.querytool.dto.HotActivitiesBean;
import mdmf.example.com.querytool.dto.HotActivitles;
import mdmf.example.com.querytool.dto.vo.SpecialAcitivitiesVo;
import mdmf.example.com.querytool.dto.vo.SponsorVo;

/**
 * Keeps no view state of its own apart from mPages; every view is reached through controller
 * fields, which stay null until initTab has inflated and bound them.
 */
public class ModuleThreePresenter implements BaseViewPresenter {
    Activity act;
    Context ctx;
    ModuleThreeController controller;
    ModuleThreeHttpModel httpMode;
    /**
     * Maps each PagerIndex to its page RecyclerView; it is null until initPagers runs, so
     * upActivityRecycler and setPagesCurrent must not run before that.
     */
    public HashMap<PagerIndex, RecyclerView> mPages;

    /**
     * 
     * @param controller
     *            let controller init nedd componet
     * @param activity
     *            Some methods need
     * @param context
     *            all need
     */
    public ModuleThreePresenter(ModuleThreeController controller, Activity activity, Context context) {
        this.controller = controller;
        this.act = activity;
        this.ctx = context;
        // The model is created here and given this presenter, so it already exists when initView
        // sends its first requests.
        httpMode=new ModuleThreeHttpModel(act, ctx, this);
       }

    @Override
    public void initView() {
        // The order matters: views are inflated and bound first, each adapter is installed before
        // the request that will fill it is sent, and the refresh listener comes last. An exception
        // in any step is logged and the remaining steps are skipped, leaving the later views
        // unconfigured.
        try {
            initTab();
            initOnclick();
            initHotValue();
            initSponsor();
            initTabs();
            initPagers();
            // Starts with an empty list so that upHotRecycler later finds a HotItemAdapter whose
            // data it can replace.
            initHotRecycler(new LinkedList<HotActivitiesBean>());
            getHotActivity();
            initDrumemrRecycle(controller.rvDrummers);
            getPageInfo(true);
            initRefreshLayout();

        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();

        }
    }

    @Override
    public String getString() {
        return "";
    }

    @Override
    public void initWebView(String url) {

    }

    public void initOnclick() {

    }

    public void initTab() {
        // The controller itself is the inflation root, so it must be a ViewGroup; ButterKnife then
        // fills its annotated view fields, which every later method relies on.
        LayoutInflater.from(ctx).inflate(R.layout.fragment_module_three, controller);
        ButterKnife.bind(controller);
        controller.title.setVisibility(View.VISIBLE);
        controller.title.setText(Res.getResString(ctx, R.string.module_three));
        controller.title.setTextColor(Res.getResColor(ctx, R.color.view_color_item_title));
        controller.search.setVisibility(View.VISIBLE);

    }

    private void initRefreshLayout() {
        // The controller handles both pull-to-refresh and load-more; stopRefresh ends whichever of
        // the two is running.
        controller.refresh.setOnRefreshLoadmoreListener(controller);
        controller.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        controller.refresh.setRefreshFooter(new ClassicsFooter(ctx));
    }

    public void initHotValue() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        controller.hotRecycler.setLayoutManager(linearLayoutManager);
        controller.hotRecycler.setNestedScrollingEnabled(false);
        controller.hotRecycler.setHasFixedSize(true);
        // Vertical divider 10dp high (converted to pixels) in the white config color between hot
        // items.
        controller.hotRecycler.addItemDecoration(new RecycleViewDivider(ctx, LinearLayoutManager.VERTICAL,
                DensityUtil.dip2px(ctx, 10), Res.getResColor(ctx, R.color.config_color_white)));

    }

    public void initSponsor() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        controller.sponsor.setLayoutManager(linearLayoutManager);
        controller.sponsor.setNestedScrollingEnabled(false);
        controller.sponsor.setHasFixedSize(true);
        // Horizontal strip with a 5dp gap, converted to pixels, passed to the item decoration.
        controller.sponsor.addItemDecoration(new HorSpacesItemMiddleDecoration(DensityUtil.dip2px(ctx, 5), 0));

        // Starts empty; upSponsor swaps the real list in once the sponsor response arrives.
        SponsorAdapter sponsorAdapter = new SponsorAdapter(ctx, act, new ArrayList<SponsorVo.DataBean>(), this);
        sponsorAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View itemView, int pos) {
                Bundle bundle = new Bundle();
                bundle.putString("key", "html");
                // Reads the DataBean the adapter tagged on the item view; with no tag the url is
                // an empty string and SecondActivity still opens with key "html".
                SponsorVo.DataBean dataBean = (SponsorVo.DataBean) itemView.getTag();
                String url = dataBean != null ? dataBean.getSponsorLink() : "";
                bundle.putString("url", url);
                Res.startActivity(act, bundle, SecondActivity.class);

            }
        });
        controller.sponsor.setAdapter(sponsorAdapter);
    }

    /**
     * 保存数据并且更新
     * 
     * @param recyclerView
     */
    public void upRecycle(RecyclerView recyclerView, LinkedList<SpecialAcitivitiesVo.DataBean> linkedList, int page) {
        try {
            // The size is read before the adapter check, so a null list throws here; the catch
            // below only prints the trace.
            int size = linkedList.size();
            if (recyclerView.getAdapter() == null || !(recyclerView.getAdapter() instanceof BaseRecyclerAdapter)) {
                return;
            }
            BaseRecyclerAdapter mallAdapter = (BaseRecyclerAdapter) recyclerView.getAdapter();
            // Page 1 replaces the data outright; later pages append, and an empty later page is
            // skipped with no redraw. Example: page 3 with 0 items leaves the list as it was.
            if (page == 1) {
                mallAdapter.setmData(linkedList);
                mallAdapter.notifyDataSetChanged();
            } else if (size != 0) {
                // Appends by changing the list the adapter returns, so that list must already
                // exist and accept additions.
                mallAdapter.getmData().addAll(linkedList);
                mallAdapter.notifyDataSetChanged();
            }


        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    private void initDrumemrRecycle(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Divider 2dp (converted to pixels) in the white config color.
        recyclerView.addItemDecoration(new RecycleViewDivider(ctx, LinearLayoutManager.HORIZONTAL,
                DensityUtil.dip2px(ctx, 2), Res.getResColor(ctx, R.color.config_color_white)));
        // Starts empty; upRecycle fills it only if the adapter is a BaseRecyclerAdapter and
        // returns silently otherwise.
        DrummerAdapter itemAdapter = new DrummerAdapter(ctx, new LinkedList<SpecialAcitivitiesVo.DataBean>(), controller);
        recyclerView.setAdapter(itemAdapter);
    }
    /**
     * drummer数据
     * 
     * @param specialAcitivitiesVo
     */
    public void checkSpecial(SpecialAcitivitiesVo specialAcitivitiesVo) {
            // A null data list skips everything; a null response object is not guarded here.
            LinkedList<SpecialAcitivitiesVo.DataBean> listDataBean = specialAcitivitiesVo.getData();
        if (listDataBean != null) {
            Iterator<SpecialAcitivitiesVo.DataBean> iterator = listDataBean.iterator();
            while (iterator.hasNext()) {
                SpecialAcitivitiesVo.DataBean dataBean = iterator.next();
                // Keeps only items whose isTrue is "1" and removes the rest through the iterator,
                // which avoids a ConcurrentModificationException. Each kept item shows the drummer
                // section and saves its small image URL under "drummerHomePic" plus the activity
                // id. Example: items flagged "1", "0", "1" leave two. If none pass, the section
                // keeps its current visibility and the list becomes empty.
                if ("1".equals(dataBean.getIsTrue())) {
                    controller.rvDrummers.setVisibility(View.VISIBLE);
                    controller.constGoodDrummer.setVisibility(View.VISIBLE);
                    DPrefUtil.putString(ctx, "drummerHomePic" + dataBean.getActivityId(), dataBean.getSmallUrl());
                    continue;
                }
                iterator.remove();


            }
            // Always passed as page 1, so the filtered list replaces the drummer data instead of
            // being appended.
            upRecycle(controller.rvDrummers, listDataBean, 1);
        }

        }

    public void upSponsor(SponsorVo sponsorVo) {
        List<SponsorVo.DataBean> listDataBean = sponsorVo.getData();
        if (listDataBean != null) {
            // The adapter is null before initSponsor has run, and in that case the update is
            // dropped.
            SponsorAdapter itemAdapter = (SponsorAdapter) controller.sponsor.getAdapter();
            if (itemAdapter != null) {
                itemAdapter.setmData(listDataBean);
                itemAdapter.notifyDataSetChanged();
            }
        }
    }

    public void getPageInfo(boolean isDummer) {
        /**
         * 0待开始1正在进行2已结束
         */
        httpMode.setActivityRequestUtil(getPage("0", controller.wpage, controller.pageSize, DPrefUtil.getString(ctx,"token","")), PagerIndex.ONE);
        httpMode.setActivityRequestUtil(getPage("1", controller.jpage, controller.pageSize,  DPrefUtil.getString(ctx,"token","")), PagerIndex.TWO);
        httpMode.setActivityRequestUtil(getPage("2", controller.ypage, controller.pageSize,  DPrefUtil.getString(ctx,"token","")), PagerIndex.THREE);
        // Passing false reloads only the three pager lists and skips the drummer and sponsor
        // requests.
        if (isDummer) {
            getDrummer();
        }

    }

    /**
     * drummer
     */
    public void getDrummer() {
        // Two requests, each with its own observer code: the drummer list with a size argument of
        // 2, and the sponsor list with no parameters.
        httpMode.setRequestUtil(HttpModel.getDrummerSize(2),HttpHost.DRUMMER_QUERY,httpMode.getObserver("10040"),SpecialAcitivitiesVo.class);
        httpMode.setRequestUtil(null,HttpHost.DRUMMER_SPONSOR,httpMode.getObserver("10067"),SponsorVo.class);
    }

    public void getHotActivity() {
        // The hot list request sends only the saved token, or an empty string when none is stored.
        httpMode.setRequestUtil(HttpModel.getToken(DPrefUtil.getString(ctx,"token","")),HttpHost.HOTACTIVITLES,httpMode.getObserver("10036"),HotActivitles.class);

    }

    public void upHotRecycler(LinkedList<HotActivitiesBean> bean) {

        // The adapter is null until initHotRecycler has run, and in that case the new data is
        // dropped.
        HotItemAdapter itemAdapter = (HotItemAdapter) controller.hotRecycler.getAdapter();
        if (itemAdapter != null) {
            itemAdapter.setmData(bean);
            itemAdapter.notifyDataSetChanged();
        }
    }

    public void initHotRecycler(LinkedList<HotActivitiesBean> bean) {
        HotItemAdapter mAdapter = new HotItemAdapter(ctx, act, bean, this);
        controller.hotRecycler.setAdapter(mAdapter);
    }

    /**
     * Builds the SecondActivity Bundle from the clicked view's id, the bound item and a type. Only
     * ActivityBean and HotActivitiesBean items add an activityId, and any other object leaves it
     * out.
     */
    public void onClick(View view, Object object, int type) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
        // activitySign
            case R.id.bt_hot_sign:
            case R.id.bt_sign:
                if (object instanceof ActivityBean) {
                    bundle.putString("activityId", ((ActivityBean) object).getActivityId());
                } else if (object instanceof HotActivitiesBean) {
                    bundle.putString("activityId", ((HotActivitiesBean) object).getActivityId());
                }
                // Only type 0 adds the activitySign keys; for other types the Bundle carries just
                // the activity id.
                if (type == 0) {
                    bundle.putString("key", "activitySign");
                    bundle.putString("activitySign", "threePre");
                }
                break;
            case R.id.flexble_const:
                if (object instanceof ActivityBean) {
                    bundle.putString("activityId", ((ActivityBean) object).getActivityId());
                } else if (object instanceof HotActivitiesBean) {
                    bundle.putString("activityId", ((HotActivitiesBean) object).getActivityId());
                }
                // Type 2 opens the ended-activity page and any other type opens the started one.
                // Example: type 1 gives key "activity" with ACTSTART, and type 2 gives
                // "endActivity" with ACTEND.
                if (type != 2) {
                    bundle.putString("key", "activity");
                    bundle.putString("activity", HttpHost.ACTSTART);
                } else {
                    bundle.putString("key", "endActivity");
                    bundle.putString("endActivity", HttpHost.ACTEND);
                }
                bundle.putInt("activityType", type);
                break;
        }
        // Runs for every view id, so an id not listed above still opens SecondActivity with an
        // empty Bundle.
        Res.startActivity(act, bundle, SecondActivity.class);
    }

    public Map<String, Object> getPage(String type, int page, int pagerNum,String token) {
        // Builds the request parameter map through MapUtil's chained adds under the keys type,
        // page, token and pageSize.
        return MapUtil.get().getMapOb(null).add("type", type).add("page", page).add("token", token).add("pageSize", pagerNum).to();
    }

    private void initTabs() {
        // The three tabs share drawables and colors and differ only in their label; their order
        // must match the page order ONE, TWO, THREE, since tab i is paired with page i.
        QMUITabSegment.Tab module_one = new QMUITabSegment.Tab(ContextCompat.getDrawable(ctx, R.drawable.whit),

                ContextCompat.getDrawable(ctx, R.drawable.img_hengxian), Res.getResString(ctx, R.string.default_not_started), false);
        module_one.setTextColor(Res.getResColor(ctx, R.color.str_color_39c), Res.getResColor(ctx, R.color.str_color_e45));

        QMUITabSegment.Tab module_two = new QMUITabSegment.Tab(ContextCompat.getDrawable(ctx, R.drawable.whit),
                ContextCompat.getDrawable(ctx, R.drawable.img_hengxian), Res.getResString(ctx, R.string.default_have_in_hand), false);
        module_two.setTextColor(Res.getResColor(ctx, R.color.str_color_39c), Res.getResColor(ctx, R.color.str_color_e45));
        QMUITabSegment.Tab module_three = new QMUITabSegment.Tab(ContextCompat.getDrawable(ctx, R.drawable.whit),
                ContextCompat.getDrawable(ctx, R.drawable.img_hengxian), Res.getResString(ctx, R.string.default_has_ended), false);
        module_three.setTextColor(Res.getResColor(ctx, R.color.str_color_39c), Res.getResColor(ctx, R.color.str_color_e45));
        controller.mTabSegment.addTab(module_one).addTab(module_two).addTab(module_three);
        Logger.i("mTabSegment");
    }

    private void initPagers() {
        // Each page gets its position 0, 1 or 2 in setRecycle, and the map keys ONE, TWO and THREE
        // are the same ones getPageInfo uses for its three requests.
        mPages = new HashMap<>();
        RecyclerView oneRecyclerView = new RecyclerView(ctx);
        oneRecyclerView.setNestedScrollingEnabled(false);
        setRecycle(oneRecyclerView, 0);
        mPages.put(PagerIndex.ONE, oneRecyclerView);
        RecyclerView twoRecyclerView = new RecyclerView(ctx);
        setRecycle(twoRecyclerView, 1);
        twoRecyclerView.setNestedScrollingEnabled(false);
        mPages.put(PagerIndex.TWO, twoRecyclerView);

        RecyclerView threeRecyclerView = new RecyclerView(ctx);
        setRecycle(threeRecyclerView, 2);
        threeRecyclerView.setNestedScrollingEnabled(false);
        mPages.put(PagerIndex.THREE, threeRecyclerView);
        // The pager adapter is given the page map and stored on the controller before the
        // ViewPager is set up.
        controller.mPagerAdapter = new FlexblePageAdapter(ctx, mPages, this);

        controller.mViewPager.setAdapter(controller.mPagerAdapter);
        controller.mTabSegment.setupWithViewPager(controller.mViewPager, false);
        // The screen opens on the first tab.
        controller.mViewPager.setCurrentItem(0);
    }

    private void setRecycle(RecyclerView mRecyclerView, int postion) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(ctx, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(ctx, 1),
                Res.getResColor(ctx, R.color.config_color_white)));
        // The adapter starts with null data, so a page-1 response must set a list before any later
        // page can append to it.
        FlexbleItemAdapter itemAdapter = new FlexbleItemAdapter(ctx, act, null, this, postion);
        mRecyclerView.setAdapter(itemAdapter);
    }

    /**
     * 更新各个pager的列表数据
     * 
     * @param listBean
     * @param pagerIndex
     */
    public void upActivityRecycler(ArrayList<ActivityBean> listBean, PagerIndex pagerIndex) {
        // A null list is treated as a failed request: a toast is shown and every list stays
        // unchanged.
        if (listBean == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.http_exception));
            return;
        }
        // A counter value of 1 replaces the data and any other value appends. Unlike upRecycle, an
        // empty page-1 list clears the page and an empty later page still triggers a redraw.
        // Example: jpage 2 with 10 items makes the TWO list 10 longer.
        if (pagerIndex == PagerIndex.ONE) {
            FlexbleItemAdapter adapter = (FlexbleItemAdapter) mPages.get(PagerIndex.ONE).getAdapter();
            if (controller.wpage == 1) {
                adapter.setmData(listBean);
                adapter.notifyDataSetChanged();
            } else {
                adapter.getmData().addAll(listBean);
                adapter.notifyDataSetChanged();
            }

        } else if (pagerIndex == PagerIndex.TWO) {
            FlexbleItemAdapter adapter = (FlexbleItemAdapter) mPages.get(PagerIndex.TWO).getAdapter();
            if (controller.jpage == 1) {
                adapter.setmData(listBean);
                adapter.notifyDataSetChanged();
            } else {
                adapter.getmData().addAll(listBean);
                adapter.notifyDataSetChanged();
            }
        } else if (pagerIndex == PagerIndex.THREE) {
            FlexbleItemAdapter adapter = (FlexbleItemAdapter) mPages.get(PagerIndex.THREE).getAdapter();
            if (controller.ypage == 1) {
                adapter.setmData(listBean);
                adapter.notifyDataSetChanged();
            } else {
                adapter.getmData().addAll(listBean);
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Selects the first of the three pages whose adapter has items, mapping each position through
     * getPagerFromPositon; if all three are empty, the current page stays.
     */
    private void setPagesCurrent() {
        for (int i = 0; i < 3; i++) {
            if (mPages.get(PagerIndex.getPagerFromPositon(i)).getAdapter().getItemCount() != 0) {
                controller.mViewPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * 关闭停止刷新获取更多
     */
    public void stopRefresh() {
        // If a pull-down refresh is not running, the load-more is assumed to be the one active,
        // and that is finished instead.
        if (controller.refresh.isRefreshing()) {
            controller.refresh.finishRefresh();
        } else {
            controller.refresh.finishLoadmore();
        }
    }

    /**
     * Banner page holder: createView inflates the img layout and keeps its ImageView and context,
     * and onBind uses them to load each item's small image.
     */
    public static class BannerViewHolder implements MZViewHolder<SpecialAcitivitiesVo.DataBean> {
        private ImageView mImageView;
        private Context ctx;

        @Override
        public View createView(Context context) {
            ctx = context;
            // Inflated with a null root, so no layout parameters come from a parent.
            View view = LayoutInflater.from(context).inflate(R.layout.img, null);
            mImageView = view.findViewById(R.id.banner_img);
            return view;
        }

        @Override
        public void onBind(Context context, int position, SpecialAcitivitiesVo.DataBean data) {
            // The drawing cache is turned on only to test whether the view already holds a drawn
            // bitmap; both branches turn it off again. The image is loaded only when no such
            // bitmap exists, with an error drawable on failure, and Glide's SOURCE strategy caches
            // the original download on disk.
            mImageView.setDrawingCacheEnabled(true);
            if (mImageView.getDrawingCache() != null) {
                mImageView.setDrawingCacheEnabled(false);

            } else {
                mImageView.setDrawingCacheEnabled(false);
                Glide.with(ctx).load(data.getSmallUrl()).error(R.drawable.default_error)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageView);
                // The tag is set only in this branch, so a view skipped above keeps whatever tag
                // it had before.
                mImageView.setTag(data);
            }


        }
    }


}
