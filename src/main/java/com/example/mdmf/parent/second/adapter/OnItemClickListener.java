/*
 * Callback for item taps and long taps, each given the parent, view, item and position.
 */
package com.example.mdmf.parent.second.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup viewGroup, View view, T t, int position);
    boolean onItemLongClick(ViewGroup viewGroup, View view, T t, int position);
}
