/*
 * Connects VersionFragment's annotated fields and click methods to the inflated layout. The
 * constructor looks up each view by id, assigns it to the fragment and attaches listeners that
 * call startUser and upLog; unbind reverses every step. The constructor must run before the
 * fragment touches its views, and unbind may run only once.
 */
package com.example.mdmf.parent.second.frgment.version;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;

public class VersionFragment_ViewBinding<T extends VersionFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the version row so unbind can remove its click listener; the next field does the same
   * for the log row.
   */
  private View view2131755365;

  private View view2131755761;

  @UiThread
  public VersionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has another type.
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.value, "field 'value'", TextView.class);
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.version_bg, "field 'version_bg' and method 'startUser'");
    target.version_bg = view;
    view2131755365 = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap starts one version query, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startUser();
      }
    });
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.uplog_bg, "field 'uplog_bg' and method 'upLog'");
    target.uplog_bg = view;
    view2131755761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLog();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.value = null;
    target.version_bg = null;
    target.uplog_bg = null;

    view2131755365.setOnClickListener(null);
    view2131755365 = null;
    view2131755761.setOnClickListener(null);
    view2131755761 = null;

    this.target = null;
  }
}
