package com.example.mdmf.parent.second.frgment.mysign;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.KeyValue;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.interfaces.SampleListener;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.ActivityDeta;
import mdmf.example.com.querytool.dto.ActivityDetaBean;
import mdmf.example.com.querytool.dto.ApplyBean;
import mdmf.example.com.querytool.dto.vo.DrummerSignInfoVo;

/**
 * Presenter of the sign-up detail page. signType 1 is an ordinary activity, read from the activity
 * detail; 2 and 3 are drummer sign-ups (performance and percussion), read from the drummer sign-up
 * info with their video; 4 shows the ApplyBean the list passed in, without a request.
 */
public class SignInfoPresenter implements BaseViewPresenter {
    SignInfoFragment fragment;
    Context ctx;
    Activity act;
    SignInfoHttpModel httpModel;

    public SignInfoPresenter(SignInfoFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public void initView() {
        try {
            httpModel = new SignInfoHttpModel(this, act, ctx);
            initTab();
            initRefreshLayout();
            fragment.examineError.setVisibility(View.GONE);
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();
        }
    }

    @Override
    public void initWebView(String url) {
    }

    @Override
    public String getString() {
        return null;
    }

    /**
     * 初始化tab导航
     */
    private void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.sign_info_title));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        fragment.back.setOnClickListener(fragment);
    }

    /**
     * 刷新布局的设置
     */
    private void initRefreshLayout() {
        fragment.refresh.setOnRefreshLoadmoreListener(fragment);
        fragment.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        fragment.refresh.setRefreshFooter(new ClassicsFooter(ctx));
    }

    /**
     * Requests the detail that the bundle's signType asks for, for the bundle's activityId. A
     * bundle without an activityId, or with a type that has nothing to request, shows a data
     * error.
     */
    public void isActivityType(Bundle bundle) {
        if (bundle == null || !bundle.containsKey("activityId")) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
            stopRefresh();
            return;
        }
        String activityId = bundle.getString("activityId");
        int signType = bundle.getInt("signType");
        if (signType == 1) {
            httpModel.setRequestUtil(HttpModel.getActivityDetaPage(activityId, DPrefUtil.getString(ctx, "token", "")),
                    HttpHost.ACTIVITYDETA, httpModel.getObserver("activityDetail"), ActivityDeta.class);
        } else if (signType == 2 || signType == 3) {
            httpModel.setRequestUtil(HttpModel.getDrummerSignInfo(activityId), HttpHost.DRUMMER_SIGNINFO,
                    httpModel.getObserver(KeyValue.ACTION_DRUMMER_INFO), DrummerSignInfoVo.class);
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
            stopRefresh();
        }
    }

    /**
     * A pull-to-refresh sends the same request again.
     */
    public void upRefresh(Bundle bundle) {
        isActivityType(bundle);
    }

    /**
     * Anything that is not a refresh is treated as a load-more.
     */
    public void stopRefresh() {
        if (fragment.refresh.isRefreshing()) {
            fragment.refresh.finishRefresh();
        } else {
            fragment.refresh.finishLoadmore();
        }
    }

    /**
     * Shows a sign-up record passed in by the list (type 4): picture, activity, name, dates and
     * phone.
     */
    public void setViewValue(ApplyBean applyBean) {
        if (applyBean == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
            return;
        }
        showPicture(applyBean.getImg());
        fragment.activityInfoTitle.setText(applyBean.getActivityname());
        fragment.activityTypeTitle.setText(applyBean.getName());
        fragment.signInfo.setText(String.format(Res.getResString(ctx, R.string.default_flexble_data),
                getDate(applyBean.getStart()), getDate(applyBean.getEnd())));
        fragment.callPhone.setVisibility(View.VISIBLE);
        fragment.callPhone.setText(applyBean.getSignPhone());
        fragment.examineError.setVisibility(View.GONE);
    }

    /**
     * Shows a drummer sign-up: who signed up, the group, the review state and the sign-up video.
     * A rejected sign-up (state 2) also shows the reason. The bean becomes the tag that the
     * detail button reads.
     */
    public void upDrummerSignInfo(DrummerSignInfoVo.DataBean dataBean) {
        fragment.seeSignInfo.setTag(dataBean);
        fragment.hotBg.setVisibility(View.GONE);
        fragment.activityInfoTitle.setText(dataBean.getSignName());
        fragment.activityTypeTitle.setText(dataBean.getGroupingName());
        int state;
        if (dataBean.getState() == 0) {
            state = R.string.auditing;
        } else if (dataBean.getState() == 2) {
            state = R.string.auditing_fail;
        } else {
            state = R.string.auditing_ok;
        }
        fragment.signInfo.setText(Res.getResString(ctx, state));
        fragment.callPhone.setVisibility(View.VISIBLE);
        fragment.callPhone.setText(dataBean.getSignPhone());
        if (dataBean.getState() == 2) {
            fragment.examineError.setVisibility(View.VISIBLE);
            fragment.errorInfo.setText(dataBean.getCause());
        } else {
            fragment.examineError.setVisibility(View.GONE);
        }
        initVideoPlay(dataBean.getVideoUrl(), dataBean.getVideoPicture(), dataBean.getSignName());
    }

    /**
     * Shows an ordinary activity: picture, name, state label and dates. The bean becomes the tag
     * that the detail button reads.
     */
    public void upOrdinarySignInfo(ActivityDeta.DataBean dataBean) {
        fragment.seeSignInfo.setTag(dataBean);
        ActivityDetaBean activityDeta = dataBean.getActivityDeta();
        fragment.activityTypeTitle.setText(dataBean.getState());
        fragment.callPhone.setVisibility(View.GONE);
        fragment.examineError.setVisibility(View.GONE);
        if (activityDeta != null) {
            showPicture(activityDeta.getBigImg());
            fragment.activityInfoTitle.setText(activityDeta.getActivityname());
            fragment.signInfo.setText(String.format(Res.getResString(ctx, R.string.default_flexble_data),
                    getDate(activityDeta.getStart()), getDate(activityDeta.getEnd())));
        }
    }

    /**
     * The picture takes the place of the player.
     */
    private void showPicture(String url) {
        fragment.video.setVisibility(View.GONE);
        fragment.hotBg.setVisibility(View.VISIBLE);
        Glide.with(act).load(url).error(R.drawable.final_img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(fragment.hotBg);
    }

    /**
     * Rotation is turned on once the video has started; isPlay tells the fragment to hand it
     * rotations and to release the player.
     */
    private void initVideoPlay(String url, String cover, String title) {
        fragment.video.setVisibility(View.VISIBLE);
        ImageView imageView = new ImageView(ctx);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(act).load(cover).error(R.drawable.show_error).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        if (fragment.orientationUtils != null) {
            fragment.orientationUtils.releaseListener();
        }
        fragment.orientationUtils = new OrientationUtils(act, fragment.video);
        fragment.orientationUtils.setEnable(false);
        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle(title)
                .setStandardVideoAllCallBack(new SampleListener() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        fragment.orientationUtils.setEnable(true);
                        fragment.isPlay = true;
                    }
                })
                .build(fragment.video);
        fragment.video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.orientationUtils.resolveByClick();
                fragment.video.startWindowFullscreen(act, true, true);
            }
        });
    }

    /**
     * The day part of "yyyy-MM-dd HH:mm:ss"; shorter values are shown as they are.
     */
    private String getDate(String time) {
        if (time == null) {
            return "";
        }
        return time.length() > 10 ? time.substring(0, 10) : time;
    }
}
