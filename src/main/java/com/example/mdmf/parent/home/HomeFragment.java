/*
 * Home screen fragment that hosts a tab strip over a ViewPager, builds its HomePresenter on
 * creation and starts the province, master and push-count loads. The five module controllers are
 * public fields not assigned in this class; the fragment forwards resume and pause to the banners
 * of modules one and two and refreshes module one's city from the application object. It registers
 * local broadcast receivers that hold a reference to it, replacing any earlier one of the same
 * kind, and unregisters all of them in onDestroy.
 */
package com.example.mdmf.parent.home;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.lbs.LocationService;
import com.example.mdmf.parent.second.broadcast.HomeActivityBroadcast;
import com.example.mdmf.parent.second.broadcast.HomeActivityToTwoBroadcast;
import com.example.mdmf.parent.second.broadcast.UpdatePhoneBroadcast;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import mdmf.example.com.allutil.Res;

public class HomeFragment extends BaseFragment {
    private static final String TAG = HomeFragment.class.getSimpleName();
    public HomePresenter homePresenter;
    public ParentAppliction appliction;
    public ModuleOneController moduleOneController;
    public ModuleTwoController moduleTwoController;
    public ModuleThreeController moduleThreeController;
    public ModuleFourController moduleFourController;
    public ModuleFiveController moduleFiveController;
    public PagerAdapter mPagerAdapter;
    public LocationService locationService;
    private HomeActivityBroadcast homeActivityBroadcast;
    private UpdatePhoneBroadcast updatePhoneBroadcast;
    private HomeActivityToTwoBroadcast homeActivityToTwoBroadcast;
    @BindView(R.id.tabs)
    QMUITabSegment mTabSegment;
    @BindView(R.id.pager)
    ViewPager mViewPager;


    /**
     * Any exception during setup is printed and swallowed, so the inflated view is still returned
     * even if the presenter, the loads or the receiver registration did not complete.
     */
    @Override
    protected View onCreateView() {
        FrameLayout view = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);
        // Fills the @BindView fields mTabSegment and mViewPager from the inflated layout.
        ButterKnife.bind(this, view);
        try {
            homePresenter = new HomePresenter(this, act, ctx);
            // The hosting activity's application is cast to ParentAppliction; its cityName is read
            // later in onResume.
            appliction = (ParentAppliction) act.getApplication();

            homePresenter.initView();
            homePresenter.getProvince();
            homePresenter.getShowMaster();
            homePresenter.getPushCount();
            register();
            registerFinal();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }

    @Override
    protected boolean translucentFull() {
        return super.translucentFull();
    }

    /**
     * 主页恢复 的时候重新刷新轮播 也就是显示
     */
    @Override
    public void onResume() {
        super.onResume();
        // bundle is inherited from the base fragment; isLogin acts only when its key entry is
        // login, while noLoginUp runs on every resume.
        isLogin(bundle);
        noLoginUp();
        if (moduleOneController != null) {
            moduleOneController.bannerOnResume();
            // Module one's city is replaced only when it differs from the application's cityName
            // and that name is not empty, e.g. shown A with app value B switches to B, while an
            // empty app value keeps A.
            if (!moduleOneController.getCity().equals(appliction.cityName)) {
                if (!"".equals(appliction.cityName)) {
                    moduleOneController.setCity(appliction.cityName);
                }
            }
        }
        if (moduleTwoController != null) {
            moduleTwoController.bannerOnResume();
        }
    }


    /**
     * 登录成功后 页面返回过来自动刷新
     */
    public void isLogin(Bundle b) {
        if (b != null) {
            if ("login".equals(b.get("key"))) {
                if (moduleFiveController != null) {
                    moduleFiveController.isLogin();
                }
            }
        }
    }

    public void noLoginUp() {
        if (moduleFiveController != null) {
            moduleFiveController.noLoginUp();
        }
    }

    /**
     * 主页切斥后台的时候暂停轮播
     */
    @Override
    public void onPause() {
        super.onPause();
        if (moduleOneController != null) {
            moduleOneController.bannerOnPause();
        }
        if (moduleTwoController != null) {
            moduleTwoController.bannerOnPause();
        }
    }

    @Override
    public void onDestroy() {
        // Each receiver is unregistered and nulled before super.onDestroy so none keeps a
        // reference to this destroyed fragment.
        if (homeActivityBroadcast != null) {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(homeActivityBroadcast);
            homeActivityBroadcast = null;
        }
        if (updatePhoneBroadcast != null) {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(updatePhoneBroadcast);
            updatePhoneBroadcast = null;
        }
        if (homeActivityToTwoBroadcast != null) {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(homeActivityToTwoBroadcast);
            homeActivityToTwoBroadcast = null;
        }
        super.onDestroy();
    }

    public void setCity(BDLocation location) {

        // Falls back to the default_city resource when there is no location or it has no address;
        // otherwise the location's own city is used.
        Address address = location == null ? null : location.getAddress();
        String city = (address == null ? Res.getResString(ctx, R.string.default_city) : location.getCity());
        if (moduleOneController != null) {
            moduleOneController.setCity(city);
        }
    }

    public void autoRefresh() {
        if (mViewPager != null) {
            // Only pages 0 to 2 have a refresh and any other page index does nothing; the
            // controller for the current page must already be set.
            switch (mViewPager.getCurrentItem()) {
                case 0:
                    moduleOneController.autoRefresh();
                    break;
                case 1:
                    moduleTwoController.autoRefresh();
                    break;
                case 2:
                    moduleThreeController.autoRefresh();
                    break;
            }
        }
    }

    /**
     * Switches to the second tab and opens module two's inner tab at index 2; setShowToIndex does
     * the same with a caller-chosen index.
     */
    public void setShow() {
        mTabSegment.selectTab(1);
        if (moduleTwoController != null) {
            moduleTwoController.setTab(2);
        }
    }

    public void setShowToIndex(int dex) {
        mTabSegment.selectTab(1);
        if (moduleTwoController != null) {
            moduleTwoController.setTab(dex);
        }
    }

    public void setSignCount(int poistion, boolean isShowSignCount) {
        // Shows a badge with count 0 on the tab at poistion, or hides it; poistion must be a valid
        // tab index.
        if (isShowSignCount) {
            mTabSegment.getTab(poistion).showSignCountView(ctx, 0);
        } else {
            mTabSegment.getTab(poistion).hideSignCountView();
        }
    }

    public void register() {
        // Any earlier receiver is unregistered first, so calling register again does not leave two
        // receivers answering the same action.
        if (homeActivityBroadcast != null) {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(homeActivityBroadcast);
        }
        homeActivityBroadcast = new HomeActivityBroadcast(this);
        //为广播消息类型的广播注册器，参数为广播接收器和过滤器
        IntentFilter intentFilterRegist = new IntentFilter(ActivityAction.HOMEACTIVITY);
        LocalBroadcastManager.getInstance(ctx).registerReceiver(homeActivityBroadcast, intentFilterRegist);
    }

    public void registerFinal() {
        // Same replace-then-register pattern as register, for the HOMEACTIVITYFT action.
        if (homeActivityToTwoBroadcast != null) {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(homeActivityToTwoBroadcast);
        }
        homeActivityToTwoBroadcast = new HomeActivityToTwoBroadcast(this);
        //为广播消息类型的广播注册器，参数为广播接收器和过滤器
        IntentFilter intentFilterRegist = new IntentFilter(ActivityAction.HOMEACTIVITYFT);
        LocalBroadcastManager.getInstance(ctx).registerReceiver(homeActivityToTwoBroadcast, intentFilterRegist);
    }

    public void registerAuthentication() {
        // Built with a null constructor argument; moduleFourController is passed through the
        // setter instead.
        UpdatePhoneBroadcast updateActivityBroadcast = new UpdatePhoneBroadcast(null);
        updateActivityBroadcast.setFragmentLayiout(moduleFourController);
        IntentFilter intentFilter = new IntentFilter(ActivityAction.APPIDENT);
        //取消监听
        if (updatePhoneBroadcast != null) {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(updatePhoneBroadcast);
        }
        updatePhoneBroadcast = updateActivityBroadcast;
        //注册监听
        LocalBroadcastManager.getInstance(ctx).registerReceiver(updateActivityBroadcast, intentFilter);
    }
}
