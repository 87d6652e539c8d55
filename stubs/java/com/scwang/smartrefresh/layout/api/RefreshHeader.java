/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served as the code uses it): a view shown above the
 * content while a refresh runs. SmartRefreshLayout tells it when the refresh starts and ends.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void onRefreshing(boolean refreshing);
}
