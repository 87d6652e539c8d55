package com.example.mdmf.parent.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.mdmf.parent.home.ModuleTwoPresenter;

import java.util.HashMap;

/**
 * Pages are prebuilt views keyed by their position, 0 for the recommend page.
 */
public class ShowPageAdapter extends PagerAdapter {
    Context ctx;
    HashMap<Integer, View> pages;
    ModuleTwoPresenter presenter;

    public ShowPageAdapter(Context ctx, HashMap<Integer, View> pages, ModuleTwoPresenter presenter) {
        this.ctx = ctx;
        this.pages = pages;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
