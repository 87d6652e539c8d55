/*
 * Connects the fragment's annotated view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in source and fails if the view is missing or has the
 * wrong type. unbind nulls the same five fields and the stored target.
 */
package com.example.mdmf.parent.second.frgment.mycourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mdmf.parent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCourseFragment_ViewBinding<T extends MyCourseFragment> implements Unbinder {

    protected T target;

    @UiThread
    public MyCourseFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.action_back, "field 'back'", ImageButton.class);
        target.rcCourse = Utils.findRequiredViewAsType(source, R.id.rc_course, "field 'rcCourse'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.toastConst = Utils.findRequiredViewAsType(source, R.id.toast_const, "field 'toastConst'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.title = null;
        target.back = null;
        target.rcCourse = null;
        target.refresh = null;
        target.toastConst = null;
        // Clearing target is what makes any later unbind call fail.
        this.target = null;
    }
}
