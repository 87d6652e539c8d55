/*
 * Shows a four-image guide carousel the first time a given app version is opened, and otherwise
 * hands off to MainActivity after a short pause. onCreate reads a boolean stored under the current
 * version name, defaulting to true, then builds the banner and either reveals it after 2 s or
 * schedules the handoff. Tapping the last page stores false under that same version key and
 * schedules the handoff, so later launches of that version skip the guide. Delayed work posted to
 * mHandler is dropped in onDestroy.
 */
package com.example.mdmf.parent;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.LinkedList;

import mdmf.example.com.allutil.AppUtil;
import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;

public class LeadingActivity extends Activity {
    MZBannerView banner;
    /**
     * Shared by both handoff paths so onDestroy can cancel a pending finish-and-launch if the
     * activity goes away within the 2 s delay.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leading);
        banner = findViewById(R.id.banner);
        // The key is the version name, so installing a new version resets the flag to its default
        // of true and the guide shows again.
        boolean yd = DPrefUtil.getBoolean(this, AppUtil.getAppVersionName(this), true);
        initBanner();
        // A true flag means the guide has not been completed for this version, so the banner is
        // revealed after 2 s instead of leaving.
        if (yd) {
            banner.setVisibility(View.GONE);
            //延时操作
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    banner.setVisibility(View.VISIBLE);
                }
            }, 2000);
        } else {
            banner.setVisibility(View.GONE);
            //延时操作
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    finish();
                    Res.startActivity(LeadingActivity.this, new Bundle(), MainActivity.class);
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on mHandler, so a queued finish
        // plus startActivity never runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 设置轮播图
     */
    public void initBanner() {
        // Order matters: position i in the click listener indexes this list, so index 3 is the
        // fourth and final drawable.
        LinkedList<Integer> bean = new LinkedList<>();
        bean.add(R.drawable.yd_1);
        bean.add(R.drawable.yd_2);
        bean.add(R.drawable.yd_3);
        bean.add(R.drawable.yd_4);
        //绑定事件
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // Only a tap on the last page completes the guide; taps on pages 0 to 2 do
                // nothing.
                if (i == 3) {
                    banner.setVisibility(View.GONE);
                    //延时操作
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            finish();
                            Res.startActivity(LeadingActivity.this, new Bundle(), MainActivity.class);
                        }
                    }, 2000);
                    // Written right after scheduling the handoff, so even if the activity dies
                    // before the 2 s elapse, the guide is already marked as seen for this version.
                    DPrefUtil.putBoolean(LeadingActivity.this, AppUtil.getAppVersionName(LeadingActivity.this), false);
                }
            }
        });
        banner.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
        banner.setPages(bean, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        banner.start();
    }


    // 检测是否是新版本
    private boolean checkHasOpend() {
        String version = getVersion();
        if (version != null && getOpenHistory(version)) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前App版本号
     */
    private String getVersion() {
        String v = null;
        try {
            PackageManager pm = getPackageManager();
            pm.getPackageInfo(getPackageName(), 0);
            v = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * 从SharedPreferences中获取打开历史
     */
    private boolean getOpenHistory(String version) {
        return DPrefUtil.getBoolean(this, version, false);
    }

    /**
     * 保存打开历史到SharedPreferences中
     */
    private void saveOpenHistory() {
        String version = getVersion();
        if (version != null) {
            DPrefUtil.putBoolean(this, version, true);
        }
    }

    /**
     * 引导页渲染
     */
    public static class BannerViewHolder implements MZViewHolder<Integer> {
        /**
         * createView caches these fields and onBind reuses them, so the banner must call
         * createView on a holder before onBind.
         */
        private ImageView mImageView;
        private Context ctx;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            ctx = context;
            View view = LayoutInflater.from(context).inflate(R.layout.img, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_img);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            // data is a drawable resource id; if loading fails, default_error is shown, and the id
            // is also set as the view's tag.
            Glide.with(ctx)//使用Glide加载图片
                    .load(data)
                    .error(R.drawable.default_error)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mImageView);
            mImageView.setTag(data);
        }
    }

}
