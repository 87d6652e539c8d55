/*
 * Drives the activity detail fragment by writing straight into its bound views and calling its
 * setters. initView sets up the title bar and click listeners, and initSignNow sets the sign-up
 * button from the caller's "activityType". initHttpPage posts a detail request carrying the stored
 * token. Its observer wraps the reply in a one-entry map under "activityDetail" and passes it to
 * upStorage. upStorage delivers the map on the main thread and sends code 200 to upValue, which
 * fills the views and hands the id, name, share text, image and detail bean back to the fragment.
 */
package com.example.mdmf.parent.second.frgment.activitls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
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

public class ActivitlesDetaPresenter implements BaseViewPresenter{
    ActivitlesDetaFragment fragment;
    Activity act;
    Context ctx;

    public ActivitlesDetaPresenter(ActivitlesDetaFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;

    }

    //初始化view的值
    @Override
    public void initView() {
        // Any exception during setup is logged rather than thrown, so a failure in initTab skips
        // initOnclick and the buttons get no listeners.
        try {
            initTab();
            initOnclick();
        }catch (Exception ex){
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();
        }
    }

    //初始化tab
    public void initTab(){
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.flexble));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        fragment.share.setVisibility(View.VISIBLE);
    }

    //初始化当前按钮是否可点击
    public void initSignNow(@NonNull Bundle bundle){
        // When the key is missing, the button keeps the state the fragment already gave it.
        if(bundle.containsKey("activityType")){
            // Type 0 gives a clickable orange button with the sign-up text; any other value gives
            // a gray, unclickable button with the in-progress text.
            boolean boo = bundle.getInt("activityType")==0;
            if(boo){
                fragment.signNow.setClickable(true);
                fragment.signNow.setBackgroundColor(Res.getResColor(ctx,R.color.bg_orange_e45));
                fragment.signNow.setText(Res.getResString(ctx,R.string.default_sign_now));
            }else{
                fragment.signNow.setClickable(false);
                fragment.signNow.setBackgroundColor(Res.getResColor(ctx,R.color.bg_gray_436));
                fragment.signNow.setText(Res.getResString(ctx,R.string.default_have_in_hand));
            }
        }
    }

    //初始化监听
    public void initOnclick(){
        // All three views report to the fragment's onClick, which tells them apart by view id.
        fragment.share.setOnClickListener(fragment);
        fragment.back.setOnClickListener(fragment);
        fragment.signNow.setOnClickListener(fragment);
    }

    @Override
    public void initWebView(String url) {

    }

    @Override
    public String getString() {
        return null;
    }

    //请求活动详情页面数据
    public void initHttpPage(String activityId){
        // The token is read from preferences, with an empty string when none is stored, and sent
        // with the activity id; the reply is parsed as ActivityDeta.
        setRequestUtil(HttpModel.getActivityDetaPage(activityId, DPrefUtil.getString(ctx,"token","")),
                HttpHost.ACTIVITYDETA,getObserver("activityDetail"), ActivityDeta.class);
    }

    /**
     * 获得observer
     * @param value 获得key值
     * @return
     */
    private Observer getObserver(String value){
        // The key given here must match the one upStorage looks for; initHttpPage passes
        // "activityDetail".
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) { }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    // Wraps the reply in a one-entry map so upStorage can tell replies apart by
                    // key.
                    ArrayMap<String,Object> map = new ArrayMap<>();
                    map.put(value,baseObject);
                    upStorage(map);
                }catch (Exception ex){
                    ex.printStackTrace();
                    Logger.e(ex,Res.getResString(ctx,R.string.model_exception));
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
        };
    }

    /**
     * 将详情数据填充到界面
     * @param activityDeta
     */
    @SuppressLint("SetTextI18n")
    public void upValue(ActivityDeta activityDeta){
        // A reply without data shows the server-error message and leaves every view unchanged.
        ActivityDeta.DataBean dataBean = activityDeta.getData();
        if(dataBean==null){
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.server_exception));
            return;
        }
        ActivityDetaBean deta = dataBean.getActivityDeta();
        // These setters supply the id that signNow needs and the name, image and text that sharing
        // uses.
        fragment.setActivityId(deta.getActivityId());
        fragment.setActivityName(deta.getActivityname());
        // signNow reads this bean back from the button's tag to fill the sign-up page's bundle.
        fragment.signNow.setTag(deta);
        Glide.with(act).load(deta.getBigImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(fragment.bg);
        fragment.setShareBigImg(deta.getBigImg());
        fragment.flexbleTitle.setText(deta.getActivityname());
        // Counts of 10000 or more are shown in units of ten thousand with one truncated decimal:
        // 12345 gives t=12, c=2, y=1, so "1.2"; 105000 gives "10.5"; 19999 gives "1.9". Smaller
        // counts are shown whole with a different format string, so 9999 stays "9999".
        int number = deta.getActual();
        String huanSignNumber;
        if(number/10000>=1){
            int t = number/1000;
            int c = t%10;
            int y = number/10000;
            huanSignNumber = y+"."+c;
            fragment.signnumber.setText(String.format(Res.getResString(ctx, R.string.default_hotflexble_wsignnumber),huanSignNumber));
        }else{
            huanSignNumber = number+"";
            fragment.signnumber.setText(String.format(Res.getResString(ctx,R.string.default_hotflexble_signnumber),huanSignNumber));
        }
        String data = String.format(Res.getResString(ctx,R.string.default_flexble_data), deta.getStart(), deta.getEnd());
        fragment.data.setText(data);
        String location = String.format(Res.getResString(ctx,R.string.default_flexble_location),deta.getSite());
        fragment.location.setText(location);
        fragment.detail.setText(deta.getIntroduce());
        fragment.setShareDetail(deta.getIntroduce());
        // A price of 0 shows the free text; any other value is put into the price format string.
        if(deta.getPresent()==0){
            fragment.free.setText(Res.getResString(ctx,R.string.default_sourse_free));
        }else{
            fragment.free.setText(String.format(Res.getResString(ctx,R.string.yuan), deta.getPresent()));
        }
        // Only the not-started and in-progress states change the button; any other state leaves it
        // as initSignNow set it.
        if("未开始".equals(dataBean.getState())){
            // Before the start, only a user who has not yet signed up gets a clickable orange
            // sign-up button.
            if("已报名".equals(deta.getApply())){
                fragment.signNow.setClickable(false);
                fragment.signNow.setBackgroundColor(Res.getResColor(ctx,R.color.bg_gray_436));
                fragment.signNow.setText(Res.getResString(ctx,R.string.yes_sign_now));
            }else{
                fragment.signNow.setClickable(true);
                fragment.signNow.isClickable();
                fragment.signNow.setBackgroundColor(Res.getResColor(ctx,R.color.bg_orange_e45));
                fragment.signNow.setText(Res.getResString(ctx,R.string.default_sign_now));
            }
        }else if("进行中".equals(dataBean.getState())){
            // Once the activity is running the button is always gray and unclickable; the text
            // says either already signed up or in progress.
            if("已报名".equals(deta.getApply())){
                fragment.signNow.setClickable(false);
                fragment.signNow.setBackgroundColor(Res.getResColor(ctx,R.color.bg_gray_436));
                fragment.signNow.setText(Res.getResString(ctx,R.string.yes_sign_now));
            }else{
                fragment.signNow.setClickable(false);
                fragment.signNow.setBackgroundColor(Res.getResColor(ctx,R.color.bg_gray_436));
                fragment.signNow.setText(Res.getResString(ctx,R.string.default_have_in_hand));
            }
        }
    }

    //返回数据后的操作
    private void upStorage(@NonNull final Map<String,Object> storage) throws Exception{
        // Passes the map on unchanged; the schedulers below make onNext run on the Android main
        // thread, where the views may be changed.
        Observable.just(storage)
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> mapData) throws Exception {
                        return Observable.just(mapData);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> routeEntityObject) {
                        try {
                            // Maps without the "activityDetail" key are ignored.
                            if(routeEntityObject.containsKey("activityDetail")){
                                Object object = routeEntityObject.get("activityDetail");
                                if(object==null){
                                   ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.activitydeta_error));
                                   return;
                                 }

                                ActivityDeta detaPage = (ActivityDeta)object;
                                // The data check runs before the code check, so a reply with null
                                // data shows the server-error message whatever its code is.
                                if(detaPage.getData()==null){
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.server_exception));
                                    return;
                                }

                                // 500 shows the server-error message and 200 fills the page; any
                                // other code, with its message, goes to LoginUtil.checkCode.
                                if(detaPage.getCode()==500){
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.server_exception));
                                }else if(detaPage.getCode()==200){
                                    upValue(detaPage);

                                }else{
                                   new LoginUtil(ctx).checkCode(detaPage.getCode(),detaPage.getMessage(),act.getApplication());
                                }

                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                            Logger.e(ex,Res.getResString(ctx,R.string.view_exception));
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

    //发送网络请求
    private void setRequestUtil(Map<String,Object> putData,String url,Observer observer , Class obj){
        // Calls isNetWork on the fragment before posting; postRequest then sends putData to url,
        // parses the reply as obj and passes it to observer.
        fragment.isNetWork();
        RequestUtil.getInstance().setData(ctx,act).postRequest(putData,url,observer,obj);
    }
}
