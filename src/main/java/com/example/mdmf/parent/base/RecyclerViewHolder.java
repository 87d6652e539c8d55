/*
 * Gives BaseRecyclerAdapter's rows typed access to their child views. Each getter goes through one
 * private lookup that checks a per-row SparseArray cache before searching itemView, so a recycled
 * row searches its views only on first use.
 */
package com.example.mdmf.parent.base;

import android.support.annotation.IdRes;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of BaseRecyclerAdapter; each view is looked up by id once and then kept.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V findViewById(@IdRes int id) {
        // A view is cached only when found. A null result is stored as null, so a missing id is
        // searched again on every call.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // The cast is unchecked. A view of another type fails with ClassCastException at the
        // caller, not here.
        return (V) view;
    }

    public TextView getTextView(@IdRes int id) {
        return findViewById(id);
    }

    public ImageView getImageView(@IdRes int id) {
        return findViewById(id);
    }

    public ImageButton getImageButton(@IdRes int id) {
        return findViewById(id);
    }

    public ConstraintLayout getConstraintLayout(@IdRes int id) {
        return findViewById(id);
    }
}
