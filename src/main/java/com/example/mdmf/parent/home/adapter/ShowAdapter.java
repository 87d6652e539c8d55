/*
 * Binds show items into one shared row layout with a cover image, a circular avatar, a play count,
 * a user name and a title. The action code given at construction fixes which bean type every item
 * is cast to, so the list and the action must match. bindData copies the needed fields into locals
 * and then fills the views the same way for both types.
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
import com.example.mdmf.parent.home.ModuleTwoPresenter;

import java.util.List;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.querytool.dto.NewShowBean;
import mdmf.example.com.querytool.dto.PopularityShowBean;

/**
 * 亲子秀页面adapter
 */
public class ShowAdapter<T> extends BaseRecyclerAdapter<T> {
    Activity act;
    Context ctx;
    ModuleTwoPresenter presenter;
    /**
     * Action code that picks the item type in bindData: "10007" for NewShowBean and "10006" for
     * PopularityShowBean.
     */
    String action;

    public ShowAdapter(Context ctx, Activity act, List<T> list, ModuleTwoPresenter presenter,String action) {
        super(ctx, list);
        this.act = act;
        this.ctx=ctx;
        this.presenter=presenter;
        this.action=action;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_show_item;
    }

    @Override
    public void bindData(final RecyclerViewHolder holder, int position, T item) {
        // An action code matching neither branch leaves these defaults: empty image URLs, zero
        // plays and empty texts.
        String showBg="";//封面
        String userName="";//用户名
        String portrait="";//用户头像
        int plays=0;//播放量
        String title = "";//标题
        if("10007".equals(action)){
            NewShowBean clazzBean= (NewShowBean) item;
            showBg=clazzBean.getPicture();
            userName=clazzBean.getSource();
            title=clazzBean.getName();
            // The avatar URL is read from the publish-time getter.
            portrait=clazzBean.getPublishtime();
            plays=clazzBean.getBrowse();
        }else if("10006".equals(action)) {
            PopularityShowBean clazzBean= (PopularityShowBean)item;
            showBg=clazzBean.getPicture();
            userName=clazzBean.getSource();
            title=clazzBean.getName();
            portrait=clazzBean.getPublishtime();
            plays=clazzBean.getBrowse();
        }
        final ImageView bgIv = holder.getImageView(R.id.show_iv);
        // SOURCE caches the original downloaded data, so the cover is not fetched again when a row
        // is rebound.
        Glide.with(act).load(showBg).error(R.drawable.show_error).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(bgIv);

        final ImageView user_portrait=holder.getImageView(R.id.show_portrait);//头像
        Glide.with(act).load(portrait)
                .asBitmap()
                .error(R.drawable.default_error)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(new BitmapImageViewTarget(user_portrait) {
                    // Glide delivers the center-cropped bitmap here, and it is wrapped in a
                    // circular drawable instead of being set directly.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        user_portrait.setImageDrawable(circularBitmapDrawable);
                    }
                });

        final TextView playNumber=holder.getTextView(R.id.show_plays);//播放次数
        String str="";
        // Counts of 10000 or more are shown in units of ten thousand with one truncated decimal:
        // 123456 gives z = 12 and x = 123 % 10 = 3, so "12.3", and 15999 gives "1.5". Smaller
        // counts, including negatives, are shown whole, for example 9876 as "9876".
        if(plays/10000>=1){
            int x=(plays/1000)%10;
            int z=plays/10000;
            str=z + "."+x;
            playNumber.setText(String.format(Res.getResString(ctx,
                    R.string.default_two_wplays),str));
        }else{
            str=plays+str;
            playNumber.setText(String.format(Res.getResString(ctx,
                    R.string.default_two_plays),str));
        }

        holder.getTextView(R.id.show_username).setText(userName);//用户名
        holder.getTextView(R.id.title).setText(title);//标题

    }

}
