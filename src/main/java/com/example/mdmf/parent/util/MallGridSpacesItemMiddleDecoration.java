package com.example.mdmf.parent.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Goods grid spacing: horizontal pixels between the columns only (none at the outer edges) and
 * vertical pixels below every cell. Rows that span the whole grid (section headers) and the
 * positions before index get no spacing.
 */
public class MallGridSpacesItemMiddleDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontal;
    private final int mVertical;
    private int index;

    public MallGridSpacesItemMiddleDecoration(int horizontal, int vertical) {
        mHorizontal = horizontal;
        mVertical = vertical;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (position < index || !(manager instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) manager;
        int spanCount = grid.getSpanCount();
        int spanSize = grid.getSpanSizeLookup().getSpanSize(position);
        if (spanSize == spanCount) {
            return;
        }
        int column = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
        outRect.left = column == 0 ? 0 : mHorizontal / 2;
        outRect.right = column + spanSize == spanCount ? 0 : mHorizontal / 2;
        outRect.bottom = mVertical;
    }
}
