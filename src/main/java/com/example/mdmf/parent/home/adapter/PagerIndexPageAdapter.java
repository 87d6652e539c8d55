package com.example.mdmf.parent.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Pages are prebuilt views kept in a map keyed by PagerIndex; position i shows the page under
 * PagerIndex.getPagerFromPositon(i), or under the key that a subclass's key(i) gives. The screens'
 * page adapters are this one under their names.
 */
public class PagerIndexPageAdapter extends PagerAdapter {
    private final Map<?, ? extends View> pages;

    public PagerIndexPageAdapter(Map<?, ? extends View> pages) {
        this.pages = pages;
    }

    /** The map key of the page at a position. */
    protected Object key(int position) {
        return PagerIndex.getPagerFromPositon(position);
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
        View page = pages.get(key(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
