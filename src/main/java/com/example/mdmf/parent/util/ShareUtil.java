/*
 * Opens the share panel for a web link with a title, a description and a thumbnail, offering the
 * WEIXIN, WEIXIN_CIRCLE, QQ and QZONE targets. One instance, created by the holder class, keeps
 * the Context and Activity from the latest set call, so set must come before share. The listener
 * from getShareListener shows a toast for start warnings, success, error and cancel. It also warns
 * when the chosen target's app is missing and forwards every event to the optional listener stored
 * by setListener.
 */
package com.example.mdmf.parent.util;

import android.app.Activity;
import android.content.Context;

import com.example.mdmf.parent.R;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.ShareValue;

public class ShareUtil {

    private Context ctx;

    private Activity act;

    /**
     * The holder class is loaded on the first getInstance call, and class initialisation creates
     * the single instance only once, even across threads.
     */
    public static ShareUtil getInstance(){
        return ShareUtil.ShareUtilHolder.instance;
    }


    private static class ShareUtilHolder {
        private static final ShareUtil instance = new ShareUtil();
    }

    /**
     * Returns this for chaining, as in getInstance().set(ctx, act).share(value). Each call
     * replaces the references from the previous caller.
     */
    public ShareUtil set(Context ctx, Activity a){
        this.ctx = ctx;
        this.act = a;
        return this;
    }

    public void share(ShareValue shareValue){
        try {
            // These defaults are used when shareValue is null: an empty link, a fixed title and
            // description, and the launcher icon.
            String shareLink = "";
            String shareMeta = "乐学星球";
            String shareDescribe = "乐学星球带你开启音乐启蒙之旅，快来围观哦";
            UMImage thumb = new UMImage(ctx, R.drawable.ic_launcher);

            if(shareValue != null){
                shareLink = shareValue.getUrl();
                shareMeta = shareValue.getTitle();
                String shareThumbUrl = shareValue.getImgsrc();
                shareDescribe = shareValue.getCol();
                // Only an exactly empty string falls back to the launcher icon; any other value is
                // passed on as the image source.
                if("".equals(shareThumbUrl)){
                    thumb = new UMImage(ctx, R.drawable.ic_launcher);
                }else{
                    thumb = new UMImage(ctx, shareThumbUrl);
                }
            }
            UMWeb web = new UMWeb(shareLink);
            web.setTitle(shareMeta);//标题
            web.setThumb(thumb);  //缩略图
            web.setDescription(shareDescribe);//描述
            // The callback is a new object for each share, and it reads the listener field only
            // when an event fires. A setListener call made after share therefore still receives
            // events.
            new ShareAction(act)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .withMedia(web)
                    .setCallback(this.getShareListener()).open();
        }catch (Exception e){
            e.printStackTrace();
            Logger.e(e, Res.getResString(ctx, R.string.share_exception));
        }
    }



    /**
     * An optional outside listener; when it is null, only the toasts run.
     */
    private UMShareListener listener;

    public UMShareListener getShareListener(){
        return new UMShareListener(){
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // Both WEIXIN targets are checked against the WEIXIN install state, and QZONE gets
                // no install check.
                if(share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE){
                    boolean isInstallWX = UMShareAPI.get(act).isInstall(act,SHARE_MEDIA.WEIXIN);
                    if(!isInstallWX){
                        ToastUtil.getInstance().showCenterMessage(ctx, "微信未安装");
                    }

                }else if(share_media == SHARE_MEDIA.QQ){
                    boolean isInstallQQ = UMShareAPI.get(act).isInstall(act,SHARE_MEDIA.QQ);
                    if(!isInstallQQ){
                        ToastUtil.getInstance().showCenterMessage(ctx, "未安装");
                    }
                }
                // Forwarding happens after the toast, for every event.
                if(listener != null){
                    listener.onStart(share_media);
                }
            };

            @Override
            public void onResult(SHARE_MEDIA share_media) {

                ToastUtil.getInstance().showCenterMessage(ctx, "分享成功");
                if(listener != null){
                    listener.onResult(share_media);
                }
            };

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                //失败的回调

                ToastUtil.getInstance().showCenterMessage(ctx, "分享失败");
                if(listener != null){
                    listener.onError(share_media,throwable);
                }
            };

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                //分享取消的回调

                ToastUtil.getInstance().showCenterMessage(ctx, "分享取消");
                if(listener != null){
                    listener.onCancel(share_media);
                }
            };
        };
    }


    public UMShareListener getListener() {
        return listener;
    }

    public void setListener(UMShareListener listener) {
        this.listener = listener;
    }

    /**
     * The arguments go to the ShareValue constructor in the same order: url, title, describe, img.
     */
    public static ShareValue getShareValue(String url, String title, String describe, String img){
        return new ShareValue(url, title, describe, img);
    }

}
