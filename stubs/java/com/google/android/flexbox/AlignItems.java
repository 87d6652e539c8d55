/*
 * Stand-in for flexbox 1.x on the support RecyclerView (not served as the code uses it): how a
 * FlexboxLayoutManager places items across a row: STRETCH gives each item the row's height.
 */
package com.google.android.flexbox;

public interface AlignItems {
    int STRETCH = 4;
}
