package com.example.mdmf.parent.decorator;

import android.content.Context;

/**
 * List divider drawn with the theme's listDivider, as the support library draws it.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
