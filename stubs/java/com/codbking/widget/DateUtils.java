/*
 * Stand-in for PickTime's DateUtils (not served): formats a picked date as text, year-month-day
 * (the format the app's date dialogs show).
 */
package com.codbking.widget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String getStringTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
