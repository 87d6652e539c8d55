/*
 * Exposes methods for WebView JavaScript to call, each turning a page event into a small map sent
 * to one shared RxJava Observer on the Android main thread. Every map is built fresh with MapUtil
 * and holds a "key" entry naming the event plus any payload entries, so the observer has to branch
 * on the "key" value. setValue stores numbers beforehand, of which aliPaySuccess sends vcType.
 * isBack is the one method that acts directly, finishing the fragment's activity instead of
 * emitting a map.
 */
package com.example.mdmf.parent.interfaces;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.http.request.MapUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SignJsInterFace {
    private BaseFragment fragment;
    private BaseViewPresenter presenter;
    private Context context;
    public Observer observer;
    int vcType;

    public SignJsInterFace(Context context, BaseFragment fragment, BaseViewPresenter presenter, Observer observer) {
        this.context = context;
        this.fragment = fragment;
        this.presenter = presenter;
        // This observer is subscribed anew on every JavaScript call, so it receives onSubscribe,
        // onNext and onComplete once per event rather than one long stream.
        this.observer = observer;
    }

    /**
     * Returns this for chaining; the int fields stay 0 until it is called, so aliPaySuccess before
     * setValue sends 0.
     */
    public SignJsInterFace setValue(int vcType, int tab, int position) {
        this.vcType = vcType;
        this.tab = tab;
        this.position = position;

        return this;
    }

    int tab;
    int position;


    @JavascriptInterface
    public void setTitle(String title) {
        // WebView runs interface methods off the main thread, so each emission is moved there with
        // observeOn before reaching the observer.
        Observable.just(MapUtil.get().getMapOb(null).add("key", "title").add("title", title).to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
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

        // Only an exactly two-part split uses the text after "=": "id=42" sends "42", "a=b=c" and
        // "abc" send the whole string, and "id=" sends "id=" because split drops the trailing
        // empty part; showid must be non-null.
        String[] showIdsp = showid.split("=");
        String s=showid;

        if (showIdsp.length == 2) {
             s=  showIdsp[1];
        }

        Observable.just(MapUtil.get().getMapOb(null).add("key", "showId").add("showId", s).to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @JavascriptInterface
    public void pullShare(String url) {
        Observable.just(MapUtil.get().getMapOb(null).add("key", "share").add("share", url).to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @JavascriptInterface
    public void shareValue(String url, String title, String subtitle, String icon) {
        Observable.just(MapUtil.get().getMapOb(null)
                .add("key", "shareValue").add("shareUrl", url).add("shareTitle", title)
                .add("shareSubtitle", subtitle).add("shareIcon", icon).to())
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
    public void aliPaySuccess() {
        // vcType is autoboxed into the map as an Integer under the drummerAliPay entry.
        Observable.just(MapUtil.get().getMapOb(null).add("key", "drummerAliPay").add("drummerAliPay", vcType).to())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @JavascriptInterface
    public void isBack() {
        fragment.getActivity().finish();
    }


}
