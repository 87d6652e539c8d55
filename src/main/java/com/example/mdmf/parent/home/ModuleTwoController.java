/*
 * Drives a home-screen tab for browsing shows: it hosts a tab strip, a pager and a pull-to-refresh
 * layout, and hands data work to a presenter created in the constructor. Refresh, load-more and
 * auto-refresh all branch on the selected tab index, where 0 selects the home listing and other
 * indexes select a show-type listing whose sort type comes from the presenter's voDataList. Clicks
 * on search and 'more' views and on banner pages open SecondActivity or show details, with a
 * string 'key' in the bundle naming the screen. The tab strip's tag is shared state: it is
 * expected to hold the list of show-type entries, which upload and setTab both read.
 */
package com.example.mdmf.parent.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.home.adapter.ShowPageAdapter;
import com.example.mdmf.parent.interfaces.HomeControlListener;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.util.LoginUtil;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.SplendidShowBean;
import mdmf.example.com.querytool.dto.vo.TabShowTypeVo;

/**
 * 展示互动界面
 */

public class ModuleTwoController extends FrameLayout implements View.OnClickListener, MZBannerView.BannerPageClickListener,OnRefreshLoadmoreListener {

    /**
     * Owns loading and paging; created once in the constructor with this controller, the activity
     * and the context.
     */
    private ModuleTwoPresenter moduleTwoPresenter;
    /**
     * Holds the views of the home listing and its banner; it is not assigned in this class, so the
     * banner lifecycle methods check it for null first.
     */
    BuildController buildController;
    private Context ctx;
    private Activity act;
    private List<String> imageIdList = new ArrayList<>();
    /**
     * Receives fragment requests from startFragment; while it is null those requests are dropped.
     */
    private HomeControlListener mHomeControlListener;
    @BindView(R.id.main_button_loaction)
    TextView mainButtonLoaction;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.tab_search)
    ImageButton tabSearch;
    @BindView(R.id.show_type_tabs)
    QMUITabSegment showTypeTab;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    public ShowPageAdapter mPagerAdapter;
    @BindView(R.id.rb_search)
    View serach;
    @BindView(R.id.show_pager)
    ViewPager showViewPage;


    /**
     * The context field is set before the presenter is built because the presenter receives it,
     * and act is kept for onClick and startUpLoad to launch SecondActivity.
     */
    public ModuleTwoController(Context context, Activity act) {
        super(context);
        this.ctx = context;
        this.act = act;

        moduleTwoPresenter = new ModuleTwoPresenter(this, act, ctx);
        // The presenter's initView runs inside the constructor, so it runs before any listener can
        // be set through setHomeControlListener.
        moduleTwoPresenter.initView();
    }

    protected void startFragment(BaseFragment fragment) {
        if (mHomeControlListener != null) {
            mHomeControlListener.startFragment(fragment);
        }
    }

    public void setHomeControlListener(HomeControlListener homeControlListener) {
        mHomeControlListener = homeControlListener;
    }

    /**
     * Routes clicks by view id; BuildController registers this for the two 'more' labels. Ids with
     * no case do nothing.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {

            case R.id.rb_search:
                bundle.putString("key", "search");
                bundle.putInt("searchType", 0);
                Res.startActivity(act, bundle, SecondActivity.class);
                break;
            // Both 'more' cases use key showMore and differ only in the showType string, PopShow
            // or newShow.
            case R.id.popularity_more:
                bundle.putString("key", "showMore");
                bundle.putString("showType", "PopShow");
                Res.startActivity(act, bundle, SecondActivity.class);
                break;
            case R.id.new_more:
                bundle.putString("key", "showMore");
                bundle.putString("showType", "newShow");
                Res.startActivity(act, bundle, SecondActivity.class);
                break;
        }
    }

    /**
     * Opens the upload screen with the show-type list taken from the tab strip's tag, wrapped in a
     * TabShowTypeVo so it can travel as a parcelable.
     */
    @OnClick(R.id.upload)
    public void startUpLoad() {
        try {

            Bundle bundle = new Bundle();
            // When isLogin returns false, no upload data is added and SecondActivity still starts
            // with whatever bundle isLogin left.
            if (new LoginUtil(ctx).isLogin(bundle)) {
                bundle.putString("key", "upload");
                if (showTypeTab.getTag() != null && showTypeTab.getTag() instanceof List) {
                    List<TabShowTypeVo.DataBean> dataBeen = (List<TabShowTypeVo.DataBean>) showTypeTab.getTag();
                    TabShowTypeVo vo = new TabShowTypeVo();
                    vo.setData(dataBeen);
                    bundle.putParcelable("upload", vo);
                } else {
                    // Missing tab data stops the upload: a centered toast is shown and the method
                    // returns before starting any activity.
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
                    return;
                }
            }
            Res.startActivity(act, bundle, SecondActivity.class);
        } catch (Exception ex) {
            // Any exception is printed and swallowed rather than passed to the caller.
            ex.printStackTrace();
        }
    }

    @Override
    public void onPageClick(View view, int position) {
        // Each banner page view is expected to carry its SplendidShowBean as the tag; its id and
        // name select the detail screen.
        SplendidShowBean showBean = (SplendidShowBean) view.getTag();

        moduleTwoPresenter.startShowDetail(showBean.getShowId(), showBean.getName());
    }

    /**
     * Resume and pause reach the banner only once a BuildController exists; before that both calls
     * are no-ops.
     */
    public void bannerOnResume() {
        if (buildController != null) {
            buildController.bannerViewStart();
        }
    }

    public void bannerOnPause() {
        if (buildController != null) {
            buildController.bannerViewPause();
        }
    }

    /**
     * Looks up the home listing's views inside a given view and wires its two 'more' labels to the
     * controller's onClick.
     */
    public static class BuildController {
        TextView brilliantstr;
        TextView popularityBrilliantstr;
        TextView popularityMore;
        RecyclerView rcPopularityShow;
        RecyclerView rcNewshow;
        TextView newShow;
        TextView newMore;
        TextView title;
        TextView upload;
        MZBannerView bannerView;
        View view;
        ModuleTwoController controller;

        public BuildController(View view, ModuleTwoController controller) {
            this.view = view;
            this.controller = controller;
            initView();
        }

        public void initView() {
            brilliantstr = (TextView) view.findViewById(R.id.brilliantstr);
            popularityBrilliantstr = (TextView) view.findViewById(R.id.popularity_brilliantstr);
            popularityMore = (TextView) view.findViewById(R.id.popularity_more);
            rcPopularityShow = (RecyclerView) view.findViewById(R.id.rc_popularityshow);
            rcNewshow = (RecyclerView) view.findViewById(R.id.rc_newshow);
            newShow = (TextView) view.findViewById(R.id.new_show);
            newMore = (TextView) view.findViewById(R.id.new_more);
            title = (TextView) view.findViewById(com.baidu.lbs.R.id.tv_title);
            upload = (TextView) view.findViewById(R.id.upload);

            bannerView = (MZBannerView) view.findViewById(R.id.banner);
            // Passing the controller here is what makes the popularity_more and new_more cases of
            // onClick reachable.
            newMore.setOnClickListener(controller);
            popularityMore.setOnClickListener(controller);
        }

        public void bannerViewStart() {
            if (bannerView != null) {
                bannerView.start();
            }
        }

        public void bannerViewPause() {
            if (bannerView != null) {
                bannerView.pause();
            }
        }
    }

    /**
     * Index 0 reloads the home page data; every other index returned by the tab strip asks the
     * presenter to load more for that show type.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        if (showTypeTab.getSelectedIndex() == 0)    //首页
        {
            moduleTwoPresenter.initHttpPage();
        } else                   //其它排序下的show_type
            moduleTwoPresenter.checkShowTypeLoadMore(showTypeTab.getSelectedIndex());
    }

    /**
     * Uses the same branches as autoRefresh, but also ends the refresh animation both on success
     * and in the catch block, so the spinner is stopped after an error too.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        try {
            if (showTypeTab.getSelectedIndex() == 0)     //首页
            {
                moduleTwoPresenter.initHttpPage();
                moduleTwoPresenter.getTabsInfo();    //tab不管在什么list里都应该刷新
            } else if (showTypeTab.getSelectedIndex() == Integer.MIN_VALUE) {   //初次加载
                moduleTwoPresenter.getTabsInfo();
            } else {            //其它排序下的show_type
                // The selected tab index doubles as the index into voDataList, so tab order must
                // match that list; for example tab 2 uses voDataList.get(2).getSortType().
                moduleTwoPresenter.checkShowTypeRefresh(showTypeTab.getSelectedIndex(), true, moduleTwoPresenter.voDataList.get(showTypeTab.getSelectedIndex()).getSortType());
            }
            refresh.finishRefresh();
        } catch (Exception ex) {
            ex.printStackTrace();
            refresh.finishRefresh();
        }
    }

    //设置是哪个tab被选中
    public void setTab(int postion) {
        // Selects a tab only when the tag's list is long enough: with 3 entries, postion 2 passes
        // (3 >= 3) and postion 3 is ignored (3 >= 4 fails).
        if (showTypeTab.getTag() != null && showTypeTab.getTag() instanceof List) {
            List<TabShowTypeVo.DataBean> dataBeen = (List<TabShowTypeVo.DataBean>) showTypeTab.getTag();
            if (dataBeen.size() >= postion + 1) {
                showTypeTab.selectTab(postion);
            }
        }
    }

    /**
     * Runs the refresh branches without touching the refresh layout and without a try block, so
     * exceptions reach the caller.
     */
    public void autoRefresh() {
        if (showTypeTab.getSelectedIndex() == 0)     //首页
        {
            moduleTwoPresenter.initHttpPage();
            moduleTwoPresenter.getTabsInfo();    //tab不管在什么list里都应该刷新
        } else if (showTypeTab.getSelectedIndex() == Integer.MIN_VALUE) {   //初次加载
            moduleTwoPresenter.getTabsInfo();
        } else {                                //其它排序下的show_type
            moduleTwoPresenter.checkShowTypeRefresh(showTypeTab.getSelectedIndex(), true, moduleTwoPresenter.voDataList.get(showTypeTab.getSelectedIndex()).getSortType());
        }

    }
}
