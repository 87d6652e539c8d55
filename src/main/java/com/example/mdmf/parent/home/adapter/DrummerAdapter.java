/*
 * Binds teacher activity banner items from SpecialAcitivitiesVo.DataBean into a RecyclerView row
 * holding one image. Each bind clears the image tag. It then runs the image load and click wiring
 * inside an RxJava Observer whose onNext is delivered through the Android main-thread scheduler.
 * After onNext, the image shows the item's small picture and carries the bean as its tag, which
 * the click listener passed to the constructor reads. Exceptions are caught and logged with Logger
 * both inside onNext and around the whole bind.
 */
package com.example.mdmf.parent.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.querytool.dto.vo.SpecialAcitivitiesVo;

/**
 * 名师活动的banner控件
 */

public class DrummerAdapter extends BaseRecyclerAdapter<SpecialAcitivitiesVo.DataBean> {
    Context ctx;
    View.OnClickListener onClickListener;
    public DrummerAdapter(Context context, List<SpecialAcitivitiesVo.DataBean> models, View.OnClickListener onSelectedImgClickListener) {
        super(context, models);
        ctx = context;
        onClickListener=onSelectedImgClickListener;
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_drummer_banner_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, SpecialAcitivitiesVo.DataBean dataBean) {
        try {
            ImageView mImageView= holder.getImageView(R.id.banner_img);
            // Cleared first so that a recycled row cannot hand the previous item's bean to a click
            // before onNext sets the new one.
            mImageView.setTag(null);
            // just(1) emits a single value, so take and distinct pass it through unchanged;
            // observeOn hands onNext to the main-thread scheduler.
            Observable.just(1).take(1000, TimeUnit.MILLISECONDS).distinct().
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull Object o) {
                    try {
                        // dataBean is captured by the anonymous Observer, so the parameter must
                        // stay effectively final.
                        Glide.with(ctx).load(dataBean.getSmallUrl()).error(R.drawable.default_error).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageView);
                        //点击时从tag中取出对应的数据
                        mImageView.setTag(dataBean);
                        // Set after the tag, so every click finds this row's bean.
                        mImageView.setOnClickListener(onClickListener);
                    }catch (Exception ex){
                        ex.printStackTrace();
                        Logger.e(ex,Res.getResString(ctx,R.string.model_exception));
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    e.printStackTrace();
                    // Stream errors are only logged; the image then stays untagged and without a
                    // listener.
                    Logger.e(e,Res.getResString(ctx,R.string.http_exception));
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e){
        e.printStackTrace();
        Logger.e(e,"BannerViewFactory");
        }

    }
}
