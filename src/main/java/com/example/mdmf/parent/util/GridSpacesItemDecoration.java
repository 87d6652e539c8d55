package com.example.mdmf.parent.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid spacing: spacing pixels between cells and edge pixels along the outer edges, shared out so
 * that every column keeps the same width.
 */
public class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;
    private final int mEdge;

    public GridSpacesItemDecoration(int spacing, int edge) {
        mSpacing = spacing;
        mEdge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        int column = 0;
        int row = position;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            spanCount = grid.getSpanCount();
            column = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
            row = grid.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
        }
        // Each cell's share of the horizontal insets; column c starts c * (spacing - share) after
        // the edge.
        int share = (2 * mEdge + (spanCount - 1) * mSpacing) / spanCount;
        int left = mEdge + column * (mSpacing - share);
        outRect.left = left;
        outRect.right = share - left;
        outRect.top = row == 0 ? mEdge : 0;
        outRect.bottom = mSpacing;
    }
}
