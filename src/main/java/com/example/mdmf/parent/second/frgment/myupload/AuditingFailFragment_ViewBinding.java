/*
 * Looks up the title, list, refresh layout and back button of AuditingFailFragment in the given
 * root view and stores them in its fields; unbind sets them back to null.
 */
package com.example.mdmf.parent.second.frgment.myupload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mdmf.parent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuditingFailFragment_ViewBinding<T extends AuditingFailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AuditingFailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.rcAuditingFail = Utils.findRequiredViewAsType(source, R.id.rc_auditing_fail, "field 'rcAuditingFail'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.rcAuditingFail = null;
    target.refresh = null;
    target.back = null;

    // Dropping the target is what makes a later unbind fail.
    this.target = null;
  }
}
