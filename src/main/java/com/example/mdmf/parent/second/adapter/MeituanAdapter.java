package com.example.mdmf.parent.second.adapter;

import android.content.Context;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.second.model.MeiTuanBean;

import java.util.List;

/**
 * City rows of the location list. The layoutId passed in must contain R.id.tvCity.
 */
public class MeituanAdapter extends CommonAdapter<MeiTuanBean> {

    public MeituanAdapter(Context context, int layoutId, List<MeiTuanBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, MeiTuanBean cityBean, int position) {
        holder.setText(R.id.tvCity, cityBean.getCity());
    }
}
