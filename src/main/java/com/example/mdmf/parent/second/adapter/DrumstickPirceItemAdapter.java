/*
 * Binds a list of drumstick purchase options into recycler rows and tracks one selected row. Each
 * row shows an icon chosen by the presenter's fragment activityType, the drumstick count and the
 * price. Tapping a row stores its index, asks the presenter to check the purchase and redraws
 * every row, so only the stored index shows the orange frame and tick.
 */
package com.example.mdmf.parent.second.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.second.frgment.drummer.SendDrumstickPresenter;

import java.util.List;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.querytool.dto.vo.DrumstickPirce;

public class DrumstickPirceItemAdapter extends BaseRecyclerAdapter<DrumstickPirce.DataBean> {

    Context ctx;
    Activity act;
    SendDrumstickPresenter presenter;
    public DrumstickPirceItemAdapter(Context ctx, Activity act,List<DrumstickPirce.DataBean> mData, SendDrumstickPresenter presenter) {
        super(ctx, mData);
        this.act = act;
        this.ctx = ctx;
        this.presenter = presenter;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_drumstick_item;
    }

    /**
     * Index of the selected row. Integer.MAX_VALUE matches no adapter position, so no row is
     * highlighted until the first tap.
     */
    private int position= Integer.MAX_VALUE;

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, DrumstickPirce.DataBean item) {
        try{
            TextView drumstick= holder.getTextView(R.id.drumstick);
            // activityType 0 gives the drumstick icon and any other value gives the tambourine
            // icon. setBounds to the minimum size is required because setCompoundDrawables draws a
            // drawable only within bounds already set on it.
            if (presenter.fragment.activityType==0){
                Drawable drawable1 = Res.getResDrawable(ctx,R.drawable.icon_gubang);
                drawable1.setBounds(0, 0,
                        drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                drumstick.setCompoundDrawables(drawable1,null,null,null);
            }else{
                Drawable drawable1 = Res.getResDrawable(ctx,R.drawable.icon_tambourine);
                drawable1.setBounds(0, 0,
                        drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                drumstick.setCompoundDrawables(drawable1,null,null,null);
            }
            ConstraintLayout purchase_drumstick= holder.getConstraintLayout(R.id.const_purchase_drumstick);
            purchase_drumstick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is stored before the presenter call and the full refresh so the
                    // rebinding pass sees the new selection. For example, tapping row 2 sets the
                    // field to 2, and every other row falls back to the gray frame.
                    setPosition(position);
                    presenter.checkPurchase();
                    notifyDataSetChanged();
                }
            });
            ImageView selected= holder.getImageView(R.id.selected);
            TextView purchase_pirce= holder.getTextView(R.id.purchase_pirce);
            // The field holds the last tapped index and the parameter is the row now being bound.
            if (this.position==position){
                Res.setBackground(ctx,purchase_drumstick,R.drawable.radius_orange_e45_2);
                selected.setVisibility(View.VISIBLE);
            }else{
                selected.setVisibility(View.GONE);
                Res.setBackground(ctx,purchase_drumstick,R.drawable.radius_gray_d8d_2);
            }


            drumstick.setText(String.format(Res.getResString(ctx,R.string.purchase_drumstick),item.getDrumsticks()));

            purchase_pirce.setText(String.format(Res.getResString(ctx,R.string.purchase_pirce),item.getMoney()));


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int postions) {
        this.position = postions;
    }
}
