/*
 * Reads the installed app's version name and code from the PackageManager. Both getters share one
 * lookup that turns a missing package into null, so callers get fallback values instead of an
 * exception.
 */
package mdmf.example.com.allutil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version of the installed app, as the PackageManager reports it.
 */
public class AppUtil {

    public static String getAppVersionName(Context ctx) {
        PackageInfo info = getPackageInfo(ctx);
        // A missing package and a manifest without versionName both give an empty string, so
        // callers can concatenate the result unchecked.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context ctx) {
        PackageInfo info = getPackageInfo(ctx);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged, and the null return lets getAppVersionName give "" and
            // getAppVersionCode give 0.
            LogUtil.e("AppUtil", e.toString());
            return null;
        }
    }
}
