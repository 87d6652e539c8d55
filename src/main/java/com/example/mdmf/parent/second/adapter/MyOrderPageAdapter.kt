/*
 * Serves pre-built page views to a ViewPager from a map keyed by PagerIndex, so the pages are
 * never inflated here, only attached and detached. A position is turned into a key through
 * PagerIndex before lookup. Each page view is also the key object, which is why isViewFromObject
 * compares by identity.
 */
package com.example.mdmf.parent.second.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

import com.example.mdmf.parent.home.adapter.PagerIndex

import java.util.LinkedHashMap

class MyOrderPageAdapter (var ctx: Context,var recyclerArray: LinkedHashMap<PagerIndex, Any>) : PagerAdapter(), View.OnClickListener {
    override fun getCount(): Int {
        return recyclerArray.count()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun onClick(v: View?) {

    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page =recyclerArray.get(PagerIndex.getPagerFromPositon(position))
        try {
            // Adding or removing views can throw; the exception is printed and the page is still
            // returned.
            container!!.addView(page as View)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return page!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            container!!.removeView(`object` as View)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private var mChildCount = 0

    /**
     * Until notifyDataSetChanged has recorded a non-zero count, every page reports POSITION_NONE,
     * so the ViewPager drops and re-creates it.
     */
    override fun getItemPosition(`object`: Any): Int {
        if (mChildCount == 0) {
            return POSITION_NONE
        }
        return super.getItemPosition(`object`)
    }

    override fun notifyDataSetChanged() {
        // Caches the current page count before the base class queries item positions.
        mChildCount = count
        super.notifyDataSetChanged()
    }
}
