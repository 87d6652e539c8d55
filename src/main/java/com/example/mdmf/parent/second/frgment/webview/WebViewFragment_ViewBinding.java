/*
 * Connects WebViewFragment's view fields to the inflated layout and routes its clicks. The
 * constructor looks up each required view by id, assigns it to the fragment, and attaches click
 * listeners that call btShare for the share icon and commentPulish for the comment bar. unbind
 * reverses every assignment and listener and must be called at most once.
 */
package com.example.mdmf.parent.second.frgment.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewFragment_ViewBinding<T extends WebViewFragment> implements Unbinder {
  protected T target;

  /**
   * The share and comment views are kept so unbind can detach their listeners after clearing the
   * fragment's fields.
   */
  private View shareView;

  private View commentView;

  @UiThread
  public WebViewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, so a layout change fails here at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ib_back, "field 'back'", ImageButton.class);
    View view;
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.iv_share, "field 'share' and method 'btShare'");
    target.share = Utils.castView(view, com.example.mdmf.parent.R.id.iv_share, "field 'share'", ImageView.class);
    shareView = view;
    // The debouncing listener drops a rapid repeat click, so one double tap starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btShare();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.webView, "field 'webView'", WebView.class);
    target.pageStr = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.tv_page_string, "field 'pageStr'", TextView.class);
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.comment_const, "field 'commentConst' and method 'commentPulish'");
    target.commentConst = Utils.castView(view, com.example.mdmf.parent.R.id.comment_const, "field 'commentConst'", ConstraintLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentPulish();
      }
    });
    target.toastConst = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.toast_const, "field 'toastConst'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.share = null;
    target.webView = null;
    target.pageStr = null;
    target.commentConst = null;
    target.toastConst = null;

    shareView.setOnClickListener(null);
    shareView = null;
    commentView.setOnClickListener(null);
    commentView = null;

    // Releasing the fragment reference lets it be collected and arms the guard above.
    this.target = null;
  }
}
