/*
 * Acts as the mall home page, a FrameLayout holding bound lists, a refresh layout, a title and a
 * hint, while loading is handed to a ModuleFourPresenter. The constructor creates that presenter
 * with this controller, the activity and the context, and runs its initView. Pull-to-refresh and
 * autoRefresh both call the presenter's getPageInfo. Item-child clicks read the clicked view's tag
 * to choose which screen to open. Fragment starts go through an optional HomeControlListener.
 */
package com.example.mdmf.parent.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.interfaces.HomeControlListener;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.activity.mall.list.MallListActivity;
import com.example.mdmf.parent.second.activity.webview.WebViewActivity;
import com.example.mdmf.parent.second.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.example.mdmf.parent.util.LoginUtil;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.querytool.dto.vo.DistrictCommodityVo;
import mdmf.example.com.querytool.dto.vo.ListGoodsBean;

public class ModuleFourController extends FrameLayout implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemChildClickListener {


    private Context ctx;
    private Activity act;
    ParentAppliction appliction;

    public SuspensionDecoration mDecoration;

    @BindView(R.id.rv_mall_type)


    RecyclerView rvMallType;


    @BindView(R.id.rb_search)

    View serach;

    @BindView(R.id.re_hot_mall)
    RecyclerView reHotMall;

    @BindView(R.id.re_partition_mall)
    RecyclerView rePartitionMall;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_hint)
    TextView tvHint;


    public HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    public PagerAdapter mPagerAdapter;
    private List<String> imageIdList = new ArrayList<>();
    /**
     * Despite its name, holds the ModuleFourPresenter that every data load in this class goes
     * through.
     */
    private ModuleFourPresenter moduleThreePresenter;

    public ModuleFourController(Context context, Activity act) {
        super(context);
        this.ctx = context;
        this.act = act;
        // The cast requires the activity's Application to be a ParentAppliction, otherwise
        // construction fails with ClassCastException.
        appliction = (ParentAppliction) act.getApplication();
        // Created and initialised before the constructor returns, so onRefresh and autoRefresh
        // always find a non-null presenter.
        moduleThreePresenter = new ModuleFourPresenter(this, act, ctx);
        moduleThreePresenter.initView();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        moduleThreePresenter.getPageInfo();
    }

    /**
     * Silently does nothing until setHomeControlListener has supplied a non-null listener.
     */
    protected void startFragment(BaseFragment fragment) {
        if (mHomeControlListener != null) {
            mHomeControlListener.startFragment(fragment);
        }
    }

    private HomeControlListener mHomeControlListener;

    public void setHomeControlListener(HomeControlListener homeControlListener) {
        mHomeControlListener = homeControlListener;
    }

    public int pageSize = 10;

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int positio) {
        if (view.getTag() != null && view.getTag() instanceof ListGoodsBean) {
            Bundle bundle = new Bundle();
            ListGoodsBean listGoodsBean = (ListGoodsBean) view.getTag();
            // A course opens only when both ids are non-empty after getNullStr; a bean with a
            // course id but an empty master id falls through to the commodity web page.
            if (!"".equals(TextUtil.getNullStr(listGoodsBean.getCourseId())) && !"".equals(TextUtil.getNullStr(listGoodsBean.getMasterId()))) {
                LoginUtil loginUtil = new LoginUtil(ctx);
                // isLogin is handed the bundle, and when it returns false SecondActivity still
                // starts, with the bundle as isLogin left it and without the course keys.
                if (loginUtil.isLogin(bundle)) {
                    bundle.putString("key", "courseDeta");
                    bundle.putString("courseDeta", HttpHost.CURCONE);
                    bundle.putString("courseId", listGoodsBean.getCourseId());
                    bundle.putString("masterId", listGoodsBean.getMasterId());
                    Res.startActivity(act, bundle, SecondActivity.class);
                } else {
                    Res.startActivity(act, bundle, SecondActivity.class);
                }
            } else {
                // The whole bean travels as a Parcelable keyed by its class name, next to the
                // commodity detail address for WebViewActivity.
                bundle.putParcelable(ListGoodsBean.class.getName(), listGoodsBean);
                bundle.putString("commdityDetail", HttpHost.MALL_COMMODITYDETAIL);
                Res.startActivity(act, bundle, WebViewActivity.class);
            }
        } else if (view.getTag() != null && view.getTag() instanceof DistrictCommodityVo.DataBean) {
            Bundle bundleValue = new Bundle();
            // The DataBean is stored under the outer DistrictCommodityVo class name, so
            // MallListActivity must read it with that key.
            bundleValue.putParcelable(DistrictCommodityVo.class.getName(), (DistrictCommodityVo.DataBean) view.getTag());
            Res.startActivity(act, bundleValue, MallListActivity.class);
        }
    }

    @OnClick({R.id.rb_search})
    public void setSearch() {
        // Opens SecondActivity with key "search" and searchType 5.
        Bundle bundle = new Bundle();
        bundle.putString("key"
                , "search");
        bundle.putInt("searchType", 5);
        Res.startActivity(act, bundle, SecondActivity.class);
    }

    protected String getResString(@StringRes int res) {
        // Resolves the string through the context passed to the constructor.
        return ctx.getResources().getString(res);
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // Same fetch as a pull-to-refresh, but called on the presenter directly rather than
        // through the refresh layout.
        moduleThreePresenter.getPageInfo();
    }
}
