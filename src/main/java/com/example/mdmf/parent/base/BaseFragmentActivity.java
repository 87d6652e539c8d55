package com.example.mdmf.parent.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.qmuiteam.qmui.arch.QMUIFragmentActivity;

/**
 * Base of the activities that host fragments or screens of their own. ctx is set in onCreate, so
 * subclasses can use it after calling super.onCreate.
 */
public abstract class BaseFragmentActivity extends QMUIFragmentActivity {
    public Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ctx = this;
        super.onCreate(savedInstanceState);
    }

    public void showDialog(Dialog dialog) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideDialog(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
