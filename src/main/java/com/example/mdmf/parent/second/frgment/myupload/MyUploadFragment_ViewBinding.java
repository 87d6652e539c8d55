package com.example.mdmf.parent.second.frgment.myupload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills MyUploadFragment's view fields from an inflated layout and routes clicks on the three
 * status background views to auditing(), auditingFail() and auditingOk(). The constructor does all
 * the lookups at once. It keeps its own references to the three clickable views so that unbind can
 * detach their listeners. unbind then clears every field on the fragment and drops the target, and
 * a second call throws. Each handler is a DebouncingOnClickListener, which collapses rapid
 * repeated taps into a single call.
 */
public class MyUploadFragment_ViewBinding<T extends MyUploadFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.auditingBg because unbind clears the target's fields before it removes
   * this view's listener.
   */
  private View auditingBgView;

  private View auditingFailBgView;

  private View auditingOkBgView;

  /**
   * Every lookup is required, so an id missing from the layout fails here with a message naming
   * the field. This happens at bind time rather than later as a null pointer.
   */
  @UiThread
  public MyUploadFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the three views that get both a field and a click listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.auditing_bg, "field 'auditingBg' and method 'auditing'");
    target.auditingBg = view;
    auditingBgView = view;
    // The click calls the target's annotated method, and the constructor's final target is
    // captured for that call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auditing();
      }
    });
    target.auditingNumber = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.auditing_number, "field 'auditingNumber'", TextView.class);
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.auditing_fail_bg, "field 'auditingFailBg' and method 'auditingFail'");
    target.auditingFailBg = view;
    auditingFailBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auditingFail();
      }
    });
    target.auditingFailNumber = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.auditing_fail_number, "field 'auditingFailNumber'", TextView.class);
    view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.auditing_ok_bg, "field 'auditingOkBg' and method 'auditingOk'");
    target.auditingOkBg = view;
    auditingOkBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auditingOk();
      }
    });
    target.auditingOkNumber = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.auditing_ok_number, "field 'auditingOkNumber'", TextView.class);
    target.rcUpload = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rc_upload, "field 'rcUpload'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  /**
   * Tied to the fragment's view lifetime, so the fragment must not touch its bound views after
   * this runs.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Checks for a null target, which only happens once unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.auditingBg = null;
    target.auditingNumber = null;
    target.auditingFailBg = null;
    target.auditingFailNumber = null;
    target.auditingOkBg = null;
    target.auditingOkNumber = null;
    target.rcUpload = null;
    target.refresh = null;

    // Removing the listeners is needed because each anonymous listener holds the fragment, and a
    // view that outlives the fragment would otherwise keep it alive.
    auditingBgView.setOnClickListener(null);
    auditingBgView = null;
    auditingFailBgView.setOnClickListener(null);
    auditingFailBgView = null;
    auditingOkBgView.setOnClickListener(null);
    auditingOkBgView = null;

    this.target = null;
  }
}
