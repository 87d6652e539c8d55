/*
 * Stand-in for QMUI 1.x's QMUIFragmentActivity (not served as the code uses it): an activity that
 * hosts a stack of QMUIFragments in one FrameLayout, whose id the subclass gives. startFragment
 * puts a fragment on top (its simple class name tags the back-stack entry), popBackStack takes the
 * top one off and closes the activity when it would leave none, and Back pops.
 */
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

public abstract class QMUIFragmentActivity extends AppCompatActivity {

    protected abstract int getContextViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(getContextViewId());
        setContentView(root);
    }

    public void startFragment(QMUIFragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .replace(getContextViewId(), fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** Pops the top fragment; with one entry or none left on the stack, finishes the activity. */
    public void popBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.isStateSaved()) fm.executePendingTransactions();
        if (fm.getBackStackEntryCount() <= 1) {
            finish();
        } else if (fm.isStateSaved()) {
            fm.popBackStack();
        } else {
            fm.popBackStackImmediate();
        }
    }

    /** Pops back to the newest entry of the given fragment class, which stays on top. */
    public void popBackStack(Class<? extends QMUIFragment> cls) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isStateSaved()) {
            fm.popBackStack(cls.getSimpleName(), 0);
        } else {
            fm.popBackStackImmediate(cls.getSimpleName(), 0);
        }
    }

    public QMUIFragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContextViewId());
        return fragment instanceof QMUIFragment ? (QMUIFragment) fragment : null;
    }

    @Override
    public void onBackPressed() {
        popBackStack();
    }
}
