/*
 * Binds one collected course per row of the My Collection list from a CollectCourseBean: price,
 * cover image, name, lesson counts, speaker and collect count, each formatted with string
 * resources. A discount of exactly zero shows the default free text. Any other discount goes
 * through getDecimal, is put into mall_rmb_symbol and is passed to getSpannableTextSize with
 * 0.75f. The row container and the collect counter both carry the bean as their tag. Tapping the
 * counter passes the course id to the CollectionPresenter given to the constructor.
 */
package com.example.mdmf.parent.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.second.frgment.collection.CollectionPresenter;

import java.util.LinkedList;

import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.CollectCourseBean;

/**
 * 我的收藏页面的课程item
 */
public class CollectionCourseItemAdapter extends BaseRecyclerAdapter<CollectCourseBean> {
    Context ctx;
    Activity act;
    CollectionPresenter presenter;
    /**
     * The Activity drives Glide loads and the Context resolves strings and drawables; the
     * presenter receives collect-counter taps.
     */
    public CollectionCourseItemAdapter(Context context, Activity activity, LinkedList<CollectCourseBean> models,CollectionPresenter presen) {
        super(context, models);
        act=activity;
        ctx = context;
        presenter=presen;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_course_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, CollectCourseBean item) {
        // A null item leaves the recycled row's previous contents in place.
        if (item !=null){
            // Tagging the row lets a click handler set elsewhere recover the bean from the view.
            holder.getConstraintLayout(R.id.course_const).setTag(item);
            //课程价格
            holder.getTextView(R.id.sourse_free).setText(item.getDiscounts().doubleValue()==0? Res.getResString(ctx,R.string.default_sourse_free):
                    TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx,R.string.mall_rmb_symbol),""+TextUtil.getDecimal(item.getDiscounts())),0.75f,0,1));
//            课程图片
            ImageView icon=holder.getImageView(R.id.img_sourse);
            // Failed loads show default_error, and SOURCE caches the downloaded original on disk.
            Glide.with(act).load(item.getPhotos()).error(R.drawable.default_error).
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).into(icon);
            //课程名称
            holder.getTextView(R.id.sourse_name).setText(item.getName());
            //课程上课次数
            String value= String.format(Res.getResString(ctx,R.string.default_sourse_time),""+item.getLessons(),""+item.getNumber());
            holder.getTextView(R.id.sourse_time).setText(value);
            // 主讲人名字
            String peopleName=String.format(Res.getResString(ctx,R.string.default_sourse_people),item.getMasterName());
            holder.getTextView(R.id.sourse_people).setText(peopleName);
            //收藏课程
            Drawable drawableCollection= Res.getResDrawable(ctx,R.drawable.icon_r_collection);
            // setCompoundDrawables draws nothing for a drawable without bounds, so an 18dp square
            // is converted to pixels and set first.
            drawableCollection.setBounds(0,0, DensityUtil.dip2px(ctx,18),DensityUtil.dip2px(ctx,18));
            TextView collection=holder.getTextView(R.id.sourse_collection);
            collection.setCompoundDrawables(drawableCollection,null,null,null);
            collection.setTag(item);
            collection.setText(""+item.getCollectNum());
            collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is read back from the tag set just above, so the listener acts on
                    // whatever item the view holds at click time.
                    CollectCourseBean item=(CollectCourseBean) v.getTag();
                    // canCalCollection gets the course id; a missing tag only shows a centred
                    // error toast.
                    if (item!=null)
                        presenter.canCalCollection(item.getCourseId());
                    else ToastUtil.getInstance().showCenterMessage(ctx,"数据错误");
                }
            });
        }
    }
}
