/*
 * Stand-in for QMUI 1.x's QMUIFragment (not served as the code uses it): a support Fragment whose
 * subclasses build their view in the no-argument onCreateView(). The view is made once and kept,
 * so a screen comes back as it was when the fragments above it are popped. Navigation goes
 * through the host QMUIFragmentActivity. No swipe-back and no transition animations.
 */
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class QMUIFragment extends Fragment {
    private View baseView;

    protected abstract View onCreateView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (baseView == null) {
            baseView = onCreateView();
        } else if (baseView.getParent() instanceof ViewGroup) {
            ((ViewGroup) baseView.getParent()).removeView(baseView);
        }
        return baseView;
    }

    public void startFragment(QMUIFragment fragment) {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity != null) activity.startFragment(fragment);
    }

    protected void popBackStack() {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity != null) activity.popBackStack();
    }

    protected void popBackStack(Class<? extends QMUIFragment> cls) {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity != null) activity.popBackStack(cls);
    }

    /** Whether the fragment draws under the status bar; the stand-in host draws every one alike. */
    protected boolean translucentFull() {
        return false;
    }

    /** Whether a swipe from the edge may close the fragment; the stand-in host has no swipe-back. */
    protected boolean canDragBack() {
        return true;
    }

    public QMUIFragmentActivity getBaseFragmentActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof QMUIFragmentActivity ? (QMUIFragmentActivity) activity : null;
    }
}
