/*
 * Looks up the views of SearchFragment in the given root view and stores them in its fields. Taps
 * on back call its back method, and taps on clear_ed call its clear method. unbind sets the fields
 * to null and removes both click listeners.
 */
package com.example.mdmf.parent.second.frgment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mdmf.parent.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener even after the fragment's own field has been cleared.
   */
  private View backView;

  private View clearEdView;

  @UiThread
  public SearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backView = view;
    // A debouncing listener ignores further taps until the next frame, so a quick double tap calls
    // back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    // The view is fetched once and then cast, so the same instance serves both as the field and as
    // the click target.
    view = Utils.findRequiredView(source, R.id.clear_ed, "field 'clearEd' and method 'clear'");
    target.clearEd = Utils.castView(view, R.id.clear_ed, "field 'clearEd'", ImageView.class);
    clearEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", RecyclerView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", RecyclerView.class);
    target.searchConst = Utils.findRequiredViewAsType(source, R.id.search_const, "field 'searchConst'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.ed = null;
    target.clearEd = null;
    target.search = null;
    target.history = null;
    target.result = null;
    target.searchConst = null;

    // Removing the listeners stops these views from calling methods on the fragment after unbind.
    backView.setOnClickListener(null);
    backView = null;
    clearEdView.setOnClickListener(null);
    clearEdView = null;

    // Dropping the target is what makes a later unbind fail.
    this.target = null;
  }
}
