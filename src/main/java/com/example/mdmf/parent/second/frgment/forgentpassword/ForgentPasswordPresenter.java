/*
 * Drives a forgot-password screen: it sets up the fragment's title bar, allows the submit control
 * only while the repeat-password field has text, and sends two requests through RequestUtil, one
 * for a verification code and one to set the new password. Each request gets an observer tagged
 * with a key, "10011" or "10035". The observer wraps the reply in a map under that key, and
 * upStorage re-emits it on the main thread, where the key picks the handling branch. A successful
 * code reply starts a one-second countdown on the shared Handler and stores the returned user
 * type, which newPassword sends later.
 */
package com.example.mdmf.parent.second.frgment.forgentpassword;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseTaskPresenter;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.LoginUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dto.BaseObjectWwh;

public class ForgentPasswordPresenter extends BaseTaskPresenter {
    private final String TAG="ForgentPasswordPresenter";
    ForgentPasswordFragment fragment;
    Activity act;
    Context ctx;
    /**
     * Created in the constructor on the constructing thread; it runs the countdown ticks, and a
     * successful reset clears all of its pending callbacks.
     */
    private Handler handler;
    /**
     * Seconds left in the resend countdown; postDelayed lowers it once per tick and puts it back
     * to 60 after it reaches 0.
     */
    private int inTotal=60;
    /**
     * Stays 0 until a successful code reply sets it from getData(); newPassword sends it as a
     * string, and 99 also reveals userCon.
     */
    private int userType=0;

    public ForgentPasswordPresenter(ForgentPasswordFragment fragment, Activity act, Context ctx) {
        this.fragment=fragment;
        this.act=act;
        this.ctx=ctx;
        handler=new Handler();
    }

    @Override
    public void initView() {
        // Any exception from setting up the title bar or the listener is logged rather than
        // thrown, so the screen still opens.
        try
        {
            initTab();
            checkEvent();
        }catch (Exception e)
        {
            Logger.e(e,Res.getResString(ctx, R.string.initview_exception));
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

    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(Res.getResString(ctx, R.string.default_forget_password));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
    }

    public void checkEvent() {
        // Only the repeat-password field is watched; each change passes the full current text to
        // upPasswordEd.
        fragment.forgetPasswordAgainEd.addTextChangedListener(new TextWatcher() {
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
     * Non-empty text makes checkEvent clickable with the red background; empty text makes it
     * unclickable with the gray background. Other fields play no part.
     */
    public void upPasswordEd(CharSequence s) {
        if (s.length() > 0) {
            fragment.checkEvent.setClickable(true);
            fragment.checkEvent.setBackgroundDrawable(Res.getResDrawable(ctx, R.drawable.radius_red_18));
        } else {
            fragment.checkEvent.setClickable(false);
            fragment.checkEvent.setBackgroundDrawable(Res.getResDrawable(ctx, R.drawable.radius_grayf0f_18));
        }
    }

    public void setCodeStr(String str)
    {
        fragment.forgetCode.setText(str);
        // Makes the code button clickable again along with resetting its label.
        fragment.forgetCode.setClickable(true);
    }

    /**
     * Each call schedules one tick a second later. A tick writes the count, then lowers it and
     * schedules the next tick. From 60 the label shows 60 down to 1. On the tick where inTotal is
     * 0, the formatted text is at once replaced by the plain label and inTotal goes back to 60.
     * When boo is false the tick does nothing.
     */
    public void postDelayed(boolean boo)
    {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String str="";
                if(boo)
                {
                    str = String.format(Res.getResString(ctx, R.string.default_retransmission), inTotal + "");
                    fragment.forgetCode.setText(str);

                    if(inTotal==0)
                    {
                        setCodeStr("发送验证码");
                        inTotal=60;
                    }else
                    {
                        inTotal--;
                        postDelayed(boo);
                    }
                }
            }
        }, 1000);
    }
    public void putCode(String str)
    {
        // HttpModel.setCode builds the request parameters from the given string.
        Map<String,Object> map=HttpModel.setCode(str);
        // The "10011" tag sends the reply to the code branch of upStorage.
        setRequestUtil(map, HttpHost.PASSWORDCODE,getObserver("10011"), BaseObjectWwh.class);
    }
    public void newPassword(String phhone,String password,String code,String userName)
    {
        // userType is the value from the last successful code reply, or 0 if none has arrived.
        Map<String,Object> map=HttpModel.setNewPassword(phhone,password,code,userName,userType+"");
        setRequestUtil(map, HttpHost.NEWPASSWORD,getObserver("10035"), BaseObjectWwh.class);
    }
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * The tag string is the only thing that tells replies apart. Errors are only logged, so after
     * a failed request the UI is left as it was.
     */
    private Observer getObserver(final String str)
    {
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {

            }
            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try
                {
                    ArrayMap<String,Object> map=new ArrayMap<>();
                    map.put(str,baseObject);
                    upStorage(map);
                }catch (Exception e)
                {
                    e.printStackTrace();
                    Logger.e(e,Res.getResString(ctx, R.string.model_exception));
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e,Res.getResString(ctx, R.string.http_exception));
            }

            @Override
            public void onComplete() {

            }
        };

    }

    /**
     * 在主线程处理请求结果
     *
     * @param map 以请求标识为键的结果
     */
    private void upStorage(@NonNull final Map<String, Object> map) throws Exception {
        // Emits the single tagged map on an io thread and delivers it on the Android main thread,
        // so the view changes below run on the UI thread. Only the first matching key is handled.
        Observable.just(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onNext(@NonNull Map<String, Object> map) {
                try
                {
                    if(map.containsKey("10011"))
                    {
                        Object object=map.get("10011");
                        BaseObjectWwh baseObject=null;
                        // A null reply shows an error toast and restores the code button's label
                        // through setCodeStr.
                        if(object==null)
                        {
                            ToastUtil.getInstance().showCenterMessage(ctx,
                                    Res.getResString(ctx,R.string.default_putcode_error));
                            setCodeStr(Res.getResString(ctx, R.string.default_forgetre_gister_code));
                        }else
                        {
                            baseObject=(BaseObjectWwh)object;
                            // Only code 200 starts the countdown and reads the user type; any
                            // other code just shows the server's message.
                            if(baseObject.getCode()==200)
                            {
                                postDelayed(true);
                                userType= baseObject.getData();
                                // 99 makes userCon visible; no branch here hides it again.
                                if(userType==99)
                                {
                                    fragment.userCon.setVisibility(View.VISIBLE);
                                }
                                ToastUtil.getInstance().showCenterMessage(ctx,
                                        Res.getResString(ctx,R.string.default_putcode_ok));
                            }else
                            {
                                ToastUtil.getInstance().showCenterMessage(ctx,
                                        baseObject.getMessage());
                            }
                        }


                    }else if(map.containsKey("10035"))
                    {
                        Object object=map.get("10035");
                        BaseObjectWwh baseObject=null;
                        if(object==null)
                        {
                            ToastUtil.getInstance().showCenterMessage(ctx,
                                    Res.getResString(ctx,R.string.http_exception));
                        }else
                        {
                            baseObject=(BaseObjectWwh)object;
                            if(baseObject.getCode()==200)
                            {


                                ToastUtil.getInstance().showCenterMessage(ctx,
                                        Res.getResString(ctx,R.string.modify_ok));
                                // Removes any countdown ticks still queued, so none run against
                                // the fragment after it is popped.
                                handler.removeCallbacksAndMessages(null);
                                fragment.popBaceBase();
                            }else
                            {
                                // A reply code other than 200 goes to LoginUtil.checkCode together
                                // with the message and the application.
                                LoginUtil loginUtil=new LoginUtil(ctx);
                                loginUtil.checkCode(baseObject.getCode(),baseObject.getMessage(),act.getApplication());
                            }
                        }


                    }
                }catch (Exception e)
                {
                    Logger.e(e,Res.getResString(ctx, R.string.view_exception));
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e,Res.getResString(ctx, R.string.http_exception));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 向net Util 提交请求
     * @param map  参数
     * @param head 接口名
     * @param observer 回调
     */
    private void setRequestUtil(Map<String,Object> map,String head,Observer observer,Class obj)
    {
        // fragment.isNetWork() runs before every request is posted.
        fragment.isNetWork();
        RequestUtil.getInstance().setData(ctx,act).postRequest(map,head,observer,obj);
    }

}
