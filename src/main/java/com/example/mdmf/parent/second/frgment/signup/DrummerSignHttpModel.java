/*
 * Sends the drummer sign-up requests through RequestUtil and turns each server reply into
 * presenter and view actions. getObserver builds one Observer per request, keyed by an action
 * string. Its onNext puts the reply into a map under that key, adds the file path, picture string
 * and upload object for the form and payment actions, and passes the map to upStorage. upStorage
 * moves to the main thread and picks one branch by the action key the map holds, so each map is
 * built to carry exactly one action key. Steps share state through the presenter and through the
 * "drummerShowId" preference, which a successful 10044 reply writes and the 10045 branch reads.
 */
package com.example.mdmf.parent.second.frgment.signup;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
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

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.OssKey;
import mdmf.example.com.querytool.dto.vo.DrummerUploadVo;

import okhttp3.Callback;

public class DrummerSignHttpModel {


    /**
     * The presenter receives every outcome: dialogs, the next button's clickable state, follow-up
     * requests and error messages.
     */
    DrummerSignPresenter presenter;

    /**
     * act is needed for runOnUiThread and for the Application passed to LoginUtil; ctx supplies
     * strings, preferences and toasts.
     */
    Activity act;
    Context ctx;
    public DrummerSignHttpModel(DrummerSignPresenter presenter, Activity act,Context ctx) {
        this.presenter=presenter;
        this.act=act;
        this.ctx=ctx;
    }

    /**
     * action decides the branch taken in upStorage. path, uploadVo and pic are copied into the map
     * only for the five actions listed below, so they may be null for the others, such as 10011.
     */
    public Observer getObserver(final String action, final String path, final
    DrummerUploadVo uploadVo, final String pic){
        return new io.reactivex.Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    // A fresh map is built for each reply, so values from one request never reach
                    // another request's handling.
                    Map<String,Object> map = new ArrayMap<String, Object>();
                    map.put(action, baseObject);

                    // Only these actions get the extra entries. The 10043 entry is skipped when
                    // uploadVo is null, and the 10044 and 10045 branches check for it before using
                    // it.
                    if ("10027".equals(action) || "10044".equals
                            (action) || "finalputinfo".equals(action) 
                            || "10010".equals(action) || "10045".equals(action)) {
                        if (uploadVo != null) {
                            map.put("10043", uploadVo);
                        }
                        map.put("path", path);
                        map.put("drummerPic", pic);
                    }

                    // Exceptions thrown while assembling the chain land in the catch below. Those
                    // thrown during dispatch are caught inside upStorage's own subscriber.
                    upStorage(map);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                // A failed request ends the step as a failed reply does: the dialogs close, the
                // next button works again and the user is told.
                act.runOnUiThread(() -> {
                    presenter.stopLoadDialog();
                    presenter.stopPreDialog();
                    presenter.nextClickable(true);
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.http_exception));
                });
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * The flatMap only re-emits the same map. The step that matters is observeOn, which moves the
     * dispatch to the main thread because every branch touches the presenter's views and dialogs.
     * For example, a reply delivered on a worker thread goes through subscribeOn onto an io thread
     * and then reaches onNext below on the main thread.
     */
    private void upStorage(@NonNull Map<String,Object> map)throws Exception{
        Observable.just(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Map<String,Object> ,ObservableSource<Map<String,Object> >>() {
                    @Override
                    public ObservableSource<Map<String,Object> > apply(@NonNull Map<String,Object>  map) throws Exception {

                        return Observable.just(map);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Map<String, Object>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> map) {

                        try {


                            // The branches are tested in this order and are exclusive. A map
                            // holding one action key plus the extras 10043, path and drummerPic
                            // matches exactly one of them.
                            if (map.containsKey("10044")) {
                                Object object = map.get("10044");

                                if (object == null) {
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString
                                            (ctx, R.string.server_exception));
                                } else {
                                    BaseObjectRealize object1 = (BaseObjectRealize) object;
                                    Logger.i(object1.getCode() + "");
                                    // Any code other than 200 closes the pre dialog before the
                                    // specific message below is chosen; 200 leaves it open while
                                    // putPic continues the upload.
                                    if(object1.getCode()!=200){
                                        presenter.stopPreDialog();
                                    }
                                    if (object1.getCode() == 200) {
                                        // On 200 the returned data is saved as drummerShowId, for
                                        // the payment branch to read later, and is also passed to
                                        // putPic along with the picture string and upload object.
                                        // Without an upload object nothing else happens.
                                        if (map.containsKey("10043")) {
                                            DPrefUtil.putString(ctx, "drummerShowId", object1.getData());
                                            presenter.putPic(map.get("drummerPic").toString(),object1.getData(),
                                                    (DrummerUploadVo) map.get("10043"));
                                        }
                                    } else if (object1.getCode() == 400) {
                                        presenter.dialogError(Res.getResString(ctx, R.string.upload_over));
                                    } else if (object1.getCode() == 201) {
                                        presenter.dialogError(Res.getResString(ctx, R.string.upload_value));
                                    } else if (object1.getCode() == 501) {
                                        presenter.dialogError(Res.getResString(ctx, R.string.upload_login_error));
                                    } else {
                                        new LoginUtil(ctx).checkCode(object1.getCode(), object1.getMessage(), act
                                                .getApplication());
                                    }
                                }
                                // This runs for every 10044 reply, null or not, so the next button
                                // is re-enabled whatever the outcome.
                                presenter.nextClickable(true);
                            }
                            else if (map.containsKey("10027")) {
                                Object object = map.get("10027");

                                if (object == null) {
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString
                                            (ctx, R.string.server_exception));
                                } else {
                                    OssKey ossKey = (OssKey) object;
                                    // OssKey carries its code as a string, so it is compared with
                                    // "200" instead of with an int as in the other branches.
                                    if("200".equals(ossKey.getCodeX())){
                                        // path and drummerPic must be non-null here, since
                                        // toString is called on both. compress gets a fresh
                                        // progress observer for 10027.
                                        presenter.compress(ossKey, map.get("path").toString(),
                                                (DrummerUploadVo)map.get("10043"),map.get("drummerPic").toString(),
                                                presenter.getProObserver("10027"));
                                    }else {
                                        presenter.stopLoadDialog();
                                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
                                        presenter.nextClickable(true);
                                    }
                                }
                            }

                            else if (map.containsKey("10010")) {

                                Object object = map.get("10010");
                                BaseObjectRealize baseObject= (BaseObjectRealize) object;
                                if (baseObject != null) {
                                    if (baseObject.getCode() == 200) {
                                        // An InfoData of 4 sends the final sign-up; any other
                                        // value uploads the file at path first.
                                        if(presenter.InfoData==4){
                                            Logger.i("验证码正确，跳转提交报名信息");
                                            presenter.finalSigUp();
                                        }else{
                                            presenter.upLoad(map.get("path").toString());
                                        }

                                    } else if (baseObject.getCode() == 202) {
                                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R
                                                .string.default_account_error));
                                    }  else {
                                        new LoginUtil(ctx).checkCode(baseObject.getCode(), baseObject.getMessage(),
                                                act.getApplication());
                                    }
                                } else {
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R
                                            .string.server_exception));

                                }
                            }
                            else if (map.containsKey("finalputinfo")) {
                                Logger.i("报名信息提交成功");
                                Object object = map.get("finalputinfo");
                                BaseObjectRealize baseObject = (BaseObjectRealize) object;
                                if (baseObject != null) {
                                    if (baseObject.getCode() == 200) {
                                         Logger.i("报名成功");
                                         Logger.i("报名成功"+baseObject.getData());
                                         // The returned data goes to finalSig. Codes 400, 201 and
                                         // 501 map to the same dialogs as in the 10044 branch.
                                         presenter.finalSig(baseObject.getData());
                                    } else if (baseObject.getCode() == 400) {
                                        presenter.dialogError(Res.getResString(ctx, R.string.upload_over));
                                    } else if (baseObject.getCode() == 201) {
                                        presenter.dialogError(Res.getResString(ctx, R.string.upload_value));
                                    } else if (baseObject.getCode() == 501) {
                                        presenter.dialogError(Res.getResString(ctx, R.string.upload_login_error));
                                    } else {
                                        new LoginUtil(ctx).checkCode(baseObject.getCode(),baseObject.getMessage(),
                                                act.getApplication());
                                    }
                                }

                            }
                            else if (map.containsKey("10011")) {//请求发送验证码
                                Object object = map.get("10011");
                                BaseObjectRealize baseObject = (BaseObjectRealize) object;

                                // A null reply counts as a failure, so the toast is shown and the
                                // code button's text is reset. On 200 the button turns gray and
                                // postDelayed(true) is handed to the presenter.
                                if(baseObject!=null && baseObject.getCode()==200){
                                    presenter.setGetCodeBg(R.drawable.sign_gray_bg);
                                    presenter.postDelayed(true);
                                }else {
                                    ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string
                                            .default_putcode_error));
                                    presenter.setCodeStr(R.string.default_forgetre_gister_code);
                                }
                            }else if (map.containsKey("10045")) {
                                // The 10045 branch never inspects its reply. isOk, the dialog and
                                // button reset, and showWebview run for any reply, including null.
                                presenter.isOk();
                                presenter.stopPreDialog();
                                presenter.nextClickable(true);
                                //调用支付宝支付接口
                                presenter.showWebview();
                                // The payment page is loaded only when an upload object is
                                // present. Its name, phone and token, the drummerShowId saved by
                                // an earlier 10044 success (an empty string if none was saved) and
                                // the fragment's activityType build the request for
                                // HttpHost.DRUMMER_SIGNPAY.
                                if (map.containsKey("10043")) {
                                    DrummerUploadVo uploadVo = (DrummerUploadVo) map.get("10043");
                                    presenter.initWebView(HttpModel.getMapJspAssembleInt(HttpModel.getSignAliPay(uploadVo
                                                    .getSignName(), uploadVo.getSignPhone(), 68.00, uploadVo.getUserToken(),
                                            DPrefUtil.getString(ctx, "drummerShowId",""), presenter.fragment
                                                    .activityType), HttpHost.DRUMMER_SIGNPAY));
                                }
                            }

                        } catch (Exception ex) {
                            // Cast failures, such as a reply of the wrong type for its key, and
                            // any exception from a presenter call end here and are only logged.
                            ex.printStackTrace();
                            Logger.e(ex, Res.getResString(ctx, R.string.view_exception));
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Request failures are handled in getObserver's onError, which resets the
                        // dialogs and button. This handler covers only the internal chain and just
                        // logs.
                        e.printStackTrace();
                        Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //上传文件请求
    public void setRequestUtil(Map<String, Object> params, String Url, String fileKey, File file, Observer
            dealPhoto, Class CLASS, Observer proObserver,Callback callback){
        // presenter.fragment.isNetWork() runs before every request in both overloads. The
        // Observers passed in receive the reply, and one built by getObserver routes it through
        // upStorage.
        presenter.fragment.isNetWork();
        RequestUtil.getInstance().setData(ctx,act).upload(params,Url,fileKey,file,dealPhoto,CLASS,proObserver,callback);
    }

    public void setRequestUtil(Map<String, Object> params, String Url, Observer dealDate, Class
            CLASS){
        presenter.fragment.isNetWork();
        // The replies that getObserver handles are later cast to BaseObjectRealize or OssKey by
        // action key, so CLASS has to match that cast for the action used.
        RequestUtil.getInstance().setData(ctx,act).postRequest(params,Url,dealDate, CLASS);
    }
}
