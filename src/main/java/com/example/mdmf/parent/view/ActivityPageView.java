package com.example.mdmf.parent.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of the home activity lists; it sizes itself to its pages like MyPageView.
 */
public class ActivityPageView extends MyPageView {
    public ActivityPageView(Context context) {
        super(context);
    }

    public ActivityPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
