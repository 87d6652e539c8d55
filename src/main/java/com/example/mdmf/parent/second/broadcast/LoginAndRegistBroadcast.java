/*
 * Receiver that routes two actions to the held fragment. LOGIN hands a HomeFragment a bundle
 * through isLogin, and REGIST makes a RegisterAndLoginFragment switch to its login UI. Each branch
 * acts only when the fragment has the matching type, so one instance can serve either screen. It
 * never unregisters itself.
 */
package com.example.mdmf.parent.second.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.home.HomeFragment;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;
import com.orhanobut.logger.Logger;

import mdmf.example.com.allutil.Res;

/**
 * 登录注册广播
 */
public class LoginAndRegistBroadcast  extends BroadcastReceiver {
    BaseFragment fragment;

    public LoginAndRegistBroadcast(BaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                if (ActivityAction.LOGIN.equals(intent.getAction())) {
                    if (fragment != null && fragment instanceof HomeFragment) {
                        HomeFragment f = (HomeFragment) fragment;
                        // The bundle holds a single string entry, key mapped to login.
                        Bundle bundle = new Bundle();
                        bundle.putString("key","login");
                        f.isLogin(bundle);
                    }

                }else if (ActivityAction.REGIST.equals(intent.getAction())) {
                    if (fragment != null && fragment instanceof RegisterAndLoginFragment) {
                        RegisterAndLoginFragment f = (RegisterAndLoginFragment) fragment;
                        f.setLoginUi();
                    }

                }

            } catch (Exception e) {
                // Any exception from either branch is printed and logged with the broadcast error
                // string.
                e.printStackTrace();
                Logger.e(e,Res.getResString(context,R.string.broadcast_exception));
            }
        }
    }
}
