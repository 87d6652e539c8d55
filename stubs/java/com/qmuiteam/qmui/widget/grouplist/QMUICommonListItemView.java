/*
 * Stand-in for QMUI 1.x's QMUICommonListItemView (not served as the code uses it): one row of a
 * group list: an icon, a title, an optional detail text and a chevron. Clicks go to the row's own
 * OnClickListener.
 */
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUICommonListItemView extends LinearLayout {
    /** Title and detail side by side. */
    public static final int HORIZONTAL = 1;
    /** A chevron at the end of the row. */
    public static final int ACCESSORY_TYPE_CHEVRON = 1;

    private final ImageView image;
    private final TextView title;
    private final TextView detail;
    private final TextView chevron;

    public QMUICommonListItemView(Context context) {
        this(context, null);
    }

    public QMUICommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(16);
        setPadding(pad, 0, pad, 0);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        image = new ImageView(context);
        image.setVisibility(GONE);
        LayoutParams imageLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageLp.rightMargin = dp(12);
        addView(image, imageLp);
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        detail = new TextView(context);
        detail.setTextColor(Color.GRAY);
        addView(detail, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        chevron = new TextView(context);
        chevron.setText(">");
        chevron.setTextColor(Color.GRAY);
        chevron.setPadding(dp(8), 0, 0, 0);
        chevron.setVisibility(GONE);
        addView(chevron, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImageDrawable(Drawable drawable) {
        image.setImageDrawable(drawable);
        image.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setText(CharSequence text) {
        title.setText(text);
    }

    public void setDetailText(CharSequence text) {
        detail.setText(text);
    }

    /**
     * In this stub this method has no access modifier, so only classes in this package can call
     * it, unlike QMUI, where setAccessoryType is public.
     */
    void setAccessoryType(int accessoryType) {
        chevron.setVisibility(accessoryType == ACCESSORY_TYPE_CHEVRON ? VISIBLE : GONE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
