/*
 * Looks up the controller's views by id in a source view, assigns them to the controller's fields,
 * and wires three debounced click handlers to controller methods; unbind later undoes all of it.
 * The constructor must run before unbind, and unbind may run only once. Between the two calls,
 * this binding keeps the controller and the three clickable views reachable.
 */
package com.example.mdmf.parent.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;
import com.example.mdmf.parent.view.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.view.BannerView;

public class ModuleOneController_ViewBinding<T extends ModuleOneController> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind, so its null state marks a binding
   * that has already been released.
   */
  protected T target;

  /**
   * Kept separately from the controller's tvLocation field so that unbind can detach the click
   * listener even after that field has been nulled.
   */
  private View locationView;

  private View experienceView;

  private View mechanismView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes ButterKnife's Utils
   * throw, and the description string is used in that error message.
   */
  @UiThread
  public ModuleOneController_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The view is fetched once, then cast into the field and reused for the listener, so the field
    // and the click source are the same object.
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.main_button_loaction, "field 'tvLocation' and method 'startLocation'");
    target.tvLocation = Utils.castView(view, com.example.mdmf.parent.R.id.main_button_loaction, "field 'tvLocation'", TextView.class);
    locationView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables
    // itself on the main thread, so a fast double tap calls startLocation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLocation();
      }
    });
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.experience, "field 'experience' and method 'startExperience'");
    target.experience = Utils.castView(view, com.example.mdmf.parent.R.id.experience, "field 'experience'", ImageView.class);
    experienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startExperience();
      }
    });
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.mechanism, "field 'mechanism' and method 'startMechanism'");
    target.mechanism = Utils.castView(view, com.example.mdmf.parent.R.id.mechanism, "field 'mechanism'", ImageView.class);
    mechanismView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMechanism();
      }
    });
    // The remaining views are only assigned and get no listeners, so unbind needs no saved view
    // for them.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rv_master, "field 'recyclerView'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.banner, "field 'bannerView'", BannerView.class);
    target.headVf = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.vf_head, "field 'headVf'", ViewFlipper.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.srcoll, "field 'scrollView'", MyScrollView.class);
    target.view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.shade_bg, "field 'view'");
    target.tabLin = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.tab_lin, "field 'tabLin'");
    target.constraintLayout = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check comes before any clearing, so a second unbind throws IllegalStateException
    // without touching the controller.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tvLocation = null;
    target.experience = null;
    target.mechanism = null;
    target.recyclerView = null;
    target.bannerView = null;
    target.headVf = null;
    target.scrollView = null;
    target.view = null;
    target.tabLin = null;
    target.constraintLayout = null;
    target.refresh = null;

    // Listeners are removed before the saved views are dropped, because the anonymous listeners
    // hold the target and would otherwise keep it alive through the views.
    locationView.setOnClickListener(null);
    locationView = null;
    experienceView.setOnClickListener(null);
    experienceView = null;
    mechanismView.setOnClickListener(null);
    mechanismView = null;

    this.target = null;
  }
}
