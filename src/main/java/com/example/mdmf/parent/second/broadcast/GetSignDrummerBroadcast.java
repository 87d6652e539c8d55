/*
 * Receiver that, on the DRUMMERSIGN action, asks the held StartDrummerFragment's presenter to
 * reload drummer sign-up data with the app token. It then unregisters itself from
 * LocalBroadcastManager, so it reacts once per registration. If the held fragment is another type,
 * it returns early and stays registered. Other actions skip straight to unregistering.
 */
package com.example.mdmf.parent.second.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.second.frgment.drummer.StartDrummerFragment;
import com.orhanobut.logger.Logger;

import mdmf.example.com.allutil.Res;

public class GetSignDrummerBroadcast  extends BroadcastReceiver {
    BaseFragment fragment;
    public GetSignDrummerBroadcast(BaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                Logger.e("onReceive");
                if (ActivityAction.DRUMMERSIGN.equals(intent.getAction())) {
                    if (fragment != null && fragment instanceof StartDrummerFragment) {
                        StartDrummerFragment f = (StartDrummerFragment) fragment;
                        f.presenter.getDrummerSignUp(f.appliction.token);
                        Logger.e("GetSignDrummerBroadcast");
                    } else {
                        return;
                    }
                }
                // Reached after a handled DRUMMERSIGN broadcast or after any other action.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            } catch (Exception e) {
                // Failures such as a null presenter are printed and logged rather than propagating
                // out of onReceive.
                e.printStackTrace();
                Logger.e(e, Res.getResString(context, R.string.broadcast_exception));
            }
        }
    }
}
