/*
 * Receiver that holds a FrameLayout rather than a fragment. On the MODULEFOUR_CONTROLLER action it
 * calls autoRefresh when that layout is a ModuleFourController. Other actions or layout types do
 * nothing, and the receiver stays registered.
 */
package com.example.mdmf.parent.second.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.home.ModuleFourController;
import com.orhanobut.logger.Logger;

import mdmf.example.com.allutil.Res;

public class ModuleFourFragmentBroadcast extends BroadcastReceiver {
    FrameLayout fragment;
    public ModuleFourFragmentBroadcast(FrameLayout fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                Logger.e("onReceive");
                if (ActivityAction.MODULEFOUR_CONTROLLER.equals(intent.getAction())) {
                    // The instanceof test is already false for null, and the cast that follows
                    // relies on it.
                    if (fragment != null && fragment instanceof ModuleFourController) {
                        ModuleFourController f = (ModuleFourController) fragment;
                        f.autoRefresh();
                        Logger.e("GetSignDrummerBroadcast");
                    }
                }
            } catch (Exception e) {
                // Exceptions from autoRefresh are printed and logged, not rethrown.
                e.printStackTrace();
                Logger.e(e, Res.getResString(context, R.string.broadcast_exception));
            }
        }
    }
}
