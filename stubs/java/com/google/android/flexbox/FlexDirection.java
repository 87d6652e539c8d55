/*
 * Stand-in for flexbox 1.x on the support RecyclerView (not served as the code uses it): the main
 * axis of a FlexboxLayoutManager; rows (left to right) are the only direction laid out.
 */
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
