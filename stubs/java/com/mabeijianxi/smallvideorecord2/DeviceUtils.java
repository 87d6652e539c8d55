// Stand-in for small-video-record2's DeviceUtils (not served): tells ZTE devices, whose SD card
// path differs, from the build's maker and model.
package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

import java.util.Locale;

public class DeviceUtils {
    public static boolean isZte() {
        String device = (Build.MANUFACTURER + " " + Build.MODEL).toLowerCase(Locale.ROOT);
        return device.contains("zte");
    }
}
