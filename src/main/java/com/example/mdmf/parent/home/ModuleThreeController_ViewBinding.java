/*
 * Binds ModuleThreeController's annotated fields to views found under a source view and attaches
 * the search click handler, then undoes both in unbind. The constructor does every lookup at once,
 * and unbind can succeed only once per instance.
 */
package com.example.mdmf.parent.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;
import com.example.mdmf.parent.view.ActivityPageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ModuleThreeController_ViewBinding<T extends ModuleThreeController> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the search button to detach its listener after the target's
   * field has been cleared.
   */
  private View view2131755940;

  @UiThread
  public ModuleThreeController_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the field, if the view is absent or of another type,
    // so the layout must hold every id listed here. The title id comes from com.baidu.lbs.R, the
    // rest from the app's own R.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.search, "field 'search' and method 'setSearch'");
    target.search = Utils.castView(view, com.example.mdmf.parent.R.id.search, "field 'search'", ImageButton.class);
    view2131755940 = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap calls setSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearch();
      }
    });
    target.hotRecycler = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rv_hot_flexble, "field 'hotRecycler'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.pager, "field 'mViewPager'", ActivityPageView.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.flexble_tabs, "field 'mTabSegment'", QMUITabSegment.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.constThree = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.const_three, "field 'constThree'", ConstraintLayout.class);
    target.constGoodDrummer = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.include_drummer, "field 'constGoodDrummer'", RelativeLayout.class);
    target.sponsor = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.sponsor, "field 'sponsor'", RecyclerView.class);
    target.rvDrummers = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rv_drummers, "field 'rvDrummers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.search = null;
    target.hotRecycler = null;
    target.mViewPager = null;
    target.mTabSegment = null;
    target.refresh = null;
    target.constThree = null;
    target.constGoodDrummer = null;
    target.sponsor = null;
    target.rvDrummers = null;

    // Removing the listener drops its reference to target, so the button no longer keeps the
    // controller reachable.
    view2131755940.setOnClickListener(null);
    view2131755940 = null;

    this.target = null;
  }
}
