/*
 * Presenter contract covering view setup, web view setup from a URL, and a string getter.
 */
package com.example.mdmf.parent.base;

public interface BaseViewPresenter {
    void initView();


    void initWebView(String url);

    String getString();
}
