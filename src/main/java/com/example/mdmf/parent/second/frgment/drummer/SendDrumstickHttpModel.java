/*
 * Runs the price-list request for the presenter and routes the response back to it. setRequestUtil
 * posts the request with an observer from getObserver. That observer wraps each response in a map
 * keyed by the action string and passes it to upStorage, which hops to an I/O thread and back to
 * the main thread before checkDrumstickInfo updates the grid. Every path through upStorage, errors
 * included, ends with presenter.stopRefresh, so a pull-to-refresh spinner is always closed.
 */
package com.example.mdmf.parent.second.frgment.drummer;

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
import mdmf.example.com.querytool.dto.vo.DrumstickPirce;

public class SendDrumstickHttpModel {
    SendDrumstickPresenter presenter;
    Activity act;
    Context ctx;

    public SendDrumstickHttpModel(SendDrumstickPresenter presenter, Activity act, Context ctx) {
        this.presenter = presenter;
        this.act = act;
        this.ctx = ctx;
    }

    /**
     * A null response is ignored. Code 200 with data fills the grid through upRecycler, and 200
     * without data shows a retry toast. Any other code goes to LoginUtil.checkCode along with the
     * server message.
     */
    private void checkDrumstickInfo(Object data) {
        if (data != null) {
            DrumstickPirce drummerStickInfo = (DrumstickPirce) data;
            if (drummerStickInfo.getCode() == 200) {
                if (drummerStickInfo.getData() == null) {
                    ToastUtil.getInstance().showCenterMessage(ctx, "数据错误，请重试");
                } else {
                    presenter.upRecycler(drummerStickInfo.getData());
                }
            } else {
                LoginUtil util = new LoginUtil(ctx);
                util.checkCode(drummerStickInfo.getCode(), drummerStickInfo.getMessage(), act.getApplication());
            }
        }
    }


    /**
     * The action string becomes the map key that upStorage checks, so it must match the key there;
     * the presenter passes that same string.
     */
    public Observer getObserver(final String action) {
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> objectMap = new ArrayMap<>();
                    objectMap.put(action, baseObject);
                    // upStorage declares Exception, so a failure is caught and logged here instead
                    // of reaching the request stream.
                    upStorage(objectMap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request never reaches upStorage, so the refresh is stopped here
                // instead.
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                presenter.stopRefresh();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public void upStorage(final @NonNull Map<String, Object> objectMap) throws Exception {
        // The flatMap passes the map through unchanged; the chain's effect is to deliver it on the
        // main thread, where the views can be updated.
        Observable.just(objectMap).subscribeOn(Schedulers.io()).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> stringObjectMap) throws Exception {
                return Observable.just(stringObjectMap);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Map<String, Object> stringObjectMap) {
                try {
                    // Only the price-list key is handled; any other key just ends the refresh.
                    if (stringObjectMap.containsKey("10042")) {
                        Object info = stringObjectMap.get("10042");
                        checkDrumstickInfo(info);
                    }
                    presenter.stopRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx, R.string.view_exception));
                    presenter.stopRefresh();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                presenter.stopRefresh();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void setRequestUtil(Map<String, Object> map, String action, Observer observer, Class Type) {
        // The fragment's network check runs before every post.
        presenter.fragment.isNetWork();
        RequestUtil requestUtil = RequestUtil.getInstance();
        requestUtil.setData(ctx, act).postRequest(map, action, observer, Type);
    }


}
