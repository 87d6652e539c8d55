/*
 * Stand-in for PickTime (not served): told the picked date when DatePickDialog's confirm button
 * is pressed.
 */
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
