package com.example.mdmf.parent.second.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.second.frgment.appMessage.AppMessagePresenter;

import java.util.HashMap;

/**
 * Pages are prebuilt views kept in a map keyed by PagerIndex; position i shows the page under
 * PagerIndex.getPagerFromPositon(i).
 */
public class AppMessagePageAdapter extends PagerAdapter {
    Context ctx;
    HashMap<PagerIndex, RecyclerView> pages;
    AppMessagePresenter presenter;

    public AppMessagePageAdapter(Context ctx, HashMap<PagerIndex, RecyclerView> pages, AppMessagePresenter presenter) {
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
        View page = pages.get(PagerIndex.getPagerFromPositon(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
