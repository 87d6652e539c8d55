package com.example.mdmf.parent.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.mdmf.parent.util.NetUtil;
import com.qmuiteam.qmui.arch.QMUIFragment;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;

/**
 * Base of every screen fragment. act and ctx are set when the fragment is attached, so they can be
 * used inside onCreateView. bundle is whatever setBundle was given (for the first fragment of
 * SecondActivity, the extras of its intent). baseTag is a value handed back by the fragment that
 * was started from this one (see SecondActivity.setDrummerFragmentTag).
 */
public abstract class BaseFragment extends QMUIFragment {
    public Activity act;
    public Context ctx;
    public Bundle bundle;
    public Object baseTag;
    public View[] v;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        act = getActivity();
        ctx = context;
    }

    /**
     * The fragment's view; support-fragment 28 lacks the later library's requireView, which the
     * Kotlin screens call.
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return view;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * The started fragment keeps this one as its target, so a value can be handed back to it.
     */
    @Override
    public void startFragment(QMUIFragment fragment) {
        fragment.setTargetFragment(this, 0);
        super.startFragment(fragment);
    }

    public String getResString(@StringRes int id) {
        return Res.getResString(ctx, id);
    }

    public int getResColor(@ColorRes int id) {
        return Res.getResColor(ctx, id);
    }

    public void showToast(@StringRes int id) {
        ToastUtil.getInstance().showCenterMessage(ctx, getResString(id));
    }

    /**
     * Shows the no-network toast when there is no connection.
     */
    public void isNetWork() {
        isBooNetWork();
    }

    /**
     * False, after the no-network toast, when there is no connection.
     */
    public boolean isBooNetWork() {
        if (NetUtil.getNetworkState(ctx) == NetUtil.NETWORK_NONE) {
            ToastUtil.getInstance().showCenterMessage(ctx, "当前无网络！");
            return false;
        }
        return true;
    }

    /**
     * Hides the soft keyboard of the window that view is attached to.
     */
    public void baseHideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideKeyBoard() {
        baseHideKeyBoard(act.getWindow().getDecorView());
    }
}
