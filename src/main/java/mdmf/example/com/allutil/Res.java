/*
 * Static helpers that start activities with a Bundle of extras, set an activity's result, and read
 * strings, text arrays, colors, dimensions, integers, drawables and bitmaps from a Context's
 * resources. The two background helpers resolve a resource id through these lookups and then apply
 * it to a View.
 */
package mdmf.example.com.allutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;
import android.view.View;

/**
 * 工具类
 */

public class Res {

	public static void startActivity(Activity act, Bundle bundle, Class<?> activity) {
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(act, activity);
		act.startActivity(intent);
	}

	public static void startActivityForResult(Activity act, Bundle bundle,
			Class<?> activity, int typeCode) {
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(act, activity);
		// typeCode is the request code handed back to act when the started activity finishes.
		act.startActivityForResult(intent, typeCode);
	}

	/**
	 * The activity argument is not read; typeCode becomes the result code and the bundle travels
	 * as the result data.
	 */
	public static void setResult(Activity act, Bundle bundle, Class<?> activity, int typeCode) {
		Intent intent = new Intent();
		intent.putExtras(bundle);
		act.setResult(typeCode, intent);
	}

	public static String getResString(Context ctx, @StringRes int id) {
		return ctx.getResources().getString(id);
	}

	public static CharSequence[] getResArray(Context ctx, @ArrayRes int id) {
		return ctx.getResources().getTextArray(id);
	}

	public static int getResColor(Context ctx, @ColorRes int id) {
		return ctx.getResources().getColor(id);
	}

	/**
	 * getDimension converts the value to pixels for the current display metrics, keeping the
	 * fraction as a float.
	 */
	public static float getResDimen(Context ctx, @DimenRes int id) {
		return ctx.getResources().getDimension(id);
	}

	public static int getResInteger(Context ctx, @IntegerRes int id) {
		return ctx.getResources().getInteger(id);
	}

	public static Drawable getResDrawable(Context ctx, @DrawableRes int id) {
		return ctx.getResources().getDrawable(id);
	}

	public static Bitmap getBitmap(Context ctx, @DrawableRes int id) {
		return BitmapFactory.decodeResource(ctx.getResources(), id);
	}

	public static void setBackground(Context ctx, View view, @DrawableRes int drawable) {
		// View.setBackground only exists from JELLY_BEAN on, so older versions fall back to
		// setBackgroundDrawable with the same drawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(getResDrawable(ctx, drawable));
		} else {
			view.setBackgroundDrawable(getResDrawable(ctx, drawable));
		}
	}

	/**
	 * The drawable parameter holds a color resource id, which is first resolved to a color int.
	 */
	public static void setBackgroundColor(Context ctx, View view, @ColorRes int drawable) {
		view.setBackgroundColor(getResColor(ctx, drawable));
	}


}
