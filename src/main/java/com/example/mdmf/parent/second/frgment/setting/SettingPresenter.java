/*
 * Drives the settings screen for SettingFragment: it styles the title bar, fills the portrait and
 * name from the user stored under a token, and performs logout. A user info refresh follows one
 * path. setRequestUtil posts the request, and the observer from getObserver wraps the parsed reply
 * in a map under its action key. upStorage then saves the user to the DAO on an io thread, and
 * upStorageUserInfo updates the views on the main thread. Logout marks the stored user, blanks the
 * token preference and login state, and passes a login bundle to MainActivity before finishing the
 * activity. Each view it touches is a bound field of the fragment, so the presenter must run after
 * binding.
 */
package com.example.mdmf.parent.second.frgment.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.mdmf.parent.MainActivity;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.ActivityManager;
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
import mdmf.example.com.querytool.dao.UserBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.User;
import mdmf.example.com.querytool.dto.UserBean;

public class SettingPresenter implements BaseViewPresenter {
    /**
     * Supplied by the fragment at creation; every view used here is read from this fragment's
     * bound fields.
     */
    SettingFragment fragment;
    Activity act;
    Context ctx;
    private final String TAG = "UserInfoPresenter";

    public SettingPresenter(SettingFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public void initView() {
        // A failure while styling the title bar is logged and swallowed, so the screen still
        // opens.
        try {
            initTab();
        } catch (Exception ex) {
            Logger.e(ex,Res.getResString(ctx,R.string.initview_exception));
            ex.printStackTrace();
        }
    }

    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.setting));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        // Making the fragment the listener sends back clicks to SettingFragment.onClick, which
        // pops the back stack.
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
     * The code is sent as text, for example 42L becomes "42", together with the token. The reply
     * is parsed as User and tagged "userinfo" so that upStorage recognises it.
     */
    public void initUserInfo(String token, long code) {
        setRequestUtil(HttpModel.getTokenAndCode(token, code + ""), HttpHost.USERINFO, getObserver("userinfo"), User.class);
    }

    public void initPage(String token) {
        try {
            LoginUtil loginUtil = new LoginUtil(ctx);
            // getDaoCode returns the locally stored user for this token, or null; null is treated
            // as not logged in and leads to the login screen.
            UserBean userBean = loginUtil.getDaoCode(token);
            if (userBean != null) {
                // The portrait is decoded as a bitmap, center-cropped, and wrapped in a circular
                // drawable before display; SOURCE keeps the original download in Glide's disk
                // cache.
                Glide.with(ctx).load(userBean.getPortrait()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(new BitmapImageViewTarget(fragment.portrait) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        fragment.portrait.setImageDrawable(circularBitmapDrawable);
                    }
                });
                fragment.username.setText(userBean.getName());
            } else {
                // LoginUtil.isLogin fills this bundle, and the fragment forwards it unchanged to
                // the login fragment.
                Bundle bundle = new Bundle();
                loginUtil.isLogin(bundle);
                fragment.startLogin(bundle);
            }
        } catch (Exception ex) {
            Logger.e(ex,Res.getResString(ctx,R.string.initview_exception));
            ex.printStackTrace();
        }
    }

    /**
     * Each reply is placed in a one-entry map under action so that later stages can dispatch by
     * key; only "userinfo" is acted on downstream.
     */
    private Observer getObserver(final String action) {
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<String, Object>();
                    map.put(action, baseObject);
                    // Saving and the view update run on their own schedulers inside upStorage;
                    // only an exception thrown while setting that up is caught here.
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
     * A null reply shows the server error toast. Code 200 without data shows a refresh failure
     * toast, and any other code goes to LoginUtil.checkCode with the server message. The user
     * shown is the first non-null of student, teacher and user, the same order upStorage saves in.
     */
    private void upStorageUserInfo(Object object) {
        if (object == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
        } else {
            User user = (User) object;
            if (user.getCode() == 200) {
                if (user.getData() == null) {
                    ToastUtil.getInstance().showCenterMessage(ctx, "个人信息刷新失败");
                } else {
                    UserBean userBean = null;
                    if (user.getData().getStudent() != null) {
                        userBean = user.getData().getStudent();
                    } else if (user.getData().getTeacher() != null) {
                        userBean = user.getData().getTeacher();
                    } else if (user.getData().getUser() != null) {
                        userBean = user.getData().getUser();
                    }
                    // Same circular portrait pipeline as initPage, now fed with the refreshed
                    // bean.
                    Glide.with(ctx).load(userBean.getPortrait()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(new BitmapImageViewTarget(fragment.portrait) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            fragment.portrait.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                    fragment.username.setText(userBean.getName());
                }
            } else {
                new LoginUtil(ctx).checkCode(user.getCode(), user.getMessage(), act.getApplication());
            }
        }
    }

    private void upStorage(@NonNull Map<String, Object> map) throws Exception {
        // flatMap runs on the io scheduler, so the database write stays off the main thread; the
        // map is then re-emitted unchanged.
        Observable.just(map).flatMap(new Function<Map<String, Object>,
                ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                try {
                    DaoManager daoManager = DaoManager.getInstance();
                    // Only a non-null "userinfo" entry whose data is present leads to a write.
                    if (map.containsKey("userinfo") && map.get("userinfo") != null) {
                        User user = (User) map.get("userinfo");
                        if (user.getData() != null) {
                            // Student takes precedence over teacher, and teacher over user, so at
                            // most one bean is saved per reply, matched on its Token property
                            // through getToken.
                            if (user.getData().getStudent() != null) {
                                UserBean userBean = user.getData().getStudent();
                                daoManager.saveIn(daoManager.getDaoSession().getUserBeanDao(), userBean, UserBeanDao.Properties.Token, "getToken", "保存用户信息");
                            } else if (user.getData().getTeacher() != null) {
                                UserBean userBean = user.getData().getTeacher();
                                daoManager.saveIn(daoManager.getDaoSession().getUserBeanDao(), userBean, UserBeanDao.Properties.Token, "getToken", "保存用户信息");
                            } else if (user.getData().getUser() != null) {
                                UserBean userBean = user.getData().getUser();
                                daoManager.saveIn(daoManager.getDaoSession().getUserBeanDao(), userBean, UserBeanDao.Properties.Token, "getToken", "保存用户信息");
                            }
                        }
                    }
                } catch (Exception ex) {
                    Logger.e(ex,Res.getResString(ctx,R.string.dao_exception)+" : UserInfoPresenter");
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
                    if (map.containsKey("userinfo")) {
                        Object object = map.get("userinfo");
                        upStorageUserInfo(object);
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

    private void setRequestUtil(Map<String, Object> parameter, String url, Observer observer, Class classT) {
        fragment.isNetWork();
        // The reply is parsed into classT and delivered to the given observer, which for user info
        // is the one built by getObserver.
        RequestUtil.getInstance().setData(ctx, act).postRequest(parameter, url, observer, classT);
    }

    public void startOutLogin() {
        try {
            DaoManager daoManager = DaoManager.getInstance();
            // The current token has to be read here, before the next line blanks it; the stored
            // user with that token gets code 0.
            daoManager.updateUserCode(daoManager.getDaoSession().getUserBeanDao(), DPrefUtil.getString(ctx, "token", ""), 0L);
            // Login state is cleared and the activity closed only when the preference write
            // reports success; otherwise the user stays on this screen and sees a failure toast.
            if (DPrefUtil.putString(ctx, "token", "")) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_yes_outlogin));
                ParentAppliction appliction = (ParentAppliction) act.getApplication();
                new LoginUtil(ctx).clearLoginInfo(appliction);
                Bundle bundle=new Bundle();
                // checkMain passes this bundle on to MainActivity, either as launch extras or
                // through isLogin.
                bundle.putString("key","login");
                checkMain(bundle);
                act.finish();
            } else {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_no_outlogin));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e(Res.getResString(ctx, R.string.outlogin_exception));
            // Even when logout fails partway, the token preference is still blanked.
            DPrefUtil.putString(ctx,"token","");
        }
    }
    public void checkMain(Bundle bundle){
        // Reuses a running MainActivity if ActivityManager tracks one and passes the bundle to its
        // isLogin; otherwise it starts a new MainActivity with the bundle.
        Activity activity = ActivityManager.getInstance().getActivity(MainActivity.class);
        if(activity==null){
            Res.startActivity(act,bundle,MainActivity.class);
        }else{
            MainActivity mainActivity= (MainActivity) activity;
            mainActivity.isLogin(bundle);
        }
    }
}
