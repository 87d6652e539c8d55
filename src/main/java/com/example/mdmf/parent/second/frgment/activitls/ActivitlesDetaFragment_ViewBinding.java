/*
 * Ties the detail fragment's view fields to views in an inflated layout and clears them again. The
 * constructor looks up each required view by id, type-checks it and assigns it to the target's
 * field. unbind nulls all the same fields and drops the target.
 */
package com.example.mdmf.parent.second.frgment.activitls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbs.R;

public class ActivitlesDetaFragment_ViewBinding<T extends ActivitlesDetaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActivitlesDetaFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The title view is looked up by an id from the com.baidu.lbs R class, imported here as R;
    // every other id uses the app's own R, written out in full.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // Each lookup names the field so that a missing or wrongly typed view fails with a message
    // naming that field.
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
    target.share = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.share, "field 'share'", ImageView.class);
    target.bg = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.bg, "field 'bg'", ImageView.class);
    target.signnumber = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.sign_number, "field 'signnumber'", TextView.class);
    target.flexbleTitle = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.flexble_title, "field 'flexbleTitle'", TextView.class);
    target.data = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.flexble_data, "field 'data'", TextView.class);
    target.free = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.flexble_free, "field 'free'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.flexble_location, "field 'location'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.flexble_detail, "field 'detail'", TextView.class);
    target.signNow = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.sign_now, "field 'signNow'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind can run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.share = null;
    target.bg = null;
    target.signnumber = null;
    target.flexbleTitle = null;
    target.data = null;
    target.free = null;
    target.location = null;
    target.detail = null;
    target.signNow = null;

    // Dropping the reference releases the fragment and marks the binding as cleared for the check
    // above.
    this.target = null;
  }
}
