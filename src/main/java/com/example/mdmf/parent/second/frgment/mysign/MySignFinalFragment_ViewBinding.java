/*
 * Assigns the final-sign-up fragment's view fields from an inflated layout and clears them again.
 * The constructor looks up each id in the source view and casts it to the field's type. A view
 * that is missing or of another type fails with a message naming the field. unbind nulls the same
 * fields and may run only once per binding.
 */
package com.example.mdmf.parent.second.frgment.mysign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbs.R;

public class MySignFinalFragment_ViewBinding<T extends MySignFinalFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind. Null means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public MySignFinalFragment_ViewBinding(T target, View source) {
    this.target = target;

    // tv_title is resolved through the R class imported at the top of this file, matching the
    // field's @BindView. The remaining ids use the app's fully qualified R.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.btn_back, "field 'back'", ImageButton.class);
    target.edName = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ed_user_name, "field 'edName'", EditText.class);
    target.edPhoneNum = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ed_phone_number, "field 'edPhoneNum'", EditText.class);
    target.edCardNum = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ed_card_number, "field 'edCardNum'", EditText.class);
    target.edRegion = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ed_region, "field 'edRegion'", TextView.class);
    target.edMeach = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ed_mechanism, "field 'edMeach'", TextView.class);
    target.viewtx1 = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.view_tx1, "field 'viewtx1'", TextView.class);
    target.edTearch = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ed_teacher, "field 'edTearch'", EditText.class);
    target.edTearchPhone = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ed_teacher_number, "field 'edTearchPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.edName = null;
    target.edPhoneNum = null;
    target.edCardNum = null;
    target.edRegion = null;
    target.edMeach = null;
    target.viewtx1 = null;
    target.edTearch = null;
    target.edTearchPhone = null;

    // Clearing target last is what lets the null check above catch any repeated unbind call.
    this.target = null;
  }
}
