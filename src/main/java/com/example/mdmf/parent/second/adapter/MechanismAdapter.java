/*
 * Binds institution entries in one of two row styles chosen in the constructor by boo. True uses
 * the nearby layout with name, address and distance. False uses the experience layout, which adds
 * a booking status badge and a photo. In both styles the route and phone views carry the entry as
 * their tag and share the fragment as click listener, so the fragment receives the clicked view
 * and can read the entry back from its tag.
 */
package com.example.mdmf.parent.second.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.second.frgment.mechanism.MechanismFragment;
import com.orhanobut.logger.Logger;

import java.util.LinkedList;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.querytool.dto.MechanismBean;

public class MechanismAdapter extends BaseRecyclerAdapter<MechanismBean> {

    Context ctx;
    Activity act;
    MechanismFragment fragment;
    boolean boo;
    public MechanismAdapter(Context ctx, Activity act, LinkedList<MechanismBean> mData, boolean  boo,MechanismFragment fragment) {
        super(ctx, mData);
        this.act = act;
        this.ctx = ctx;
        this.fragment = fragment;
        this.boo = boo;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The same boo flag picks the branch in bindData, so the inflated layout and the view ids
        // looked up there stay in step while boo is unchanged.
        return boo?R.layout.recycler_nearby_item:R.layout.recycler_experience_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, MechanismBean item) {
        try{

            if (boo){
                holder.getTextView(R.id.title).setText(item.getRealName());
                holder.getTextView(R.id.location).setText(item.getAddress());
                holder.getTextView(R.id.experience_distance).setText(TextUtil.juli(item.getJuli()));

                //路线
                TextView route=holder.getTextView(R.id.route);
                route.setTag(item);
                route.setOnClickListener(fragment);
                //电话
                TextView phone=holder.getTextView(R.id.phone);
                phone.setTag(item);
                phone.setOnClickListener(fragment);



            }else{
                // State 0 gives the bookable text on an orange drawable. State 1 gives the
                // renovation text, and any other value gives the resting text, both on a gray
                // background color.
                boolean b = item.getState()==0?true:false;
                String txt = b?"可预约":item.getState()==1?"装修中":"休息中";

                TextView bespeak=holder.getTextView(R.id.bespeak);

                bespeak.setText(txt);
                if (b){
                    bespeak.setBackgroundDrawable(Res.getResDrawable(ctx,R.drawable.shade_orange));
                }else{
                    bespeak.setBackgroundColor(Res.getResColor(ctx,R.color.bg_gray_8d8));
                }
                holder.getTextView(R.id.title).setText(item.getRealName());
                holder.getTextView(R.id.location).setText(item.getAddress());
                holder.getTextView(R.id.distance).setText(TextUtil.juli(item.getJuli()));
                //路线
                TextView route=holder.getTextView(R.id.route);
                route.setTag(item);
                route.setOnClickListener(fragment);
                //电话
                TextView phone=holder.getTextView(R.id.phone);
                phone.setTag(item);
                phone.setOnClickListener(fragment);
                //机构照片
                Glide.with(act)
                        .load(("".equals(item.getImg()))?R.drawable.mechanism_errorf:item.getImg())
                        .error(R.drawable.mechanism_errorf)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.getImageView(R.id.experience_poster));


            }


        }catch (Exception e){
            // Errors in one row are logged and swallowed, so the rest of the list still binds.
            e.printStackTrace();
            Logger.e(e, Res.getResString(ctx,R.string.view_exception));
        }
    }
}
