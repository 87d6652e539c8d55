/*
 * Connects MechanismSignFragment's view fields to views in the inflated layout and wires its two
 * click handlers; unbind undoes all of it. The constructor looks up every required view by id and
 * stores it in the target's field. The code button is sent to getCode and the sign button to sign.
 * The header title id comes from the com.baidu.lbs R class, and every other id comes from the
 * app's own R class.
 */
package com.example.mdmf.parent.second.frgment.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;

public class MechanismSignFragment_ViewBinding<T extends MechanismSignFragment> implements Unbinder {
    /**
     * Cleared by unbind, and null afterwards marks the binding as released.
     */
    protected T target;

    /**
     * Each of these two fields holds a view that has a click listener, so unbind can detach the
     * listener later.
     */
    private View view2131755602;
    private View view2131755288;

    @UiThread
    public MechanismSignFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout or the view has
        // another type; the description string names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
        target.mechanismsignPreview = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.mechanismsign_preview, "field 'mechanismsignPreview'", ImageView.class);
        target.mechanismsignTitle = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.mechanismsign_title, "field 'mechanismsignTitle'", TextView.class);
        target.mechanismsignLocation = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.mechanismsign_location, "field 'mechanismsignLocation'", TextView.class);
        target.mechanismsignNameEd = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.mechanismsign_name_ed, "field 'mechanismsignNameEd'", EditText.class);
        target.mechanismsignEd = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.mechanismsign_ed, "field 'mechanismsignEd'", EditText.class);
        target.mechanismsignAgainEd = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.mechanismsign_again_ed, "field 'mechanismsignAgainEd'", EditText.class);
        // Looked up once as a plain View, then cast for the field and kept for listener removal,
        // because the same view both fills a field and receives clicks.
        view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.mechanismsign_code, "field 'mechanismsignCode' and method 'getCode'");
        target.mechanismsignCode = Utils.castView(view, com.example.mdmf.parent.R.id.mechanismsign_code, "field 'mechanismsignCode'", TextView.class);
        view2131755602 = view;
        // DebouncingOnClickListener absorbs rapid repeated taps, so one burst of taps calls
        // getCode only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
        view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.checkEvent, "field 'checkEvent' and method 'sign'");
        target.checkEvent = Utils.castView(view, com.example.mdmf.parent.R.id.checkEvent, "field 'checkEvent'", TextView.class);
        view2131755288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sign();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.back = null;
        target.mechanismsignPreview = null;
        target.mechanismsignTitle = null;
        target.mechanismsignLocation = null;
        target.mechanismsignNameEd = null;
        target.mechanismsignEd = null;
        target.mechanismsignAgainEd = null;
        target.mechanismsignCode = null;
        target.checkEvent = null;

        // Detaching the listeners drops their references to the target fragment.
        view2131755602.setOnClickListener(null);
        view2131755602 = null;
        view2131755288.setOnClickListener(null);
        view2131755288 = null;

        this.target = null;
    }
}
