/*
 * Stand-in for PickTime (not served): told each date DatePickDialog's picker turns to.
 */
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
