package com.example.mdmf.parent.second.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.home.adapter.PagerIndexPageAdapter;
import com.example.mdmf.parent.second.frgment.appMessage.AppMessagePresenter;

import java.util.HashMap;

/**
 * The pager of its screen's tabs: the pages built by the presenter, keyed by PagerIndex.
 */
public class AppMessagePageAdapter extends PagerIndexPageAdapter {
    public AppMessagePageAdapter(Context ctx, HashMap<PagerIndex, RecyclerView> pages, AppMessagePresenter presenter) {
        super(pages);
    }
}
