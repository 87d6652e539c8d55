/*
 * Binds activity rows from ActivityBean: picture, sign-up count, start and end dates, title and a
 * sign button. One status value, passed to the constructor, applies to every row. Status 0 gives a
 * yellow sign button, 1 a gray in-progress label, and any other value a gray ended label. Row and
 * button share one listener that forwards to ModuleThreePresenter.onClick with the bean and that
 * status; the button forwards only while its Boolean tag is true. An apply value of 已报名 replaces
 * the button text and disables it.
 */
package com.example.mdmf.parent.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.home.ModuleThreePresenter;

import java.util.List;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.querytool.dto.ActivityBean;

/**
 * 活动列表适配器
 */

public class FlexbleItemAdapter extends BaseRecyclerAdapter<ActivityBean> {
    Context ctx;
    Activity act;
    ModuleThreePresenter presenter;
    /**
     * Adapter-wide status rather than a list position; bindData reads it as the type for every
     * row.
     */
    int postions;
    public FlexbleItemAdapter(Context context, Activity activity,List<ActivityBean> models,ModuleThreePresenter presen,int position) {
        super(context, models);
        act=activity;
        ctx = context;
        presenter=presen;
        postions=position;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_flexbletype_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final ActivityBean item) {
        final int type=postions;
        //活动图片
        ImageView img=holder.getImageView(R.id.flexble_head_portrait);
        Glide.with(act).load(item.getImg()).error(R.drawable.default_error).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img);
        //时间活动报名人数
        TextView signNumber=holder.getTextView(R.id.flexble_sign_number);
        int plays=item.getActual();
        String playsText="";
        // 25000 gives wan 2 and thousands 25, so the text is 2.5 in the wsignnumber string. 10999
        // gives 1.0 because the digit is truncated. Below 10000 the full count is used.
        if (plays/10000>=1){
            int thousands=plays/1000;
            int wandecimal=thousands%10;
            int wan=plays/10000;
            playsText=wan+"."+wandecimal;
            signNumber.setText(String.format(Res.getResString(ctx,R.string.default_flexble_wsignnumber),playsText));
        }else {
            playsText=plays+playsText;
            signNumber.setText(String.format(Res.getResString(ctx,R.string.default_flexble_signnumber),playsText));
        }
        //活动时间
        TextView flexbleData=holder.getTextView(R.id.flexble_data);
        flexbleData.setText(String.format(Res.getResString(ctx,R.string.default_flexble_data),item.getStart(),item.getEnd()));
        //标题文字
        holder.getTextView(R.id.title).setText(item.getActivityname());
        //单击整个条目
        ConstraintLayout constraintLayout=holder.getConstraintLayout(R.id.flexble_const);
        // The tag lets the presenter read the bean from the row view.
        constraintLayout.setTag(item);
        //报名按钮
        TextView sign=holder.getTextView(R.id.bt_sign);
        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.bt_sign:
                        // The tag is the Boolean set further down in this bind, true only for
                        // status 0, so button taps for other statuses are dropped.
                        boolean isSign=(Boolean)v.getTag();
                        if (isSign){
                            presenter.onClick(v,item,type);
                        }
                        break;
                    // Row taps always forward, whatever the status.
                    default:
                        presenter.onClick(v,item,type);
                        break;
                }
            }
        };
        sign.setOnClickListener(listener);
        constraintLayout.setOnClickListener(listener);
        // Status 0 gives sign text and the yellow background; 1 gives in-progress and any other
        // value gives ended, both on gray.
        boolean isSigned=type==0?true:false;
        sign.setText(isSigned?Res.getResString(ctx,R.string.default_flexble_sign):type==1?
                Res.getResString(ctx,R.string.default_have_in_hand):
                Res.getResString(ctx,R.string.default_has_ended));
        sign.setBackgroundDrawable(isSigned?Res.getResDrawable(ctx,R.drawable.sign_yellow_bg):
                Res.getResDrawable(ctx,R.drawable.sign_gray_bg));
        sign.setTag(isSigned);
        // setOnClickListener has already made the button clickable; this line also undoes a
        // disable left on a recycled view by the check below.
        sign.setClickable(true);
        // This check must run after setOnClickListener, which would turn clicking back on. The
        // status background is kept.
        if (item.getApply()!=null&&item.getApply().equals("已报名")){
            sign.setText(Res.getResString(ctx,R.string.yes_sign_now));
            sign.setClickable(false);
        }
    }
}
