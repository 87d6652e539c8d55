package com.example.mdmf.parent.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.example.mdmf.parent.second.frgment.collection.CollectionPresenter;

import java.util.HashMap;

/**
 * The pager of its screen's tabs: the pages built by the presenter, keyed by PagerIndex.
 */
public class CollectionPageAdapter extends PagerIndexPageAdapter {
    public CollectionPageAdapter(Context ctx, HashMap<PagerIndex, RecyclerView> pages, CollectionPresenter presenter) {
        super(pages);
    }
}
