/*
 * Sends HTTP requests through the shared OkHttpUtil and turns each reply into a bean of a
 * caller-given BaseObject subclass for an RxJava Observer. Callers take the singleton from
 * getInstance, call setData to store the Context used for log messages, then call upload,
 * postRequest, postRequestNoEncrypt or getRequest. Each response callback creates an empty bean by
 * reflection and passes it to observableCreat or observableCreatNoEncrypt. These read the body on
 * an io thread, set the status code or parse the body, then re-enter observableCreat with a null
 * response so the finished bean reaches the observer on the main thread.
 */
package com.example.mdmf.parent.http.request;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRequestUtil;
import com.example.mdmf.parent.http.OkHttpUtil;
import com.example.mdmf.parent.util.Encryption;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import mdmf.example.com.querytool.base.BaseObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestUtil extends BaseRequestUtil {
    private final String TAG = RequestUtil.class.getSimpleName();

    /**
     * Static and shared by every instance method; init assigns it from OkHttpUtil.getInstance, and
     * getInstance runs init on every call.
     */
    static OkHttpUtil okHttpUtil;

    /**
     * Runs init before returning, so okHttpUtil is assigned before any request method of the
     * returned object is used; the object itself comes from the holder and is the same one on
     * every call.
     */
    public static RequestUtil getInstance() {
        init();
        return RequestUtilHolder.instance;
    }

    private static void init() {
        okHttpUtil = OkHttpUtil.getInstance();
    }

    /**
     * 设置数据
     */
    public RequestUtil setData(Context ctx, Activity act) {
        // The instance is shared, so each call replaces the context and activity for every later
        // request, including callbacks still pending whose error logging reads ctx.
        this.ctx = ctx;
        this.act = act;
        return RequestUtilHolder.instance;
    }



    /**
     * 静态内部类用于生成单例
     */
    private static class RequestUtilHolder {
        /**
         * Built when RequestUtilHolder is first touched, which the JVM does once and thread-safely
         * during class initialization, so the first getInstance call creates it.
         */
        private static final RequestUtil instance = new RequestUtil();
    }

    /**
     * 上传文件
     */
    public void upload(Map<String, Object> params, String urlType, String filename, File file,
                       Observer observer, Class beanClass, Observer proObserver,final Callback callbackFail) {
        try {
            // A null map becomes an empty one so okHttpUtil.upload gets a non-null params map.
            if (params == null) {
                params = new HashMap<>();
            }
            // Transport failures are logged and forwarded to callbackFail; the observer is reached
            // only through the response path below.
            okHttpUtil.upload(params, urlType, filename, file, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.e(e, "write Exception");
                    callbackFail.onFailure(call, e);

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // beanClass must be a BaseObject subclass with an accessible no-argument
                        // constructor; otherwise newInstance or the cast throws, the error is only
                        // logged and the observer receives no event.
                        BaseObject naseBean = (BaseObject) beanClass.newInstance();
                        observableCreat(naseBean, response, observer, beanClass);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(e, getResString(R.string.http_exception));

                    }

                }
            }, proObserver);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 网络请求
     */
    @Override
    public void postRequest(Map<String,Object> params, String urlType, Observer observer, Class beanClass) {
        try {
            RequestBody body;
            // With no params the request is still posted, with an empty body of the form content
            // type instead of an encoded map.
            if (params == null) {
                body = RequestBody.create(OkHttpUtil.FORM_CONTENT_TYPE, "");
            } else {
                body = okHttpUtil.mapToBody(params);
            }
            okHttpUtil.postRequest(body, urlType, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.i("write Exception");


                    // onError is called on the callback's own thread here, not moved to the main
                    // thread as results from observableCreat are.
                    observer.onError(e);
                    httpFail(call, e, null);

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {

                        // This fresh bean is what reaches the observer on a non-200 reply,
                        // carrying only the status code; on 200 observableCreat replaces it with
                        // the parsed body.
                        BaseObject naseBean = (BaseObject) beanClass.newInstance();
                        observableCreat(naseBean, response, observer, beanClass);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(e, getResString(R.string.http_exception));
                        // A failure creating the bean is reported straight to the observer from
                        // the callback thread.
                        observer.onError(e);

                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 网络请求
     */
    public void postRequestNoEncrypt(Map<String,Object> params, String urlType, Observer observer, Class beanClass) {
        try {
            RequestBody body;
            if (params == null) {
                body = RequestBody.create(OkHttpUtil.FORM_CONTENT_TYPE, "");
            } else {
                // Same flow as postRequest, except the map goes through mapToBodyNoEncrypt and the
                // reply is parsed without decryption by observableCreatNoEncrypt.
                body = okHttpUtil.mapToBodyNoEncrypt(params);
            }
            okHttpUtil.postRequest(body, urlType, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.i("write Exception");


                    observer.onError(e);
                    httpFail(call, e, null);

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {

                        BaseObject naseBean = (BaseObject) beanClass.newInstance();
                        observableCreatNoEncrypt(naseBean, response, observer, beanClass);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(e, getResString(R.string.http_exception));
                        observer.onError(e);

                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 网络请求
     */
    @Override
    public void getRequest(Map<String,Object> params, String urlType, Observer observer, Class beanClass) {
        try {
            // params is passed on as given; unlike the POST methods, a null map is not replaced
            // here.
            okHttpUtil.getRequest(params, urlType, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.i(call.toString());
                    Logger.i("write Exception");


                    // As in the POST variants, the observer receives onError before httpFail runs.
                    observer.onError(e);
                    httpFail(call, e, null);

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {

                        BaseObject naseBean = (BaseObject) beanClass.newInstance();
                        // GET replies take the decrypting path, as postRequest replies do.
                        observableCreat(naseBean, response, observer, beanClass);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(e, getResString(R.string.http_exception));


                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Runs in two stages per reply: first from an HTTP callback with the response, reading and
     * converting it on an io thread, then from itself with response null, which emits the finished
     * bean to the observer on the main thread. Example: a 200 reply whose decrypted body parses to
     * a bean B leads to observableCreat(B, null, ...), whose filter lets B through to
     * observer.onNext.
     */
    public void observableCreat(BaseObject baseBean,final Response response, final Observer observer, final Class beanClass) {
       Observable<BaseObject> pass = Observable.just(baseBean)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<BaseObject>() {

                            @Override
                            public boolean test(@NonNull BaseObject baseBean) throws Exception {

                                try {
                                    // Only the first stage has a response; the second stage skips
                                    // this block and its filter returns true.
                                    if (response != null) {

                                        ResponseBody value = response.body();

                                        // A non-200 reply is neither read nor parsed: for a 500
                                        // reply the empty bean gets code 500 and is passed on as
                                        // the result.
                                        if (response.code() != 200) {
                                            baseBean.setCode(response.code());
                                        } else {

                                            // The body string is read once here and decrypted
                                            // before parsing; any read, decrypt or parse failure
                                            // drops into the catch below.
                                            String valueStr = Encryption.Decrypt(value.string(), "YOUR_AES_KEY_16B");
                                            Log.e("json返回valueStr2", valueStr);
                                            // parseObject builds a new beanClass instance from the
                                            // JSON, so the reflected bean passed in is discarded
                                            // on this branch.
                                            baseBean = (BaseObject) JSON.parseObject(valueStr, beanClass);


                                        }

                                        // 解析完成后以空响应重新发射，交给下游订阅者
                                        observableCreat(baseBean, null, observer, beanClass);
                                        // Returning false stops this first-stage Observable from
                                        // emitting; the bean travels only through the nested call
                                        // above.
                                        return false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();

                                    // The log prefix uses server_exception for a non-200 code and
                                    // http_exception otherwise, so a 200 reply that fails to
                                    // decrypt or parse logs http_exception.
                                    if (response != null && response.code() != 200) {
                                        Logger.e(e, ctx.getResources().getString(R.string.server_exception) + response.toString() + "\n");
                                    } else {
                                        Logger.e(e, ctx.getResources().getString(R.string.http_exception) + response.toString() + "\n");
                                    }
                                    // On a read, decrypt or parse error, observer gets onError on
                                    // the main thread and no item.
                                    Observable.<BaseObject>error(e).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                                    return false;

                                }
                                // Reached only when response is null, that is in the second stage,
                                // letting the bean pass to the observer.
                                return true;

                            }

                        }
                ).
                        observeOn(AndroidSchedulers.mainThread());
        // Only the nested pass, or the error, reaches observer, so it sees one onSubscribe and one
        // terminal event, on the main thread.
        if (response == null) pass.subscribe(observer); else pass.subscribe();

    }

    /**
     * Plain-JSON counterpart of observableCreat used by postRequestNoEncrypt: it reads and parses
     * the body without decryption, then hands the bean to observableCreat with response null, so
     * delivery to the observer follows the same main-thread path.
     */
    public void observableCreatNoEncrypt(BaseObject baseBean,final Response response, final Observer observer, final Class beanClass) {
        Observable<BaseObject> pass = Observable.just(baseBean)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<BaseObject>() {

                            @Override
                            public boolean test(@NonNull BaseObject baseBean) throws Exception {

                                try {
                                    if (response != null) {

                                        ResponseBody value = response.body();

                                        if (response.code() != 200) {
                                            baseBean.setCode(response.code());
                                        } else {

                                            // A 200 body is parsed directly as JSON into
                                            // beanClass; malformed JSON goes to the catch and
                                            // reaches the observer as onError on the main thread.
                                            baseBean = (BaseObject) JSON.parseObject(value.string(), beanClass);


                                        }

                                        observableCreat(baseBean, null, observer, beanClass);
                                        return false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();

                                    if (response != null && response.code() != 200) {
                                        Logger.e(e, ctx.getResources().getString(R.string.server_exception) + response.toString() + "\n");
                                    } else {
                                        Logger.e(e, ctx.getResources().getString(R.string.http_exception) + response.toString() + "\n");
                                    }
                                    Observable.<BaseObject>error(e).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
                                    return false;

                                }
                                return true;

                            }

                        }
                ).
                        observeOn(AndroidSchedulers.mainThread());
        // Subscribing with no observer only runs the filter; results reach the observer through
        // the nested observableCreat call or the error Observable.
        pass.subscribe();

    }


}
