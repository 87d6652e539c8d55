/*
 * Assigns the sign-up list fragment's title, back button, RecyclerView, refresh layout and
 * ConstraintLayout fields from the inflated view, and nulls them on unbind. Each lookup fails with
 * a message naming the field if its id is absent or the view has another type.
 */
package com.example.mdmf.parent.second.frgment.mysign;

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

public class MySignFragment_ViewBinding<T extends MySignFragment> implements Unbinder {
  /**
   * Holds the bound fragment; it is null once unbind has run.
   */
  protected T target;

  @UiThread
  public MySignFragment_ViewBinding(T target, View source) {
    this.target = target;

    // tv_title comes from the R class imported above; the other ids use the app's own R.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.btn_back, "field 'back'", ImageButton.class);
    target.rcMysign = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rc_mysign, "field 'rcMysign'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.toastConst = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.toast_const, "field 'toastConst'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.rcMysign = null;
    target.refresh = null;
    target.toastConst = null;

    this.target = null;
  }
}
