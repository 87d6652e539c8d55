/*
 * Sends the application's background requests through RequestUtil and handles their replies.
 * setRequestUtil records the parameters before posting and keeps them separately when the URL is
 * the CID upload. getObserver wraps each reply in a one-entry map keyed by its action string.
 * Replies for "10064" go through upStorageDelay and all others through upStorage, and both pass
 * the map on to the main thread. There a failed CID upload is posted again with the saved
 * parameters, and a successful sign-up query is saved into the application.
 */
package com.example.mdmf.parent;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.vo.DrummerSignUpVo;

public class ParentApplictionHttpModel {
    /**
     * Null when built by ParentAppliction; it is still passed to RequestUtil.setData on every
     * request.
     */
    Activity act;
    Context ctx;
    Map<String, Object> map;
    /**
     * Written only for CID-upload posts and read by upStorageDelay when a reply arrives.
     */
    private Map<String, Object> cidMap;
    ParentAppliction appliction;
    public ParentApplictionHttpModel(ParentAppliction appliction, Activity act, Context ctx){
        this.act = act;
        this.ctx = ctx;
        this.appliction = appliction;
    }

    /**
     * Posts the upload again only when the code is not 200 and the application's current token is
     * non-empty. Each new post uses the same observer, so posts repeat about five seconds apart
     * for as long as the server keeps returning a non-200 code.
     */
    private void drummerPlayerInfo(Map<String, Object> oldMap, Object obj){
        if (obj == null){
            return;
        }
        Logger.e("CID");
        // The cast relies on the reply being parsed as BaseObjectRealize, the class passed both by
        // uploadCid and by the repeat post above.
        BaseObjectRealize drummer = (BaseObjectRealize) obj;
        if (drummer.getCode() != 200 && !"".equals(appliction.token)){
            setRequestUtil(oldMap, HttpHost.UPDATECID, getObserver("10064"), BaseObjectRealize.class);
        }
    }

    // 获取报名情况
    private void drummerSignUp(Object obj){
        if (obj == null){
            return;
        }
        // The cast relies on getDrummerSignUp passing DrummerSignUpVo; a non-200 code does
        // nothing, and a 200 with null data shows a toast and saves nothing.
        DrummerSignUpVo drummer = (DrummerSignUpVo) obj;
        if (drummer.getCode() == 200){
            if (drummer.getData() == null){
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
                return;
            }
            // 保存报名各种状态
            appliction.saveSignUp(drummer.getData());

        }
    }

    /**
     * 获取请求的监听方法
     *
     * @param action
     * @return
     */
    public Observer getObserver(String action) {
        // Exceptions thrown while routing are caught inside onNext and logged with
        // model_exception, so they never reach onError.
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put(action, baseObject);
                    // Only "10064" is delayed; every other action goes to upStorage, which acts on
                    // "10066" alone and ignores any other key.
                    if ("10064".equals(action)){
                        upStorageDelay(map);
                    }else {
                        upStorage(map);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public void upStorageDelay(@NonNull Map<String, Object> map) throws Exception {
        // Parameters of the latest CID upload, so requests sent in the meantime are not re-sent.
        Map<String, Object> oldMap = this.cidMap;
        // The delay timer fires on RxJava's computation scheduler, the flatMap passes the map
        // through unchanged, and observeOn delivers it on the main thread.
        Observable.just(map).delay(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> stringObjectMap) throws Exception {
                return Observable.just(stringObjectMap);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Map<String, Object> map) {
                try {
                    if (map.containsKey("10064")) {
                        Object obj = map.get("10064");
                        // Uses oldMap, the parameters captured when this reply was handled, not
                        // whatever cidMap holds five seconds later.
                        drummerPlayerInfo(oldMap,obj);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.view_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void upStorage(@NonNull Map<String, Object> map) throws Exception {
        // Same pipeline as upStorageDelay without the delay, so a sign-up reply reaches the main
        // thread, where drummerSignUp may show a toast.
        Observable.just(map).subscribeOn(Schedulers.io()).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> stringObjectMap) throws Exception {
                return Observable.just(stringObjectMap);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Map<String, Object> map) {
                try {
                    if (map.containsKey("10066")) {
                        Object obj = map.get("10066");
                        drummerSignUp(obj);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.view_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The observer and class are passed through untyped: the class tells RequestUtil how to parse
     * the reply, and getObserver's action key must match it for the casts above to hold.
     */
    public void setRequestUtil(Map<String, Object> map, String url, Observer observable, Class obj){
        // Stored before posting; a failed CID upload re-sends only the CID parameters kept below.
        this.map = map;
        if (HttpHost.UPDATECID.equals(url)){
            this.cidMap = map;
        }
        // setData is called before every post, so the RequestUtil from getInstance gets this
        // model's context and activity each time.
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, url, observable , obj);
    }
}
