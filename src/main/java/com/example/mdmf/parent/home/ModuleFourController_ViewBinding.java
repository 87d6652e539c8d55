/*
 * Binds a ModuleFourController's title, hint, three RecyclerViews, refresh layout and search view
 * from a source view. It also wires the search view to setSearch through a debouncing listener.
 * Every lookup is required, so a missing id or wrong type fails in the constructor. Unbind nulls
 * all those fields and detaches the listener, and works only once, since a second call throws.
 */
package com.example.mdmf.parent.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ModuleFourController_ViewBinding<T extends ModuleFourController> implements Unbinder {
  protected T target;

  /**
   * The rb_search view, kept so unbind can detach its click listener.
   */
  private View view2131755325;

  @UiThread
  public ModuleFourController_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.rvMallType = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rv_mall_type, "field 'rvMallType'", RecyclerView.class);
    target.reHotMall = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.re_hot_mall, "field 'reHotMall'", RecyclerView.class);
    target.rePartitionMall = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.re_partition_mall, "field 'rePartitionMall'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // No cast is needed because serach is declared as a plain View, and the same reference
    // receives the click listener.
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.rb_search, "field 'serach' and method 'setSearch'");
    target.serach = view;
    view2131755325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after target was cleared fails here rather than dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tvHint = null;
    target.rvMallType = null;
    target.reHotMall = null;
    target.rePartitionMall = null;
    target.refresh = null;
    target.serach = null;

    // Clearing the listener drops the view's reference to the anonymous class holding target.
    view2131755325.setOnClickListener(null);
    view2131755325 = null;

    this.target = null;
  }
}
