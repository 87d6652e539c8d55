package com.example.mdmf.parent.second.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.home.adapter.PagerIndexPageAdapter;
import com.example.mdmf.parent.second.frgment.drummer.StartDrummerPresenter;

import java.util.LinkedHashMap;

/**
 * The pager of its screen's tabs: the pages built by the presenter, keyed by PagerIndex.
 */
public class StartDrummerPageAdapter extends PagerIndexPageAdapter {
    public StartDrummerPageAdapter(Context ctx, LinkedHashMap<PagerIndex, ViewGroup> pages, StartDrummerPresenter presenter) {
        super(pages);
    }
}
