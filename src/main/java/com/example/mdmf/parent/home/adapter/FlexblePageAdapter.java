package com.example.mdmf.parent.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.example.mdmf.parent.home.ModuleThreePresenter;

import java.util.HashMap;

/**
 * The pager of its screen's tabs: the pages built by the presenter, keyed by PagerIndex.
 */
public class FlexblePageAdapter extends PagerIndexPageAdapter {
    public FlexblePageAdapter(Context ctx, HashMap<PagerIndex, RecyclerView> pages, ModuleThreePresenter presenter) {
        super(pages);
    }
}
