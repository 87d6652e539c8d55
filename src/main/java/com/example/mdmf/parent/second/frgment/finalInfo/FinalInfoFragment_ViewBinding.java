/*
 * Finds the fragment's four views in the inflated layout and assigns them to its fields, throwing
 * if any is missing or of the wrong type. unbind nulls the same fields and may run only once.
 */
package com.example.mdmf.parent.second.frgment.finalInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbs.R;

public class FinalInfoFragment_ViewBinding<T extends FinalInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FinalInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.image_back_home, "field 'back'", ImageButton.class);
    target.tvTit = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTit'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.tex_title, "field 'textView'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.tex_title1, "field 'textView1'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvTit = null;
    target.textView = null;
    target.textView1 = null;

    // Clearing target last is what makes a repeated unbind detectable by the check above.
    this.target = null;
  }
}
