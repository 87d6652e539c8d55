/*
 * Fills and clears the fragment's view fields. The constructor finds each view in the inflated
 * layout by id and casts it to the field's type. unbind sets every one of those fields back to
 * null so the fragment stops holding the views. One binding serves one target, and after unbind it
 * holds none.
 */
package com.example.mdmf.parent.second.frgment.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbs.R;

public class CourseDetailFragment_ViewBinding<T extends CourseDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted field name appears in that error message. Every field is assigned before the
    // constructor returns.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
    target.masterHeadPortrait = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.master_head_portrait, "field 'masterHeadPortrait'", ImageView.class);
    target.masterTitle = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.title, "field 'masterTitle'", TextView.class);
    target.rbFollowNumber = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rb_follow_number, "field 'rbFollowNumber'", TextView.class);
    target.rbFollow = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rb_follow, "field 'rbFollow'", TextView.class);
    target.deatil = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.deatil, "field 'deatil'", TextView.class);
    target.masterDeatil = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.master_deatil, "field 'masterDeatil'", TextView.class);
    target.course = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.course, "field 'course'", TextView.class);
      target.rcCourse = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rc_course, "field 'rcCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.masterHeadPortrait = null;
    target.masterTitle = null;
    target.rbFollowNumber = null;
    target.rbFollow = null;
    target.deatil = null;
    target.masterDeatil = null;
    target.course = null;
      target.rcCourse = null;
    // Dropping the target reference as well is what makes a repeat call fail at the check above.
    this.target = null;
  }
}
