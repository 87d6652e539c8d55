/*
 * Shows one activity's details and lets the user sign up for it or share it. onCreateView builds a
 * presenter, which sets up the title bar and click listeners and sets the sign-up button from the
 * caller's bundle. It then asks the presenter to load the detail by "activityId". When the detail
 * arrives, the presenter writes the views and calls back into this class to set activityId,
 * activityName and the share text and image. It also stores the detail bean as the sign-up
 * button's tag. onClick later reads that state to open either the login page or the sign-up page,
 * or to share.
 */
package com.example.mdmf.parent.second.frgment.activitls;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;
import com.example.mdmf.parent.second.frgment.signup.ActivitySignFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.util.ShareUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.ActivityDetaBean;
import mdmf.example.com.querytool.dto.ShareValue;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;

public class ActivitlesDetaFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.sign_number)
    TextView signnumber;
    @BindView(R.id.flexble_title)
    TextView flexbleTitle;
    @BindView(R.id.flexble_data)
    TextView data;
    @BindView(R.id.flexble_free)
    TextView free;
    @BindView(R.id.flexble_location)
    TextView location;
    @BindView(R.id.flexble_detail)
    TextView detail;
    @BindView(R.id.sign_now)
    TextView signNow;
    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.back)
    ImageButton back;

    /**
     * Stays null until the presenter's upValue sets it from the loaded detail; signNow refuses to
     * continue while it is null or empty.
     */
    String activityId;//活动id
    String activityName = "乐享星球";


    /**
     * Default share text, replaced by the detail's introduction once the detail loads.
     */
    private String shareDetail = "乐享星球带你开启音乐启蒙之旅,快来围观哦";

    /**
     * Empty until upValue stores the detail's large image URL here; setShare passes it as the
     * share image.
     */
    private String shareBigImg = "";

    ActivitlesDetaPresenter presenter;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_activitlesdeta,null);
        ButterKnife.bind(this,view);
        // The presenter reads and writes this fragment's bound views, so it must be created after
        // ButterKnife.bind.
        presenter = new ActivitlesDetaPresenter(this,act,ctx);
        presenter.initView();
        // The button starts unclickable; initSignNow or a later upValue may turn it on.
        signNow.setClickable(false);
        // Called with bundle before the null check below; when "activityType" is absent, the
        // button keeps the unclickable state set above.
        presenter.initSignNow(bundle);
        // Without an "activityId" no request is sent, so the button stays unclickable and
        // activityId stays null.
        if(bundle!=null&&bundle.containsKey("activityId")){
            presenter.initHttpPage(bundle.getString("activityId"));
        }else{
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.data_exception));
            signNow.setClickable(false);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                popBackStack();
                break;

            case R.id.sign_now:
                signNow();
                break;

            case R.id.share:
                // Sharing needs the caller's "activity" value; it is combined with the share
                // address for activityId to form the link to share.
                if(bundle!=null&&bundle.containsKey("activity")){
                    String url = HttpModel.getMapAssemble(HttpModel.getActivityShare(activityId),bundle.getString("activity"));
                    setShare(url);
                }
                break;
        }
    }

    //要申请的权限
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    private void setShare(String url) {
        // Shares the link with activityName and shareDetail as title and text, and shareBigImg as
        // the image; the last three hold their defaults until upValue replaces them.
        ShareUtil.getInstance().set(ctx,act).share(new ShareValue(url,activityName,shareDetail,shareBigImg));


    }

    //用户拒绝该权限
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void shareNo(){
        // Both permission handlers show the same read-permission-failed message.
        ToastUtil.getInstance().showCenterMessage(ctx,"读取权限获取失败");
    }

    //权限申请没有成功，有一项或多项是永远不在提醒的情况
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void shareOne(){
        ToastUtil.getInstance().showCenterMessage(ctx,"读取权限获取失败");
    }

    public void signNow(){
        // activityId is only set once the detail has loaded, so this stops sign-up before the data
        // exists.
        if(activityId==null||"".equals(activityId)){
            ToastUtil.getInstance().showCenterMessage(ctx,"数据获取失败，重新进入");
            return;
        }
       Bundle nBundle = new Bundle();
       // The same nBundle goes to the login page when isLogin returns false, or is filled with
       // sign-up fields when it returns true.
       boolean boo = new LoginUtil(ctx).isLogin(nBundle);
       if(!boo){
           RegisterAndLoginFragment fragment = new RegisterAndLoginFragment();
           fragment.setBundle(nBundle);
           startFragment(fragment);
       }else{
           // The tag holds the ActivityDetaBean that upValue stored on the button; its image,
           // name, site and start and end times are copied into the sign-up bundle.
           ActivityDetaBean deta = (ActivityDetaBean)signNow.getTag();
           nBundle.putString("key","activitySign");
           nBundle.putString("activityId",activityId);
           nBundle.putString("agentImg",deta.getBigImg());
           nBundle.putString("title",deta.getActivityname());
           nBundle.putString("address",deta.getSite());
           nBundle.putString("startData",deta.getStart());
           nBundle.putString("endData",deta.getEnd());

           ActivitySignFragment fragment = new ActivitySignFragment();
           fragment.setBundle(nBundle);
           startFragment(fragment);
       }
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getShareDetail() {
        return shareDetail;
    }

    //分享的回调
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Both WeChat targets check whether WeChat is installed; only QQ is checked for
            // itself, and other platforms get no install check.
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                if (!UMShareAPI.get(act).isInstall(act, SHARE_MEDIA.WEIXIN)){
                    ToastUtil.getInstance().showCenterMessage(ctx,"微信未安装");

                }

            } else if (platform == SHARE_MEDIA.QQ) {
                if (!UMShareAPI.get(act).isInstall(act, SHARE_MEDIA.QQ)){
                    ToastUtil.getInstance().showCenterMessage(ctx,"未安装");
                }

            }
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The result, error and cancel callbacks each show one short message and do nothing
            // else.
            ToastUtil.getInstance().showCenterMessage(ctx,"分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.getInstance().showCenterMessage(ctx,"分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.getInstance().showCenterMessage(ctx,"分享取消");
        }
    };

    public void setShareDetail(String shareDetail) {
        this.shareDetail = shareDetail;
    }

    public String getShareBigImg() {
        return shareBigImg;
    }

    public void setShareBigImg(String shareBigImg) {
        this.shareBigImg = shareBigImg;
    }
}
