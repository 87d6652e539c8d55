/*
 * Connects DrummerDetailFragment's view fields to views found in the inflated layout, and wires
 * five clickable views to its handler methods. The constructor looks up each required view by id
 * and casts it to the field's type. For share, vote, drumstick, the comment background and the
 * certificate, it also attaches a DebouncingOnClickListener that calls pullShare, startVote,
 * startDrumstick, commentPulish or setMatchFloat. Each of those five views is kept in its own
 * field so that unbind can remove its listener. unbind nulls every bound field, clears the five
 * listeners and drops the target, and a second call throws IllegalStateException.
 */
package com.example.mdmf.parent.second.frgment.drummerdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.view.playvideo.DetailLayoutVideo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded by DrummerDetailFragment, so the constructor can assign the fragment's
 * package-visible fields directly. target becomes null after unbind.
 */
public class DrummerDetailFragment_ViewBinding<T extends DrummerDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields holds one view that receives a click listener in the constructor.
   * They are kept only so unbind can detach those listeners.
   */
  private View view2131755941;

  private View view2131755374;

  private View view2131755455;

  private View view2131755454;

  private View view2131755463;

  @UiThread
  public DrummerDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, com.baidu.lbs.R.id.tv_title, "field 'title'", TextView.class);
    // back is bound as a field only, and no click listener is attached to it here.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    // Stored as a plain View, so no cast is needed.
    target.tabLin = Utils.findRequiredView(source, R.id.tab_lin, "field 'tabLin'");
    // Lookup and cast are split for clickable views, so the same view object can be kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'pullShare'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    view2131755941 = view;
    // The debouncing listener suppresses rapid repeat taps, so a burst of clicks on share calls
    // pullShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pullShare();
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.gsyVideoPlayerideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'gsyVideoPlayerideo'", DetailLayoutVideo.class);
    target.drummerPortrait = Utils.findRequiredViewAsType(source, R.id.drummer_portrait, "field 'drummerPortrait'", ImageView.class);
    target.tvSignName = Utils.findRequiredViewAsType(source, R.id.sign_name, "field 'tvSignName'", TextView.class);
    target.tvSignRanking = Utils.findRequiredViewAsType(source, R.id.sign_ranking, "field 'tvSignRanking'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
    target.drumstick = Utils.findRequiredViewAsType(source, R.id.drumstick, "field 'drumstick'", TextView.class);
    target.ticket = Utils.findRequiredViewAsType(source, R.id.ticket, "field 'ticket'", TextView.class);
    target.plays = Utils.findRequiredViewAsType(source, R.id.plays, "field 'plays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.drummer_vote, "field 'drummerVote' and method 'startVote'");
    target.drummerVote = Utils.castView(view, R.id.drummer_vote, "field 'drummerVote'", TextView.class);
    view2131755454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startVote();
      }
    });
    view = Utils.findRequiredView(source, R.id.drummer_drumstick, "field 'drummerDrumstick' and method 'startDrumstick'");
    target.drummerDrumstick = Utils.castView(view, R.id.drummer_drumstick, "field 'drummerDrumstick'", TextView.class);
    view2131755455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDrumstick();
      }
    });
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'comment' and method 'commentPulish'");
    // The comment background is kept as a plain View, with no cast.
    target.comment = view;
    view2131755374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentPulish();
      }
    });
    target.drummerComment = Utils.findRequiredViewAsType(source, R.id.drummer_recomment, "field 'drummerComment'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.constCountDown = Utils.findRequiredViewAsType(source, R.id.const_count_down, "field 'constCountDown'", ConstraintLayout.class);
    target.constComment = Utils.findRequiredViewAsType(source, R.id.const_comment, "field 'constComment'", ConstraintLayout.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.title_include, "field 'viewGroup'", ViewGroup.class);
    target.rlAgent = Utils.findRequiredViewAsType(source, R.id.rl_agent, "field 'rlAgent'", RelativeLayout.class);
    target.agentTitle = Utils.findRequiredViewAsType(source, R.id.agent_title, "field 'agentTitle'", TextView.class);
    target.recommentAgent = Utils.findRequiredViewAsType(source, R.id.recommend_agent, "field 'recommentAgent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.drummer_certificate_float, "field 'drummerCertificateFloat' and method 'setMatchFloat'");
    target.drummerCertificateFloat = Utils.castView(view, R.id.drummer_certificate_float, "field 'drummerCertificateFloat'", TextView.class);
    view2131755463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMatchFloat();
      }
    });
    target.rlDrummerDetail = Utils.findRequiredViewAsType(source, R.id.rl_drummer_detail, "field 'rlDrummerDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target and the stored views are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.title = null;
    target.back = null;
    target.tabLin = null;
    target.share = null;
    target.refresh = null;
    target.gsyVideoPlayerideo = null;
    target.drummerPortrait = null;
    target.tvSignName = null;
    target.tvSignRanking = null;
    target.tvUserName = null;
    target.drumstick = null;
    target.ticket = null;
    target.plays = null;
    target.drummerVote = null;
    target.drummerDrumstick = null;
    target.area = null;
    target.comment = null;
    target.drummerComment = null;
    target.appBarLayout = null;
    target.constCountDown = null;
    target.constComment = null;
    target.viewGroup = null;
    target.rlAgent = null;
    target.agentTitle = null;
    target.recommentAgent = null;
    target.drummerCertificateFloat = null;
    target.rlDrummerDetail = null;

    // Listeners are removed through the stored views, because the target's fields have just been
    // cleared.
    view2131755941.setOnClickListener(null);
    view2131755941 = null;
    view2131755374.setOnClickListener(null);
    view2131755374 = null;
    view2131755455.setOnClickListener(null);
    view2131755455 = null;
    view2131755454.setOnClickListener(null);
    view2131755454 = null;
    view2131755463.setOnClickListener(null);
    view2131755463 = null;

    // Dropping the target marks this binding as used up for the guard above.
    this.target = null;
  }
}
