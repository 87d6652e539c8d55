/*
 * Links AuditingOkFragment's annotated fields to the views of an inflated layout and wires the
 * toupload click, then undoes all of it in unbind. Each view is looked up by id, and the lookup
 * fails if a view is absent or of the wrong type. Unlike AuditingFragment's binding, this one
 * binds no toast_const view.
 */
package com.example.mdmf.parent.second.frgment.myupload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuditingOkFragment_ViewBinding<T extends AuditingOkFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on the toupload view.
     */
    private View view2131755414;

    @UiThread
    public AuditingOkFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // tv_title comes from the R class imported at the top of this file; the other ids name the
        // app's own R class in full.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.iv_back, "field 'back'", ImageButton.class);
        target.refresh = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.rcAuditing = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rc_auditing, "field 'rcAuditing'", RecyclerView.class);
        target.temporaryConst = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.temporary_const, "field 'temporaryConst'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.toupload, "field 'toupload' and method 'toupload'");
        target.toupload = Utils.castView(view, com.example.mdmf.parent.R.id.toupload, "field 'toupload'", TextView.class);
        view2131755414 = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toupload();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.back = null;
        target.refresh = null;
        target.rcAuditing = null;
        target.temporaryConst = null;
        target.toupload = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // back into the fragment.
        view2131755414.setOnClickListener(null);
        view2131755414 = null;

        this.target = null;
    }
}
