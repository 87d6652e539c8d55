/*
 * Stand-in for QMUI 1.x's QMUIDeviceHelper (not served as the code uses it): tells whether the
 * device runs MIUI, judged by the maker Xiaomi, whose ROM MIUI is.
 */
package com.qmuiteam.qmui.util;

import android.os.Build;

public class QMUIDeviceHelper {
    public static boolean isMIUI() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
