/*
 * Converts dp and sp to whole pixels with the display metrics of the context's resources, and
 * reads the screen width and height in pixels.
 */
package mdmf.example.com.allutil;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Unit conversion and screen size.
 */
public class DensityUtil {

    public static int dip2px(Context ctx, float dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, plus 0.5 gives 5, where a plain cast would give 4.
        return (int) (dp * scale + 0.5f);
    }

    public static int sp2px(Context ctx, float sp) {
        // scaledDensity also carries the user's font size setting, so sp sizes follow that setting
        // while dip2px does not.
        float scale = ctx.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public static int getScreenWidth(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDefaultDisplayHeight(Activity act) {
        DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
