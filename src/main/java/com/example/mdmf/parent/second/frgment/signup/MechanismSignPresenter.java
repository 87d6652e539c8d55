/*
 * Holds the logic behind the organization sign-up screen that MechanismSignFragment shows: header
 * setup, page content, input listeners, network calls and the result handling. putCode and sign
 * post a request through RequestUtil, each with an observer tagged by an action key ("10011" for
 * the code request, "10019" for sign-up). Each response is wrapped in a map under its key.
 * upStorage turns a non-200 code response into null on an io thread, then updates the screen on
 * the main thread. A successful code request starts a one-second Handler countdown kept in
 * inTotal, and sign-up results pick a toast from the server code.
 */
package com.example.mdmf.parent.second.frgment.signup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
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

//机构报名Presenter
public class MechanismSignPresenter implements BaseViewPresenter {
    MechanismSignFragment fragment;
    Activity act;
    Context ctx;
    private final String TAG = "MechanismSignPresenter";
    /**
     * The Handler is created in the constructor, which runs from the fragment's onCreateView, so
     * its countdown callbacks run on the thread that built the presenter.
     */
    private Handler handler;

    public MechanismSignPresenter(MechanismSignFragment registerFragment, Activity act, Context ctx) {
        this.fragment = registerFragment;
        this.act = act;
        this.ctx = ctx;
        handler = new Handler();
    }

    @Override
    public void initView() {
        // A failure in either setup step is only logged, and the fragment keeps running.
        try {
            initTab();
            textChanged();
        } catch (Exception e) {
            Logger.e(e, Res.getResString(ctx, R.string.initview_exception));
            e.printStackTrace();
        }
    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public void initWebView(String url) {

    }

    /**
     * Back clicks go to the fragment's onClick.
     */
    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.mechanism_sign));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        fragment.back.setOnClickListener(fragment);
    }

    //验证码倒计时秒数
    private int inTotal = 60;

    /**
     * Restores a label on the code button and makes it clickable again, undoing the
     * setClickable(false) in the fragment's getCode.
     */
    public void setCodeStr(int strId) {
        fragment.mechanismsignCode.setText(Res.getResString(ctx, strId));
        fragment.mechanismsignCode.setClickable(true);
    }

    //设置基本信息
    public void setPage(Bundle bundle) {
        // A missing or failing image URL shows the error drawable. DiskCacheStrategy.SOURCE caches
        // the downloaded source data.
        Glide.with(ctx).load(bundle.getString("agentImg"))
                .error(Res.getResDrawable(ctx, R.drawable.mechanism_error_l)).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).into(fragment.mechanismsignPreview);

        fragment.mechanismsignTitle.setText(bundle.getString("title"));
        fragment.mechanismsignLocation.setText(bundle.getString("address"));

    }

    //验证码监听
    public void textChanged() {
        fragment.mechanismsignAgainEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Gets the whole current text, so the button style follows whether the code field
                // is empty.
                upPasswordEd(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The same listener is shared by the name, phone and code fields. Gaining focus while
        // logged out sends the user to the login page.
        View.OnFocusChangeListener listener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    fragment.isLoginStartFragment();
                }
            }
        };
        fragment.mechanismsignNameEd.setOnFocusChangeListener(listener);
        fragment.mechanismsignEd.setOnFocusChangeListener(listener);
        fragment.mechanismsignAgainEd.setOnFocusChangeListener(listener);
    }

    //根据验证码输入切换报名按钮背景
    public void upPasswordEd(CharSequence s) {
        // For example, typing "1" turns the sign button red, and deleting it back to "" turns it
        // grey again.
        if (s.length() > 0) {
            fragment.checkEvent.setBackgroundDrawable(Res.getResDrawable(ctx, R.drawable.radius_red_18));
        } else {
            fragment.checkEvent.setBackgroundDrawable(Res.getResDrawable(ctx, R.drawable.radius_grayf0f_18));
        }
    }

    //获取验证码
    public void putCode(String acount) {

        // The "10011" key tags the response so upStorage treats it as a code request.
        setRequestUtil(HttpModel.setCode(acount), HttpHost.PUTCODE, getObserver("10011"), BaseObjectRealize.class);

    }

    //我要报名
    public void sign(Map<String, Object> signMap) {
        // The map comes ready-built from the fragment. The "10019" key routes its result to the
        // sign-up branch.
        setRequestUtil(signMap, HttpHost.MECHANISMSIGN, getObserver("10019"), BaseObjectRealize.class);

    }

    //倒计时
    public void postDelayed(final boolean boo) {
        // Each tick shows the current inTotal and then either reposts itself or stops. Starting
        // from 60, the button shows 60, 59 … 0 about one second apart. At 0 it restores the
        // get-code label and sets inTotal back to 60. With boo false a tick changes nothing and
        // does not repost.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (boo) {
                    String code = "" + inTotal;
                    String codeStr = String.format(Res.getResString(ctx, R.string.default_retransmission), code);
                    fragment.mechanismsignCode.setText(codeStr);
                    if (inTotal == 0) {
                        setCodeStr(R.string.default_register_getcode);
                        inTotal = 60;
                    } else {
                        inTotal--;
                        postDelayed(boo);
                    }
                }


            }
        }, 1 * 1000);
    }

    //网络请求回调
    private Observer getObserver(final String action) {
        // Each request gets its own observer. The action key is captured, so the one shared
        // upStorage can tell responses apart.
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> objectMap = new ArrayMap<String, Object>();
                    objectMap.put(action, baseObject);
                    upStorage(objectMap);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx, R.string.model_exception));
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                e.printStackTrace();
                // A transport error is logged only and does not reach upStorage.
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
            }

            @Override
            public void onComplete() {

            }
        };
    }

    //校验返回结果并更新界面
    private void upStorage(@io.reactivex.annotations.NonNull Map<String, Object> objectMap) throws Exception {
        // Runs on an io thread through subscribeOn. For a code response whose server code is not
        // 200, the entry's value is replaced with null, so the UI step sees it as a failure.
        Observable.just(objectMap).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@io.reactivex.annotations.NonNull Map<String, Object> map) throws Exception {
                if (map.containsKey("10011")) {
                    try {
                        if (map.get("10011") != null) {
                            BaseObjectRealize object = (BaseObjectRealize) map.get("10011");
                            if (object == null) {
                                map.put("10011", null);
                            }
                            if (object.getCode() != 200) {
                                map.put("10011", null);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(e, Res.getResString(ctx, R.string.dao_exception) + " : MechanismSignPresenter");
                    }
                }

                return Observable.just(map);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Map<String, Object> map) {
                try {
                    // A map holds only one action key, so only one of these branches runs per
                    // response.
                    if (map.containsKey("10011")) {
                        Object object = map.get("10011");
                        if (object == null) {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_putcode_error));
                            setCodeStr(R.string.default_register_getcode);
                        } else {
                            BaseObjectRealize baseObjectRealize = (BaseObjectRealize) object;
                            // Only a successful code request starts the countdown; the button
                            // stays unclickable until the countdown ends.
                            postDelayed(true);
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_putcode_ok));
                        }

                    } else if (map.containsKey("10019")) {

                        Object object = map.get("10019");
                        if (object == null) {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.mechanism_sign_error));
                            // A missing sign-up result shows the failure toast and also restores
                            // the get-code button.
                            setCodeStr(R.string.default_register_getcode);
                        } else {
                            BaseObjectRealize baseObjectRealize = (BaseObjectRealize) object;
                            // 200 means success, 202 already signed up, 401 a wrong verification
                            // code and 400 a failed sign-up. Any other code shows nothing.
                            if (baseObjectRealize.getCode() == 200) {
                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.mechanism_sign_ok));
                                // Pending countdown ticks are removed before the activity
                                // finishes, so none run on a closed screen.
                                handler.removeCallbacksAndMessages(null);
                                act.finish();
                            } else if (baseObjectRealize.getCode() == 202) {
                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.mechanism_already));
                            } else if (baseObjectRealize.getCode() == 401) {
                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_code_error));
                            } else if (baseObjectRealize.getCode() == 400) {
                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.mechanism_sign_error));
                            }

                        }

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

    private void setRequestUtil(Map<String, Object> map, String requestUrl, Observer observer, Class baseObject) {
        // The network check runs before each request is posted.
        fragment.isNetWork();
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, requestUrl, observer, baseObject);
    }
}
