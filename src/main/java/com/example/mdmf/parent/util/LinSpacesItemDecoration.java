package com.example.mdmf.parent.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical list spacing: horizontal pixels on the left and right of every item, vertical pixels
 * between items.
 */
public class LinSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontal;
    private final int mVertical;

    public LinSpacesItemDecoration(int horizontal, int vertical) {
        mHorizontal = horizontal;
        mVertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = mHorizontal;
        outRect.right = mHorizontal;
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? 0 : mVertical;
    }
}
