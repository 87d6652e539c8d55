/*
 * Wires SettingFragment's annotated fields and click handlers to the views under a root view. The
 * constructor looks up each view by id, stores it on the fragment, and attaches a debouncing
 * listener that calls the matching fragment method. It keeps its own reference to every clickable
 * view so that unbind can detach those listeners and null the fragment's fields. unbind works
 * once; a second call throws.
 */
package com.example.mdmf.parent.second.frgment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  /**
   * Held until unbind; a null target marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These six view references exist only so that unbind can remove their click listeners.
   */
  private View userBgView;

  private View cleanBgView;

  private View aboutBgView;

  private View uploadPassBgView;

  private View outLoginView;

  private View receivBgView;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not in the layout, and the quoted description names
    // the field in the error message.
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.portrait = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.portrait, "field 'portrait'", ImageView.class);
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.user_bg, "field 'userBg' and method 'startUser'");
    target.userBg = view;
    userBgView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // startUser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startUser();
      }
    });
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.clean_bg, "field 'cleanBg' and method 'startClean'");
    target.cleanBg = view;
    cleanBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClean();
      }
    });
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.about_bg, "field 'aboutBg' and method 'startAbout'");
    target.aboutBg = view;
    aboutBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAbout();
      }
    });
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.upload_pass_bg, "field 'uploadPassBg' and method 'uploadPass'");
    target.uploadPassBg = view;
    uploadPassBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadPass();
      }
    });
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.out_login, "field 'outLogin' and method 'startOutLogin'");
    // This view is used twice: it is cast to TextView for the outLogin field and kept as a plain
    // View for the listener.
    target.outLogin = Utils.castView(view, com.example.mdmf.parent.R.id.out_login, "field 'outLogin'", TextView.class);
    outLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startOutLogin();
      }
    });
    target.username = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.username, "field 'username'", TextView.class);
    // receicv_bg is looked up only for its click handler; the fragment has no field for it, so
    // unbind clears its listener but nulls no target field.
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.receicv_bg, "method 'receivList'");
    receivBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receivList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.portrait = null;
    target.userBg = null;
    target.cleanBg = null;
    target.aboutBg = null;
    target.uploadPassBg = null;
    target.outLogin = null;
    target.username = null;

    // Detaching the listeners stops the views from holding the fragment through the anonymous
    // click classes.
    userBgView.setOnClickListener(null);
    userBgView = null;
    cleanBgView.setOnClickListener(null);
    cleanBgView = null;
    aboutBgView.setOnClickListener(null);
    aboutBgView = null;
    uploadPassBgView.setOnClickListener(null);
    uploadPassBgView = null;
    outLoginView.setOnClickListener(null);
    outLoginView = null;
    receivBgView.setOnClickListener(null);
    receivBgView = null;

    this.target = null;
  }
}
