/*
 * Binds DrummerRankingFragment's annotated fields to views found by id under the given root, and
 * wires debounced clicks on the share and search views to pullShare and search. The two clickable
 * views are kept, so unbind can detach their listeners. unbind nulls every bound field and the
 * target, so a second call throws instead of running again.
 */
package com.example.mdmf.parent.second.frgment.drummer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;
import com.example.mdmf.parent.view.Spinner.MySpinner;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment from construction until unbind clears it; the null check in unbind relies on
 * this.
 */
public class DrummerRankingFragment_ViewBinding<T extends DrummerRankingFragment> implements Unbinder {
  protected T target;

  /**
   * Share view, kept so unbind can remove its click listener.
   */
  private View view2131755941;

  /**
   * Search view, kept for the same reason as the share view.
   */
  private View view2131755325;

  @UiThread
  public DrummerRankingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has the wrong type; the
    // description text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ibtn_back, "field 'back'", ImageButton.class);
    // One lookup serves both the share field and the click source, and the description names both
    // uses for the error message.
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.shareBtn, "field 'share' and method 'pullShare'");
    target.share = Utils.castView(view, com.example.mdmf.parent.R.id.shareBtn, "field 'share'", ImageView.class);
    view2131755941 = view;
    // A DebouncingOnClickListener ignores further clicks that come in quick succession, so a
    // double tap shares once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pullShare();
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.refreshLayout, "field 'refresh'", SmartRefreshLayout.class);
    target.stageWorksPage = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.stage_works, "field 'stageWorksPage'", ViewPager.class);
    target.drummerTabs = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.drummer_tabs, "field 'drummerTabs'", QMUITabSegment.class);
    target.include = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.title_include, "field 'include'", ViewGroup.class);
    // The search field is declared as a plain View, so no cast is needed here, unlike the share
    // button.
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.rb_search, "field 'search' and method 'search'");
    target.search = view;
    view2131755325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.spinnerAge = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.sp_age, "field 'spinnerAge'", MySpinner.class);
    target.spinnerScale = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.sp_scale, "field 'spinnerScale'", MySpinner.class);
    target.spinnerStyle = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.sp_style, "field 'spinnerStyle'", MySpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a repeated call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.share = null;
    target.refresh = null;
    target.stageWorksPage = null;
    target.drummerTabs = null;
    target.include = null;
    target.search = null;
    target.spinnerAge = null;
    target.spinnerScale = null;
    target.spinnerStyle = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reach it.
    view2131755941.setOnClickListener(null);
    view2131755941 = null;
    view2131755325.setOnClickListener(null);
    view2131755325 = null;

    this.target = null;
  }
}
