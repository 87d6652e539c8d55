// Plain stand-in for the push service that Getui's PushManager runs in the app's process: the
// Getui push service is not rebuilt, so this service only keeps running; messages reach the app
// through MdPushIntentService.
package com.example.mdmf.parent.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MdPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
