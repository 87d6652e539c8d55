/*
 * Binds goods rows for the mall list. The adapter is generic, but bindData fills views only for
 * MallListVo.DataBean items: name, price, sales count, cover image and a course badge. The row
 * container carries the bean as its tag for a click handler set elsewhere. Exceptions during
 * binding are caught and printed.
 */
package com.example.mdmf.parent.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;

import java.util.List;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.querytool.dto.vo.MallListVo;

/**
 * 商品列表适配器
 */
public class MallAdapter<T> extends BaseRecyclerAdapter<T> {
    Activity act;
    Context ctx;
    BaseViewPresenter presenter;
    String action;
    public MallAdapter(Context context, Activity activity, List<T> models, BaseViewPresenter presen, String actions) {
        super(context, models);
        act=activity;
        ctx = context;
        presenter=presen;
        action=actions;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_mall_item;
    }
    @Override
    public void bindData(RecyclerViewHolder holder, int position, T item) {
        try {
            // Items of any other type leave the recycled row's views as they were.
            if (item instanceof MallListVo.DataBean){
                MallListVo.DataBean dataBean = (MallListVo.DataBean) item;
                holder.getTextView(R.id.mall_tv_goods_name).setText(TextUtil.getNullStr(dataBean.getGoodsName()));
                // The string from getDecimal is parsed back to a double and passed to
                // getNumberLacDecimal. The result is put into mall_rmb_symbol and given to
                // getSpannableTextSize with 0.55f and the range 0 to 1.
                holder.getTextView(R.id.mall_tv_goods_money).setText(TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx,R.string.mall_rmb_symbol), TextUtil.getNumberLacDecimal(Double.valueOf(TextUtil.getDecimal(dataBean.getGoodsMoney())).doubleValue())),0.55f,0,1));
                holder.getTextView(R.id.mall_tv_sales).setText(String.format(Res.getResString(ctx,R.string.mall_sales),TextUtil.getNumber(ctx, dataBean.getSalesTuer())));
                // No disk cache strategy is set here, so Glide's default applies.
                Glide.with(act).load(dataBean.getPictureCover()).error(R.drawable.default_error).into(holder.getImageView(R.id.mall_iv_goods_cover));
                ConstraintLayout constraintLayout = holder.getConstraintLayout(R.id.const_commdity);
                constraintLayout.setTag(dataBean);
                // Any course id other than the empty string after getNullStr shows the teaching
                // badge. Otherwise the badge is hidden, which also clears it from recycled rows.
                if (!"".equals(TextUtil.getNullStr(dataBean.getCourseId()))){
                    holder.getImageView(R.id.mall_teach).setVisibility(View.VISIBLE);
                }else {
                    holder.getImageView(R.id.mall_teach).setVisibility(View.GONE);
                }
            }
        }catch (Exception ex){
            // The failure is only printed; the row keeps whatever was set before the exception.
            ex.printStackTrace();
        }
    }
}
