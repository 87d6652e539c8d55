/*
 * Binds comment rows on the drummer detail screen: a circular avatar, the author name, a creation
 * time, and either plain text or a drumstick message with an icon chosen by activity type.
 */
package com.example.mdmf.parent.second.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.second.frgment.drummerdetail.DrummerDetailPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.querytool.dto.vo.DrummerCommentVo;

public class DrummerCommentAdapter extends BaseRecyclerAdapter<DrummerCommentVo.DataBean> {

    BaseViewPresenter presenter;
    Activity act;
    Context ctx;

    public DrummerCommentAdapter(Context ctx, Activity act, List<DrummerCommentVo.DataBean> list
            , BaseViewPresenter presenter) {
        super(ctx, list);
        this.act = act;
        this.ctx = ctx;
        this.presenter = presenter;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_drummer_comment_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, DrummerCommentVo.DataBean item) {

        ImageView drummerPortrait = holder.getImageView(R.id.drummer_commment_portrait);
        // asBitmap is needed because the target is a BitmapImageViewTarget; failed loads show
        // default_error, and the source data is cached on disk.
        Glide.with(act).load(item.getPortrait()).asBitmap().error(R.drawable.default_error)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(new BitmapImageViewTarget(drummerPortrait) {
            @Override
            protected void setResource(Bitmap resource) {
                // Glide calls this with the decoded bitmap; wrapping it in a circular
                // RoundedBitmapDrawable replaces the square bitmap the target would otherwise set.
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                drummerPortrait.setImageDrawable(circularBitmapDrawable);
            }
        });

        holder.getTextView(R.id.drummer_comment_username).setText(item.getName());
        TextView time = holder.getTextView(R.id.drummer_comment_time);
        Calendar newCalendar = TextUtil.getCalendar();
        Calendar oldCalendar = TextUtil.getCalendar(item.getCreateDate());

        SimpleDateFormat format;
        // The year is shown only when the two calendars' years differ: a comment from another year
        // shows yyyy.MM.dd HH:mm, one from the same year MM.dd HH:mm.
        if (newCalendar.get(Calendar.YEAR) != oldCalendar.get(Calendar.YEAR)) {
            format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
        } else {
            format = new SimpleDateFormat("MM.dd HH:mm", Locale.CHINA);
        }

        time.setText(format.format(oldCalendar.getTime()));

        TextView strContent = holder.getTextView(R.id.drummer_comment_content);
        TextView drumstickContent = holder.getTextView(R.id.comment_drumstick);
        Drawable drawableCollection;

        // The presenter must be a DrummerDetailPresenter even though the constructor accepts any
        // BaseViewPresenter, or this cast throws ClassCastException; activity type 0 picks the
        // gubang icon, any other value the tambourine icon.
        if (((DrummerDetailPresenter)presenter).fragment.activityType == 0){
            drawableCollection = Res.getResDrawable(ctx, R.drawable.icon_gubang);
        } else{
            drawableCollection = Res.getResDrawable(ctx, R.drawable.icon_tambourine);
        }

        // setCompoundDrawables uses the drawable's existing bounds, so it is sized to its minimum
        // width and height first or it would not appear properly.
        drawableCollection.setBounds(0, 0, drawableCollection.getMinimumWidth(),
                drawableCollection.getMinimumHeight());

        drumstickContent.setCompoundDrawables(drawableCollection, null,
                null, null);

        // State 1 shows plain content and hides the drumstick line; state 2 formats content into
        // the drumstick string. Any other state touches neither visibility, so a recycled row
        // keeps the previous item's.
        if (item.getState() == 1) {
            strContent.setVisibility(View.VISIBLE);
            strContent.setText(item.getContent());
            drumstickContent.setVisibility(View.GONE);
        } else if (item.getState() == 2) {

            String drumstick = String.format(Res.getResString(ctx
                    , R.string.drummer_comment_drumstick), item.getContent());
            drumstickContent.setVisibility(View.VISIBLE);
            drumstickContent.setText(drumstick);
            strContent.setVisibility(View.GONE);
        }
    }

}
