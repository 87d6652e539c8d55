// Stand-in for Umeng share's DeviceConfig (not served): a plain stand-in; UMShareAPI.get sets the
// application context here.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
