/*
 * Bridges calls from web page JavaScript to the native screen. Each exposed method except setTitle
 * and isBack builds a map through MapUtil whose "key" entry names the action. Methods that take an
 * argument also add it as a payload entry, and each map is emitted on its own to the shared
 * observer. observeOn moves delivery to the Android main thread, because WebView runs
 * JavaScript-interface methods on a background thread; the observer decides what each key means.
 * isBack instead finishes the activity directly.
 */
package com.example.mdmf.parent.second.activity.webview;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.http.request.MapUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 本地与js交互
 */
public class JsInterFace {

    private BaseViewPresenter presenter;
    private Activity activity;
    private Context context;

    /**
     * Receives every action map emitted here; each bridge call subscribes it to a new one-item
     * Observable, so it sees one onNext followed by onComplete per call.
     */
    public Observer observer;

    /**
     * The observer must be non-null before any bridge method runs, because every emitting method
     * subscribes it and RxJava rejects a null observer.
     */
    public JsInterFace(Context context, Activity activity, BaseViewPresenter presenter, Observer observer) {
        this.context = context;
        this.activity = activity;
        this.presenter = presenter;
        this.observer = observer;
    }

    @JavascriptInterface
    public void setTitle(String title) {


    }


    @JavascriptInterface
    public void setHide() {

        Observable.just(MapUtil.get().getMapOb(null).add("key", "hideInput").to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @JavascriptInterface
    public void setShow() {

        Observable.just(MapUtil.get().getMapOb(null).add("key", "showInput").to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @JavascriptInterface
    public void leveBc() {

        Observable.just(MapUtil.get().getMapOb(null).add("key", "userinfo").to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @JavascriptInterface
    public void leveZwtj() {

        Observable.just(MapUtil.get().getMapOb(null).add("key", "upload").to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @JavascriptInterface
    public void transData(String showid) {

        // Accepts either a bare id or a name=value pair: "showId=42" splits into two parts and 42
        // is sent. Text with no "=", with two or more, or ending in "=" (as "a=", which splits to
        // one part) keeps its full value. A null argument throws NullPointerException here.
        String[] showIdsp = showid.split("=");

        if (showIdsp.length == 2) {
            showid = showIdsp[1];
        }

        Observable.just(MapUtil.get().getMapOb(null).add("key", "showId").add("showId", showid).to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @JavascriptInterface
    public void pullShare(String share) {
        Observable.just(MapUtil.get().getMapOb(null).add("key", "share").add("share", share).to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @JavascriptInterface
    public void pullShare() {
        // This argument-less variant emits the "share" key without a "share" entry, so the
        // observer must handle that entry being absent.
        Observable.just(MapUtil.get().getMapOb(null).add("key", "share").to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @JavascriptInterface
    public void shareValue(String strValue) {
        Observable.just(MapUtil.get().getMapOb(null).add("key", "shareValue").add("shareValue", strValue).to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @JavascriptInterface
    public void login() {
        Observable.just(MapUtil.get().getMapOb(null).add("key", "login").to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @JavascriptInterface
    public void comModval(String value) {
        Observable.just(MapUtil.get().getMapOb(null).add("key", "commdityVo").add("commdityVo", value).to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @JavascriptInterface
    public void recharge(String rechargevo) {
        Observable.just(MapUtil.get().getMapOb(null).add("key", "recharge").add("recharge", rechargevo).to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @JavascriptInterface
    public void callPhone(String phone) {
        Observable.just(MapUtil.get().getMapOb(null).add("key", "callPhone").add("callPhone", phone).to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @JavascriptInterface
    public void goAuth() {
        Observable.just(MapUtil.get().getMapOb(null).add("key", "identMechanism").to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @JavascriptInterface
    public void isBack() {

        activity.finish();
    }


}
