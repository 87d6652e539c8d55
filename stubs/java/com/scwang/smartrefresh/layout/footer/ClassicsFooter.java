/*
 * Stand-in for SmartRefreshLayout 1.0.x's ClassicsFooter (not served as the code uses it): a text
 * line shown below the content while a load-more runs. The app sets REFRESH_FOOTER_LOADING to its
 * own string at start.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    /** Text shown while loading more; read each time a load starts. */
    public static String REFRESH_FOOTER_LOADING = "Loading...";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLoading(boolean loading) {
        setText(loading ? REFRESH_FOOTER_LOADING : "");
    }
}
