package com.example.mdmf.parent.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.home.ModuleThreePresenter;

import java.util.List;

import mdmf.example.com.querytool.dto.vo.SponsorVo;

/**
 * 赞助商adapter
 */
public class SponsorAdapter extends BaseRecyclerAdapter<SponsorVo.DataBean> {
    Activity act;
    Context ctx;
    ModuleThreePresenter presenter;

    public SponsorAdapter(Context ctx, Activity act, List<SponsorVo.DataBean> list,
                          ModuleThreePresenter presenter) {
        super(ctx, list);
        this.act = act;
        this.ctx = ctx;
        this.presenter = presenter;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_sponsor_item;
    }

    @Override
    public void bindData(final RecyclerViewHolder holder, int position, SponsorVo.DataBean item) {
        ImageView iv=holder.getImageView(R.id.iv_sponsor);
        // Glide keeps its request in the view tag and fails if that tag holds another object. The
        // item tag left from the previous bind is cleared before loading. The request of the previous
        // bind is kept under a keyed tag and cancelled here so it cannot fill a recycled row.
        Object previous = iv.getTag(R.id.iv_sponsor);
        if (previous instanceof Request) {
            ((Request) previous).clear();
        }
        iv.setTag(null);
        Request request = Glide.with(act)
                .load(item.getSponsorImg())
                .error(R.drawable.default_error)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv)
                .getRequest();
        iv.setTag(R.id.iv_sponsor, request);
        // The item is stored after starting the load, for click handling. It replaces Glide's tag,
        // which is why each bind clears the tag first.
        iv.setTag(item);
    }

}
