/*
 * Connects a ModuleTwoController's annotated fields to views found by id under a source view, and
 * wires the upload view so a debounced click calls startUpLoad. The constructor fills every field
 * with required lookups, and unbind reverses that work: it clears each field, removes the upload
 * listener and drops the target, so calling unbind a second time throws.
 */
package com.example.mdmf.parent.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mdmf.parent.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ModuleTwoController_ViewBinding<T extends ModuleTwoController> implements Unbinder {
  protected T target;

  /**
   * Keeps the upload view so unbind can remove its click listener.
   */
  private View view2131755939;

  @UiThread
  public ModuleTwoController_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mainButtonLoaction = Utils.findRequiredViewAsType(source, R.id.main_button_loaction, "field 'mainButtonLoaction'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, com.baidu.lbs.R.id.tv_title, "field 'title'", TextView.class);
    // The upload view is fetched once and used both for the field, after a type-checked cast, and
    // for the click listener.
    view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'startUpLoad'");
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", TextView.class);
    view2131755939 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before startUpLoad runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startUpLoad();
      }
    });
    target.tabSearch = Utils.findRequiredViewAsType(source, R.id.tab_search, "field 'tabSearch'", ImageButton.class);
    target.showTypeTab = Utils.findRequiredViewAsType(source, R.id.show_type_tabs, "field 'showTypeTab'", QMUITabSegment.class);
    target.showViewPage =  Utils.findRequiredViewAsType(source, R.id.show_pager, "field 'showViewPage'", ViewPager.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // serach is kept as a plain View, so no type is checked for it.
    target.serach=Utils.findRequiredView(source,R.id.rb_search,"field 'serach'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; it is rejected instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainButtonLoaction = null;
    target.back = null;
    target.title = null;
    target.upload = null;
    target.tabSearch = null;
    target.showTypeTab = null;
    target.showViewPage=null;
    target.refresh=null;
    target.serach=null;
    // Removing the listener releases the reference that the anonymous listener holds to the
    // target.
    view2131755939.setOnClickListener(null);
    view2131755939 = null;
  }
}
