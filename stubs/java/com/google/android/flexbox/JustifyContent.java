/*
 * Stand-in for flexbox 1.x on the support RecyclerView (not served as the code uses it): how a
 * FlexboxLayoutManager spreads the free width of a row among its items.
 */
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_START = 0;
    int SPACE_BETWEEN = 3;
}
