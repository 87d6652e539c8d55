// Stand-in for the Baidu map SDK's BaiduMapRoutePlan (not served): a plain stand-in; it keeps the
// web-route flag it is given.
package com.baidu.mapapi.utils.route;

public class BaiduMapRoutePlan {
    private static boolean supportWebRoute;

    public static void setSupportWebRoute(boolean support) {
        supportWebRoute = support;
    }
}
