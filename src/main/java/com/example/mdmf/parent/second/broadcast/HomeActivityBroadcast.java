/*
 * Receiver that, on the HOMEACTIVITY action, calls setShow on the held fragment when it is a
 * HomeFragment. Other actions and other fragment types are ignored. It never unregisters itself,
 * so it reacts to every matching broadcast while registered.
 */
package com.example.mdmf.parent.second.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.home.HomeFragment;
import com.orhanobut.logger.Logger;

import mdmf.example.com.allutil.Res;

/**
 * 主界面广播
 */
public class HomeActivityBroadcast extends BroadcastReceiver {
    BaseFragment fragment;
    public HomeActivityBroadcast(BaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                Logger.e("onReceive");
                if (ActivityAction.HOMEACTIVITY.equals(intent.getAction())) {
                    if (fragment != null && fragment instanceof HomeFragment) {
                        HomeFragment f = (HomeFragment) fragment;
                        f.setShow();
                        Logger.e("GetSignDrummerBroadcast");
                    }
                }
            } catch (Exception e) {
                // Exceptions from setShow are printed and logged with the broadcast error string
                // instead of propagating out of onReceive.
                e.printStackTrace();
                Logger.e(e, Res.getResString(context, R.string.broadcast_exception));
            }
        }
    }
}
