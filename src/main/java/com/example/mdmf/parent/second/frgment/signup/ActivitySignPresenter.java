/*
 * Drives the sign-up screen for ActivitySignFragment. It sets the header, fills the activity
 * details from the arguments or from a detail request, and changes the submit button's background
 * as the code field is edited. Code, sign and detail requests go through RequestUtil, each with an
 * Observer tagged by an action key. Every response is wrapped in a one-entry map and passed to
 * upStorage. There, on the io scheduler, a failed code response is replaced with null. Then, on
 * the main thread, the key picks the branch: a toast, the resend countdown, a page update or
 * finishing the activity. The countdown keeps its state in inTotal and runs on handler.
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

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dto.ActivityDeta;
import mdmf.example.com.querytool.dto.ActivityDetaBean;
import mdmf.example.com.querytool.dto.BaseObjectRealize;

/**
 * 活动报名
 */

public class ActivitySignPresenter implements BaseViewPresenter{
    /**
     * Appended to the log message when the upStorage normalization step throws.
     */
    private final String TAG="activityPresenter";
    ActivitySignFragment fragment;
    Activity act;
    Context ctx;
    /**
     * The no-argument Handler uses the looper of the thread that creates the presenter, which is
     * the thread running the fragment's onCreateView, so countdown ticks run there.
     */
    private Handler handler;

    public ActivitySignPresenter(ActivitySignFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
        handler=new Handler();
    }

    @Override
    public void initView() {

        // Any exception while setting up the header or the text watcher is logged and swallowed,
        // so onCreateView still returns its view.
        try {
            initTab();
            textChanged();
        } catch (Exception e) {
            Logger.e(e, Res.getResString(ctx,R.string.initview_exception));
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

    public void initTab(){
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.activity_sign));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        // The fragment is the listener; its onClick pops the back stack for this id.
        fragment.back.setOnClickListener(fragment);
    }

    /**
     * Restores the code button's label and makes it clickable again. It is used when a code
     * request fails, when a sign response is null, and when the countdown ends.
     */
    public void setCodeStr(int id){
        fragment.activityCode.setText(Res.getResString(ctx,id));
        fragment.activityCode.setClickable(true);
    }

    public void setPage(Bundle bundle){
        // A non-null bundle without the "activitySign" key is treated as already holding the
        // display values; a bundle with that key triggers a detail request by activityId; a null
        // bundle leaves the page untouched.
        if(bundle!=null&&!bundle.containsKey("activitySign")) {
            String start=bundle.getString("startData","");
            String end=bundle.getString("endData","");
            // The format resource takes two arguments, start then end; a missing start or end key
            // becomes "" because of the defaults above.
            fragment.activityTime.setText(String.format(Res.getResString(ctx,R.string.default_flexble_data),start,end ));
            // Shows the error drawable if the image fails to load, and caches the source image on
            // disk.
            Glide.with(ctx).load(bundle.getString("agentImg")).error(Res.getResDrawable(ctx,R.drawable.default_error)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(fragment.activityPreview);
            fragment.activityTitle.setText(bundle.getString("title"));
            fragment.activityLocation.setText(bundle.getString("address"));
        }else if(bundle!=null){
            initHttpPage(bundle.getString("activityId"));
        }
    }

    /**
     * Fills the same four views as setPage, but from the server bean. The caller checks getData()
     * for null first; a null detail bean leaves the page unchanged.
     */
    public void upPageValue(ActivityDeta activityDeta){
        ActivityDeta.DataBean data=activityDeta.getData();
        if(data.getActivityDeta()!=null) {
            ActivityDetaBean detaBean = data.getActivityDeta();
            String start=detaBean.getStart();
            String end=detaBean.getEnd();
            fragment.activityTime.setText(String.format(Res.getResString(ctx,R.string.default_flexble_data),start,end ));
            Glide.with(ctx).load(detaBean.getBigImg()).error(Res.getResDrawable(ctx, R.drawable.default_error)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(fragment.activityPreview);
            fragment.activityTitle.setText(detaBean.getActivityname());
            fragment.activityLocation.setText(detaBean.getSite());
        }
    }

    public void textChanged(){
        // Only the code field is watched; the name and phone fields do not affect the button's
        // look.
        fragment.activityAgainEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                upPasswordEd(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only the background changes, not clickability. For example, typing the first character makes
     * the button red and deleting the last one makes it gray again.
     */
    public void upPasswordEd(CharSequence e){
        if(e.length()>0){
            fragment.checkEvent.setBackgroundDrawable(Res.getResDrawable(ctx,R.drawable.radius_red_18));
        }else{
            fragment.checkEvent.setBackgroundDrawable(Res.getResDrawable(ctx,R.drawable.radius_grayf0f_18));
        }
    }

    public void putCode(String acount) {
        // The "10011" key routes the response to the code branch in upStorage.
        setRequestUtil(HttpModel.setCode(acount), HttpHost.PUTCODE, getObserver("10011"), BaseObjectRealize.class);
    }

    public void sign(Map<String,Object> map) {
        // The "10021" key routes the response to the sign branch.
        setRequestUtil(map, HttpHost.APPLY, getObserver("10021"), BaseObjectRealize.class);
    }

    public void initHttpPage(String activityId) {
        // The token here comes from preferences, defaulting to "", not from the application field
        // that sign uses.
        String token=DPrefUtil.getString(ctx,"token","");
        setRequestUtil(HttpModel.getActivityDetaPage(activityId,token), HttpHost.ACTIVITYDETA, getObserver("activityDetail"), ActivityDeta.class);
    }
    /**
     * The seconds left before a new code can be requested; it is shared by all ticks and set back
     * to 60 when the countdown finishes.
     */
    private int inTotal=60;

    /**
     * Each tick runs 1000 ms after it is scheduled and does nothing when boo is false. Otherwise
     * it shows inTotal, then either finishes or decrements and schedules the next tick. Starting
     * at 60, the label shows 60, 59 … 0 over 61 ticks; on the tick that shows 0 the button is
     * restored and the count reset.
     */
    public void postDelayed(final boolean boo){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(boo){
                    String code= Res.getResString(ctx,R.string.default_retransmission);
                    code=String.format(code,inTotal+"");
                    fragment.activityCode.setText(code);
                    // The zero is checked after the label is set, so "0" is written and then at
                    // once replaced by the getcode label.
                    if(inTotal==0){
                        setCodeStr(R.string.default_register_getcode);
                        inTotal=60;
                    }else{
                        inTotal--;
                        postDelayed(boo);
                    }
                }
            }
        },1000);
    }

    /**
     * The action key travels with the response so that upStorage can tell which request it
     * answers.
     */
    private Observer getObserver(final String action){
        Observer observer=new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull  BaseObject baseObject) {
                try {
                    // Exactly one entry is put, so only one branch of the dispatch in upStorage
                    // runs.
                    Map<String,Object> map=new ArrayMap<>();
                    map.put(action,baseObject);
                    upStorage(map);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e,Res.getResString(ctx,R.string.model_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A transport error is only logged; no toast is shown and no view is changed.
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
     * The flatMap step is subscribed on the io scheduler and the result is observed on the main
     * thread, so the view updates in onNext run on the UI thread.
     */
    private void upStorage( @NonNull Map<String,Object> map)throws Exception{
        Observable.just(map).flatMap(new Function<Map<String,Object>, ObservableSource<Map<String,Object>>>() {
            @Override
            public ObservableSource<Map<String,Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                try {
                    // Only code responses are normalized. Any status other than 200 becomes null,
                    // so onNext treats it like a missing response; for example, a 500 leads to the
                    // error toast and a reset button.
                    if(map.containsKey("10011")&&map.get("10011")!=null){
                        BaseObjectRealize baseObject= (BaseObjectRealize) map.get("10011");
                        if(baseObject==null){
                            map.put("10011",null);
                        }
                        if(baseObject.getCode()!=200){
                            map.put("10011",null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e,Res.getResString(ctx,R.string.dao_exception)+" : "+TAG);
                }
                // The map is emitted even when the step above threw, so the dispatch still runs
                // with whatever value remains.
                return Observable.just(map);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Map<String, Object> map) {
                try {
                    if (map.containsKey("10011")) {
                        Object object = map.get("10011");
                        if (object == null) {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.default_putcode_error));
                            setCodeStr(R.string.default_register_getcode);
                        } else {
                            BaseObjectRealize baseObject = (BaseObjectRealize) object;
                            // A successful code request starts the countdown; the button stays
                            // unclickable until the countdown restores it.
                            postDelayed(true);
                        }
                    }else if(map.containsKey("10021")){
                        Object object = map.get("10021");
                        if(object==null){
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.mechanism_sign_error));
                            // A null sign response also resets the code button, as well as showing
                            // the error toast.
                            setCodeStr(R.string.default_register_getcode);
                        }else{
                            BaseObjectRealize baseObject = (BaseObjectRealize) object;
                            // On 200 the success toast shows, pending countdown ticks are removed
                            // and the hosting activity finishes. Codes 202, 401 and 400 each show
                            // their own toast, and any other code goes to LoginUtil.checkCode with
                            // the server message.
                            if(baseObject.getCode()==200){
                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.mechanism_sign_ok));
                                handler.removeCallbacksAndMessages(null);
                                act.finish();
                            }else if(baseObject.getCode()==202){
                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.mechanism_already));
                            }else if(baseObject.getCode()==401){
                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.default_code_error));
                            }else if(baseObject.getCode()==400){
                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.mechanism_sign_error));
                            }else{
                                LoginUtil loginUtil=new LoginUtil(ctx);
                                loginUtil.checkCode(baseObject.getCode(),baseObject.getMessage(),act.getApplication());
                            }
                        }
                    }else if(map.containsKey("activityDetail")){
                        Object object = map.get("activityDetail");
                        if(object==null){
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.activitydeta_error));
                        }else{
                            ActivityDeta activityDeta= (ActivityDeta) object;
                            // A missing data part and a 500 status both show the server-exception
                            // toast; only 200 updates the page, and other codes go to
                            // LoginUtil.checkCode.
                            if(activityDeta.getData()!=null) {
                                if (activityDeta.getCode() == 500) {
                                    ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.server_exception));
                                } else if (activityDeta.getCode() == 200) {
                                    upPageValue(activityDeta);
                                } else {
                                    LoginUtil loginUtil = new LoginUtil(ctx);
                                    loginUtil.checkCode(activityDeta.getCode(), activityDeta.getMessage(), act.getApplication());
                                }
                            }else{
                                ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.server_exception));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e,Res.getResString(ctx,R.string.view_exception));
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
     * Calls fragment.isNetWork() and then posts the map to the url; the observer receives the
     * response with the given class as its expected type.
     */
    private void setRequestUtil(@NonNull Map<String,Object> requestMap,@NonNull String url,@NonNull Observer observer,Class object){
        fragment.isNetWork();
        RequestUtil.getInstance().setData(ctx,act).postRequest(requestMap,url,observer,object);
    }
}
