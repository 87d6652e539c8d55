/*
 * Shows a fixed seven-row profile form in which each item string is the value of the row at its
 * index. The position selects the label and hint: 0 account, 1 phone, 2 name, 3 sex, 4 birth date,
 * 5 region and 6 address. The data list must keep that order, because UpdatePhoneBroadcast writes
 * indices 1 and 6 directly.
 */
package com.example.mdmf.parent.second.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.second.frgment.identMechanism.IdentMechanismPresenter;

import java.util.List;

import mdmf.example.com.allutil.Res;

public class IdentItemAdapter  extends BaseRecyclerAdapter<String> {

    Context ctx;
    Activity act;
    IdentMechanismPresenter presenter;
    public IdentItemAdapter(Context ctx, Activity act,List<String> mData, IdentMechanismPresenter presenter) {
        super(ctx, mData);
        this.act = act;
        this.ctx = ctx;
        this.presenter = presenter;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_userinfo_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, String item) {
        ImageView distance=holder.getImageView(R.id.userinfo_next);
        TextView typeName=holder.getTextView(R.id.typeName);
        TextView value=holder.getTextView(R.id.value);
        value.setText(item);
        // The arrow is reset to visible on every bind because row views are recycled. Only row 0
        // hides it again below.
        distance.setVisibility(View.VISIBLE);
        switch (position){
            case 0:
                typeName.setText(Res.getResString(ctx, R.string.ident_account));
                distance.setVisibility(View.GONE);
                break;
            case 1:
                typeName.setText(Res.getResString(ctx, R.string.ident_phone_number));
                // Hints show only while the value text is empty, for example when the item string
                // for that row is empty.
                value.setHint("请输入手机号");
                break;
            case 2:
                typeName.setText(Res.getResString(ctx, R.string.ident_user_name));
                value.setHint("请输入姓名");
                break;
            case 3:
                typeName.setText(Res.getResString(ctx, R.string.ident_sex));
                value.setHint("请选择");
                break;
            case 4:
                typeName.setText(Res.getResString(ctx, R.string.ident_date_of_birth));
                value.setHint("请选择");
                break;
            case 5:
                typeName.setText(Res.getResString(ctx, R.string.ident_region));
                value.setHint("请选择");
                break;
            case 6:
                typeName.setText(Res.getResString(ctx, R.string.ident_address));
                value.setHint("请输入详细地址");
                break;
        }
    }

}
