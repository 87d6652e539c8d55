/*
 * Hosts HomeFragment and connects it to location, login broadcasts and app-update checks. onStart
 * fetches the location service from the application and starts it, and onStop stops it; only the
 * first fix after creation is passed to the fragment and stored on the application. Each onResume
 * may post a version request, whose reply goes through getObserver, which wraps it in a one-entry
 * map keyed by an action string, and then upStorage, which does database work on an io thread and
 * UI work on the main thread. A valid newer version opens VersionDialog, whose upgrade button
 * starts a download; the download listener then launches the package installer. Most methods check
 * fragment for null because onCreate swallows any exception and can leave it unset.
 */
package com.example.mdmf.parent;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.view.Display;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.example.mdmf.parent.base.BaseFragmentActivity;
import com.example.mdmf.parent.home.HomeFragment;
import com.example.mdmf.parent.http.DownloadUtil;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.lbs.LocationService;
import com.example.mdmf.parent.second.broadcast.LoginAndRegistBroadcast;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.ActivityManager;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.util.NetUtil;
import com.example.mdmf.parent.view.ProressDialog;
import com.example.mdmf.parent.view.VersionDialog;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.LinkedList;
import java.util.Map;

import mdmf.example.com.allutil.AppUtil;
import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.PopularityShowBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.PopularityShow;
import mdmf.example.com.querytool.dto.PopularityShowBean;
import mdmf.example.com.querytool.dto.Version;

public class MainActivity extends BaseFragmentActivity {
    HomeFragment fragment;

    ProressDialog dialog;
    /*******
     * 百度SDK
     *****/
    public LocationService locationService;
    /**
     * Cleared on the first accepted fix and not set back to true in this class, so each activity
     * instance forwards at most one location.
     */
    boolean checkCity = true;
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            // The flag is only cleared when fragment exists, so a fix that arrives before the
            // fragment is ready is skipped without using up the one allowed forward.
            if (fragment != null && checkCity) {
                checkCity = false;
                fragment.setCity(bdLocation);
                setLatitudeAndLontitude(bdLocation);
            }
        }
    };
    VersionDialog versionDialog;
    DownloadUtil.OnDownloadListener listener = new DownloadUtil.OnDownloadListener() {

        @Override
        public void onDownloadSuccess(String path) {
            // 下载完成进行相关逻辑操作
            File targetFile = new File(path);
            if (targetFile.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //provider authorities
                    uri = FileProvider.getUriForFile(MainActivity.this, "nmdmf.parent.downapk.fileprovider", targetFile);
                    //Granting Temporary Permissions to a URI
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(targetFile);
                }
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // This MIME type routes the intent to the system package installer.
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
            } else {
                ToastUtil.getInstance().showCenterMessage(MainActivity.this, "apk 文件不存在");
            }
            // Reached whether or not the file existed, so the progress dialog closes in both
            // cases.
            stopDialog();
        }

        @Override
        public void onDownloading(int progress) {

            // Progress arrives as a bare number, so 42 is shown as "42%"; updates are ignored when
            // no dialog is showing.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.setProgress(progress + "%");
                }
            }
        }

        @Override
        public void onDownloadFailed() {
            // 下载异常进行相关提示操作
            ToastUtil.getInstance().showCenterMessage(MainActivity.this, "下载失败!");
            stopDialog();
        }
    };

    @Override
    protected int getContextViewId() {
        return R.id.main_activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ActivityManager.getInstance().addActivity(this);
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            QMUIStatusBarHelper.translucent(this, Res.getResColor(this, R.color.config_color_white));
            // A null state means a fresh start, so the fragment is added under its simple class
            // name; on recreation the system restores it, and looking it up by that same tag
            // avoids adding a second copy.
            if (null == savedInstanceState) {
                fragment = new HomeFragment();
                getSupportFragmentManager().beginTransaction().add(getContextViewId(), fragment, fragment.getClass().getSimpleName()).addToBackStack(fragment.getClass().getSimpleName()).commit();
            } else {
                fragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
            }
            // Must come after fragment is assigned, because the receiver is built around the
            // current fragment.
            register();

            // A state of -1 from NetUtil triggers the no-network toast; other values are not
            // checked here.
            if (NetUtil.getNetworkState(this) == -1) {
                ToastUtil.getInstance().showCenterMessage(this, "当前无网络！");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /***注册身份验证**/
    public void registerAuthentication() {
        if (fragment != null) {
            fragment.registerAuthentication();
        }
    }

    /**
     * Unlike the other forwarding methods, this one has no null check, so it needs fragment to be
     * set.
     */
    public void setSignCount(int poistion, boolean isShow) {
        fragment.setSignCount(poistion, isShow);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (fragment != null) {
            // The fragment receives the intent extras only when they contain a "key" entry, and
            // null otherwise.
            fragment.setBundle(isBundle(intent));
        }
        Logger.i("onNewIntent :" + isBundle(intent));
    }

    protected void onResume() {
        super.onResume();
        // Sends the version request only while the application's isVersion flag is set; the login
        // refresh below runs on every resume with key "login".
        getVersion();
        Bundle bundle = new Bundle();
        bundle.putString("key", "login");
        isLogin(bundle);
    }

    public void isLogin(Bundle bundle) {
        if (fragment != null) {
            fragment.isLogin(bundle);
        }
    }


    /**
     * Returns the extras only when they hold a non-null "key" value; a null intent, missing extras
     * or a missing key each give null.
     */
    private Bundle isBundle(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            Object objVal = null;
            if (bundle != null) {
                objVal = bundle.get("key");
            }
            if (objVal != null) {
                return bundle;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    protected void onStop() {
        stopLocation();
        super.onStop();
    }


    /**
     * Needs locationService to have been assigned in onStart; removing the listener before
     * stopping means no callback reaches this activity afterwards.
     */
    public void stopLocation() {
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop();
    }

    public void startLocation() {
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();// 定位SDK
    }

    /***
     * 设置经度、维度
     **/
    public void setLatitudeAndLontitude(BDLocation bdlocation) {
        // Writes shared fields on the application object, so other screens read the latest
        // accepted fix; a null location leaves them unchanged.
        if (null != bdlocation) {
            ((ParentAppliction) getApplication()).latitude = (bdlocation.getLatitude());
            ((ParentAppliction) getApplication()).lontitude = (bdlocation.getLongitude());
        }
    }


    public void autoRefresh() {
        if (fragment != null) {
            fragment.autoRefresh();
        }
    }

    protected void onStart() {
        super.onStart();
        try {
            // Fetched again on each start, then the listener is registered and the default client
            // option applied before start, in the order startLocation uses.
            locationService = ((ParentAppliction) getApplication()).locationService;
            startLocation();
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e(ex, Res.getResString(this, R.string.location_exception));
        }
    }


    /***
     * 获取版本信息
     **/
    public void getVersion() {
        // checkVersion clears this flag only for non-forced updates, so after an optional prompt
        // later resumes skip the request, while a forced update keeps the flag and shows the
        // dialog again on each resume.
        if (((ParentAppliction) getApplication()).isVersion) {
            // "10033" is the action tag that upStorage's main-thread branch looks for to route
            // this reply to checkVersion.
            setRequestUtilNoEncrypt(HttpModel.getVersion("0"), HttpHost.VERSION, getObserver("10033"), Version.class);
        }
    }

    /***
     * 版本更新操作
     **/
    public void checkVersion(Version version) {
        // Uses only the first entry of the data list, so an empty list throws here; the caller's
        // try/catch in upStorage logs it.
        Version.DataBean versionBean = (Version.DataBean) version.getData().get(0);
        // Also stores the download URL in preferences as a side effect when it returns true, which
        // upLoad later reads.
        if (isUpDate(versionBean.getVersionCode(), versionBean.getUpdateurl())) {
            // The dialog and its details are built once and reused, so later replies only re-show
            // it and do not refresh the shown details.
            if (versionDialog == null) {
                versionDialog = new VersionDialog(MainActivity.this);
                Display display = getWindowManager().getDefaultDisplay();
                versionDialog.sethw(display);
                versionDialog.setDateil(versionBean);
                versionDialog.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.version_upgrade:
                            case R.id.version_centerupgrade:
                                // Download starts before the dialog is dismissed; close and "next"
                                // instead store false under isUpdateVersion.
                                upLoad();
                                versionDialog.isKill(false);
                                versionDialog.dismiss();
                                break;
                            case R.id.close:
                            case R.id.version_next:
                                DPrefUtil.putBoolean(MainActivity.this, "isUpdateVersion", false);
                                versionDialog.isKill(false);
                                versionDialog.dismiss();

                                break;
                        }
                    }
                });
            }
            // Both branches show the dialog in the same way; the only difference is that the
            // non-forced branch clears the application's isVersion flag.
            if (versionBean.getType() == 1) {   //强制升级
                if (versionDialog != null) {
                    if (!versionDialog.isShowing()) {
                        versionDialog.show();
                    }
                }
            } else {                             //不强制升级
                if (versionDialog != null) {
                    if (!versionDialog.isShowing()) {
                        versionDialog.show();
                    }
                }

                ((ParentAppliction) getApplication()).setVersion(false);
            }
        }
    }

    /***
     * 文件下载
     **/
    public void upLoad() {
        // The URL is the one isUpDate stored; an empty string means no valid link was saved, and
        // nothing happens.
        String url = DPrefUtil.getString(this, "versionUrl", "");
        if (!"".equals(url)) {
            dialog = new ProressDialog(this);
            Display display = getWindowManager().getDefaultDisplay();
            dialog.sethw(display);
            dialog.setUploadDialogToastVis(View.GONE);
            dialog.setUploadDialogIvbot("正在下载，请稍候！");
            dialog.show();
            // Outside taps cannot close the dialog; stopDialog closes it from the listener on
            // success or failure.
            dialog.setCanceledOnTouchOutside(false);
            // Reads the target path through fragment, so this needs fragment to be non-null.
            DownloadUtil.getInstance().download(url, fragment.appliction.apkFilePath, listener);
        }
    }

    public void stopDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /***
     * 判断版本号大小（暂不使用）
     **/
    public boolean isUpDate(String netVersion, String linkAddress) {
        // Compares dotted versions part by part, stopping at the first difference and looping over
        // the server's parts. Example: server "1.2.10" against installed "1.2.9" gives 1=1, 2=2,
        // 10>9, so the result is true if the link is valid. Each part must parse as an integer, or
        // Integer.valueOf throws NumberFormatException.
        boolean flag = false;
        String[] struserVersionArry = netVersion.split("\\.");
        String[] strphoneVersionArry = AppUtil.getAppVersionName(this).trim().split(
                "\\.");
        for (int i = 0; i < struserVersionArry.length; i++) {

            if (Integer.valueOf(struserVersionArry[i]) > Integer
                    .valueOf(strphoneVersionArry[i])) {
                if (!"".equals(linkAddress) && linkAddress.contains(".apk")) {
                    DPrefUtil.putString(this, "versionUrl", linkAddress);
                    flag = true;
                } else {
                    ToastUtil.getInstance().showCenterMessage(this, "下载地址无效！");
                }
                break;
            } else {
                if (Integer.valueOf(struserVersionArry[i]).intValue() == Integer
                        .valueOf(strphoneVersionArry[i]).intValue()) {
                    continue;
                } else {
                    break;
                }
            }
        }
        return flag;
    }

    /***
     * 判断版本号大小
     **/
    public boolean isUpDate(int versionCode, String linkAddress) {
        // Example: server code 12 against installed 11 checks the link, and a link that is empty
        // or lacks ".apk" gives a toast and false. Equal or lower codes return false with no
        // toast.
        boolean flag = false;
        if (versionCode > AppUtil.getAppVersionCode(this)) {
            if (!"".equals(linkAddress) && linkAddress.contains(".apk")) {
                DPrefUtil.putString(this, "versionUrl", linkAddress);
                flag = true;
            } else {
                ToastUtil.getInstance().showCenterMessage(this, "下载地址无效！");
            }

        }
        return flag;
    }

    /**
     * 获取Rx一次订阅来的数据
     */
    private io.reactivex.Observer getObserver(String action) {
        // Each reply becomes a one-entry map keyed by the action string, so one pipeline in
        // upStorage can route different requests.
        return new io.reactivex.Observer<BaseObject>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<String, Object>();
                    map.put(action, baseObject);
                    upStorage(map);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(MainActivity.this, R.string.model_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(MainActivity.this, R.string.http_exception));
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private void upStorage(@NonNull Map<String, Object> map) throws Exception {
        // subscribeOn moves this flatMap onto an io thread for database work, and observeOn hands
        // the result to the main thread for UI. Exceptions here are caught and logged, so the map
        // still continues downstream.
        Observable.just(map).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                try {
                    DaoManager daoManager = DaoManager.getInstance();
                    // A non-null "10006" entry that has a show list is saved in one transaction,
                    // with ShowId passed as the identifying property.
                    if (map.containsKey("10006") && map.get("10006") != null) {
                        PopularityShow popularityShow = (PopularityShow) map.get("10006");
                        if (null != popularityShow.getData()) {
                            if (null != popularityShow.getData().getPopularityShows()) {
                                LinkedList<PopularityShowBean> popularityShowBean = popularityShow.getData().getPopularityShows();
                                daoManager.saveInTx(daoManager.getDaoSession().getPopularityShowBeanDao(), popularityShowBean, PopularityShowBeanDao.Properties.ShowId, "getShowId", "人气秀场");
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(MainActivity.this.getApplicationContext(), R.string.dao_exception) + " : MainActivity");
                }
                return Observable.just(map);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<Map<String, Object>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Map<String, Object> map) {
                try {
                    // A null value shows a server-error toast, code 200 proceeds to the update
                    // check, and any other code is handed to LoginUtil.checkCode along with the
                    // server message.
                    if (map.containsKey("10033")) {
                        Object object = map.get("10033");
                        if (object == null) {
                            ToastUtil.getInstance().showCenterMessage(MainActivity.this, Res.getResString(MainActivity.this, R.string.server_exception));
                        } else {
                            Version object1;
                            object1 = (Version) object;
                            Logger.i(object1.getCode() + "");
                            if (object1.getCode() == 200) {
                                checkVersion(object1);
                            } else {
                                new LoginUtil(MainActivity.this).checkCode(object1.getCode(), object1.getMessage(), getApplication());
                            }
                        }
                    } else if (map.containsKey("10055")) {
                        Object object = map.get("10055");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(MainActivity.this, R.string.view_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(MainActivity.this, R.string.http_exception));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    LoginAndRegistBroadcast loginBroadcast;

    /**
     * Any earlier receiver is unregistered first, so repeated calls never leave two receivers for
     * LOGIN; LocalBroadcastManager only delivers broadcasts sent within this app's process.
     */
    public void register() {
        if (loginBroadcast != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginBroadcast);
        }
        loginBroadcast = new LoginAndRegistBroadcast(fragment);
        IntentFilter intentFilterLogin = new IntentFilter(ActivityAction.LOGIN);
        LocalBroadcastManager.getInstance(this).registerReceiver(loginBroadcast, intentFilterLogin);
    }


    @Override
    protected void onDestroy() {
        // Unregistering here balances register; the ActivityManager removal balances the
        // addActivity in onCreate.
        if (loginBroadcast != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginBroadcast);
            loginBroadcast = null;
        }
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 通过网络请求获取数据
     *
     * @param map    封装Model层返回的Map集合
     * @param url    Http的连接路径
     * @param o      rx订阅对象
     * @param result 服务器返回的JavaBean
     */
    private void setRequestUtil(Map<String, Object> map, String url, io.reactivex.Observer o, Class result) {
        // Lets the fragment run its network check before each request; the no-encrypt variant
        // below differs only in which RequestUtil post method it calls.
        if (fragment != null) {
            fragment.isNetWork();
        }
        RequestUtil.getInstance().setData(this, this).postRequest(map, url, o, result);
    }

    private void setRequestUtilNoEncrypt(Map<String, Object> map, String url, io.reactivex.Observer o, Class result) {
        if (fragment != null) {
            fragment.isNetWork();
        }
        RequestUtil.getInstance().setData(this, this).postRequestNoEncrypt(map, url, o, result);
    }
}
