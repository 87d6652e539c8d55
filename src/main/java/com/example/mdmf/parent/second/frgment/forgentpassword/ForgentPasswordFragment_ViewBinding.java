/*
 * Finds every bound view of ForgentPasswordFragment in its inflated layout and assigns it to the
 * matching field, then nulls the same fields on unbind. Typed views go through
 * findRequiredViewAsType, which checks the class. The three plain underline View fields use
 * findRequiredView, which needs no cast. A missing or mistyped view makes the constructor throw,
 * naming the field in the message.
 */
package com.example.mdmf.parent.second.frgment.forgentpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbs.R;

public class ForgentPasswordFragment_ViewBinding<T extends ForgentPasswordFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public ForgentPasswordFragment_ViewBinding(T target, View source) {
    // The target is stored first so unbind can later reach the same fragment whose fields are set
    // below.
    this.target = target;

    // The tv_title id is resolved through the imported com.baidu.lbs R class, while every other id
    // here is taken from com.example.mdmf.parent.R.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.image_back_home, "field 'back'", ImageButton.class);
    target.forgetCode = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.forget_code, "field 'forgetCode'", TextView.class);
    target.forgetAccountIm = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.forget_account_im, "field 'forgetAccountIm'", ImageView.class);
    target.forgetAccountEd = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.forget_account_ed, "field 'forgetAccountEd'", EditText.class);
    // Underlines are declared as plain View, so no type check is needed when they are looked up.
    target.forgetAccountUnderline = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.forget_account_underline, "field 'forgetAccountUnderline'");
    target.forgetCodeIm = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.forget_code_im, "field 'forgetCodeIm'", ImageView.class);
    target.forgetCodeEd = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.forget_code_ed, "field 'forgetCodeEd'", EditText.class);
    target.forgetCodeUnderline = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.forget_code_underline, "field 'forgetCodeUnderline'");
    target.forgetPasswordIm = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.forget_password_im, "field 'forgetPasswordIm'", ImageView.class);
    target.forgetPasswordEd = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.forget_password_ed, "field 'forgetPasswordEd'", EditText.class);
    target.forgetPasswordUnderline = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.forget_password_underline, "field 'forgetPasswordUnderline'");
    target.forgetPasswordAgainIm = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.forget_password_again_im, "field 'forgetPasswordAgainIm'", ImageView.class);
    target.forgetPasswordAgainEd = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.forget_password_again_ed, "field 'forgetPasswordAgainEd'", EditText.class);
    target.forgetUserNameEd = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.forget_username_ed, "field 'forgetUserNameEd'", EditText.class);
    // The username row's ConstraintLayout is bound next to the username field, so the presenter
    // can reach both through the fragment.
    target.userCon = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.usercon, "field 'userCon'", ConstraintLayout.class);
    target.loginPasswordUnderline = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.login_password_underline, "field 'loginPasswordUnderline'");
    // checkEvent is the submit view; it is one of the views onCreateView passes to initOnClick.
    target.checkEvent = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.checkevent, "field 'checkEvent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the old view tree once its view is
    // destroyed.
    target.title = null;
    target.back = null;
    target.forgetCode = null;
    target.forgetAccountIm = null;
    target.forgetAccountEd = null;
    target.forgetAccountUnderline = null;
    target.forgetCodeIm = null;
    target.forgetCodeEd = null;
    target.forgetCodeUnderline = null;
    target.forgetPasswordIm = null;
    target.forgetPasswordEd = null;
    target.forgetPasswordUnderline = null;
    target.forgetPasswordAgainIm = null;
    target.forgetPasswordAgainEd = null;
    target.forgetUserNameEd = null;
    target.userCon = null;
    target.loginPasswordUnderline = null;
    target.checkEvent = null;

    // Set last so that a second unbind call is caught by the check above.
    this.target = null;
  }
}
