/*
 * Receiver that, on the HOMEACTIVITYFT action, passes the intent's index extra to a held
 * HomeFragment through setShowToIndex. It stays registered and ignores other actions and fragment
 * types.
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
 * 从one切换到two
 */
public class HomeActivityToTwoBroadcast  extends BroadcastReceiver {
    BaseFragment fragment;

    public HomeActivityToTwoBroadcast(BaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                Logger.e("onReceive");
                if (ActivityAction.HOMEACTIVITYFT.equals(intent.getAction())) {
                    if (fragment != null && fragment instanceof HomeFragment) {
                        HomeFragment f = (HomeFragment) fragment;
                        // A missing index extra defaults to 1. For example, an intent with index 3
                        // passes 3, and one without the extra passes 1.
                        f.setShowToIndex(intent.getIntExtra("index",1));
                        Logger.e("GetSignDrummerBroadcast");
                    }
                }
            } catch (Exception e) {
                // Errors are printed and logged, never rethrown.
                e.printStackTrace();
                Logger.e(e, Res.getResString(context, R.string.broadcast_exception));
            }
        }
    }
}
