/*
 * Stand-in for QMUI 1.x's QMUIDisplayHelper (not served as the code uses it): the display metrics
 * of a context.
 */
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class QMUIDisplayHelper {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
