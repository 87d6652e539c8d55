/*
 * Connects ActivitySignFragment to its inflated layout. The constructor finds each required view
 * in the source view by id, casts it and stores it in the matching fragment field, and wires click
 * listeners for the code and sign views to getCode and sign. unbind reverses this: it nulls every
 * field, detaches both listeners and drops the target, so a second call throws.
 */
package com.example.mdmf.parent.second.frgment.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mdmf.parent.R;

/**
 * T is the fragment whose package-private fields are written directly.
 */
public class ActivitySignFragment_ViewBinding<T extends ActivitySignFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from this view later.
   */
  private View activityCodeView;

  /**
   * Kept for the same reason, for the sign view.
   */
  private View checkEventView;

  @UiThread
  public ActivitySignFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The title id comes from com.baidu.lbs.R, matching the annotation on the fragment field.
    target.title = Utils.findRequiredViewAsType(source, com.baidu.lbs.R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.activityPreview = Utils.findRequiredViewAsType(source, R.id.activity_preview, "field 'activityPreview'", ImageView.class);
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTitle'", TextView.class);
    target.activityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activityTime'", TextView.class);
    target.activityLocation = Utils.findRequiredViewAsType(source, R.id.activity_location, "field 'activityLocation'", TextView.class);
    target.activityNameEd = Utils.findRequiredViewAsType(source, R.id.activity_name_ed, "field 'activityNameEd'", EditText.class);
    target.activityEd = Utils.findRequiredViewAsType(source, R.id.activity_ed, "field 'activityEd'", EditText.class);
    target.activityAgainEd = Utils.findRequiredViewAsType(source, R.id.activity_again_ed, "field 'activityAgainEd'", EditText.class);
    View view;
    // The description string is used only in the exception message when the view is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.activity_code, "field 'activityCode' and method 'getCode'");
    target.activityCode = Utils.castView(view, R.id.activity_code, "field 'activityCode'", TextView.class);
    activityCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers getCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // The view variable is reused for the second clickable view; each one's reference is saved
    // before the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.check_event, "field 'checkEvent' and method 'sign'");
    target.checkEvent = Utils.castView(view, R.id.check_event, "field 'checkEvent'", TextView.class);
    checkEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.activityPreview = null;
    target.activityTitle = null;
    target.activityTime = null;
    target.activityLocation = null;
    target.activityNameEd = null;
    target.activityEd = null;
    target.activityAgainEd = null;
    target.activityCode = null;
    target.checkEvent = null;

    // The listeners capture target, so they are detached to stop the views from referring to the
    // fragment.
    activityCodeView.setOnClickListener(null);
    activityCodeView = null;
    checkEventView.setOnClickListener(null);
    checkEventView = null;

    this.target = null;
  }
}
