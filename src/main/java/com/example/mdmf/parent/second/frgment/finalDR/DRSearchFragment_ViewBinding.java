/*
 * Connects the five annotated view fields of DRSearchFragment to views in the inflated layout and
 * clears them on unbind. The constructor looks up each one by id and throws if it is missing or
 * has the wrong type; unbind sets every field to null.
 */
package com.example.mdmf.parent.second.frgment.finalDR;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mdmf.parent.R;

public class DRSearchFragment_ViewBinding<T extends DRSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DRSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.dr_ed, "field 'ed'", EditText.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.tvTit = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTit'", TextView.class);
    target.checkEvent = Utils.findRequiredViewAsType(source, R.id.check_event, "field 'checkEvent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.share = null;
    target.ed = null;
    target.back = null;
    target.tvTit = null;
    target.checkEvent = null;

    this.target = null;
  }
}
