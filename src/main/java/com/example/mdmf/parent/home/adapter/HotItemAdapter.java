/*
 * Binds hot activity rows from HotActivitiesBean: large background image, sign-up count, dates,
 * title and a sign button. Unlike the activity list adapter, each row takes its status from the
 * bean's own type. Type 0 gives the yellow sign button and any other value the gray in-progress
 * label. Button and row each get a listener that passes the view, bean and type to
 * ModuleThreePresenter.onClick. The button is made unclickable for non-zero types, or when apply
 * reads 已报名.
 */
package com.example.mdmf.parent.home.adapter;

import android.app.Activity;
import android.content.Context;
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
import mdmf.example.com.querytool.dto.HotActivitiesBean;

/**
 * 热门活动列表适配器
 */

public class HotItemAdapter extends BaseRecyclerAdapter<HotActivitiesBean> {
    Context ctx;
    Activity act;
    ModuleThreePresenter presenter;
    public HotItemAdapter(Context context, Activity activity,List<HotActivitiesBean> models,ModuleThreePresenter presen) {
        super(context, models);
        act=activity;
        ctx = context;
        presenter=presen;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_hot_flexble_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final HotActivitiesBean item) {
//        背景
        ImageView hotBg=holder.getImageView(R.id.hot_bg);
        Glide.with(act).load(item.getBigImg()).error(R.drawable.default_error).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).into(hotBg);
        //时间活动报名人数
        TextView signNumber=holder.getTextView(R.id.sign_number);
        int plays=item.getActual();
        String playsText="";
        // Same rule as the other lists: 153400 gives wan 15 and decimal 3, shown as 15.3 with the
        // wsignnumber string.
        if (plays/10000>=1){
            int thousands=plays/1000;
            int wandecimal=thousands%10;
            int wan=plays/10000;
            playsText=wan+"."+wandecimal;
            signNumber.setText(String.format(Res.getResString(ctx,R.string.default_hotflexble_wsignnumber),playsText));
        }else {
            playsText=plays+playsText;
            signNumber.setText(String.format(Res.getResString(ctx,R.string.default_hotflexble_signnumber),playsText));
        }
        //活动时间
        TextView flexbleData=holder.getTextView(R.id.flexble_data);
        flexbleData.setText(String.format(Res.getResString(ctx,R.string.default_flexble_data),item.getStart(),item.getEnd()));
        //标题文字
        holder.getTextView(R.id.flexble_title).setText(item.getActivityname());
        TextView sign=holder.getTextView(R.id.bt_hot_sign);
        // Captured by both listeners below, so each click reports this row's type.
        final int type=item.getType();
        boolean isSigned=item.getType()==0?true:false;
        sign.setText(isSigned?Res.getResString(ctx,R.string.default_flexble_sign):
                Res.getResString(ctx,R.string.default_have_in_hand));
        sign.setBackgroundDrawable(isSigned?Res.getResDrawable(ctx,R.drawable.sign_yellow_bg):
                Res.getResDrawable(ctx,R.drawable.sign_gray_bg));
        // There is no tag check here; whether the button reacts rests on setClickable below.
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClick(v,item,type);
            }
        });
        holder.getConstraintLayout(R.id.flexble_const).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClick(v,item,type);
            }
        });
        // This runs after setOnClickListener, which turns clicking on, so a non-zero type leaves a
        // button that ignores taps. Each bind sets it again for recycled views.
        sign.setClickable(isSigned);
        if (item.getApply()!=null&&item.getApply().equals("已报名")){
            sign.setText(Res.getResString(ctx,R.string.yes_sign_now));
            sign.setClickable(false);
        }
    }
}
