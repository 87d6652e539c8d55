/*
 * Base activity for list screens: it wires a SmartRefreshLayout with classic header and footer,
 * and feeds paged results into a BaseRecyclerAdapter, replacing the list on page one and appending
 * on later pages. Subclasses supply how a ShareValue is taken and how their own recycler is
 * updated.
 */
package com.example.mdmf.parent.base;

import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.LinkedList;

import mdmf.example.com.querytool.dto.ShareValue;

public abstract class BaseTaskActivity extends BaseFragmentActivity {
    ShareValue shareValue;

    /**
     * Page 1 replaces the adapter data; for page 2 with 10 items those 10 are appended, while an
     * empty later page changes nothing. Adapters of any other type are skipped, and any exception
     * is printed and swallowed.
     */
    public void upRecycle(RecyclerView productListView, LinkedList<? extends Object> mData, int page) {
        try {
            int baseDynamics = mData.size();
            if (productListView.getAdapter() != null) {
                if (productListView.getAdapter() instanceof BaseRecyclerAdapter) {
                    BaseRecyclerAdapter mallAdapter = (BaseRecyclerAdapter) productListView.getAdapter();
                    if (page == 1) {
                        mallAdapter.setmData(mData);
                        mallAdapter.notifyDataSetChanged();
                    } else if (baseDynamics != 0) {
                        mallAdapter.getmData().addAll(mData);
                        mallAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The load-more and refresh gestures are switched on or off independently through the two
     * flags.
     */
    public void initRefreshLayout(SmartRefreshLayout order_refresh, OnRefreshLoadmoreListener onRefreshLoadmoreListener,boolean isLoadmore,boolean isRefresh){
        order_refresh.setOnRefreshLoadmoreListener(onRefreshLoadmoreListener);
        order_refresh.setRefreshHeader(new ClassicsHeader(ctx));
        order_refresh.setRefreshFooter(new ClassicsFooter(ctx));
        order_refresh.setEnableLoadmore(isLoadmore);
        order_refresh.setEnableRefresh(isRefresh);
    }

    public abstract void shareTaskValue(ShareValue shareValue);


    public abstract void upTaskRecycle(RecyclerView productListView, LinkedList<? extends Object> mData);
}
