/*
 * Connects ShowMoreFragment's annotated view fields to the inflated layout. The constructor finds
 * each view in the source by id, checks its type and stores it in the fragment. unbind sets those
 * fields to null and drops the target, so it can run only once per binding.
 */
package com.example.mdmf.parent.second.frgment.showmore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShowMoreFragment_ViewBinding<T extends ShowMoreFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShowMoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rcAuditing = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rc_auditing, "field 'rcAuditing'", RecyclerView.class);
    target.temporaryConst = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.temporary_const, "field 'temporaryConst'", ConstraintLayout.class);
    target.toupload = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.toupload, "field 'toupload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.refresh = null;
    target.rcAuditing = null;
    target.temporaryConst = null;
    target.toupload = null;

    // Clearing target lets the fragment be freed and makes any further unbind call fail.
    this.target = null;
  }
}
