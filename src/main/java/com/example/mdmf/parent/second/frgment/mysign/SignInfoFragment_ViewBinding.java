/*
 * Wires a SignInfoFragment's view fields to the views of its inflated layout and detaches them
 * again. The constructor looks up each required view by id in the source view, casts it to the
 * field's type and stores it on the target. The see_sign_info view also gets a click listener that
 * calls target.seeSignInfo(). unbind() runs after construction and only once: it nulls every field
 * the constructor set, removes that listener and clears the target.
 */
package com.example.mdmf.parent.second.frgment.mysign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class SignInfoFragment_ViewBinding<T extends SignInfoFragment> implements Unbinder {
  /**
   * The bound fragment, kept so unbind() can clear its fields; set to null there to mark the
   * binding as spent.
   */
  protected T target;

  /**
   * Held only so unbind() can detach the click listener the constructor attached.
   */
  private View seeSignInfoView;

  @UiThread
  public SignInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is absent from the
    // layout or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView
        .class);
    target.refresh = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.refresh,
        "field 'refresh'", SmartRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back,
        "field 'back'", ImageButton.class);
    target.activityTypeTitle = Utils.findRequiredViewAsType(source,
        com.example.mdmf.parent.R.id.activity_type_title, "field 'activityTypeTitle'",
        TextView.class);
    target.hotBg = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.hot_bg,
        "field 'hotBg'", ImageView.class);
    target.video = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.video,
        "field 'video'", StandardGSYVideoPlayer.class);
    target.activityInfoTitle = Utils.findRequiredViewAsType(source,
        com.example.mdmf.parent.R.id.activity_info_title, "field 'activityInfoTitle'",
        TextView.class);
    target.signInfo = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.sign_info,
        "field 'signInfo'", TextView.class);
    // Fetched untyped first because this one view serves two bindings: it is cast for the
    // seeSignInfo field and also gets a click listener, so the description names both.
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.see_sign_info,
        "field 'seeSignInfo' and method " + "'seeSignInfo'");
    target.seeSignInfo = Utils.castView(view, com.example.mdmf.parent.R.id.see_sign_info,
        "field 'seeSignInfo'", TextView.class);
    seeSignInfoView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls seeSignInfo() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeSignInfo();
      }
    });
    target.examineError = Utils.findRequiredViewAsType(source,
        com.example.mdmf.parent.R.id.examine_error, "field 'examineError'", ConstraintLayout.class);
    target.errorInfo = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.error_info,
        "field " + "'errorInfo'", TextView.class);
    target.callPhone = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.call_phone,
        "field " + "'callPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds the target already null and throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.title = null;
    target.refresh = null;
    target.back = null;
    target.activityTypeTitle = null;
    target.hotBg = null;
    target.video = null;
    target.activityInfoTitle = null;
    target.signInfo = null;
    target.seeSignInfo = null;
    target.examineError = null;
    target.errorInfo = null;
    target.callPhone = null;

    // Removing the listener drops the anonymous class's hold on the fragment through the captured
    // target.
    seeSignInfoView.setOnClickListener(null);
    seeSignInfoView = null;

    // Cleared last, so the null check above trips on any later call.
    this.target = null;
  }
}
