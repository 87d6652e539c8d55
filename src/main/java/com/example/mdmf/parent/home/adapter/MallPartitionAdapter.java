/*
 * Binds a sectioned list of mall goods. Header sections get a title in one of three rotating
 * colors and an optional more button. Content sections show one ListGoodsBean's name, price, sales
 * count, cover image and course badge. The base section adapter calls convertHead for headers and
 * convert for items, and the more button and goods card are registered as child clicks whose views
 * carry the data as tags.
 */
package com.example.mdmf.parent.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.home.section.MySection;

import java.util.ArrayList;
import java.util.List;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.querytool.dto.vo.ListGoodsBean;

/**
 * 商城板块adapter
 */
public class MallPartitionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    Activity act;
    Context ctx;
    BaseViewPresenter presenter;
    /**
     * The three header colors are resolved once in the constructor, and convertHead picks among
     * them by index modulo 3.
     */
    ArrayList<Integer> colors=new ArrayList<>();
    /**
     * Counts header binds rather than header positions, so a header's color depends on how many
     * headers were bound before it. setIndex lets a caller restart the cycle, for example at 0
     * before reloading.
     */
    int index=0;
    public MallPartitionAdapter(Context ctx,Activity act,BaseViewPresenter presenter, int layoutResId, int sectionHeadResId,
                                List data) {
        super(layoutResId, sectionHeadResId, data);
        this.act=act;
        this.ctx=ctx;
        this.presenter=presenter;
        colors.add(Res.getResColor(ctx, R.color.str_color_a05));
        colors.add(Res.getResColor(ctx,R.color.str_color_5fb));
        colors.add(Res.getResColor(ctx,R.color.str_color_e45));

    }



    @Override
    protected void convertHead(final BaseViewHolder baseViewHolder, final MySection ml) {
        // With index 4, 4 % 3 = 1 picks the second color and index becomes 5.
        int color=colors.get(index%3);
        index++;
        baseViewHolder.setText(R.id.tv_dw_mall,
                TextUtil.getSpannableTextColor(String.format(Res.getResString(ctx,R.string.mall_type),
                        ml.header),0,1,color));
        baseViewHolder.getView(R.id.mall_dw_more).setTag(ml);
        baseViewHolder.addOnClickListener(R.id.mall_dw_more);
        baseViewHolder.setTag(R.id.mall_dw_more,ml.t );
        // Visibility is set on every bind, so a recycled header never keeps the more button of an
        // earlier section.
        baseViewHolder.setVisible(R.id.mall_dw_more,ml.isMore());


    }


    @Override
    protected void convert(BaseViewHolder holder, final MySection ml) {
        try {

            final ListGoodsBean bean=(ListGoodsBean)ml.t;
            // The badge shows whenever the course id is non-empty after null-to-string conversion.
            // The GONE branch is needed because a recycled row may still show it from an earlier
            // item.
            if(!"".equals(TextUtil.getNullStr(bean.getCourseId()))){
                holder.getView(R.id.tv_yuyue).setVisibility(View.VISIBLE);

            }else{
                holder.getView(R.id.tv_yuyue).setVisibility(View.GONE);
            }
            holder.getView(R.id.const_commdity).setTag(bean);
            holder.addOnClickListener(R.id.const_commdity);


            //商品名
            holder.setText(R.id.mall_tv_goods_name,
                    TextUtil.getNullStr(bean.getGoodsName()));
            //价格
            holder.setText(R.id.mall_tv_price, TextUtil.getSpannableTextSize(
                    String.format(Res.getResString(ctx, R.string.mall_rmb_symbol),
                            TextUtil.getNumberLacDecimal(Double.valueOf(TextUtil.getDecimal(bean.getGoodsMoney())))),0.55f,0,1));
            //已售数量
            holder.setText(R.id.mall_tv_sales,
                    String.format(Res.getResString(ctx, R.string.mall_sales),
                            TextUtil.getNumber(ctx, bean.getSalesTuer())));
            Glide.with(act).load(bean.getPictureCover()).error(R.drawable.default_error).into(
                    (ImageView) holder.getView(R.id.iv_dw_mall));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
