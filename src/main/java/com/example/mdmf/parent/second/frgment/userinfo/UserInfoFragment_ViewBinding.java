/*
 * Binds the fragment's user-info list, title and back button from its layout on the UI thread.
 * unbind releases them once, and after that the binding is spent.
 */
package com.example.mdmf.parent.second.frgment.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mdmf.parent.R;

public class UserInfoFragment_ViewBinding<T extends UserInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UserInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rcUserinfo = Utils.findRequiredViewAsType(source, R.id.rc_userinfo, "field 'rcUserinfo'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // Here the back button is found by ib_back, not by back as in the other fragments' bindings.
    target.back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'back'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcUserinfo = null;
    target.title = null;
    target.back = null;

    // Clearing target is what lets the check above catch a repeated unbind.
    this.target = null;
  }
}
