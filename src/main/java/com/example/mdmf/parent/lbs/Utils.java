/*
 * Holds three map coordinate-type strings and a public, changeable array of five float weights
 * rising from 0.1 to 0.8.
 */
package com.example.mdmf.parent.lbs;

/**
 * 地图相关的一些工具
 */

public class Utils {
    
    public static final String CoorType_BD09LL = "bd09ll";
    public static final String CoorType_BD09MC = "bd09";
    public static final String CoorType_GCJ02 = "gcj02";
    
    public static float[] EARTH_WEIGHT = {
        (float) 0.1 ,
        (float) 0.2 , 
        (float) 0.4 , 
        (float) 0.6 , 
        (float) 0.8 };
}
