/*
 * Assigns each of the fragment's view fields from the inflated layout by id, and sets them back to
 * null on unbind.
 */
package com.example.mdmf.parent.second.frgment.attention;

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

public class AttentionFragment_ViewBinding<T extends AttentionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AttentionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ib_back, "field 'back'", ImageButton.class);
    target.rcAttention = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rc_attention, "field 'rcAttention'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.toastConst = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.toast_const, "field 'toastConst'", ConstraintLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the views be collected while the fragment object itself
    // lives on.
    target.title = null;
    target.back = null;
    target.rcAttention = null;
    target.refresh = null;
    target.toastConst = null;

    this.target = null;
  }
}
