/*
 * Receives callbacks from the push SDK's GTIntentService and turns some of them into app actions.
 * A transmitted message opens SecondActivity with the extra "key" set to "appMessage". A command
 * result does the same only when its action is THIRDPART_FEEDBACK. In both paths the launch is
 * skipped when KeyValue.FINAL_STATIC equals "1", though the log line still runs. A newly assigned
 * client id is saved under the preference "cid". The pid and online-state callbacks do nothing.
 */
package com.example.mdmf.parent.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.mdmf.parent.KeyValue;
import com.example.mdmf.parent.second.SecondActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushConsts;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.orhanobut.logger.Logger;

import mdmf.example.com.allutil.DPrefUtil;

public class MdPushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        Bundle bundle = new Bundle();
        bundle.putString("key","appMessage");
        Intent it = new Intent();
        it.setClass(context,SecondActivity.class);
        it.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK is needed here because the activity is started from a service
        // context rather than from an activity.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if( !KeyValue.FINAL_STATIC.equals("1") ){
            context.startActivity(it);
        }
        Logger.e("onReceiveMessageData -> ");

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.e("onReceiveClientId -> " + "clientid = " + clientid);

        // Each new client id overwrites the one stored earlier under "cid".
        DPrefUtil.putString(context, "cid", clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

        Bundle bundle = new Bundle();
        bundle.putString("key","appMessage");
        Intent it = new Intent();
        it.setClass(context,SecondActivity.class);
        it.putExtras(bundle);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both conditions must hold, so any other command action only reaches the log call below.
        if( !KeyValue.FINAL_STATIC.equals("1") && cmdMessage.getAction() == PushConsts.THIRDPART_FEEDBACK ){
            context.startActivity(it);
        }
        Logger.e("onReceiveCommandResult -> ");

    }
}
