/*
 * Looks up each view the sign-up fragment needs in its inflated layout, stores it in the
 * fragment's fields, and wires eight clickable views to fragment methods; unbind reverses all of
 * it. The constructor runs once against the fragment's root view, after which the fragment can use
 * its fields. unbind must be called once when that view is torn down, and a second call throws.
 * Every lookup is required, so a layout lacking any of these ids fails at binding time instead of
 * leaving a null field. The eight views with click handlers are also kept in private fields so
 * unbind can detach their listeners.
 */
package com.example.mdmf.parent.second.frgment.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mdmf.parent.R;
import com.tencent.smtt.sdk.WebView;

/**
 * T is the fragment type. The constructor writes straight into its fields and the anonymous
 * listeners call its methods, so those fields and methods must not be private.
 */
public class DrummerSignFragment_ViewBinding<T extends DrummerSignFragment> implements Unbinder {
  /**
   * Held so unbind can clear the same fragment; it is null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of the eight View fields from here down remembers one view that got a click listener, so
   * unbind can remove it. They are set only in the constructor and nulled only in unbind.
   */
  private View previewView;

  private View getCodeView;

  private View regionView;

  private View mechanismView;

  private View nextView;

  private View finalNextView;

  private View scaleView;

  private View styleView;

  @UiThread
  public DrummerSignFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, com.baidu.lbs.R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.im1 = Utils.findRequiredViewAsType(source, R.id.im_1, "field 'im1'", ImageView.class);
    target.im2 = Utils.findRequiredViewAsType(source, R.id.im_2, "field 'im2'", ImageView.class);
    target.im21 = Utils.findRequiredViewAsType(source, R.id.im_21, "field 'im21'", ImageView.class);
    target.im22 = Utils.findRequiredViewAsType(source, R.id.im_22, "field 'im22'", ImageView.class);
    // A view that needs both a field and a click handler is found once, then cast for the field
    // and kept in a View field, so the same instance that gets the listener later loses it in
    // unbind.
    View view = Utils.findRequiredView(source, R.id.preview, "field 'preview' and method 'startVideo'");
    target.preview = Utils.castView(view, R.id.preview, "field 'preview'", ImageView.class);
    previewView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the one in progress, so a quick double tap on preview calls startVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startVideo();
      }
    });
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageView.class);
    target.uploadSelection = Utils.findRequiredViewAsType(source, R.id.upload_selection, "field 'uploadSelection'", TextView.class);
    target.edUserName = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'edUserName'", EditText.class);
    target.edPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ed_phone_number, "field 'edPhoneNumber'", EditText.class);
    target.edPhoneCode = Utils.findRequiredViewAsType(source, R.id.ed_phone_code, "field 'edPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.edCardNumber = Utils.findRequiredViewAsType(source, R.id.ed_card_number, "field 'edCardNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ed_region, "field 'edRegion' and method 'showProvince'");
    target.edRegion = Utils.castView(view, R.id.ed_region, "field 'edRegion'", TextView.class);
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_mechanism, "field 'edMechanism' and method 'search'");
    target.edMechanism = Utils.castView(view, R.id.ed_mechanism, "field 'edMechanism'", TextView.class);
    mechanismView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.edTeacher = Utils.findRequiredViewAsType(source, R.id.ed_teacher, "field 'edTeacher'", EditText.class);
    target.edTeacherNumber = Utils.findRequiredViewAsType(source, R.id.ed_teacher_number, "field 'edTeacherNumber'", EditText.class);
    // next calls upLoad and tx_fn_4 further down calls ufinalNext, so the form has two separate
    // submit views, each with its own handler.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'upLoad'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoad();
      }
    });
    target.titltTex = Utils.findRequiredViewAsType(source, R.id.title_tex, "field 'titltTex'", TextView.class);
    target.fillingHint = Utils.findRequiredViewAsType(source, R.id.filling_hints, "field 'fillingHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_fn_4, "field 'FinalTxNext' and method 'ufinalNext'");
    target.FinalTxNext = Utils.castView(view, R.id.tx_fn_4, "field 'FinalTxNext'", TextView.class);
    finalNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ufinalNext();
      }
    });
    // These containers and text views are bound only as fields with no listener, so unbind just
    // nulls them.
    target.toastConst = Utils.findRequiredViewAsType(source, R.id.toast_const, "field 'toastConst'", ConstraintLayout.class);
    target.constDrummer = Utils.findRequiredViewAsType(source, R.id.const_drummer, "field 'constDrummer'", ConstraintLayout.class);
    target.temporaryConst = Utils.findRequiredViewAsType(source, R.id.temporary_const, "field 'temporaryConst'", ConstraintLayout.class);
    target.temporaryConstFinal = Utils.findRequiredViewAsType(source, R.id.temporary_const_final, "field 'temporaryConstFinal'", ConstraintLayout.class);
    target.drimmerScroll = Utils.findRequiredViewAsType(source, R.id.drummer_scroll, "field 'drimmerScroll'", ScrollView.class);
    target.txPhone = Utils.findRequiredViewAsType(source, R.id.drummer_phone_code, "field 'txPhone'", TextView.class);
    target.constScale = Utils.findRequiredViewAsType(source, R.id.const_scale, "field 'constScale'", ConstraintLayout.class);
    target.constStyle = Utils.findRequiredViewAsType(source, R.id.const_style, "field 'constStyle'", ConstraintLayout.class);
    target.constTeamName = Utils.findRequiredViewAsType(source, R.id.const_teamname, "field 'constTeamName'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ed_scale, "field 'edScale' and method 'getScale'");
    target.edScale = Utils.castView(view, R.id.ed_scale, "field 'edScale'", TextView.class);
    scaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getScale();
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_style, "field 'edStyle' and method 'getStyle'");
    target.edStyle = Utils.castView(view, R.id.ed_style, "field 'edStyle'", TextView.class);
    styleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getStyle();
      }
    });
    target.edTeamName = Utils.findRequiredViewAsType(source, R.id.ed_teamname, "field 'edTeamName'", EditText.class);
    target.drummerTeamname = Utils.findRequiredViewAsType(source, R.id.drummer_teamname, "field 'drummerTeamname'", TextView.class);
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.view_tx, "field 'txTitle'", TextView.class);
    // payWebView is the com.tencent.smtt.sdk WebView, not android.webkit.WebView, so the layout
    // must declare that class at sign_pay or castView throws.
    target.payWebView = Utils.findRequiredViewAsType(source, R.id.sign_pay, "field 'payWebView'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the bindings are cleared this.target is null, so a second call throws instead of
    // silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the fragment outlive its view without holding on to the old view
    // tree.
    target.title = null;
    target.back = null;
    target.im1 = null;
    target.im2 = null;
    target.im21 = null;
    target.im22 = null;
    target.preview = null;
    target.portrait = null;
    target.uploadSelection = null;
    target.edUserName = null;
    target.edPhoneNumber = null;
    target.edPhoneCode = null;
    target.getCode = null;
    target.edCardNumber = null;
    target.edRegion = null;
    target.edMechanism = null;
    target.edTeacher = null;
    target.edTeacherNumber = null;
    target.next = null;
    target.titltTex = null;
    target.fillingHint = null;
    target.FinalTxNext = null;
    target.toastConst = null;
    target.constDrummer = null;
    target.temporaryConst = null;
    target.temporaryConstFinal = null;
    target.drimmerScroll = null;
    target.txPhone = null;
    target.constScale = null;
    target.constStyle = null;
    target.constTeamName = null;
    target.edScale = null;
    target.edStyle = null;
    target.edTeamName = null;
    target.drummerTeamname = null;
    target.txTitle = null;
    target.payWebView = null;

    // Each anonymous listener captures target, so removing it stops a view that is kept alive
    // elsewhere from keeping the fragment alive or calling into it after unbind.
    previewView.setOnClickListener(null);
    previewView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    regionView.setOnClickListener(null);
    regionView = null;
    mechanismView.setOnClickListener(null);
    mechanismView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    finalNextView.setOnClickListener(null);
    finalNextView = null;
    scaleView.setOnClickListener(null);
    scaleView = null;
    styleView.setOnClickListener(null);
    styleView = null;

    // Clearing target last marks the binding as used, which the check at the top of unbind relies
    // on.
    this.target = null;
  }
}
