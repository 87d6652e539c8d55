package com.example.mdmf.parent.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal list spacing: horizontal pixels between items only (none before the first), vertical
 * pixels above and below every item.
 */
public class HorSpacesItemMiddleDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontal;
    private final int mVertical;

    public HorSpacesItemMiddleDecoration(int horizontal, int vertical) {
        mHorizontal = horizontal;
        mVertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : mHorizontal;
        outRect.top = mVertical;
        outRect.bottom = mVertical;
    }
}
