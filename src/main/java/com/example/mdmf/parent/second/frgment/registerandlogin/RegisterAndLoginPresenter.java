/*
 * Drives a combined login and registration screen. It switches the form between password login and
 * phone verification-code registration, sends login, send-code, check-code and share-config
 * requests, and routes each reply by a string action tag. getObserver wraps each reply in a
 * one-entry map keyed by that tag. upStorage saves any logged-in user on an io thread, then
 * returns to the main thread to update views, preferences and Application state. viewBean is
 * shared mutable state: initPage and setCodeStr store it and the text watchers read it back, so
 * initPage must run before typing calls getViewBean. handler drives the 60-second resend
 * countdown, and its callbacks are cleared before this fragment is popped.
 */
package com.example.mdmf.parent.second.frgment.registerandlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.MainActivity;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseTaskPresenter;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.MapUtil;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.broadcast.LoginAndRegistBroadcast;
import com.example.mdmf.parent.second.frgment.forgentpassword.ForgentPasswordFragment;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.registerinfo.RegisterInfoFragment;
import com.example.mdmf.parent.util.ActivityManager;
import com.example.mdmf.parent.util.Encryption;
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
import mdmf.example.com.allutil.ui.MessageDialog;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.UserBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.Share;
import mdmf.example.com.querytool.dto.User;
import mdmf.example.com.querytool.dto.UserBean;

public class RegisterAndLoginPresenter extends BaseTaskPresenter {
    RegisterAndLoginFragment fragment;
    Activity act;
    Context ctx;
    private final String TAG = "RegisterAndLoginPresenter";
    public RegisterAndLoginPresenter(RegisterAndLoginFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
        // Handler() with no Looper binds to the constructing thread's Looper, so the countdown
        // runnables run on that thread; build the presenter on the main thread because those
        // runnables write to views.
        handler = new Handler();
    }

    /**
     * Stays null until initPage or setCodeStr stores a bean; upAccountEd, upPasswordEd and the
     * countdown all dereference getViewBean() and fail before then.
     */
    private ViewBean viewBean;
    @Override
    public void initView() {
        // Setup runs in order: tab views, then field watchers, then the share-config request. An
        // exception in an earlier step skips the later ones; it is logged and not rethrown.
        try {
            initTab();
            textChanged();
            getShare();
        }catch (Exception ex){
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();
        }
    }

    @Override
    public String getString() {
        return null;
    }

    /**
     * 用户数据保存
     */
    public void upValue(UserBean ub){
        // Gives the signed-in user's token, agentId and userType to three places: preferences, the
        // LOGIN local broadcast and the Application object. It then navigates according to fgPage.
        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_login_ok));
        DPrefUtil.putString(ctx, "token", ub.getToken());
        DPrefUtil.putString(ctx, "agentId", ub.getAgentId());
        int type = ub.getUserType();
        DPrefUtil.putInt(ctx, "userType", type);
        sendBroadcast();
        ParentAppliction application = (ParentAppliction) act.getApplication();
        application.setUserType(type);
        application.setToken(ub.getToken());
        application.setAgentId(ub.getAgentId());

        fragment.appliction.getDrummerSignUp(ub.getToken());

        // The cid upload happens only when getIsTrue() is false; if no "cid" was ever stored, the
        // empty-string default is sent.
        if(!ub.getIsTrue()){
            String cid = DPrefUtil.getString(ctx, "cid", "");
            fragment.appliction.uploadCid(ub.getToken(),cid);
        }

        // fgPage defaults to "MainActivity". Any id other than the two compared here still saves
        // the user but performs no navigation.
        if("MainActivity".equals(fgPage)){
            Bundle bundle = new Bundle();
            bundle.putString("key", "login");
            bundle.putString("token", ub.getToken());
            checkMain(bundle);
        }else if("webviewFragment".equals(fgPage)){
            // Removing every pending callback stops a running resend countdown before this
            // fragment leaves the back stack, so no tick writes to its views afterwards.
            handler.removeCallbacksAndMessages(null);
            fragment.popBackStackFragment();
        }

    }
    public void sendBroadcast(){
        Intent intent = new Intent(act,LoginAndRegistBroadcast.class);
        intent.setAction(ActivityAction.LOGIN);
        // Delivered only inside this process; receivers registered with LocalBroadcastManager for
        // ActivityAction.LOGIN receive it.
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    public void checkMain(Bundle bundle) {
        // If ActivityManager tracks no MainActivity, a new one is started with the bundle and this
        // fragment stays. Otherwise the running instance gets the bundle through isLogin, and this
        // fragment is popped after the handler is cleared.
        Activity act = ActivityManager.getInstance().getActivity(MainActivity.class);
        if (act == null) {
            Res.startActivity(this.act, bundle, MainActivity.class);
        } else {
            MainActivity main = (MainActivity) act;
            main.isLogin(bundle);
            handler.removeCallbacksAndMessages(null);
            fragment.popBackStackFragment();
        }
    }

    /**
     * The caller sets this through setFragmentId to choose where upValue goes after a successful
     * login.
     */
    private String fgPage = "MainActivity";
    public void setFragmentId(String id){
        fgPage = id;
    }

    /**
     * 验证验证码后注册
     */
    public void upRegister(){
        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_code_ok));
        //跳转完善用户信息
        Bundle bundle = new Bundle();
        // The phone is read from the account field here. The local declared on the next line
        // shadows the field, so from then on `fragment` is the RegisterInfoFragment and the screen
        // is reached through `this.fragment`.
        bundle.putString("phone", fragment.loginAccountEd.getText().toString().trim());

        RegisterInfoFragment fragment = new RegisterInfoFragment();
        fragment.setBundle(bundle);
        // Registers the REGIST receiver before the info fragment is started.
        register();
        this.fragment.startBaseFragment(fragment);
    }

    public void register(){
        // Each call registers a new receiver instance bound to the current fragment under
        // ActivityAction.REGIST.
        LoginAndRegistBroadcast reg = new LoginAndRegistBroadcast(fragment);
        IntentFilter regist = new IntentFilter(ActivityAction.REGIST);
        LocalBroadcastManager.getInstance(ctx)
                .registerReceiver(reg , regist);
    }

    @Override
    public void initWebView(String url) {

    }

    public void initTab() {
        // The title is hidden and also recoloured, the tab strip is hidden, and the back button is
        // shown.
        fragment.title.setVisibility(View.GONE);
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        fragment.tabLin.setVisibility(View.GONE);
    }
    public void initPage(ViewBean bean){
        viewBean = bean;
        // Only View.GONE hides the view; any other stored value shows it. For example,
        // View.INVISIBLE in the bean still yields VISIBLE. The three clean and eye toggles below
        // follow the same rule.
        fragment.registerCode.setVisibility(bean.getRegisterCode() == View.GONE ? View.GONE : View.VISIBLE);
        fragment.loginAccountIm.setImageResource(bean.getLoginAccountIm());
        fragment.loginPasswordIm.setImageResource(bean.getLoginPasswordIm());

        fragment.checkEvent.setText(Res.getResString(ctx, bean.getCheckEvent()));
        fragment.registerLogin.setText(Res.getResString(ctx, bean.getRegisterLogin()));
        fragment.loginAccountClean.setVisibility(bean.getLoginAccountClean() == View.GONE ? View.GONE : View.VISIBLE);
        fragment.loginPassworClean.setVisibility(bean.getLoginPassworClean() == View.GONE ? View.GONE : View.VISIBLE);
        fragment.eyes.setVisibility(bean.getEyes() == View.GONE ? View.GONE : View.VISIBLE);
        fragment.eyes.setImageResource(bean.getEyesDrawable());
        // The background is looked up by the resource id the text watchers last set on the bean:
        // red when the password field has text, grey when it is empty.
        fragment.checkEvent.setBackgroundDrawable(Res.getResDrawable(ctx, bean.getCheckEventBg()));
    }
    /**
     * Also makes the code button clickable again. It is used both to set the initial "get code"
     * label and to restore the label when a countdown or a send fails.
     */
    public void setCodeStr(ViewBean bean){
        viewBean = bean;
        fragment.registerCode.setText(Res.getResString(ctx, bean.getRegisterCodeStr()));
        fragment.registerCode.setClickable(true);
    }

    /**
     * EditText内容改变监听
     */
    public void textChanged() {
        // Both watchers react in onTextChanged, so every keystroke rebuilds the page from the
        // stored viewBean through initPage.
        fragment.loginAccountEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                upAccountEd(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fragment.loginPasswordEd.addTextChangedListener(new TextWatcher() {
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
     * With text in login mode (registerCode GONE), shows the clear button and eye and sets the red
     * background. With text in register mode, only the background changes. An empty field hides
     * the clear button and eye and sets grey in both modes.
     */
    public void upPasswordEd(CharSequence s){
        if(s.length()>0){
            if(getViewBean().getRegisterCode() == View.GONE) {
                initPage(getViewBean().setLoginPassworClean(View.VISIBLE).setEyes(View.VISIBLE)
                        .setCheckEventBg(R.drawable.radius_red_18));
            }else {
                initPage(getViewBean().setCheckEventBg(R.drawable.radius_red_18));
            }
        }else{
            initPage(getViewBean().setLoginPassworClean(View.GONE).setEyes(View.GONE).setCheckEventBg(R.drawable.radius_grayf0f_18));
        }
    }
    /**
     * Shows the account clear button while the field has any text and hides it when the field is
     * emptied.
     */
    public void upAccountEd(CharSequence s){
        if(s.length()>0){
            initPage(getViewBean().setLoginAccountClean(View.VISIBLE));
        }else{
            initPage(getViewBean().setLoginAccountClean(View.GONE));
        }
    }
    /**
     * Seconds left on the resend label. It is shared by every countdown chain and reset to 60 only
     * when a chain reaches zero.
     */
    private int inTotal = 60;
    private Handler handler;
    /**
     * Each run, one second after posting, writes the current count and then decrements and reposts
     * itself. Starting from 60, it shows 60, 59 … 0 over 61 ticks. On the zero tick it restores
     * the label through setCodeStr and resets the count to 60. With boo false the runnable does
     * nothing and the chain ends.
     */
    public void postDelayed(final boolean boo){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(boo) {
                    String s0 = String.format(Res.getResString(ctx, R.string.default_retransmission), inTotal+"");
                    fragment.registerCode.setText(s0);
                    if(inTotal==0){
                        setCodeStr(getViewBean());
                        inTotal=60;
                    }else {
                        inTotal--;
                        postDelayed(boo);
                    }
                }
            }
        }, 1000);
    }
    /**
     * The first button's listener opens the forgotten-password fragment with key "register". The
     * second button's listener is empty. Touching outside does not close the dialog.
     */
    public void dialogPasswordError(@StringRes int content, @StringRes int btn1 , @StringRes int btn2){
        MessageDialog dialog = new MessageDialog(act, false,"",Res.getResString(ctx,content),
                Res.getResString(ctx, btn1),Res.getResString(ctx, btn2), true, true,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开忘记密码
                ForgentPasswordFragment password = new ForgentPasswordFragment();
                Bundle bundle = new Bundle();
                bundle.putString("key", "register");
                password.setBundle(bundle);
                fragment.startBaseFragment(password);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.setBtn1BackColor(Res.getResColor(ctx,R.color.view_color_stroke));
        dialog.setBtn2BackColor(Res.getResColor(ctx,R.color.str_color_300));
        dialog.setBtn1Color(Res.getResColor(ctx,R.color.black));
        dialog.setBtn2Color(Res.getResColor(ctx,R.color.black));
        dialog.setCanceledOnTouchOutside(false);


        dialog.show();

    }
    /**
     * Shows a two-button message dialog whose listeners are both empty. It is styled the same way
     * as the password-error dialog.
     */
    public void dialogCodeError(@StringRes int content, @StringRes int btn1 , @StringRes int btn2){
        MessageDialog dialog = new MessageDialog(act, false,"",Res.getResString(ctx,content),
                Res.getResString(ctx, btn1),Res.getResString(ctx, btn2), true, true,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.setBtn1BackColor(Res.getResColor(ctx,R.color.view_color_stroke));
        dialog.setBtn2BackColor(Res.getResColor(ctx,R.color.str_color_300));
        dialog.setBtn1Color(Res.getResColor(ctx,R.color.black));
        dialog.setBtn2Color(Res.getResColor(ctx,R.color.black));
        dialog.setCanceledOnTouchOutside(false);


        dialog.show();

    }

    public ViewBean getViewBean() {
        return viewBean;
    }

    /**
     * 显示隐藏密码
     * @param boo
     */
    public void eyes(boolean boo){
        // PasswordTransformationMethod.getInstance() returns a shared instance, so comparing by
        // identity detects masked mode. The first block toggles masking and the eye icon.
        if(fragment.loginPasswordEd.getTransformationMethod() == PasswordTransformationMethod.getInstance()){
            fragment.loginPasswordEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.eyes.setImageResource(R.drawable.icon_open_eyes);
        }else{
            //不显示密码
            fragment.loginPasswordEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.eyes.setImageResource(R.drawable.icon_close_eyes);
        }
        // true forces plain text after the toggle. For example, a field that started plain is
        // masked by the toggle and then made plain again here.
        if(boo){
            fragment.loginPasswordEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.eyes.setImageResource(R.drawable.icon_open_eyes);
        }
        // Moves the caret to the end of the text after the transformation change.
        fragment.loginPasswordEd.setSelection(fragment.loginPasswordEd.getText().length());
    }

    /**
     * 是注册还是登录
     */
    public void isLoginAndRegist(){
        // The mode comes from the registerLogin label. Any text other than the default_register
        // string sets up login; that exact string sets up registration.
        if(!Res.getResString(ctx, R.string.default_register).equals(fragment.registerLogin.getText().toString())){
            // In login mode the visibility toggle runs only when the account field already has
            // text.
            if(fragment.loginAccountEd.getText().length() > 0){
                eyes(false);
            }
            fragment.loginPasswordEd.setHint(Res.getResString(ctx, R.string.default_hint_password));
            //登录
            fragment.presenter.initPage(fragment.getLoginViewBean(fragment.loginAccountEd, fragment.loginPasswordEd));
            upPasswordEd(fragment.loginPasswordEd.getText());
        }else{
            // Registration uses the password field for the verification code, so it is forced to
            // plain text.
            eyes(true);
            fragment.loginPasswordEd.setHint(Res.getResString(ctx, R.string.default_hint_inputcode));
            fragment.presenter.initPage(fragment.setRegister(fragment.loginAccountEd, fragment.loginPasswordEd));
            // getViewBean() here returns the bean that initPage just stored on the previous line,
            // so the code label is applied on top of the register layout.
            fragment.presenter.setCodeStr(getViewBean().setRegisterCodeStr(R.string.default_register_getcode));
            // Re-applies the clear, eye and background state for whatever the field already holds
            // after the mode switch.
            upPasswordEd(fragment.loginPasswordEd.getText());
        }
    }

    /**
     * 判断登录还是注册
     */
    public void actionLoginAndRegister(String string, String eddit){
        String cid = DPrefUtil.getString(ctx, "cid","");
        // Chooses the action by the checkEvent button text: exactly default_register means verify
        // a code for registration; any other text means log in. The stored cid, or "" if none, is
        // used only for login.
        if(!Res.getResString(ctx, R.string.default_register).equals(fragment.checkEvent.getText().toString())){
            //登录
            login(string, eddit, cid);
        }else{
            //注册
            checkRegister(string, eddit);
        }
    }

    /**
     * 注册
     * 验证验证码
     * phone + code
     * @param phone
     * @param code
     */
    public void checkRegister(String phone, String code){
        // Empty strings stop here without feedback. A null phone or code is not caught by these
        // checks and goes on to checkCode.
        if("".equals(phone) || "".equals(code)){
            return;
        }
        checkCode(phone, code);
    }

    /**
     * 登录
     * @param phone
     * @param password
     * @param cid
     */
    public void login(String phone, String password, String cid){
        // Any null argument returns silently. Because cid defaults to "" in
        // actionLoginAndRegister, that path never passes a null cid.
        if(phone == null || password == null || cid == null){
            return;
        }
        try{
            // The account and the Encryption output are saved to preferences before the request is
            // sent. The request map built next takes the password argument as given, not the
            // encrypted form.
            DPrefUtil.putString(ctx, "account", phone);
            String encryption = Encryption.encrypttPassWord(password);
            DPrefUtil.putString(ctx, "password", encryption);

            Map<String, Object> map = setLogin(phone, password, cid);
            // Tag "10009" routes the parsed User reply to the login branches of upStorage.
            setRequestUtil(map, HttpHost.Login, getObserver("10009"), User.class);
        }catch (Exception ex){
            ex.printStackTrace();
            Logger.e(ex, Res.getResString(ctx, R.string.data_exception));
        }

    }

    /**
     * 验证验证码
     * @param phone
     * @param code
     */
    public void checkCode(String phone, String code){
        Map<String, Object> map = setCheckCode(phone, code);
        // Tag "10010" routes the reply to the code-check branch of upStorage, which opens
        // registration on code 200.
        setRequestUtil(map, HttpHost.CHECKCODE, getObserver("10010"),BaseObjectRealize.class);
    }

    /**
     * 发送验证码
     * @param phone
     */
    public void putCode(String phone){
        Map<String, Object> map = HttpModel.setCode(phone);
        // Tag "10011" routes the reply to the send-code branch, which starts the countdown or
        // restores the button label.
        setRequestUtil(map, HttpHost.PUTCODE, getObserver("10011"), BaseObjectRealize.class);
    }

    public void getShare(){
        // No body map is sent. Tag "10038" stores the returned app id and secret in preferences.
        setRequestUtil(null, HttpHost.GETSHARE, getObserver("10038"), Share.class);
    }

    private void setRequestUtil(Map<String, Object> map, String url, Observer observer, Class obj){
        // isNetWork() is called before every request; its result is not used here, so the request
        // is sent in any case.
        fragment.isNetWork();
        RequestUtil.getInstance().setData(ctx, act)
                .postRequest(map, url, observer, obj);
    }

    /**
     * deviceType is always sent as 1, alongside the user name, password and cid.
     */
    private Map<String, Object> setLogin(String userName, String password, String cId){
        return MapUtil.get().getMapOb(null)
                .add("userName", userName)
                .add("password", password)
                .add("cId", cId)
                .add("deviceType", 1)
                .to();
    }
    private Map<String, Object> setCheckCode(String phone, String code){
        return MapUtil.get().getMapOb(null)
                .add("phone", phone)
                .add("code" ,code)
                .to();
    }


    /**
     * One observer is made per request. It captures the action tag, which later selects the branch
     * in upStorage.
     */
    private Observer getObserver(final String action){
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    // Each map holds exactly one entry, so upStorage matches only one tag branch.
                    ArrayMap<String, Object> map = new ArrayMap<String, Object>();
                    map.put(action, baseObject);
                    upStorage(map);
                }catch (Exception ex){
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                }

            }

            // Transport errors are logged. For login and send-code requests a null result is
            // handed to upStorage, which shows a toast and, for send-code, resets the button.
            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                if("10009".equals(action) || "10011".equals(action)) {
                    try {
                        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
                        map.put(action, null);
                        upStorage(map);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * @param map
     * 存储数据
     */
    private void upStorage(@NonNull Map<String, Object> map) throws Exception{
        // just() wraps the map; the flatMap step runs on the io scheduler for the database write,
        // and the subscriber runs on the Android main thread for toasts, dialogs and navigation.
        Observable.just(map)
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                        try{
                            DaoManager dao = DaoManager.getInstance();
                            Logger.i("" + map.containsKey("10009"));
                            // Roles are checked in the order student, teacher, user. Only the
                            // first non-null one is saved, matched on the token property using the
                            // getToken accessor name.
                            if(map.containsKey("10009") && map.get("10009") != null){
                                User user = (User) map.get("10009");
                                if(user.getData() != null) {
                                    //老师、学生
                                    if (user.getData().getStudent() != null) {
                                        UserBean ub = user.getData().getStudent();
                                        dao.saveIn(dao.getDaoSession().getUserBeanDao(), ub, UserBeanDao.Properties.Token, "getToken", "保存用户信息");
                                    } else if (user.getData().getTeacher() != null) {
                                        UserBean ub = user.getData().getTeacher();
                                        dao.saveIn(dao.getDaoSession().getUserBeanDao(), ub, UserBeanDao.Properties.Token, "getToken", "保存用户信息");
                                    } else if (user.getData().getUser() != null) {
                                        UserBean ub = user.getData().getUser();
                                        dao.saveIn(dao.getDaoSession().getUserBeanDao(), ub, UserBeanDao.Properties.Token, "getToken", "保存用户信息");
                                    }
                                }
                            }else if(map.containsKey("10011") && map.get("10011") != null){
                                BaseObjectRealize ubr = (BaseObjectRealize) map.get("10011");
                                if(ubr == null){
                                    map.put("10011", null);
                                }
                                if(ubr.getCode() != 200 ){
                                    map.put("10011", null);
                                }
                            }
                        }catch (Exception ex){
                            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception)+ " : RegisterAndLoginPresenter");
                            ex.printStackTrace();
                        }
                        return Observable.just(map);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> map) {
                        try {
                            // Tags are tested in the order 10009, 10011, 10010, 10038. A map with
                            // none of these keys does nothing.
                            if (map.containsKey("10009")) {
                                User user = null;
                                Object o0 = map.get("10009");
                                if (o0 == null) {
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.http_exception));
                                    return;
                                } else {
                                    user = (User) o0;
                                    if (user == null) {
                                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.http_exception));
                                        return;
                                    }else{
                                        // Code 200 with data logs in the first non-null role, in
                                        // the same order as the save. A 200 with data whose three
                                        // roles are all null does nothing. Code 200 with no data
                                        // shows a toast. Code 400 opens the password dialog. Any
                                        // other code goes to LoginUtil.checkCode with the message
                                        // and Application.
                                        if (user.getCode() == 200) {
                                            if (user.getData() != null) {
                                                //老师、学生
                                                if (user.getData().getStudent() != null) {
                                                    UserBean ub = user.getData().getStudent();
                                                    upValue(ub);
                                                } else if (user.getData().getTeacher() != null) {
                                                    UserBean ub = user.getData().getTeacher();
                                                    upValue(ub);
                                                } else if (user.getData().getUser() != null) {
                                                    UserBean ub = user.getData().getUser();
                                                    upValue(ub);
                                                }
                                            } else {
                                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.http_exception));
                                            }
                                        }else if(user.getCode() == 400){
                                            //密码错误
                                            dialogPasswordError(R.string.default_account_password_error, R.string.default_back_password, R.string.default_retry);
                                        } else{
                                            LoginUtil util = new LoginUtil(ctx);
                                            util.checkCode(user.getCode(), user.getMessage(),act.getApplication());
                                        }
                                    }
                                }
                            }else if(map.containsKey("10011")){
                                BaseObjectRealize ubr = null;
                                Object o0 = map.get("10011");
                                // A null here covers both a transport error from getObserver and a
                                // non-200 reply nulled in the io step. In either case the toast
                                // appears and the button label is reset without starting a
                                // countdown.
                                if(o0 == null){
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_putcode_error));
                                    setCodeStr(getViewBean().setRegisterCodeStr(R.string.default_forgetre_gister_code));
                                    return;
                                }else{
                                    ubr = (BaseObjectRealize) o0;
                                    // The countdown starts from the current shared inTotal, which
                                    // is 60 unless an earlier chain is still running.
                                    postDelayed(true);
                                }
                            }else if(map.containsKey("10010")){
                                BaseObjectRealize ubr = null;
                                Object o0 = map.get("10010");
                                if(o0 == null){
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_code_error));
                                    return;
                                }else{
                                    ubr = (BaseObjectRealize) o0;
                                    if(ubr != null){
                                        // Code 200 opens the register-info fragment. Code 202
                                        // shows the account error toast. Any other code goes to
                                        // LoginUtil.checkCode.
                                        if(ubr.getCode() == 200){
                                            upRegister();
                                        }else if(ubr.getCode() == 202){
                                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_account_error));
                                        }else{
                                            LoginUtil util = new LoginUtil(ctx);
                                            util.checkCode(ubr.getCode(), ubr.getMessage(),act.getApplication());
                                        }
                                    }else{
                                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
                                    }
                                }
                            }else if(map.containsKey("10038")){
                                Share ubr = null;
                                Object o0 = map.get("10038");
                                // The app id and secret are stored only when the reply, its data
                                // and code 200 are all present; otherwise the reply is ignored
                                // without feedback.
                                if(o0 != null){
                                    ubr = (Share) o0;
                                    if(ubr != null && ubr.getData() != null){
                                        if(ubr.getCode() == 200){
                                            DPrefUtil.putString(ctx, "wei8xinAppid", ubr.getData().getAppId());
                                            DPrefUtil.putString(ctx, "weixinSercret", ubr.getData().getAppSecret());
                                        }
                                    }
                                }
                            }
                        }catch (Exception ex){
                            Logger.e(ex, Res.getResString(ctx, R.string.view_exception));
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
