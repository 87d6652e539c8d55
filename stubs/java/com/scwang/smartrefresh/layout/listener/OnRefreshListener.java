/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served as the code uses it): the refresh callback
 * that SmartRefreshLayout calls when a refresh starts (pull-down gesture or autoRefresh()).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
