/*
 * Fills each row of a CommonAdapter list with one master's name, written into the tvCity text
 * view. The row layout comes from the constructor's layoutId.
 */
package com.example.mdmf.parent.second.adapter;

import android.content.Context;

import com.example.mdmf.parent.R;

import java.util.List;

import mdmf.example.com.querytool.dto.vo.ShowMasterDetaVo;

public class ShowMasterAdapter extends CommonAdapter<ShowMasterDetaVo> {

    public ShowMasterAdapter(Context context, int layoutId, List<ShowMasterDetaVo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, ShowMasterDetaVo cityBean, int position) {
        holder.setText(R.id.tvCity, cityBean.getMasterName());
    }
}
