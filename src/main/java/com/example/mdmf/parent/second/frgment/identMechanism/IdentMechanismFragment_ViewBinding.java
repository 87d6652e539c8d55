/*
 * Connects IdentMechanismFragment's annotated fields to the views of an inflated layout and wires
 * its two click handlers, then undoes both in unbind. The constructor runs once for each bind
 * call. It looks up every view by id and fails if one is missing or has the wrong type. unbind may
 * be called only once afterward, because it clears target and throws if called again.
 */
package com.example.mdmf.parent.second.frgment.identMechanism;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;

public class IdentMechanismFragment_ViewBinding<T extends IdentMechanismFragment> implements Unbinder {
    /**
     * Fragment that receives the views; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Holds the next view so that unbind can detach its click listener.
     */
    private View view2131755512;

    /**
     * Holds the ido view for the same reason.
     */
    private View view2131755555;

    @UiThread
    public IdentMechanismFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The back and title ids come from the imported com.baidu.lbs.R, while every other id is
        // qualified with the app's own R class.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.identMechanismPreview = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ident_mechanism_preview, "field 'identMechanismPreview'", ImageView.class);
        target.identMechanismTitle = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ident_mechanism_title, "field 'identMechanismTitle'", TextView.class);
        target.identMechanismLocation = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ident_mechanism_location, "field 'identMechanismLocation'", TextView.class);
        target.reIdent = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.re_ident, "field 'reIdent'", RecyclerView.class);
        target.identMechanismWran = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ident_mechanism_wran, "field 'identMechanismWran'", TextView.class);
        target.temporaryConst = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.temporary_const, "field 'temporaryConst'", ConstraintLayout.class);
        // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the raw
        // View so that a click listener can be attached to it and remembered.
        view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.next, "field 'next' and method 'upLoad'");
        target.next = Utils.castView(view, com.example.mdmf.parent.R.id.next, "field 'next'", TextView.class);
        view2131755512 = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
        // handling the current one, so a quick double tap on next does not call upLoad twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upLoad();
            }
        });
        target.identScroll = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ident_scroll, "field 'identScroll'", ScrollView.class);
        view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.ido, "field 'iDo' and method 'iDo'");
        target.iDo = Utils.castView(view, com.example.mdmf.parent.R.id.ido, "field 'iDo'", TextView.class);
        view2131755555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iDo();
            }
        });
        target.temporaryBlack = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.temporary_black, "field 'temporaryBlack'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.title = null;
        target.identMechanismPreview = null;
        target.identMechanismTitle = null;
        target.identMechanismLocation = null;
        target.reIdent = null;
        target.identMechanismWran = null;
        target.temporaryConst = null;
        target.next = null;
        target.identScroll = null;
        target.iDo = null;
        target.temporaryBlack = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the fragment.
        view2131755512.setOnClickListener(null);
        view2131755512 = null;
        view2131755555.setOnClickListener(null);
        view2131755555 = null;

        this.target = null;
    }
}
