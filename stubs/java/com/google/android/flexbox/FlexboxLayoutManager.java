/*
 * Stand-in for flexbox 1.x's FlexboxLayoutManager on the support RecyclerView (not served as the
 * code uses it): lays the items left to right in rows, starting a new row when the next item
 * would not fit (FlexWrap.WRAP). An item's width comes from its flex-basis percent of the row
 * width when set, else from its own layout width; a row's free width goes to the items with a
 * flex grow, in proportion, or else between the items (JustifyContent.SPACE_BETWEEN) or after them
 * (FLEX_START). With AlignItems.STRETCH an item without a fixed height takes its row's height.
 * Scrolls vertically. Every item is laid out at once (the lists here are short), none recycled.
 */
package com.google.android.flexbox;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out rows only and honours part of flexbox's settings: other justify and align values fall
 * back to start placement, and items never shrink.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexDirection = FlexDirection.ROW;
    private int flexWrap = FlexWrap.WRAP;
    private int justifyContent = JustifyContent.FLEX_START;
    private int alignItems = AlignItems.STRETCH;
    private int scrollOffset;
    private int contentHeight;
    private final Rect insets = new Rect();

    public FlexboxLayoutManager(Context context) {
    }

    /** Only FlexDirection.ROW is laid out. */
    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof LayoutParams) return new LayoutParams((LayoutParams) lp);
        if (lp instanceof ViewGroup.MarginLayoutParams) return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        List<List<View>> rows = new ArrayList<>();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = lp.flexBasisPercent >= 0 ? Math.round(width * lp.flexBasisPercent) : -1;
            measure(child, childWidth, -1);
            int outer = outerWidth(child);
            // Items are never shrunk: with NOWRAP every item goes on one row that can run past the
            // width, whereas flexbox shrinks overflowing items by their flex shrink, 1 by default.
            if (flexWrap == FlexWrap.WRAP && !row.isEmpty() && rowWidth + outer > width) {
                rows.add(row);
                row = new ArrayList<>();
                rowWidth = 0;
            }
            row.add(child);
            rowWidth += outer;
        }
        if (!row.isEmpty()) rows.add(row);

        int y = getPaddingTop();
        for (List<View> line : rows) {
            y += layoutRow(line, width, y);
        }
        contentHeight = y - getPaddingTop();
        int max = maxScroll();
        if (scrollOffset > max) {
            offsetChildrenVertical(scrollOffset - max);
            scrollOffset = max;
        }
    }

    /** Measures, places and returns the height of one row whose top is at y. */
    private int layoutRow(List<View> line, int width, int y) {
        int used = 0;
        float grow = 0;
        for (View child : line) {
            used += outerWidth(child);
            grow += ((LayoutParams) child.getLayoutParams()).flexGrow;
        }
        int free = width - used;
        if (free > 0 && grow > 0) {
            for (View child : line) {
                float g = ((LayoutParams) child.getLayoutParams()).flexGrow;
                if (g > 0) measure(child, child.getMeasuredWidth() + (int) (free * g / grow), -1);
            }
            used = 0;
            for (View child : line) used += outerWidth(child);
            free = width - used;
        }
        int rowHeight = 0;
        for (View child : line) rowHeight = Math.max(rowHeight, outerHeight(child));
        // Only STRETCH changes placement; any other align value leaves each item at its row's top,
        // unlike flexbox, which can also centre items, align them to the bottom or align them on
        // their baseline.
        if (alignItems == AlignItems.STRETCH) {
            for (View child : line) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int outer = outerHeight(child);
                if (lp.height < 0 && outer < rowHeight) {
                    measure(child, child.getMeasuredWidth(), child.getMeasuredHeight() + rowHeight - outer);
                }
            }
        }
        // Any justify value other than SPACE_BETWEEN lays items out as FLEX_START, unlike flexbox,
        // which also offers end, centre, space-around and space-evenly placement.
        int gap = justifyContent == JustifyContent.SPACE_BETWEEN && line.size() > 1 && free > 0
                ? free / (line.size() - 1) : 0;
        int x = getPaddingLeft();
        for (View child : line) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin - scrollOffset;
            layoutDecorated(child, left, top, left + getDecoratedMeasuredWidth(child), top + getDecoratedMeasuredHeight(child));
            x += outerWidth(child) + gap;
        }
        return rowHeight;
    }

    /** Measures the child; a width or height of -1 means "from its layout params". */
    private void measure(View child, int childWidth, int childHeight) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        calculateItemDecorationsForChild(child, insets);
        int horizontal = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + insets.left + insets.right;
        int vertical = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
        int widthSpec = childWidth >= 0
                ? View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY)
                : getChildMeasureSpec(getWidth(), getWidthMode(), horizontal, lp.width, false);
        int heightSpec = childHeight >= 0
                ? View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY)
                : getChildMeasureSpec(getHeight(), getHeightMode(), vertical, lp.height, true);
        child.measure(widthSpec, heightSpec);
    }

    private int outerWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - visibleHeight());
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(maxScroll(), scrollOffset + dy));
        int delta = target - scrollOffset;
        offsetChildrenVertical(-delta);
        scrollOffset = target;
        return delta;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return visibleHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }

    /**
     * Only flex grow and flex basis percent are kept; flexbox's own LayoutParams also carry flex
     * shrink, align self, order, minimum and maximum sizes and wrap before.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        private float flexGrow = 0f;
        private float flexBasisPercent = -1f;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((RecyclerView.LayoutParams) source);
            flexGrow = source.flexGrow;
            flexBasisPercent = source.flexBasisPercent;
        }

        /** Share of a row's free width this item takes; 0 takes none. */
        public void setFlexGrow(float flexGrow) {
            this.flexGrow = flexGrow;
        }

        /** Width as a fraction (0..1) of the row width; negative uses the layout width. */
        public void setFlexBasisPercent(float flexBasisPercent) {
            this.flexBasisPercent = flexBasisPercent;
        }
    }
}
