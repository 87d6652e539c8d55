/*
 * Runs the network side of the phone-change screen and applies each response to the UI. The
 * presenter posts a request through setRequestUtil with an observer from getObserver. That
 * observer wraps each response in a one-entry map keyed by the action string, and upStorage moves
 * the map onto the main thread, where "10011" goes to pullCode and "10010" to checkCode. pullCode
 * reports whether a code was sent. On success, checkCode either broadcasts the phone and sets the
 * activity result or stores it for DrummerSignFragment, then closes the screen.
 */
package com.example.mdmf.parent.second.frgment.updatePhone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.example.mdmf.parent.AllType;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.frgment.signup.DrummerSignFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.view.UpdatePhoneView;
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
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.BaseObjectWwh;

public class UpdatePhoneHttpModel {

    Activity act;
    Context ctx;
    UpdatePhonePresenter presenter;
    UpdatePhoneView updatePhoneView;

    public UpdatePhoneHttpModel(UpdatePhonePresenter presenter, Activity act, Context ctx) {
        this.presenter = presenter;
        this.act = act;
        this.ctx = ctx;
        // Captured once here, so the fragment must already be bound when the presenter builds this
        // model.
        this.updatePhoneView=presenter.fragment.updatePhoneView;
    }

    private void pullCode(Object model) {
        // A null model gets an error toast, and the code button text is reset to its default
        // string.
        if (model == null) {
            ToastUtil.getInstance().showCenterMessage(ctx
                            , Res.getResString(ctx, R.string.default_putcode_error));
            updatePhoneView.setCodeStr(Res.getResString(ctx, R.string.default_forgetre_gister_code));

        } else {
            BaseObjectWwh response = (BaseObjectWwh) model;

            if (response.getCode() == 200) {
                // On code 200 the view's postDelayed(true) runs and a success toast follows; any
                // other code shows the server's own message.
                updatePhoneView.postDelayed(true);
                ToastUtil.getInstance().showCenterMessage(ctx
                                , Res.getResString(ctx, R.string.default_putcode_ok));

            } else {
                ToastUtil.getInstance().showCenterMessage(ctx, response.getMessage());
            }
        }
    }

    private void checkCode(Object model) {
        // The cast runs before the null check; a null model casts without error and reaches the
        // server-exception toast.
        BaseObjectRealize response = (BaseObjectRealize) model;
        if (response != null) {
            if (response.getCode() == 200) {
                if (presenter.fragment.number.equals("")){
                    // The phone is both broadcast and returned as the activity result under the
                    // key below, with result code AllType.FRAGMENT_UPDATE_PHONE.
                    presenter.sendBroadcast();
                    Bundle bundle = new Bundle();
                    bundle.putString("10000000000",presenter.fragment.updatePhoneView.getPhone());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    act.setResult(AllType.FRAGMENT_UPDATE_PHONE,intent);
                    presenter.fragment.popBack();
                }else if (presenter.fragment.number.equals("number")){
                    // This is a static field, so the value stays set after this screen is popped.
                    DrummerSignFragment.pho = presenter.fragment.updatePhoneView.getPhone();
                    presenter.fragment.popBack();
                }
            } else {
                // Non-200 codes are handed to LoginUtil.checkCode together with the message and
                // the application.
                new LoginUtil(ctx).checkCode(response.getCode(), response.getMessage(),act.getApplication());
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.server_exception));
        }
    }

    /**
     * The action string is captured by the returned observer and becomes the map key that
     * upStorage dispatches on, so it must be one of the keys handled there.
     */
    public Observer getObserver(final String action) {
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseObject o) {
                // Exceptions while forwarding are logged, not rethrown.
                try {
                    ArrayMap<String, Object> array = new ArrayMap<>();
                    array.put(action, o);
                    upStorage(array);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e ,Res.getResString(ctx ,R.string.model_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Network errors are only logged: neither handler runs, so this path does not make
                // the code button clickable again.
                e.printStackTrace();
                Logger.e(e ,Res.getResString(ctx ,R.string.http_exception));
            }

            @Override
            public void onComplete() {

            }
        };
    }

    private void upStorage(@NonNull Map<String, Object> map) throws Exception {
        // just(map) emits once, and subscribeOn puts that emission on the IO scheduler. flatMap
        // passes the map through unchanged, and observeOn moves delivery to the Android main
        // thread so the handlers can touch views.
        Observable
                .just(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                        return Observable.just(map);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> map) {
                        try {
                            // "10011" is checked first, and each map holds one entry, so at most
                            // one handler runs per response.
                            if (map.containsKey("10011")) {
                                Object model = map.get("10011");
                                pullCode(model);
                                // Re-enabled after every code response that reaches here, whether
                                // the model was null, a success or a failure.
                                presenter.fragment.updatePhoneView.setUpdatePhoneCodeClickable(true);

                            }  else if (map.containsKey("10010")) {
                                Object model = map.get("10010");
                                checkCode(model);

                            }
                        } catch (Exception e) {
                            // A failure inside a handler, such as a ClassCastException from an
                            // unexpected response type, is logged and swallowed.
                            e.printStackTrace();
                            Logger.e(e ,Res.getResString(ctx ,R.string.view_exception));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Logger.e(e ,Res.getResString(ctx ,R.string.http_exception));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //请求方法
    public void setRequestUtil(Map<String, Object> map, String url, Observer observer
            , Class objectClass) {

        //监听网络请求
        presenter.fragment.isNetWork();

        // The fragment's isNetWork check runs first; its outcome is not read here, so the post is
        // made either way.
        RequestUtil
                    .getInstance()
                    .setData(ctx, act)
                    .postRequest(map, url, observer, objectClass);

    }
}
