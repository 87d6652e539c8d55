/*
 * Connects UpdatePhoneView's annotated fields and click handlers to the views of its inflated
 * layout; ButterKnife.bind in UpdatePhoneView.initView creates it. The constructor fills the eight
 * fields and attaches listeners that call getPhoneCode and checkCode. unbind clears all of it, and
 * it can do so only once.
 */
package com.example.mdmf.parent.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mdmf.parent.R;

public class UpdatePhoneView_ViewBinding<T extends UpdatePhoneView> implements Unbinder {
  protected T target;

  private View phoneCodeView;

  private View checkEventView;

  @UiThread
  public UpdatePhoneView_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type. The
    // quoted description names the field in that error.
    target.updatePhoneIm = Utils.findRequiredViewAsType(source, R.id.update_phone_im, "field 'updatePhoneIm'", ImageView.class);
    target.updatePhoneEd = Utils.findRequiredViewAsType(source, R.id.update_phone_ed, "field 'updatePhoneEd'", EditText.class);
    target.updatePhoneUnderline = Utils.findRequiredView(source, R.id.update_phone_underline, "field 'updatePhoneUnderline'");
    target.updatePhoneCodeIm = Utils.findRequiredViewAsType(source, R.id.update_phone_code_im, "field 'updatePhoneCodeIm'", ImageView.class);
    target.updatePhoneCodeEd = Utils.findRequiredViewAsType(source, R.id.update_phone_code_ed, "field 'updatePhoneCodeEd'", EditText.class);
    target.updatePhoneCodeUnderline = Utils.findRequiredView(source, R.id.update_phone_code_underline, "field 'updatePhoneCodeUnderline'");
    View view;
    // The view is kept in phoneCodeView so that unbind can later remove the listener attached
    // here.
    view = Utils.findRequiredView(source, R.id.update_phone_code, "field 'updatePhoneCode' and method 'getPhoneCode'");
    target.updatePhoneCode = Utils.castView(view, R.id.update_phone_code, "field 'updatePhoneCode'", TextView.class);
    phoneCodeView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first
    // one, so a quick double tap calls getPhoneCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPhoneCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_event, "field 'checkEvent' and method 'checkCode'");
    target.checkEvent = Utils.castView(view, R.id.check_event, "field 'checkEvent'", TextView.class);
    checkEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.updatePhoneIm = null;
    target.updatePhoneEd = null;
    target.updatePhoneUnderline = null;
    target.updatePhoneCodeIm = null;
    target.updatePhoneCodeEd = null;
    target.updatePhoneCodeUnderline = null;
    target.updatePhoneCode = null;
    target.checkEvent = null;

    // Removing the listeners stops the views from calling into the target after unbinding.
    phoneCodeView.setOnClickListener(null);
    phoneCodeView = null;
    checkEventView.setOnClickListener(null);
    checkEventView = null;

    this.target = null;
  }
}
