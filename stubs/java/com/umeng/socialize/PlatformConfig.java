// Stand-in for Umeng share's PlatformConfig (not served): a plain stand-in. No share platform is
// reached in this build, so app keys have nothing to configure.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
