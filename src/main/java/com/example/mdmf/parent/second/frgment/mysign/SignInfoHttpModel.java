/*
 * Sends sign-up detail requests and routes the replies to the presenter. setRequestUtil posts
 * through RequestUtil with an Observer from getObserver(action). Each reply is put into a
 * one-entry map under that action key and passed to upStorage, which moves delivery to the Android
 * main thread. There the key picks the handler: "10063" expects drummer sign-up info and
 * "activityDetail" an ordinary activity detail; each checks for code 200 and non-null data before
 * calling the presenter, and otherwise shows a toast or hands the code to LoginUtil.
 */
package com.example.mdmf.parent.second.frgment.mysign;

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

import java.util.Map;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dto.ActivityDeta;
import mdmf.example.com.querytool.dto.vo.DrummerSignInfoVo;

/**
 * Description :报名详情model
 */

public class SignInfoHttpModel {

    /**
     * Supplies the fragment for the network check and receives parsed results and stopRefresh
     * calls.
     */
    SignInfoPresenter presenter;
    /**
     * Used for string resources, toasts and LoginUtil.
     */
    Context ctx;
    /**
     * Passed to RequestUtil, and its Application goes to LoginUtil.checkCode.
     */
    Activity act;


    public SignInfoHttpModel(SignInfoPresenter presenter, Activity act, Context ctx) {
        this.presenter = presenter;
        this.act = act;
        this.ctx = ctx;
    }


    /**
     * 网络请求封装
     */
    public void setRequestUtil(Map<String, Object> map, String url, Observer observer, Class
            obj) {
        presenter.fragment.isNetWork();
        // The handler picked by the action key casts the reply to DrummerSignInfoVo for "10063" or
        // to ActivityDeta for "activityDetail", so obj must name that class for the same request
        // or the cast throws and is only logged.
        RequestUtil.getInstance().setData(ctx, act)
                .postRequest(map, url, observer, obj);
    }

    /**
     * 请求通用Observer
     */
    public Observer getObserver(final String action) {

        // The action string becomes the map key that later selects the handler, e.g.
        // getObserver("10063") sends each reply to drummerSignInfo.
        Observer observer = new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull BaseObject userInfoVo) {

                try {
                    ArrayMap<String, Object> map = new ArrayMap<String, Object>();
                    // One entry per reply; the key alone tells upStorage which handler applies.
                    map.put(action, userInfoVo);
                    upStorage(map);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Logger.e(e1, Res.getResString(ctx, R.string.model_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                throwable.printStackTrace();

                // Logs the failed request and stops the refresh so the pull indicator does not
                // keep spinning.
                Logger.e(throwable, Res.getResString(ctx, R.string.http_exception));
                //停止刷新
                presenter.stopRefresh();

            }

            @Override
            public void onComplete() {

            }
        };
        return observer;
    }

    /**
     * 切换到主线程分发请求结果
     */
    public void upStorage(@NonNull final Map<String, Object> map) throws Exception {

        // The flatMap re-emits the same map unchanged; the chain starts on the io scheduler and
        // observeOn below moves delivery to the main thread, where presenter calls can touch
        // views.
        Observable<Map<String, Object>> sumObservable = Observable.just
                (map).subscribeOn(Schedulers.io())
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>
                        () {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull Map<String,
                            Object> input)
                            throws Exception {
                        return Observable.just(input);
                    }
                });

        sumObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> objectObjectMap) {

                        try {
                            Object data = null;
                            // Keys are checked in order; a map with neither key calls no handler
                            // but still reaches stopRefresh.
                            if (objectObjectMap.containsKey("10063")) {
                                //成功后的数据
                                data = objectObjectMap.get("10063");
                                drummerSignInfo(data);
                            }

                            else if (objectObjectMap.containsKey("activityDetail")) {
                                //成功后的数据
                                data = objectObjectMap.get("activityDetail");
                                ordinarySignInfo(data);
                            }
                            //停止刷新
                            presenter.stopRefresh();


                        } catch (Exception e1) {
                            // A ClassCastException from a mismatched reply class, or any failure
                            // in the presenter, lands here and is logged before the refresh is
                            // stopped.
                            e1.printStackTrace();
                            Logger.e(e1, Res.getResString(ctx, R.string.view_exception));
                            //停止刷新
                            presenter.stopRefresh();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        throwable.printStackTrace();
                        Logger.e(throwable, Res.getResString(ctx, R.string.http_exception));
                        //停止刷新
                        presenter.stopRefresh();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 鼓号组报名信息
     */
    private void drummerSignInfo(Object data) {
        // Three outcomes: a null reply, or code 200 with null data, shows the data_exception
        // toast; code 200 with data goes to the presenter; any other code goes to
        // LoginUtil.checkCode with the message and the Application.
        if (data != null) {
            DrummerSignInfoVo info = (DrummerSignInfoVo) data;
            if (info.getCode() == 200) {
                if (info.getData() == null) {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string
                            .data_exception));
                } else {
                    presenter.upDrummerSignInfo(info.getData());
                }

            } else {
                new LoginUtil(ctx).checkCode(info.getCode(), info.getMessage(),act.getApplication
                        ());
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string
                    .data_exception));
        }
    }

    /**
     * 普通活动报名信息
     */
    private void ordinarySignInfo(Object data) {
        // Same checks as drummerSignInfo, for an ActivityDeta reply whose data goes to
        // upOrdinarySignInfo.
        if (data != null) {
            ActivityDeta info = (ActivityDeta) data;
            if (info.getCode() == 200) {
                if (info.getData() == null) {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string
                            .data_exception));
                } else {
                    presenter.upOrdinarySignInfo(info.getData());
                }

            } else {
                new LoginUtil(ctx).checkCode(info.getCode(), info.getMessage(),act.getApplication
                        ());
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string
                    .data_exception));
        }
    }
}
