/*
 * Copies the title, back button and phone-update view out of an inflated layout into the
 * fragment's fields. unbind nulls them again, so the fragment holds no views once its layout is
 * gone.
 */
package com.example.mdmf.parent.second.frgment.updatePhone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.view.UpdatePhoneView;

public class UpdatePhoneFragment_ViewBinding<T extends UpdatePhoneFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UpdatePhoneFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws here with the field's name.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.updatePhoneView = Utils.findRequiredViewAsType(source, R.id.const_updatephone_view, "field 'updatePhoneView'", UpdatePhoneView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.updatePhoneView = null;

    this.target = null;
  }
}
