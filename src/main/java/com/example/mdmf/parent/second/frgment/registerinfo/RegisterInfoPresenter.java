/*
 * Drives the registration screen: it styles the title and back button of RegisterInfoFragment and
 * sends the register request. register builds a name/phoneNum/password map and posts it to
 * HttpHost.REGISTER through RequestUtil, with an observer that expects a BaseObjectRealize. The
 * observer wraps the response in a map under the key "10012" and hands it to upStorage. upStorage
 * passes the map through on an io thread and handles it on the main thread. A null result or a
 * non-200 code shows a toast, while code 200 sends a local REGIST broadcast and pops the fragment.
 * Request and processing errors are only logged.
 */
package com.example.mdmf.parent.second.frgment.registerinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseTaskPresenter;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.MapUtil;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.broadcast.LoginAndRegistBroadcast;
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
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BaseObjectRealize;

public class RegisterInfoPresenter extends BaseTaskPresenter {
    private final String TAG = "RegisterInfoPresenter";
    /**
     * fragment, act and ctx are set once in the constructor and read by every callback; ctx
     * supplies strings and toasts, act feeds RequestUtil and the broadcast intent.
     */
    RegisterInfoFragment fragment;
    Activity act;
    Context ctx;

    public RegisterInfoPresenter(RegisterInfoFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
    }

    /**
     * Any exception from initTab, for example when views are not yet bound, is logged instead of
     * escaping from the fragment's onCreateView.
     */
    @Override
    public void initView() {
        try {
            initTab();
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();
        }
    }

    /**
     * Requires the fragment's views to be bound; the back button's listener is the fragment, so
     * taps reach RegisterInfoFragment.onClick.
     */
    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.default_register));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));

        fragment.back.setVisibility(View.VISIBLE);
        fragment.back.setOnClickListener(fragment);
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public void initWebView(String url) {

    }



    /**
     * 都在这一个方法进行处理给Request工具类
     *
     * @param map
     * @param url
     */
    private void setRequestUtil(Map<String, Object> map, String url, Observer observer, Class obj) {
        fragment.isNetWork();
        // All requests from this presenter go through here, so the context, activity, observer and
        // result class stay together.
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, url, observer, obj);
    }

    public void register(String acount, String phoneNum, String password) {

        // The "10012" tag is the key that both stages of upStorage look up, so it must match there
        // or the response is silently ignored.
        setRequestUtil(setRegister(acount,phoneNum, password), HttpHost.REGISTER, getObserver("10012"), BaseObjectRealize.class);
    }

    /**
     * 观察者要生产的对象
     *
     * @return
     */
    private Observer<BaseObject> getObserver(String action) {
        // The Disposable from onSubscribe is not kept, so the request runs until it completes or
        // fails.
        Observer<BaseObject> observer = new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }



            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap arrayMap = new ArrayMap();
                    // The response is stored under the action tag so upStorage can tell which
                    // request it belongs to.
                    arrayMap.put(action, baseObject);
                    upStorage(arrayMap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex,Res.getResString(ctx,R.string.model_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request only writes a log entry; no toast is shown to the user.
                e.printStackTrace();
                Logger.e(e,Res.getResString(ctx,R.string.http_exception));
            }

            @Override
            public void onComplete() {
            }
        };
        return observer;
    }

    /**
     * 注册  name  用户名  phoneNum 手机   password 密码
     *
     * @return
     */
    private Map<String, Object> setRegister(String name,String phoneNum, String password) {
        // The keys "name", "phoneNum" and "password" are the field names sent in the request body,
        // for example name "tom" and password "pw".
        return MapUtil.get().getMapOb(null).add("name", name).add("phoneNum", phoneNum).add("password", password).to();
    }

    /**
     * 在后台线程检查注册结果，再回到主线程处理
     *
     * @param map
     */
    private void upStorage(@NonNull Map<String, Object> map) throws Exception {
        // subscribeOn(io) runs the flatMap step on a background thread, and observeOn(mainThread)
        // moves onNext back to the UI thread so toasts and fragment changes are made there.
        Observable.just(map).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {

            @Override
            public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                try {
                    DaoManager.getInstance();
                    if (map.containsKey("10012")) {
                        if (map.get("10012") != null) {
                            BaseObjectRealize baseObject = (BaseObjectRealize) map.get("10012");
                            if (baseObject == null) {
                                map.put("10012", null);
                            }

                        }
                    }
                } catch (Exception ex) {
                    // A failure in this step is logged with TAG appended, and the map is still
                    // passed on below.
                    Logger.e(ex, Res.getResString(ctx, R.string.dao_exception) + " : " + TAG);
                    ex.printStackTrace();
                }
                return Observable.just(map);

            }


        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Map<String, Object> map) {
                try {
                    // Only the "10012" entry is handled, so maps with other keys produce no
                    // reaction.
                    if (map.containsKey("10012")) {
                        BaseObjectRealize object = (BaseObjectRealize) map.get("10012");
                        // There are three outcomes: a null result shows server_exception, a code
                        // such as 500 shows the server's own message text, and only 200 continues
                        // to success.
                        if(object==null){
                            ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.server_exception));
                        } else if(object.getCode()!=200){
                            ToastUtil.getInstance().showCenterMessage(ctx,object.getMessage());
                        } else {
                            //广播通知注册成功
                            sendBroadcast();
                            fragment.registerPopBackStack();
                        }
                    }
                } catch (Exception ex) {
                    Logger.e(ex,Res.getResString(ctx,R.string.view_exception));
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e,Res.getResString(ctx,R.string.http_exception));
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 发送注册成功的本地广播
     */
    public void sendBroadcast() {
        // The intent carries the REGIST action and is sent through LocalBroadcastManager, which
        // delivers it only to receivers registered with that manager inside this app process.
        Intent in = new Intent(act, LoginAndRegistBroadcast.class);
        in.setAction(ActivityAction.REGIST);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(ctx);
        localBroadcastManager.sendBroadcast(in);
    }

}
