package com.example.mdmf.parent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state: NETWORK_NONE when there is no connection, otherwise the ConnectivityManager type
 * of the active network (e.g. TYPE_MOBILE 0, TYPE_WIFI 1).
 */
public class NetUtil {
    public static final int NETWORK_NONE = -1;

    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType();
    }
}
