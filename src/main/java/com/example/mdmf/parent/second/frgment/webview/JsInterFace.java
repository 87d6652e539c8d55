/*
 * Exposes methods to page JavaScript through @JavascriptInterface. Every method except isBack
 * packs the call into a map whose "key" entry names the action, adds the call's arguments, and
 * emits it to the shared observer. WebView invokes these methods on a background thread, so each
 * one observes on the Android main thread before the observer runs. Observable.just emits one
 * value and completes, so the observer gets onSubscribe, onNext and onComplete on every call and
 * must tolerate repeated subscriptions. isBack is the exception and finishes the host activity
 * directly.
 */
package com.example.mdmf.parent.second.frgment.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.example.mdmf.parent.http.request.MapUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView交互接口
 */

public class JsInterFace {
    private Context context;
    private WebViewFragment fragment;
    private WebViewPresenter presenter;

    /**
     * Receives the map from every method but isBack; the "key" value is what tells the actions
     * apart.
     */
    public Observer observer;

    public JsInterFace(Context context, WebViewFragment fragment,
                       WebViewPresenter presenter, Observer observer) {
        this.context = context;
        this.fragment = fragment;
        this.presenter = presenter;
        this.observer = observer;
    }

    /**
     * 设置标题
     */
    @JavascriptInterface
    public void setTitle(String mess) {
        // Every method builds a fresh map via MapUtil starting from getMapOb(null), with the "key"
        // entry first and the arguments after it.
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "title").
                add("title", mess).
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);

    }

    @JavascriptInterface
    public void setHide() {
        // In this method and in setShow, leveBc and leveZwtj the map holds only a key, and each
        // key differs from the method name: "hideInput", "showInput", "userinfo" and "upload".
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "hideInput").
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);
    }

    @JavascriptInterface
    public void setShow() {
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "showInput").
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);
    }

    @JavascriptInterface
    public void leveBc() {
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "userinfo").
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);
    }

    @JavascriptInterface
    public void leveZwtj() {
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "upload").
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);
    }

    @JavascriptInterface
    public void transData(String showid) {
        // Keeps only the text after "=" when the split yields exactly two parts: "showId=42" gives
        // "42", "=5" gives "5" and "42" stays "42". "a=b=c" and "abc=" are passed whole, because
        // split drops the trailing empty part of the latter.
        String[] showIdsp = showid.split("=");
        String s = showid;
        if (showIdsp.length == 2) {
            s = showIdsp[1];
        }
        String finalS = s;
        // The extracted id goes out under "showId", the same entry name jumpToDrummerST uses.
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "showId").
                add("showId", finalS).
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);
    }

    @JavascriptInterface
    public void pullShare(String url) {
        // The url goes out as given under "share", with no parsing or checks.
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "share").
                add("share", url).
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);
    }

    @JavascriptInterface
    public void shareValue(String url, String title, String col, String imgSrc) {
        // Argument col goes out as shareSubtitle and imgSrc as shareIcon; shareValueFinal emits
        // the same key and field names, so the observer handles both alike.
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "shareValue").
                add("shareUrl", url).
                add("shareTitle", title).
                add("shareSubtitle", col).
                add("shareIcon", imgSrc).
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);
    }

    @JavascriptInterface
    public void comModval(String value) {
        // The value is forwarded untouched, and the key and the entry name are both "commdityVo".
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "commdityVo").
                add("commdityVo", value).
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);
    }

    @JavascriptInterface
    public void login() {
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "login").
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);
    }

    @JavascriptInterface
    public void isBack() {
        // Finishes the activity directly on the JavaScript bridge thread rather than going through
        // the observer.
        fragment.getActivity().finish();
    }

    @JavascriptInterface
    public void match(String shareImage,String activityId,String matchType,String type) {
        // activityId is sent under the key "activityType" and shareImage under "shareIcon".
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "goodDrummer").
                add("shareIcon", shareImage).
                add("activityType", activityId).
                add("matchType", matchType).
                add("type", type).
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);
    }

    @JavascriptInterface
    public void jumpToDrummer(String json) {
        // Falls back to "2" when json is not valid JSON or has no "type" field; getString turns a
        // numeric value into text, so {"type":3} sends "3".
        String type = "2";
        try {
            JSONObject jsonObject = new JSONObject(json);
            type = jsonObject.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String finalType = type;
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "jumpToDrummer").
                add("type", finalType).
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);
    }

    @JavascriptInterface
    public void moreToShowTime(String tabIndex) {
        // Same pattern with default "0": the argument is a JSON object such as {"tabIndex":1},
        // giving "1", and anything unparsable keeps "0".
        String type = "0";
        try {
            JSONObject jsonObject = new JSONObject(tabIndex);
            type = jsonObject.getString("tabIndex");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String finalType = type;
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "moreToShowTime").
                add("tabIndex", finalType).
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);
    }

    @JavascriptInterface
    public void jumpToDrummerST(String json) {
        // Unlike jumpToDrummer, the argument is not parsed, and the whole string goes out as
        // showId.
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "jumpToDrummerST").
                add("showId", json).
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);
    }

    @JavascriptInterface
    public void finalApply() {
        // finalApply and queryScore take no arguments, so their maps carry only the key.
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "finalApply").
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);
    }

    @JavascriptInterface
    public void queryScore() {
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "queryScore").
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);
    }
    @JavascriptInterface
    public void shareValueFinal(String jsonString) {
        String url= "";
        String title= "";
        String col= "";
        String imgsrc= "";
        try {
            // Fields are read in order and each getString throws on a missing field, so earlier
            // ones keep their values and later ones stay empty: without "col", url and title are
            // set while col and imgsrc remain "".
            JSONObject jsonObject =new JSONObject(jsonString);
            url=jsonObject.getString("url");
            title=jsonObject.getString("title");
            col=jsonObject.getString("col");
            imgsrc=jsonObject.getString("imgsrc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String finalUrl = url;
        String finalTitle = title;
        String finalCol = col;
        String finalImgsrc = imgsrc;
        // Emits the same "shareValue" map as shareValue, so the page may send the four fields as
        // one JSON string instead of separate arguments.
        Observable.just(MapUtil.get().
                getMapOb(null).
                add("key", "shareValue").
                add("shareUrl", finalUrl).
                add("shareTitle", finalTitle).
                add("shareSubtitle", finalCol).
                add("shareIcon", finalImgsrc).
                to()).
                //观察者线程
                        observeOn(AndroidSchedulers.mainThread()).
                //订阅
                        subscribe(observer);
    }


}
