/*
 * Looks up the four views of HeadlinFragment in the given root view and stores them in its fields;
 * unbind sets them back to null.
 */
package com.example.mdmf.parent.second.frgment.headlin;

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

public class HeadlinFragment_ViewBinding<T extends HeadlinFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HeadlinFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'back'", ImageButton.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rcHeadlin = Utils.findRequiredViewAsType(source, R.id.rc_headlin, "field 'rcHeadlin'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.refresh = null;
    target.rcHeadlin = null;

    // Dropping the target is what makes a later unbind fail.
    this.target = null;
  }
}
