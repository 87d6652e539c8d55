/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served as the code uses it): one listener for both
 * the refresh and the load-more callbacks.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
