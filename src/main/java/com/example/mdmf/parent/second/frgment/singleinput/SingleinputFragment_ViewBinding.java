/*
 * Connects SingleinputFragment's annotated fields to views in the inflated layout and attaches the
 * complete button's click handler; unbind reverses each of these steps. The constructor runs from
 * ButterKnife.bind, so all four fields are set before onCreateView continues.
 */
package com.example.mdmf.parent.second.frgment.singleinput;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;

public class SingleinputFragment_ViewBinding<T extends SingleinputFragment> implements Unbinder {
  protected T target;

  private View completeView;

  @UiThread
  public SingleinputFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails here rather than later as a null field.
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.complete, "field 'complete' and method 'complete'");
    target.complete = Utils.castView(view, com.example.mdmf.parent.R.id.complete, "field 'complete'", TextView.class);
    // Kept so unbind can still detach the listener after target.complete has been nulled.
    completeView = view;
    // The debouncing listener filters rapid repeated taps, so a quick burst of taps does not run
    // complete several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
    target.edSingleinput = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ed_singleinput, "field 'edSingleinput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.complete = null;
    target.edSingleinput = null;

    completeView.setOnClickListener(null);
    completeView = null;

    this.target = null;
  }
}
