package com.example.mdmf.parent.view.Spinner;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

/**
 * Filter spinner of the drummer lists. Its dropdown is AppCompatSpinner's mPopup field, which the
 * presenters reach by reflection to learn when the dropdown closes.
 */
public class MySpinner extends AppCompatSpinner {
    public MySpinner(Context context) {
        super(context);
    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
