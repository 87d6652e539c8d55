/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served as the code uses it): the load-more callback
 * that SmartRefreshLayout calls when a load-more starts (pull-up gesture or autoLoadmore()).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
