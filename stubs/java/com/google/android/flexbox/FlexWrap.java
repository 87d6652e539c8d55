/*
 * Stand-in for flexbox 1.x on the support RecyclerView (not served as the code uses it): whether a
 * FlexboxLayoutManager breaks its items into several rows.
 */
package com.google.android.flexbox;

public interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
}
