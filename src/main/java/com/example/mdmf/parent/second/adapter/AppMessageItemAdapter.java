/*
 * Fills each app-message row with its send time, activity name and introduction, and stores the
 * item on the row's container so a click handler elsewhere can read it back. Whether the trailing
 * link text and arrow show depends on the PagerIndex given at construction.
 */
package com.example.mdmf.parent.second.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.second.frgment.appMessage.AppMessagePresenter;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.querytool.dto.vo.AppMessageVo;

public class AppMessageItemAdapter extends BaseRecyclerAdapter<AppMessageVo.DataBean> {

    AppMessagePresenter presenter;
    Activity act;
    Context ctx;
    PagerIndex index;

    public AppMessageItemAdapter(Context ctx, Activity act , LinkedList<AppMessageVo.DataBean> list
            , AppMessagePresenter presenter, PagerIndex index) {
        super(ctx, list);
        this.act = act;
        this.ctx = ctx;
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_appmessage_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, AppMessageVo.DataBean item) {
        try {

            // A new formatter per bind turns the calendar TextUtil builds from the send time into
            // year.month.day hours:minutes text in the China locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
            holder.getTextView(R.id.message_time).setText(format.format(TextUtil.getCalendar(item.getSendTime()).getTime()));
            holder.getTextView(R.id.message_title).setText(item.getActivityname());
            holder.getTextView(R.id.message_content).setText(item.getIntroduce());
            TextView messageNext = holder.getTextView(R.id.message_next);
            ImageView next = holder.getImageView(R.id.next);

            // Both branches set visibility because rows are recycled; without the else, a reused
            // row could keep the hidden state. Pages other than TWO show the link.
            if (index == PagerIndex.TWO) {
                messageNext.setVisibility(View.GONE);
                next.setVisibility(View.GONE);
            } else {
                messageNext.setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);
            }
            ConstraintLayout constraintLayout = holder.getConstraintLayout(R.id.const_appmess);
            constraintLayout.setTag(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
