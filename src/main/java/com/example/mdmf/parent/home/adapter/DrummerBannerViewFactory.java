/*
 * Builds each page of a BannerView for teacher activity items. It inflates the img layout, loads
 * the item's small picture into banner_img and attaches the shared click listener. As in the
 * recycler banner adapter, the load, tag and listener are set in onNext of an RxJava Observer
 * observed on the Android main thread, so they may not be in place yet when create returns. The
 * ImageView's tag carries the SpecialAcitivitiesVo.DataBean that the click listener reads.
 */
package com.example.mdmf.parent.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.R;
import com.orhanobut.logger.Logger;

import ezy.ui.view.BannerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.querytool.dto.vo.SpecialAcitivitiesVo;

/**
 * 名师banner控件工厂
 */

public class DrummerBannerViewFactory implements BannerView.ViewFactory<SpecialAcitivitiesVo.DataBean> {
    Context ctx;
    View.OnClickListener onClickListener;
    public DrummerBannerViewFactory(Context context,View.OnClickListener onSelectedImgClickListener) {
        super();
        ctx = context;
        onClickListener=onSelectedImgClickListener;
    }

    @Override
    public View create(SpecialAcitivitiesVo.DataBean data, int position, ViewGroup container) {
        //加载当前的Item布局
        View view = LayoutInflater.from(ctx).inflate(R.layout.img, null, false);
        // The view above is inflated with no parent, so the layout_ attributes on its root are
        // ignored at inflation.
        try {
            // Declared final because the anonymous Observer captures it.
            final ImageView mImageView = (ImageView) view.findViewById(R.id.banner_img);
            mImageView.setTag(null);
            Observable.just(1).take(1000, TimeUnit.MILLISECONDS).distinct().
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull Object o) {
                    try {
                        Glide.with(ctx).load(data.getSmallUrl()).error(R.drawable.default_error).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageView);
                        //点击时从tag中取出对应的数据
                        mImageView.setTag(data);
                        // The listener reads the bean back from the tag, which is set just before.
                        mImageView.setOnClickListener(onClickListener);
                    }catch (Exception ex){
                        ex.printStackTrace();
                        Logger.e(ex,Res.getResString(ctx,R.string.model_exception));
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    e.printStackTrace();
                    Logger.e(e,Res.getResString(ctx,R.string.http_exception));
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e){
            e.printStackTrace();
            // A failure before subscribing is only logged, and the page is still returned without
            // a picture.
            Logger.e(e,"BannerViewFactory");
        }
        // The page is returned at once; the picture appears when onNext and Glide finish.
        return view;
    }
}
