/*
 * Fills RegisterInfoFragment's annotated view fields from an inflated layout and clears them
 * again. The constructor looks up each id in the source view, casts it to the field's type and
 * assigns it to the target. unbind nulls every field and drops the target, so the object can be
 * unbound only once. The title id comes from the imported com.baidu.lbs.R, while the other ids use
 * the fully qualified parent R.
 */
package com.example.mdmf.parent.second.frgment.registerinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbs.R;

/**
 * T is bounded by RegisterInfoFragment so the package-visible view fields can be assigned
 * directly.
 */
public class RegisterInfoFragment_ViewBinding<T extends RegisterInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view is of another type.
    target.back = Utils.findRequiredViewAsType(source, 2131755938, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.registerNameEd = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.register_name_ed, "field 'registerNameEd'", EditText.class);
    target.registerPasswordEd = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.register_password_ed, "field 'registerPasswordEd'", EditText.class);
    target.registerPasswordAgainEd = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.register_password_again_ed, "field 'registerPasswordAgainEd'", EditText.class);
    target.checkEvent = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.check_event, "field 'checkEvent'", TextView.class);
    // tabLin is declared as a plain View, so it is looked up without a type cast.
    target.tabLin = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.tab_lin, "field 'tabLin'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.registerNameEd = null;
    target.registerPasswordEd = null;
    target.registerPasswordAgainEd = null;
    target.checkEvent = null;
    target.tabLin = null;

    // Dropping the target makes any later unbind call hit the check above.
    this.target = null;
  }
}
