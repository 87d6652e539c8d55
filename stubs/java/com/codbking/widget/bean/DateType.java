/*
 * Stand-in for PickTime (not served): what DatePickDialog picks. TYPE_YMD: year, month and day.
 */
package com.codbking.widget.bean;

public enum DateType {
    TYPE_YMD
}
