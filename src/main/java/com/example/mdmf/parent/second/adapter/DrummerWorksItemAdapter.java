/*
 * Binds drummer group cards for two screens, the start-drummer list and the ranking list. It tells
 * them apart by presenter type and reads the activity type from that presenter's fragment to
 * choose the layout, label and ranking text. Each card has three click paths: the card body opens
 * the detail fragment with the group id, the vote button calls setDrummerVote, and the drumstick
 * button opens SendDrumstickFragment. Both buttons first check login through LoginUtil and, if
 * that check fails, open RegisterAndLoginFragment with the bundle passed to it. The group number
 * sent onward is the PagerIndex position plus one.
 */
package com.example.mdmf.parent.second.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.second.frgment.drummer.DrummerRankingPresenter;
import com.example.mdmf.parent.second.frgment.drummer.SendDrumstickFragment;
import com.example.mdmf.parent.second.frgment.drummer.StartDrummerPresenter;
import com.example.mdmf.parent.second.frgment.drummerdetail.DrummerDetailFragment;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.orhanobut.logger.Logger;

import java.util.LinkedList;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.vo.DrummerGroupVo;

public class DrummerWorksItemAdapter extends BaseRecyclerAdapter<DrummerGroupVo.DataBean>
        implements View.OnClickListener {

    /**
     * Expected to be a StartDrummerPresenter or DrummerRankingPresenter; for any other type the
     * click handlers start no fragment and send no vote, and the ranking text is always set.
     */
    BaseViewPresenter presenter;
    Activity act;
    Context ctx;
    PagerIndex index;

    public DrummerWorksItemAdapter(Context ctx, Activity act, LinkedList<DrummerGroupVo.DataBean> list
            , BaseViewPresenter presenter, PagerIndex index) {
        super(ctx, list);
        this.act = act;
        this.ctx = ctx;
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public int getItemLayoutId(int viewType) {

        // viewType is ignored; only StartDrummerPresenter with activity type 1 gets the tambourine
        // layout. Type 0, any other type value, the ranking presenter and any other presenter all
        // fall back to recycler_drummer_item.
        if (presenter instanceof StartDrummerPresenter) {

            if (((StartDrummerPresenter) presenter).fragment.activityType == 0) {
                return R.layout.recycler_drummer_item;

            } else if (((StartDrummerPresenter) presenter).fragment.activityType == 1) {
                return R.layout.recycler_tambourine_drummer_item;
            }
        } else if (presenter instanceof DrummerRankingPresenter) {

            return R.layout.recycler_drummer_item;
        }

        return R.layout.recycler_drummer_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, DrummerGroupVo.DataBean item) {


        // Loads the video cover into big_img, showing show_error if the load fails and caching the
        // source data on disk.
        Glide.with(ctx).load(item.getVideoPicture())
                .error(R.drawable.show_error).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.getImageView(R.id.big_img));

        // Popularity 0 hides the badge and 1 shows it; any other value leaves the visibility a
        // recycled row already had.
        if (item.getPopularity() == 0) {

            holder.getImageView(R.id.popularity).setVisibility(View.GONE);
        } else if (item.getPopularity() == 1) {

            holder.getImageView(R.id.popularity).setVisibility(View.VISIBLE);
        }

        // The name line is the drummer_username pattern filled with the grouping number and a
        // name. Activity type 0 uses the sign name; type 1 uses the group name unless scale is 1,
        // when it uses the sign name again. Other types leave the previous row's text.
        if (item.getActivityType() == 0) {
            String userName = String.format(Res.getResString(ctx, R.string.drummer_username)
                    , item.getGroupingNumber(), item.getSignName());
            holder.getTextView(R.id.user_name).setText(userName);
        } else if (item.getActivityType() == 1) {

            if (item.getScale() != 1) {

                String userName = String.format(Res.getResString(ctx, R.string.drummer_username)
                        , item.getGroupingNumber(), item.getGroupName());
                holder.getTextView(R.id.user_name).setText(userName);
            } else {

                String userName = String.format(Res.getResString(ctx, R.string.drummer_username)
                        , item.getGroupingNumber(), item.getSignName());
                holder.getTextView(R.id.user_name).setText(userName);
            }

        }

        // The ticket count is formatted without decimals and inserted into drummer_ticket, then
        // passed again with the e45 colour so that part of the text can be styled.
        String ticketNumber = TextUtil.getNumberNoDecimal(ctx, item.getTicket());
        String ticket = String.format(Res.getResString(ctx, R.string.drummer_ticket), ticketNumber);
        holder.getTextView(R.id.drummer_ticket)
                .setText(TextUtil.getSpannableTextColor(ticket, ticketNumber, Res.getResColor(ctx, R.color.str_color_e45)));

        // The start screen sets the ranking only for activity type 0 and leaves it untouched
        // otherwise; every other presenter, the ranking screen included, always sets it from
        // getNumbers.
        if (presenter instanceof StartDrummerPresenter) {

            if (((StartDrummerPresenter) presenter).fragment.activityType == 0) {
                String ranking = String.format(Res.getResString(ctx, R.string.drummer_ranking), String.valueOf(item.getNumbers()));
                holder.getTextView(R.id.drummer_ranking)
                        .setText(TextUtil.getSpannableTextColor(ranking, String.valueOf(item.getNumbers()), Res.getResColor(ctx, R.color.str_color_e45)));
            }
        } else{

            String ranking = String.format(Res.getResString(ctx, R.string.drummer_ranking), String.valueOf(item.getNumbers()));
            holder.getTextView(R.id.drummer_ranking)
                    .setText(TextUtil.getSpannableTextColor(ranking, String.valueOf(item.getNumbers()), Res.getResColor(ctx, R.color.str_color_e45)));
        }

        // The card carries the item id as a String tag, which onClick casts back; the adapter
        // itself is the listener, and only const_group is handled there.
        ConstraintLayout constGroup = holder.getConstraintLayout(R.id.const_group);
        constGroup.setTag(item.getId());
        constGroup.setOnClickListener(this);

        TextView textView = holder.getTextView(R.id.drummer_vote);
        textView.setTag(item);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag was just set to the item, so the toast branch runs only if the tag is
                // replaced before the click.
                if (v.getTag() instanceof DrummerGroupVo.DataBean) {

                    Bundle bundle = new Bundle();

                    // The same bundle given to isLogin is handed to the login fragment, which is
                    // started only for the two known presenter types.
                    if (!new LoginUtil(ctx).isLogin(bundle)) {
                        RegisterAndLoginFragment fragment = new RegisterAndLoginFragment();
                        fragment.setBundle(bundle);

                        if (presenter instanceof StartDrummerPresenter) {
                            ((StartDrummerPresenter) presenter).startBaseFragment(
                                    fragment);
                        } else if (presenter instanceof DrummerRankingPresenter) {
                            ((DrummerRankingPresenter) presenter).startBaseFragment(
                                    fragment);
                        }
                    } else {

                        DrummerGroupVo.DataBean dataBean = (DrummerGroupVo.DataBean) v.getTag();

                        // Sends the group id, the group number and the position captured at bind
                        // time; for a PagerIndex whose position is 0, the group number is 1.
                        if (presenter instanceof StartDrummerPresenter) {
                            ((StartDrummerPresenter) presenter).setDrummerVote(dataBean.getId()
                                    , PagerIndex.getPositonFromIndex(index) + 1, position);
                        } else if (presenter instanceof DrummerRankingPresenter) {
                            ((DrummerRankingPresenter) presenter).setDrummerVote(dataBean.getId()
                                    , PagerIndex.getPositonFromIndex(index) + 1, position);
                        }

                    }
                } else {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
                }

            }
        });

        TextView drumstick = holder.getTextView(R.id.drummer_drumstick);

        // Starts true, so any other presenter shows the drumstick label; for the two known
        // presenters, activity type 0 keeps it true and any other value switches the label to
        // drummer_tambourine.
        boolean goodDrummer = true;

        if (presenter instanceof StartDrummerPresenter) {

            if (((StartDrummerPresenter) presenter).fragment.activityType == 0) {
                goodDrummer = true;
            } else {
                goodDrummer = false;
            }

        } else if (presenter instanceof DrummerRankingPresenter) {

            if (((DrummerRankingPresenter) presenter).fragment.activityType == 0) {
                goodDrummer = true;
            } else {
                goodDrummer = false;
            }

        }

        drumstick.setText(goodDrummer ? Res.getResString(ctx, R.string.drummer_drumstick) :
                Res.getResString(ctx, R.string.drummer_tambourine));
        drumstick.setTag(item);

        drumstick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Bundle bundle = new Bundle();

                if (!new LoginUtil(ctx).isLogin(bundle)) {

                    RegisterAndLoginFragment fragment = new RegisterAndLoginFragment();
                    fragment.setBundle(bundle);
                    if (presenter instanceof StartDrummerPresenter) {
                        ((StartDrummerPresenter) presenter)
                                .startBaseFragment(fragment);
                    } else if (presenter instanceof DrummerRankingPresenter) {
                        ((DrummerRankingPresenter) presenter)
                                .startBaseFragment(fragment);
                    }
                } else {

                    SendDrumstickFragment fragment = new SendDrumstickFragment();
                    //传递参数
                    Bundle bundle2 = new Bundle();

                    if (v.getTag() instanceof DrummerGroupVo.DataBean) {

                        DrummerGroupVo.DataBean dataBean = (DrummerGroupVo.DataBean) v.getTag();
                        // Every caller gets the group id, sign name and bound position in the
                        // bundle; the screen-specific keys follow below.
                        bundle2.putString("drummerGroupId", dataBean.getId());
                        bundle2.putString("drummerUserName", dataBean.getSignName());
                        bundle2.putInt("position", position);
                        fragment.setBundle(bundle2);

                        // The start screen adds its current tab and vcType 1, the ranking screen
                        // adds vcType 2, and both add their fragment's dataBean under goodDrummer
                        // before starting the fragment.
                        if (presenter instanceof StartDrummerPresenter) {
                            bundle2.putInt("tab", ((StartDrummerPresenter) presenter).getDrummerTab());
                            bundle2.putInt("vcType", 1);
                            bundle2.putParcelable("goodDrummer", ((StartDrummerPresenter) presenter).fragment.dataBean);
                            ((StartDrummerPresenter) presenter).startBaseFragment(fragment);
                        } else if (presenter instanceof DrummerRankingPresenter) {
                            bundle2.putInt("vcType", 2);
                            bundle2.putParcelable("goodDrummer", ((DrummerRankingPresenter) presenter).fragment.dataBean);
                            ((DrummerRankingPresenter) presenter).startBaseFragment(fragment);
                        }
                    } else {

                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
                    }
                }

            }
        });

    }


    /**
     * Handles only clicks on the card body; any exception while building or starting the detail
     * fragment, such as from a non-String tag, is printed and logged rather than thrown.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                case R.id.const_group: {

                    Bundle bundle = new Bundle();

                    // drummerGroup is the PagerIndex position plus one, the same number the vote
                    // call uses, so position 2 becomes group 3.
                    bundle.putInt("drummerGroup", PagerIndex.getPositonFromIndex(index) + 1);
                    bundle.putString("drummerGroupId", (String) v.getTag());

                    if (presenter instanceof StartDrummerPresenter) {

                        bundle.putParcelable("goodDrummer", ((StartDrummerPresenter) presenter).fragment.dataBean);
                        DrummerDetailFragment detailFragment = new DrummerDetailFragment();
                        detailFragment.setBundle(bundle);

                        ((StartDrummerPresenter) presenter).startBaseFragment(detailFragment);
                    } else if (presenter instanceof DrummerRankingPresenter) {

                        bundle.putParcelable("goodDrummer", ((DrummerRankingPresenter) presenter).fragment.dataBean);
                        DrummerDetailFragment detailFragment = new DrummerDetailFragment();
                        detailFragment.setBundle(bundle);

                        ((DrummerRankingPresenter) presenter).startBaseFragment(detailFragment);
                    }
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {

            e.printStackTrace();
            Logger.e(e, Res.getResString(ctx, R.string.view_exception));
        }
    }
}
