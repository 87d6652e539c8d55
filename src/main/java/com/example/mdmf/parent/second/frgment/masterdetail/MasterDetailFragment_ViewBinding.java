/*
 * Connects MasterDetailFragment's fields to views in an inflated layout and wires three click
 * handlers. The constructor resolves each required view by id into the target's fields. For the
 * follow button, the more label and the personal-show layout, it also installs debouncing
 * listeners that call follow(), more() and personalShow(). It keeps those three views so unbind()
 * can detach their listeners. unbind() then clears every field and the target, after which a
 * second call throws.
 */
package com.example.mdmf.parent.second.frgment.masterdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MasterDetailFragment_ViewBinding<T extends MasterDetailFragment> implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener that calls follow().
   */
  private View viewFollow;

  /**
   * Kept only so unbind can remove the listener that calls more().
   */
  private View viewMore;

  /**
   * Kept only so unbind can remove the listener that calls personalShow().
   */
  private View viewPersonalShow;

  @UiThread
  public MasterDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // tv_title resolves through the imported com.baidu.lbs.R class, while every other id here
    // names com.example.mdmf.parent.R explicitly.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
    // Each findRequired call throws if the id is absent from the layout, using the field
    // description passed here in its message.
    target.masterHeadPortrait = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.master_head_portrait, "field 'masterHeadPortrait'", ImageView.class);
    target.masterTitle = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.title, "field 'masterTitle'", TextView.class);
    target.rbFollowNumber = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rb_follow_number, "field 'rbFollowNumber'", TextView.class);
    // findRequiredView followed by castView lets the same view serve as both the field and the
    // click source.
    View view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.rb_follow, "field 'rbFollow' and method 'follow'");
    target.rbFollow = Utils.castView(view, com.example.mdmf.parent.R.id.rb_follow, "field 'rbFollow'", TextView.class);
    viewFollow = view;
    // The debouncing listener turns a burst of taps into a single follow() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    target.deatil = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.deatil, "field 'deatil'", TextView.class);
    target.masterDeatil = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.master_deatil, "field 'masterDeatil'", TextView.class);
    target.course = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.course, "field 'course'", TextView.class);
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.master_detail_more, "field 'more' and method 'more'");
    target.more = Utils.castView(view, com.example.mdmf.parent.R.id.master_detail_more, "field 'more'", TextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    target.rcCourse = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rc_course, "field 'rcCourse'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.master_personal_show, "field 'masterPersonalShow' and method 'personalShow'");
    target.masterPersonalShow = Utils.castView(view, com.example.mdmf.parent.R.id.master_personal_show, "field 'masterPersonalShow'", ConstraintLayout.class);
    viewPersonalShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personalShow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title = null;
    target.back = null;
    target.masterHeadPortrait = null;
    target.masterTitle = null;
    target.rbFollowNumber = null;
    target.rbFollow = null;
    target.deatil = null;
    target.masterDeatil = null;
    target.course = null;
    target.more = null;
    target.rcCourse = null;
    target.refresh = null;
    target.masterPersonalShow = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewPersonalShow.setOnClickListener(null);
    viewPersonalShow = null;

    this.target = null;
  }
}
