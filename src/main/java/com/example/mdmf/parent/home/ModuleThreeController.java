/*
 * Hosts the third home-screen module as a FrameLayout with annotation-bound child views, and
 * routes user actions either into a ModuleThreePresenter or out to SecondActivity. The constructor
 * builds the presenter and has it set up the view at once. Refresh resets three per-tab page
 * counters and refetches. Load-more advances only the visible tab's counter and sends that page
 * through the presenter's HTTP model. Clicks start SecondActivity with a Bundle whose "key" entry
 * names what to show.
 */
package com.example.mdmf.parent.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.interfaces.HomeControlListener;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.view.ActivityPageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.querytool.dto.vo.SpecialAcitivitiesVo;

public class ModuleThreeController extends FrameLayout implements OnRefreshLoadmoreListener,
        MZBannerView.BannerPageClickListener, View.OnClickListener {
    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;
    @BindView(R.id.search)
    ImageButton search;
    @BindView(R.id.rv_hot_flexble)
    RecyclerView hotRecycler;
    @BindView(R.id.pager)
    ActivityPageView mViewPager;
    @BindView(R.id.flexble_tabs)
    QMUITabSegment mTabSegment;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.const_three)
    ConstraintLayout constThree;
    @BindView(R.id.include_drummer)
    RelativeLayout constGoodDrummer;
    @BindView(R.id.sponsor)
    RecyclerView sponsor;
    @BindView(R.id.rv_drummers)
    RecyclerView rvDrummers;

    public PagerAdapter mPagerAdapter;

    private List<String> imageIdList = new ArrayList<>();
    private ModuleThreePresenter moduleThreePresenter;
    /**
     * Next page to request for pager tabs 0, 1 and 2. Each starts at 1, is reset to 1 by
     * getPageInfo and is raised before each load-more request, so the first load-more on a tab
     * asks for page 2.
     */
    public int wpage = 1;
    public int jpage = 1;
    public int ypage = 1;
    public int pageSize = 10;
    private HomeControlListener mHomeControlListener;
    private Activity act;
    private Context ctx;

    /**
     * Forwards to the listener given to setHomeControlListener; until one is set the call does
     * nothing.
     */
    protected void startFragment(BaseFragment baseFragment) {
        if (mHomeControlListener != null) {
            mHomeControlListener.startFragment(baseFragment);
        }
    }

    public void setHomeControlListener(HomeControlListener homeControlListener) {
        this.mHomeControlListener = homeControlListener;
    }

    /**
     * initView runs inside construction, so it runs before any setter such as
     * setHomeControlListener can be called on this controller.
     */
    public ModuleThreeController(Context context, Activity activity) {
        super(context);
        ctx = context;
        act = activity;
        moduleThreePresenter = new ModuleThreePresenter(this, activity, ctx);
        moduleThreePresenter.initView();
    }


    /**
     * Wired to the search button through the binding class's debouncing listener; searchType is
     * always 1 here.
     */
    @OnClick({R.id.search})
    public void setSearch() {
        Bundle bundle = new Bundle();
        bundle.putString("key", "search");
        bundle.putInt("searchType", 1);
        Res.startActivity(act, bundle, SecondActivity.class);
    }

    protected String getResString(@StringRes int fontId) {
        return ctx.getResources().getString(fontId);
    }

    /**
     * Chooses the counter by the pager's current tab. For example, on tab 1 with jpage 3, jpage
     * becomes 4 and page 4 of type "1" is requested with PagerIndex.TWO, using the saved token or
     * "" if none is stored. A tab index other than 0, 1 or 2 sends no request.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (mViewPager.getCurrentItem() == 0) {
            wpage++;
            moduleThreePresenter.httpMode.setActivityRequestUtil(moduleThreePresenter.getPage("0", wpage, pageSize, DPrefUtil.getString(ctx, "token", ""))
                    , PagerIndex.ONE);
        } else if (mViewPager.getCurrentItem() == 1) {
            jpage++;
            moduleThreePresenter.httpMode.setActivityRequestUtil(moduleThreePresenter.getPage("1", jpage, pageSize, DPrefUtil.getString(ctx, "token", ""))
                    , PagerIndex.TWO);
        } else if (mViewPager.getCurrentItem() == 2) {
            ypage++;
            moduleThreePresenter.httpMode.setActivityRequestUtil(moduleThreePresenter.getPage("2", ypage, pageSize, DPrefUtil.getString(ctx, "token", ""))
                    , PagerIndex.THREE);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getPageInfo(true);
    }

    /**
     * Counters are reset before the fetches, so a later load-more continues from page 2 on every
     * tab. tip is passed on unchanged: onRefresh sends true and autoRefresh sends false.
     */
    public void getPageInfo(boolean tip) {
        wpage = 1;
        jpage = 1;
        ypage = 1;
        moduleThreePresenter.getHotActivity();
        moduleThreePresenter.getPageInfo(tip);

    }


    public void autoRefresh() {
        getPageInfo(false);
    }

    /**
     * If the tag is not a SpecialAcitivitiesVo.DataBean, null is put under "goodDrummer" and
     * SecondActivity still starts.
     */
    @Override
    public void onPageClick(View view, int position) {
        Object object = view.getTag();
        SpecialAcitivitiesVo.DataBean dataBean = null;
        if (object instanceof SpecialAcitivitiesVo.DataBean) {
            dataBean = (SpecialAcitivitiesVo.DataBean) object;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key", "goodDrummer");
        bundle.putParcelable("goodDrummer", dataBean);
        Res.startActivity(act, bundle, SecondActivity.class);
    }

    /**
     * Only banner_img acts: it sends the same key and tag bean as onPageClick, plus a
     * "jumpToDrummer" marker and HttpHost.DRUMMER_FINALS under "goodDrummero".
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.banner_img:
                Bundle bundle = new Bundle();
                bundle.putString("key", "goodDrummer");
                bundle.putString("jumpToDrummer", "jumpToDrummer");
                bundle.putString("goodDrummero", HttpHost.DRUMMER_FINALS);
                Object object = view.getTag();
                SpecialAcitivitiesVo.DataBean dataBean = null;
                if (object instanceof SpecialAcitivitiesVo.DataBean) {
                    dataBean = (SpecialAcitivitiesVo.DataBean) object;
                }
                bundle.putParcelable("goodDrummer", dataBean);
                Res.startActivity(act, bundle, SecondActivity.class);
                break;
            default:
                break;
        }
    }

}
