/*
 * ButterKnife binder for LocationCityFragment. The constructor looks up each view by id in the
 * source view, casts it and stores it in the fragment's fields. It wires clear_ed to the
 * fragment's clearEd method. A required lookup throws if the id is missing or the view has the
 * wrong type. unbind clears every field and detaches the click listener; calling it a second time
 * throws.
 */
package com.example.mdmf.parent.second.frgment.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class LocationCityFragment_ViewBinding<T extends LocationCityFragment> implements Unbinder {
  protected T target;

  /**
   * The clear_ed view is kept so unbind can remove the listener it was given.
   */
  private View clearEdView;

  @UiThread
  public LocationCityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Here the unqualified R is the imported com.baidu.lbs.R, while the other ids are taken from
    // the app's own R.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.iv_left, "field 'back'", ImageButton.class);
    target.rv = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rv, "field 'rv'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.searchConst = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.search_const, "field 'searchConst'", ConstraintLayout.class);
    target.result = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.result, "field 'result'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.search, "field 'search'", ImageView.class);
    // The view is found and cast in separate steps because the same view also receives a listener;
    // the description string names both uses for error messages.
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.clear_ed, "field 'clearEd' and method 'clearEd'");
    target.clearEd = Utils.castView(view, com.example.mdmf.parent.R.id.clear_ed, "field 'clearEd'", ImageView.class);
    clearEdView = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment's clearEd.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEd();
      }
    });
    target.ed = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ed, "field 'ed'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.rv = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.searchConst = null;
    target.result = null;
    target.search = null;
    target.clearEd = null;
    target.ed = null;

    // Removing the listener drops the anonymous class's reference to the target, so the clear_ed
    // view no longer holds the fragment.
    clearEdView.setOnClickListener(null);
    clearEdView = null;

    this.target = null;
  }
}
