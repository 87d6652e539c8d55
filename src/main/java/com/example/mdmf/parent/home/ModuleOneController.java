/*
 * Hosts the home page as a FrameLayout. It creates ModuleOnePresenter, which builds the views and
 * loads data, and it handles the page's clicks and refresh gestures. Data is handed back to the
 * presenter through upMasterValue and upIndexValue. Most clicks start SecondActivity with a bundle
 * whose "key" entry selects the screen. The master list is paged through masterPage, which
 * onLoadmore advances and onRefresh resets to 1.
 */
package com.example.mdmf.parent.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.interfaces.HomeControlListener;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.view.MyScrollView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhouwei.mzbanner.MZBannerView;

import ezy.ui.view.BannerView;

import java.util.LinkedList;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.querytool.dto.BannersBean;
import mdmf.example.com.querytool.dto.Index;
import mdmf.example.com.querytool.dto.Masters;

class ModuleOneController extends FrameLayout implements MZBannerView.BannerPageClickListener, View.OnClickListener,
                                                    OnRefreshLoadmoreListener {
    public ModuleOnePresenter presenter;
    private Context ctx;

    private Activity  act;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.vf_head)
    ViewFlipper headVf;
    @BindView(R.id.banner)
    BannerView bannerView;
    @BindView(R.id.experience)
    ImageView experience;
    @BindView(R.id.mechanism)
    ImageView mechanism;
    @BindView(R.id.rv_master)
    RecyclerView recyclerView;
    @BindView(R.id.srcoll)
    MyScrollView scrollView;
    @BindView(R.id.shade_bg)
    View view;

    @BindView(R.id.tab_lin)
    View tabLin;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.main_button_loaction)
    TextView tvLocation;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    public HomeControlListener mHomeControlListener;
    LinkedList<BannersBean> bean;

    /**
     * Current page of the master list, counted from 1; onLoadmore raises it before fetching, and
     * onRefresh puts it back to 1.
     */
    public int masterPage = 1;
    public int masterPageSize = 10;

    ParentAppliction appliction;
    /**
     * presenter.initView runs before appliction is set, so nothing reached from initView can use
     * that field yet. The first data load then uses the application's token.
     */
    public ModuleOneController(Context context, Activity act) {
        super(context);
        this.ctx = context;
        this.act = act;
        presenter = new ModuleOnePresenter(this, act, context);
        presenter.initView();
        appliction = (ParentAppliction) act.getApplication();
        presenter.initHttpPage(appliction.token);
    }



    @OnClick(R.id.main_button_loaction)
    public void startLocation() {
        Bundle b = new Bundle();
        b.putString("key", "location");
        Res.startActivity(act, b, SecondActivity.class);
    }

    /**
     * Without a login, SecondActivity opens with the bundle isLogin was given and the method
     * stops; otherwise the experience screen opens.
     */
    @OnClick(R.id.experience)
    public void startExperience(){
        Bundle bundle = new Bundle();
        LoginUtil loginUtil = new LoginUtil(ctx);
        if (!loginUtil.isLogin(bundle)) {
            Res.startActivity(act, bundle, SecondActivity.class);
            return;
        }

        bundle.putString("mechanism", "experience");
        bundle.putString("fragment", "experience");
        startSecondActivity(bundle);
    }

    /**
     * Same flow as startExperience, but with mechanism values.
     */
    @OnClick(R.id.mechanism)
    public void startMechanism() {
        Bundle bundle = new Bundle();
        LoginUtil loginUtil = new LoginUtil(ctx);
        if (!loginUtil.isLogin(bundle)) {
            Res.startActivity(act, bundle, SecondActivity.class);
            return;
        }
        bundle.putString("mechanism", "mechanism");
        bundle.putString("fragment", "mechanism");
        startSecondActivity(bundle);
    }

    /**
     * Both entry points share the "mechanism" key and differ only in their mechanism and fragment
     * values.
     */
    private void startSecondActivity(Bundle bundle) {
        bundle.putString("key", "mechanism");
        Res.startActivity(act, bundle, SecondActivity.class);
    }

    public void upMasterValue(Masters m) {
        presenter.upMasterList(m);
    }

    public void upIndexValue(Index index) {
        // Headlines go to the ViewFlipper and banners to the banner view, both through the
        // presenter.
        presenter.addViewFlipper(index.getData().getHeadline());
        presenter.initBanner(index.getData().getBanners());
    }

    protected void startFragment(BaseFragment fragment){
        // Does nothing until setHomeControlListener has supplied a listener.
        if (mHomeControlListener != null) {
            mHomeControlListener.startFragment(fragment);
        }
    }


    public void setHomeControlListener(HomeControlListener homeControlListener){
        mHomeControlListener = homeControlListener;
    }

    public void bannerOnResume() {
    }


    public void bannerOnPause() {
    }


    public void setCity(String msg) {
        Logger.i("定位" + msg);
        tvLocation.setText(msg);
    }

    public String getCity() {
        // Returns the text the location view shows: the last setCity value, or the layout's
        // initial text if setCity has not been called.
        return tvLocation.getText().toString();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.constraintLayout:
                Bundle bundle = new Bundle();
                bundle.putString("key", "headlin");
                Res.startActivity(act, bundle, SecondActivity.class);
                break;
            case R.id.banner_img:  // 点击横幅
                // Banner views carry their BannersBean as the tag. Type 1 is checked through the
                // presenter with its identify id, keys and indexes; any other type opens its link
                // in the html screen.
                BannersBean bean = (BannersBean) v.getTag();
                if (bean.getType() == 1) {
                    presenter.checkBannerStart(bean.getIdentifyId(), bean.getBannerKeys(), bean.getIndexs());
                } else {
                    Bundle bannerBundle = new Bundle();
                    bannerBundle.putString("key", "html");
                    bannerBundle.putString("url", bean.getLinks());
                    Res.startActivity(act, bannerBundle, SecondActivity.class);
                }
                break;
        }
    }


    @Override
    public void onPageClick(View view, int position) {
        // Unlike onClick, a page click ignores the banner type and always opens the link.
        BannersBean bean = (BannersBean) view.getTag();

        Bundle bundle = new Bundle();
        bundle.putString("key", "html");
        bundle.putString("url", bean.getLinks());

        Res.startActivity(act, bundle, SecondActivity.class);
    }

    public LinkedList<BannersBean> getBean() {
        return bean;
    }

    public void setBean(LinkedList<BannersBean> bean) {
        this.bean = bean;
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page number advances first, so getMatseList runs with masterPage already set to the
        // next page.
        masterPage++;
        presenter.getMatseList(appliction.token);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Back to the first page, then a reload through initHttpPage, the same call the
        // constructor makes.
        masterPage = 1;
        presenter.initHttpPage(appliction.token);
    }

    public void autoRefresh() {
        // Calls initHttpPage like onRefresh does, but leaves masterPage unchanged.
        presenter.initHttpPage(appliction.token);
    }
}
