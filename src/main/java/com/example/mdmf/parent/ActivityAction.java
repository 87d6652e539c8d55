/*
 * Holds package-qualified class names under com.example.mdmf.parent as public static strings, so
 * other code can refer to screens such as registration, login and the home page by constant
 * instead of by literal.
 */
package com.example.mdmf.parent;

public class ActivityAction {
    /**
     * These fields are not final, so any code can reassign them at runtime, and every later reader
     * will see the new value.
     */
    public static String REGIST="com.example.mdmf.parent.second.frgment.Register";
    public static String LOGIN="com.example.mdmf.parent.second.frgment.Login";
    public static String HOMEACTIVITY="com.example.mdmf.parent.MainActivity";
    public static String HOMEACTIVITYFT="com.example.mdmf.parent.home.HomeFragment";
    public static String MODULEFOUR_CONTROLLER="com.example.mdmf.parent.home.ModuleFourController";
    public static String APPIDENT="com.example.mdmf.parent.second.frgment.identMechanism";
    public static String DRUMMERSIGN="com.example.mdmf.parent.second.frgment.DrummerSignFragment";
    public static String APPIDENTADDRESS="com.example.mdmf.parent.second.frgment.SingleinputFragment";
    public static String UPDATEPHONE ="com.example.mdmf.parent.second.frgment.updatePhone";
}
