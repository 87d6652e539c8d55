/*
 * Shows the details of one sign-up or sign-in, configured from the bundle passed by the list
 * screen. onCreateView binds the views, builds SignInfoPresenter, runs its initView, then
 * isSignType chooses the data source. Type 4 shows the ApplyBean that was passed in, and other
 * types ask the presenter to load data by the bundle. The see-info button routes on the kind of
 * object the presenter stored as its tag. The fragment also drives the embedded video player
 * through resume, pause, rotation and destroy, using the isPlay and isPause flags.
 */
package com.example.mdmf.parent.second.frgment.mysign;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.frgment.activitls.ActivitlesDetaFragment;
import com.example.mdmf.parent.second.frgment.drummerdetail.DrummerDetailFragment;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.ActivityDeta;
import mdmf.example.com.querytool.dto.ActivityDetaBean;
import mdmf.example.com.querytool.dto.ApplyBean;
import mdmf.example.com.querytool.dto.vo.DrummerSignInfoVo;

/**
 * 活动的签到或报名确认
 */
public class SignInfoFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener {


    /**
     * Created in onCreateView after ButterKnife binding, so the presenter can reach the bound
     * views; refresh and data loading go through it.
     */
    private SignInfoPresenter presenter;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(2131755300)
    SmartRefreshLayout refresh;
    @BindView(R.id.hot_bg)
    ImageView hotBg;
    @BindView(R.id.video)
    StandardGSYVideoPlayer video;
    @BindView(R.id.activity_info_title)
    TextView activityInfoTitle;
    @BindView(R.id.activity_type_title)
    TextView activityTypeTitle;
    @BindView(R.id.call_phone)
    TextView callPhone;
    @BindView(R.id.sign_info)
    TextView signInfo;
    @BindView(R.id.see_sign_info)
    TextView seeSignInfo;
    @BindView(R.id.error_info)
    TextView errorInfo;
    @BindView(R.id.examine_error)
    ConstraintLayout examineError;

    public ParentAppliction appliction;
    public OrientationUtils orientationUtils;
    /**
     * isPause follows onResume and onPause. isPlay is not set in this class and guards rotation
     * handling and player release.
     */
    public boolean isPlay, isPause;
    /**
     * Stays 0 when the bundle has no "signType".
     */
    int signType;

    /**
     * Type 4 only shows a toast. Otherwise the tag decides. An ActivityDeta.DataBean opens
     * ActivitlesDetaFragment for the first two state labels and WebViewFragment for the third. Any
     * other label does nothing.
     */
    @OnClick({R.id.see_sign_info})
    public void seeSignInfo() {
        Bundle detaBundle = new Bundle();
        if (signType==4) {
            ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.no_activity_detail));
        }else {
            if (seeSignInfo.getTag() == null) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
            } else {
                if (seeSignInfo.getTag() instanceof ActivityDeta.DataBean) {
                    ActivityDeta.DataBean dataBean = (ActivityDeta.DataBean) seeSignInfo.getTag();
                    ActivityDetaBean activityDeta = dataBean.getActivityDeta();
                    // The activity id is converted to a string for the bundle.
                    detaBundle.putString("activityId", activityDeta.getActivityId() + "");
                    if ("未开始".equals(dataBean.getState())) {
                        detaBundle.putString("key", "activity");
                        detaBundle.putString("activity", HttpHost.ACTSTART);
                        ActivitlesDetaFragment detaFragment = new ActivitlesDetaFragment();
                        detaFragment.setBundle(detaBundle);
                        startBaseFragment(detaFragment);
                    } else if ("进行中".equals(dataBean.getState())) {
                        detaBundle.putString("key", "activity");
                        detaBundle.putString("activity", HttpHost.ACTSTART);
                        ActivitlesDetaFragment detaFragment = new ActivitlesDetaFragment();
                        detaFragment.setBundle(detaBundle);
                        startBaseFragment(detaFragment);
                    } else if ("已结束".equals(dataBean.getState())) {
                        detaBundle.putString("key", "endActivity");
                        detaBundle.putString("endActivity", HttpHost.ACTEND);
                        WebViewFragment webViewFragment = new WebViewFragment();
                        webViewFragment.setBundle(detaBundle);
                        startBaseFragment(webViewFragment);
                    }
                } else if (seeSignInfo.getTag() instanceof DrummerSignInfoVo.DataBean) {
                    DrummerSignInfoVo.DataBean dataBean = (DrummerSignInfoVo.DataBean) seeSignInfo.getTag();
                    // State 0 shows a fixed toast, state 2 does nothing, and any other state opens
                    // the detail page.
                    if (dataBean.getState() == 0) {
                        ToastUtil.getInstance().showCenterMessage(ctx,"\u6d77\u9009\u62a5\u540d\u5c06\u57285\u4e2a\u5de5\u4f5c\u65e5\u5ba1\u6838\u5b8c\u6bd5\u54e6");
                    } else if (dataBean.getState() != 2) {
                        detaBundle.putInt("drummerGroup", dataBean.getGrouping());
                        if (bundle!=null && bundle.containsKey("activityId")){
                            detaBundle.putString("drummerGroupId", bundle.getString("activityId"));
                            //签到完成后分组的位置
                            if (signType == 2) {
                                detaBundle.putInt("activityType", 0);
                            }else if (signType == 3){
                                detaBundle.putInt("activityType", 1);
                            }else {
                                detaBundle.putInt("activityType", signType);
                            }

                            DrummerDetailFragment detailFragment = new DrummerDetailFragment();
                            detailFragment.setBundle(detaBundle);
                            startBaseFragment(detailFragment);
                        }else {
                            ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.data_exception));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected View onCreateView() {
        // Inflated with no parent. ButterKnife must bind before the presenter is built, because
        // the presenter uses these views.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mysign_info, null);
        ButterKnife.bind(this, layout);
        try {
            presenter = new SignInfoPresenter(this, act, ctx);
            //初始化配置
            presenter.initView();
            // The application and presenter are both set before isSignType runs, since that call
            // uses the presenter; an exception is logged and the bare layout is still returned.
            appliction = (ParentAppliction) act.getApplication();
            isSignType();
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
        }
        return layout;
    }

    /**
     * 签到类型
     */
    public void isSignType() {
        if (bundle!=null && bundle.containsKey("signType")) {
            signType = bundle.getInt("signType");
        }
        // Only type 4 with an "activityInfo" parcel skips the network and fills the views from the
        // passed bean.
        if (signType == 4 && bundle.containsKey("activityInfo")) {
            //鼓手推荐直接显示传过来的信息
            ApplyBean applyBean = bundle.getParcelable("activityInfo");
            presenter.setViewValue(applyBean);
        } else {
            //否则不同类型请求不同数据
            presenter.isActivityType(bundle);
        }
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                //返回事件
                popBackStack();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转页面
     */
    public void startBaseFragment(BaseFragment fragment) {
        startFragment(fragment);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // There is no paging on this page, so load-more only ends the indicator.
        presenter.stopRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Type 4 data came from the bundle and has nothing to refetch, so refresh just ends; other
        // types reload through the presenter using the bundle.
        if (signType==4) {
            presenter.stopRefresh();
        }else {
            presenter.upRefresh(bundle);
        }
    }

    //获取播放器
    public GSYVideoPlayer getCurPlay() {
        // Returns the full-window player while fullscreen is active, so lifecycle calls reach the
        // player that is on screen.
        if (video.getFullWindowPlayer() != null) {
            return video.getFullWindowPlayer();
        }
        return video;
    }

    @Override
    public void onResume() {
        if (video!=null){
            getCurPlay().onVideoResume();
        }
        super.onResume();
        isPause = false;
    }

    @Override
    public void onPause() {
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is forwarded to the player only while a video has been played and the fragment
        // is not paused.
        if (isPlay  && !isPause) {
            video.onConfigurationChanged(act, newConfig, orientationUtils);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only when isPlay is set; orientationUtils releases its listener
        // if it exists.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    public void isFullPlay() {
        // Leaves fullscreen only when the player is full and orientationUtils has been set.
        if (video != null && video.isTouchWigetFull()) {
            if (orientationUtils != null) {
                video.onBackFullscreen();
            }
        }
    }

}
