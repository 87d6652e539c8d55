/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served as the code uses it): a view shown below the
 * content while a load-more runs. SmartRefreshLayout tells it when the load starts and ends.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void onLoading(boolean loading);
}
