package com.example.mdmf.parent.home.adapter;

import android.content.Context;
import android.view.View;

import com.example.mdmf.parent.home.ModuleTwoPresenter;

import java.util.HashMap;

/**
 * Pages are prebuilt views keyed by their position, 0 for the recommend page.
 */
public class ShowPageAdapter extends PagerIndexPageAdapter {

    public ShowPageAdapter(Context ctx, HashMap<Integer, View> pages, ModuleTwoPresenter presenter) {
        super(pages);
    }

    @Override
    protected Object key(int position) {
        return position;
    }
}
