/*
 * Connects MasterListFragment's view fields to an inflated layout. The constructor looks up each
 * view by id and assigns it, and ButterKnife's required-view lookups throw if a view is missing or
 * has another type. The clear button also gets a click listener that calls the fragment's clearEd.
 * unbind undoes all of this, and a second call throws because the target has already been cleared.
 */
package com.example.mdmf.parent.second.frgment.masterList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class MasterListFragment_ViewBinding<T extends MasterListFragment> implements Unbinder {
    protected T target;
    /**
     * Holds the clear button's view so unbind can detach the click listener after the fragment
     * field has been nulled.
     */
    private View view2131755542;

    @UiThread
    public MasterListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // tv_title is resolved from the imported R class, matching the fragment's annotation; the
        // other ids use the app's own R class.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.back, "field 'back'", ImageButton.class);
        target.rv = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.rv, "field 'rv'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.indexBar, "field 'indexBar'", IndexBar.class);
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
        target.searchConst = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.search_const, "field 'searchConst'", ConstraintLayout.class);
        target.result = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.result, "field 'result'", RecyclerView.class);
        target.search = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.search, "field 'search'", ImageView.class);
        // Finding and casting are split into two steps because this view needs both the field
        // assignment and a click listener.
        view = Utils.findRequiredView(source, com.example.mdmf.parent.R.id.clear_ed, "field 'clearEd' and method 'clearEd'");
        target.clearEd = Utils.castView(view, com.example.mdmf.parent.R.id.clear_ed, "field 'clearEd'", ImageView.class);
        view2131755542 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding one to
        // clearEd.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearEd();
            }
        });
        target.ed = Utils.findRequiredViewAsType(source, com.example.mdmf.parent.R.id.ed, "field 'ed'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.back = null;
        target.rv = null;
        target.indexBar = null;
        target.tvSideBarHint = null;
        target.searchConst = null;
        target.result = null;
        target.search = null;
        target.clearEd = null;
        target.ed = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer keeps it reachable.
        view2131755542.setOnClickListener(null);
        view2131755542 = null;

        this.target = null;
    }
}
