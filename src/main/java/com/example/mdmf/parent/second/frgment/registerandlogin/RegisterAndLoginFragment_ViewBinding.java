/*
 * ButterKnife-style binder for `RegisterAndLoginFragment`. Its constructor looks up each view by
 * id inside `source` and writes it straight into the fragment's package-visible fields. `unbind`
 * nulls those same fields. The title id comes from `com.baidu.lbs.R` and every other id from the
 * app's own `R`, so the two imports must stay as they are.
 */
package com.example.mdmf.parent.second.frgment.registerandlogin;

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

public class RegisterAndLoginFragment_ViewBinding<T extends RegisterAndLoginFragment> implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null means the bindings have been cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread after `source` has been inflated. Each required lookup throws if the
   * id is absent, and the quoted field name ends up in that error message.
   */
  @UiThread
  public RegisterAndLoginFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
    target.loginAccountEd = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.login_account_ed, "field 'loginAccountEd'", EditText.class);
    target.loginPasswordEd = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.login_password_ed, "field 'loginPasswordEd'", EditText.class);
    target.loginAccountIm = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.login_account_im, "field 'loginAccountIm'", ImageView.class);
    target.loginPasswordIm = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.login_password_im, "field 'loginPasswordIm'", ImageView.class);
    target.loginPassworClean = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.login_password_clean, "field 'loginPassworClean'", ImageView.class);
    target.loginAccountClean = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.login_account_clean, "field 'loginAccountClean'", ImageView.class);
    target.eyes = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.eyes, "field 'eyes'", ImageView.class);
    // The only lookup without a type check, because `tabLin` is declared as a plain `View`.
    target.tabLin = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.tab_lin, "field 'tabLin'");
    target.registerCode = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.register_code, "field 'registerCode'", TextView.class);
    target.checkEvent = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.check_event, "field 'checkEvent'", TextView.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.forget_password, "field 'forgetPassword'", TextView.class);
    target.registerLogin = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.register_login, "field 'registerLogin'", TextView.class);
  }

  /**
   * Nulls the same 14 fields the constructor set, so the fragment stops referencing its views. A
   * second call throws because `target` is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.loginAccountEd = null;
    target.loginPasswordEd = null;
    target.loginAccountIm = null;
    target.loginPasswordIm = null;
    target.loginPassworClean = null;
    target.loginAccountClean = null;
    target.eyes = null;
    target.tabLin = null;
    target.registerCode = null;
    target.checkEvent = null;
    target.forgetPassword = null;
    target.registerLogin = null;

    // Clearing `target` last is what makes a repeated `unbind` fail the null check above.
    this.target = null;
  }
}
