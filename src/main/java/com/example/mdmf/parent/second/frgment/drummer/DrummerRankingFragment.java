/*
 * Runs a ranking screen with a tabbed ViewPager of groups, three spinners, a share button, a
 * search button and pull-to-refresh with load-more. onCreateView binds the views, builds a
 * DrummerRankingPresenter, reads activityType and activityId from the "goodDrummer" parcel in the
 * bundle, then asks the presenter to set up views and check the type. Paging state lives in
 * presenter.pageObject: refresh resets it and load-more advances it for the visible tab, and both
 * hand the request back to the presenter. activityType is the switch throughout: 0 takes the
 * GoodDrummer path and share URL, and any other value takes the tambourine path.
 */
package com.example.mdmf.parent.second.frgment.drummer;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.adapter.DrummerPageAdapter;
import com.example.mdmf.parent.second.frgment.search.SearchFragment;
import com.example.mdmf.parent.util.ShareUtil;
import com.example.mdmf.parent.view.Spinner.MySpinner;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.ShareValue;
import mdmf.example.com.querytool.dto.vo.SpecialAcitivitiesVo;

/**
 * Acts as the click listener for the back button and as the refresh and load-more listener,
 * delegating loading and paging work to the presenter.
 */
public class DrummerRankingFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener {

    @BindView(R.id.stage_works)
    ViewPager stageWorksPage;
    @BindView(R.id.drummer_tabs)
    QMUITabSegment drummerTabs;
    public DrummerPageAdapter pageAdapter;
    /**
     * Parcel taken from the bundle key "goodDrummer"; it stays null until isDrummer finds it, and
     * search passes it on to the search screen.
     */
    public SpecialAcitivitiesVo.DataBean dataBean = null;

    // 标题
    @BindView(R.id.title_include)
    ViewGroup include;

    @BindView(R.id.tv_title)
    TextView title;

    // 返回键
    @BindView(R.id.ibtn_back)
    ImageButton back;

    // 分享
    @BindView(R.id.shareBtn)
    ImageView share;

    // 搜索
    @BindView(R.id.rb_search)
    View search;

    // 刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh;

    // 分组聚集
    // 大赛类型
    public final int[] groupType = {1, 2, 3, 4, 5};
    /**
     * One page counter for each entry of groupType, matched by index and starting at page 1.
     */
    public int[] pages = {1, 1, 1, 1, 1};
    // 活动类型
    public int activityType = 0;
    // 活动ID
    public int activityId = 0;
    // 每一页条数
    public int pageSize = 10;

    private DrummerRankingPresenter presenter;
    public ParentAppliction appliction;

    @BindView(R.id.sp_age)
    MySpinner spinnerAge;

    @BindView(R.id.sp_scale)
    MySpinner spinnerScale;

    @BindView(R.id.sp_style)
    MySpinner spinnerStyle;

    @Override
    protected View onCreateView() {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_drummer_ranking, null);
        ButterKnife.bind(this, root);
        // Any exception during set-up is logged, and the bound root is still returned, so the
        // screen shows its layout without presenter data.
        try {
            presenter = new DrummerRankingPresenter(this, act, ctx);
            appliction = (ParentAppliction) act.getApplication();
            // Must run before checkDrummer, because it fills activityType and activityId; without
            // it, the default 0 would be passed.
            isDrummer();
            presenter.initView();
            presenter.checkDrummer(activityType);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e, Res.getResString(ctx, R.string.view_exception));
        }
        return root;
    }

    /**
     * Copies the type and id from the parcel and returns. A missing bundle, a missing key or a
     * null parcel each shows the data_exception toast and leaves both values at 0.
     */
    public void isDrummer() {
        if (bundle != null && bundle.containsKey("goodDrummer")) {
            dataBean = bundle.getParcelable("goodDrummer");
            if (dataBean != null) {
                activityType = dataBean.getActivityType();
                activityId = dataBean.getActivityId();
                return;
            } else {
                // 弹窗，出现数据错误
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
                return;
            }
        }
        // 弹窗，出现数据错误
        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
    }


    /**
     * Public wrapper around startFragment; search uses it to open SearchFragment.
     */
    public void startBaseFragment(BaseFragment fragment) {
        startFragment(fragment);
    }

    @Override
    public void onClick(View v) {
        // Only the back button id is handled, by popping the back stack; other ids fall through
        // with no effect.
        switch (v.getId()) {
            case R.id.ibtn_back:
                popBackStack();
                break;
        }
    }


    /**
     * 分享
     */
    @OnClick(R.id.shareBtn)
    public void pullShare() {
        try {
            // 分享
            String url = activityType == 0 ? HttpHost.DRUMMER_POPULARITY : HttpHost.DRUMMER_TAMPOPU;
            String title = "2018中国好鼓手全国鼓手大赛人气排行榜";
            String content = "为梦而战，鼓动中国，参与人气投票，可以赢取决赛直通名额哦";
            // 图片
            String icoUrl = DPrefUtil.getString(ctx, "drummerHomePic" + activityId, "");
            ShareValue shareValue = ShareUtil.getShareValue(url, title, content, icoUrl);
            ShareUtil.getInstance().set(ctx, act).share(shareValue);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e, Res.getResString(ctx, R.string.share_exception));
        }
    }


    /**
     * 搜索
     */
    @OnClick(R.id.rb_search)
    public void search() {
        // searchType 2 and the current activityType are always sent; the parcel is added only when
        // dataBean is set.
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", 2);
        bundle.putInt("activityType", activityType);
        if (dataBean != null) {
            bundle.putParcelable("goodDrummer", dataBean);
        } else {
            if (bundle != null && bundle.containsKey("goodDrummer")) {
                dataBean = bundle.getParcelable("goodDrummer");
                bundle.putParcelable("goodDrummer", dataBean);
            }
        }
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setBundle(bundle);
        startBaseFragment(searchFragment);
    }

    /**
     * 统一刷新，下拉刷新
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Type 0 resets every tab counter in GoodDrummer to 1, so pages 3, 1, 2 become 1, 1, 1.
        // Other types reset their single tambourine page to 1. Then onRefreshPage reloads.
        if (activityType == 0) {
            // 0 为最受欢迎
            DrummerRankingPresenter.PageObject.GoodDrummer goodDrummer = presenter.pageObject.getGoodDrummer();
            for (int i = 0; i < presenter.pageObject.getGoodDrummer().getPages().length; i++) {
                goodDrummer.setPages(i, 1);
            }
        } else {
            // 手鼓
            DrummerRankingPresenter.PageObject.TambourineDrummer tambourineDrummer = presenter.pageObject.getTambourineDrummer();
            tambourineDrummer.setPage(1);
        }
        presenter.onRefreshPage(activityType);
    }

    /**
     * 统一刷新，上拉加载
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more targets the tab now shown. For example, tab 2 at page 3 moves to page 4 and
        // requests getDrummerGrouping(2, 10, the PagerIndex for 2, type). The tambourine path
        // keeps one counter for all tabs.
        int index = stageWorksPage.getCurrentItem();
        if (activityType == 0) {
            // 0 为最受欢迎
            DrummerRankingPresenter.PageObject.GoodDrummer goodDrummer = presenter.pageObject.getGoodDrummer();
            goodDrummer.setPages(index, goodDrummer.getPages(index) + 1);
        } else {
            // 手鼓
            DrummerRankingPresenter.PageObject.TambourineDrummer tambourineDrummer = presenter.pageObject.getTambourineDrummer();
            tambourineDrummer.setPage(tambourineDrummer.getPage() + 1);
        }
        presenter.getDrummerGrouping(index, pageSize, PagerIndex.getPagerFromPositon(index), activityType);
    }


    @Override
    public void onResume() {
        super.onResume();
        // baseTag acts as a one-shot flag: the status is re-checked once, and clearing it stops
        // the check from repeating on later resumes.
        if (baseTag != null) {
            // 用于显示最受欢迎 状态
            presenter.checkDrummer(activityType);
            baseTag = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
