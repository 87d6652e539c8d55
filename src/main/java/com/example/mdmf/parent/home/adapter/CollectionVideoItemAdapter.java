/*
 * Binds one collected video per row of the My Collection list from a CollectVideoBean: background
 * picture, a circular round image, a play count, source and title. Play counts of 10,000 or more
 * are shown in tens of thousands with one truncated decimal through default_two_wplays. Smaller
 * counts are shown in full through default_two_plays. The row container carries the bean as its
 * tag.
 */
package com.example.mdmf.parent.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.second.frgment.collection.CollectionPresenter;

import java.util.LinkedList;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.querytool.dto.CollectVideoBean;

/**
 * 我的收藏界面的视频item
 */
public class CollectionVideoItemAdapter extends BaseRecyclerAdapter<CollectVideoBean>{
    Context ctx;
    Activity act;
    CollectionPresenter presenter;
    public CollectionVideoItemAdapter(Context context, Activity activity,LinkedList<CollectVideoBean> models,
                                      CollectionPresenter presen) {
        super(context, models);
        act=activity;
        ctx = context;
        presenter=presen;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_show_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, CollectVideoBean item) {
        if (item !=null){
            String showBg = item.getPicture();
            String userName=item.getSource();
            String title=item.getName();
            // The circular image below is loaded from whatever getPublishtime returns.
            String portrait=item.getPublishtime();
            int plays=item.getBrowse();
            holder.getConstraintLayout(R.id.show_const).setTag(item);
            ImageView bgIv= holder.getImageView(R.id.show_iv);
            Glide.with(act).load(showBg).error(R.drawable.show_error).
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).into(bgIv);
            final ImageView user_portrait=   holder.getImageView(R.id.show_portrait);
            // asBitmap makes Glide deliver a Bitmap, which BitmapImageViewTarget needs so
            // setResource can wrap it; centerCrop fills the view first.
            Glide.with(act).load(portrait).asBitmap().error(R.drawable.default_error).
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(new BitmapImageViewTarget(user_portrait) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(act.getResources(), resource);
                    // setCircular clips the drawable to a circle whose diameter is the shorter
                    // side of the bitmap.
                    circularBitmapDrawable.setCircular(true);
                    user_portrait.setImageDrawable(circularBitmapDrawable);
                }
            });
            //   视频的看过的次数
            TextView playNumber=holder.getTextView(R.id.show_plays);
            String playsText="";
            // Integer division: 123456 gives wan 12 and thousands 123, so wandecimal is 3 and the
            // text is 12.3. 19999 gives 1.9 because the digit is cut, not rounded. 9999 fails the
            // test and goes to the else branch.
            if (plays/10000>=1){
                int thousands=plays/1000;
                int wandecimal=thousands%10;
                int wan=plays/10000;
                playsText=wan+"."+wandecimal;
                playNumber.setText(String.format(Res.getResString(ctx,R.string.default_two_wplays),playsText));
            }else {
                // Appending the empty string turns the int into its decimal text, for example
                // 9999.
                playsText=plays+playsText;
                playNumber.setText(String.format(Res.getResString(ctx,R.string.default_two_plays),playsText));
            }
            //来源
            holder.getTextView(R.id.show_username).setText(userName);
            //标题
            holder.getTextView(R.id.title).setText(title);
        }
    }
}
