/*
 * Copies views from an inflated layout into the fragment's package-visible fields and clears them
 * again. The constructor looks up each id in source and checks it against the expected class.
 * findRequiredViewAsType fails with a message naming the field when a view is missing or of
 * another type. unbind nulls every bound field and then the target, so a second unbind throws
 * IllegalStateException. Because T only has to extend BindPhoneFragment, the same binding also
 * serves subclasses.
 */
package com.example.mdmf.parent.second.frgment.bindphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbs.R;

public class BindPhoneFragment_ViewBinding<T extends BindPhoneFragment> implements Unbinder {
  /**
   * Becomes null once unbind has run, and the null check in unbind relies on that to refuse a
   * second call.
   */
  protected T target;

  @UiThread
  public BindPhoneFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only to build the error message when the lookup fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
    target.prompt = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.prompt, "field 'prompt'", TextView.class);
    target.bindphonePhoneIm = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.bindphone_phone_im, "field 'bindphonePhoneIm'", ImageView.class);
    target.bindphoneAccountEd = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.bindphone_account_ed, "field 'bindphoneAccountEd'", EditText.class);
    target.bindphoneAccountClean = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.bindphone_account_clean, "field 'bindphoneAccountClean'", ImageView.class);
    target.bindphonePasswordIm = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.bindphone_password_im, "field 'bindphonePasswordIm'", ImageView.class);
    target.bindphonePasswordEd = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.bindphone_password_ed, "field 'bindphonePasswordEd'", EditText.class);
    target.registerCode = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.register_code, "field 'registerCode'", TextView.class);
    target.bindphoneCode = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.bindphone_code, "field 'bindphoneCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the field into a local lets the check and the clearing below act on the same
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.prompt = null;
    target.bindphonePhoneIm = null;
    target.bindphoneAccountEd = null;
    target.bindphoneAccountClean = null;
    target.bindphonePasswordIm = null;
    target.bindphonePasswordEd = null;
    target.registerCode = null;
    target.bindphoneCode = null;

    // Cleared last, after the fields, so this binding no longer holds the fragment and any later
    // unbind hits the check above.
    this.target = null;
  }
}
