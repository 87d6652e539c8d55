/*
 * Handles the network side of the identification screen for IdentMechanismPresenter. A request
 * goes out through one of the setRequestUtil overloads, using an Observer from
 * getObserver(action). Each response is wrapped in a one-entry map keyed by that action, moved
 * onto the Android main thread by upStorage and routed by key to a handler. The "userinfo" handler
 * passes a User that has data to presenter.objectToString, and the "10065" handler calls
 * presenter.idenntOk on success. Any other response code goes to LoginUtil.checkCode.
 */
package com.example.mdmf.parent.second.frgment.identMechanism;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.util.LoginUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.User;

import okhttp3.Callback;

public class IdentMechanismHttpModel {
    IdentMechanismPresenter presenter;
    Activity act;
    Context ctx;

    public IdentMechanismHttpModel(IdentMechanismPresenter presenter, Activity act, Context ctx) {
        this.presenter = presenter;
        this.act = act;
        this.ctx = ctx;
    }

    /**
     * 服务器返回数据判断
     */
    private void upStorageUserInfo(Object object) {
        // A null response shows the server_exception toast. A response of another type throws
        // ClassCastException at the cast, which the catch in upStorage's onNext logs.
        if (object == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
        } else {
            User bean = (User) object;
            // Only code 200 counts as success. For example, code 200 with null data shows
            // userinfo_no, while any non-200 code is passed with its message to
            // LoginUtil.checkCode.
            if (bean.getCode() == 200) {
                if (bean.getData() != null) {
                    presenter.objectToString(bean);
                } else {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.userinfo_no));
                }
            } else {
                new LoginUtil(ctx).checkCode(bean.getCode(), bean.getMessage(), act.getApplication());
            }
        }
    }

    /**
     * 返回机构入驻申请信息
     */
    private void appIdent(Object object) {
        if (object == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
        } else {
            BaseObjectRealize bean = (BaseObjectRealize) object;
            // Success here needs no payload: code 200 alone triggers presenter.idenntOk.
            if (bean.getCode() == 200) {
                presenter.idenntOk();
            } else {
                new LoginUtil(ctx).checkCode(bean.getCode(), bean.getMessage(), act.getApplication());
            }
        }
    }

    /**
     * 请求结果观察者，结果以 action 为键转交处理
     */
    public Observer getObserver(final String action) {
        // The Disposable is not kept; the observer only reacts in onNext and onError.
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseObject response) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<String, Object>();
                    // The action string becomes the map key that upStorage later switches on, so
                    // it must be "userinfo" or "10065" for the response to be handled.
                    map.put(action, response);
                    upStorage(map);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx, R.string.model_exception));

                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                e.printStackTrace();
                // Transport errors are only logged; no toast is shown and no presenter method is
                // called.
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * 在主线程分发返回数据
     */
    private void upStorage(@NonNull final Map<String, Object> map) throws Exception {
        // The map is emitted again unchanged, since the flatMap returns it as is. observeOn moves
        // delivery to the main thread, so the handlers, which show toasts, run on the UI thread.
        Observable.just(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@io.reactivex.annotations.NonNull Map<String, Object> stringMap) throws Exception {
                        return Observable.just(stringMap);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Map<String, Object> map) {
                        try {
                            // Keys are checked in order and only the first match runs; a map whose
                            // key is neither string is dropped without any message.
                            if (map.containsKey("userinfo")) {
                                upStorageUserInfo(map.get("userinfo"));
                            } else if (map.containsKey("10065")) {
                                appIdent(map.get("10065"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e(e, Res.getResString(ctx, R.string.view_exception));
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                        Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Multipart variant: after the same fragment.isNetWork call, it passes the file, its name, a
     * progress observer and an OkHttp Callback to RequestUtil.upload.
     */
    public void setRequestUtil(Map<String, Object> params, String cmdid, String fileName, File file, Observer observer, Class clas, Observer progressInfoObserver, Callback callback) {
        // isNetWork is called only for its side effect; its result is not used and the request is
        // sent regardless.
        presenter.fragment.isNetWork();
        RequestUtil.getInstance()
                .setData(ctx, act)
                .upload(params, cmdid, fileName, file, observer, clas, progressInfoObserver, callback);
    }

    /**
     * 进行请求
     */
    public void setRequestUtil(Map<String, Object> params, String cmdid, Observer observer, Class bean) {
        presenter.fragment.isNetWork();
        // RequestUtil.setData receives this model's context and activity before every request.
        // postRequest then gets params, cmdid, observer and bean exactly as passed in.
        RequestUtil.getInstance()
                .setData(ctx, act)
                .postRequest(params, cmdid, observer, bean);
    }
}
