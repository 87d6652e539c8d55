/*
 * Base presenter that attaches one shared click listener to a batch of views and hands HTTP
 * requests straight to a BaseHttpModel, leaving view setup, web view setup and getString to
 * subclasses.
 */
package com.example.mdmf.parent.base;

import android.view.View;

import io.reactivex.Observer;

import java.util.Map;

public abstract class BaseTaskPresenter implements BaseViewPresenter {
    public abstract void initView();

    public void initOnClick(View[] views, View.OnClickListener onClickListener) {
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(onClickListener);
        }
    }

    public abstract void initWebView(String url);


    public void getRequestObserver(BaseHttpModel httpModel, Map<String, Object> map, String url, Observer observer, Class workEntity) {
        httpModel.setRequestUtil(map, url, observer, workEntity);
    }

    public abstract String getString();
}
