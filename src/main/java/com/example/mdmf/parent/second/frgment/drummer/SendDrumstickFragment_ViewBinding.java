/*
 * Binds SendDrumstickFragment's annotated fields to views in the inflated layout and wires the
 * purchase and share buttons to checkEvent and pullShare through debounced click listeners. The
 * constructor runs from ButterKnife.bind, and unbind reverses every assignment so the fragment
 * holds no view references after teardown.
 */
package com.example.mdmf.parent.second.frgment.drummer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class SendDrumstickFragment_ViewBinding<T extends SendDrumstickFragment> implements Unbinder {
  protected T target;

  private View purchaseView;

  private View pullShareView;

  @UiThread
  public SendDrumstickFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.bigImg = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.big_img, "field 'bigImg'", ImageView.class);
    // purchase is both a field and a click target, so the raw view is found once, cast for the
    // field, and kept in purchaseView for unbind.
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.purchase, "field 'purchase' and method 'checkEvent'");
    target.purchase = Utils.castView(view, com.example.mdmf.parent.R.id.purchase, "field 'purchase'", TextView.class);
    purchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkEvent();
      }
    });
    target.drumstickList = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.drumstick_list, "field 'drumstickList'", RecyclerView.class);
    target.payWebView = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.drumstick_pay, "field 'payWebView'", WebView.class);
    // pull_share gets only a click handler, with no field on the fragment.
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.pull_share, "method 'pullShare'");
    pullShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pullShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.refresh = null;
    target.bigImg = null;
    target.purchase = null;
    target.drumstickList = null;
    target.payWebView = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call back
    // into the fragment.
    purchaseView.setOnClickListener(null);
    purchaseView = null;
    pullShareView.setOnClickListener(null);
    pullShareView = null;

    this.target = null;
  }
}
