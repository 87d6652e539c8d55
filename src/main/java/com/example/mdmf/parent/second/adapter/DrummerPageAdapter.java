package com.example.mdmf.parent.second.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.home.adapter.PagerIndexPageAdapter;
import com.example.mdmf.parent.second.frgment.drummer.DrummerRankingPresenter;

import java.util.LinkedHashMap;

/**
 * The pager of its screen's tabs: the pages built by the presenter, keyed by PagerIndex.
 */
public class DrummerPageAdapter extends PagerIndexPageAdapter {
    public DrummerPageAdapter(Context ctx, LinkedHashMap<PagerIndex, RecyclerView> pages, DrummerRankingPresenter presenter) {
        super(pages);
    }
}
