/*
 * Runs the version check and self-update for VersionFragment. getVersion posts a request through
 * RequestUtil; the observer tags the reply with action "10033", and upStorage moves it to the main
 * thread. There a 200 code leads to checkVersion, and other codes go to LoginUtil.checkCode.
 * checkVersion compares versions with isUpDate, which also saves the download address under
 * "versionUrl", then shows a VersionDialog whose upgrade buttons call upLoad. upLoad reads that
 * saved address, shows a progress dialog held in the dialog field and downloads to the
 * appliction's apkFilePath. The listener updates and closes that dialog, and it launches the
 * installer only for an APK with this app's package name and signatures.
 */
package com.example.mdmf.parent.second.frgment.version;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.Display;
import android.view.View;

import com.example.mdmf.parent.MainActivity;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.http.DownloadUtil;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.ActivityManager;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.view.ProressDialog;
import com.example.mdmf.parent.view.VersionDialog;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import mdmf.example.com.allutil.AppUtil;
import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dto.Version;

public class VersionPresenter implements BaseViewPresenter {
    VersionFragment fragment;
    Activity act;
    Context ctx;
    private final String TAG = "UserInfoPresenter";

    public VersionPresenter(VersionFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public void initView() {
        // initTab touches bound views; any exception there is logged so that view creation
        // continues.
        try {
            initTab();
        } catch (Exception e) {
            Logger.e(e, Res.getResString(ctx, R.string.initview_exception));
            e.printStackTrace();
        }
    }

    /**
     * title and back must already be bound. back's listener is the fragment itself, whose onClick
     * pops the back stack.
     */
    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.default_about_me));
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
     * @param version 核对版本号是否需要更新
     */
    public void checkVersion(Version version) {
        //得到更新数据
        Version.DataBean versionBean = version.getData().get(0);
        //判断版本
        if (isUpDate(versionBean.getVersion(), versionBean.getUpdateurl())) {

            // Only the first entry of the returned data list is checked. The dialog is built only
            // when isUpDate returned true, which means a usable .apk address has just been saved
            // for upLoad.
            final VersionDialog dialog = new VersionDialog(act);
            Display display = act.getWindowManager().getDefaultDisplay();
            dialog.sethw(display);
            dialog.setDateil(versionBean);
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        // Both upgrade buttons take the same path: upLoad starts the download,
                        // then the dialog is closed.
                        case R.id.version_upgrade:
                        case R.id.version_centerupgrade: {
                            upLoad();
                            dialog.isKill(false);
                            dialog.dismiss();
                            break;
                        }
                        // Declining or closing stores false under "isUpdateVersion" in preferences
                        // before the dialog is closed.
                        case R.id.version_next:
                        case R.id.close: {
                            //修改为不用更新
                            DPrefUtil.putBoolean(ctx, "isUpdateVersion", false);
                            dialog.isKill(false);
                            dialog.dismiss();
                            break;
                        }
                    }
                }
            });
            dialog.show();

        } else {
            // Reached both when no newer version exists and when isUpDate rejected the download
            // address.
            ToastUtil.getInstance().showCenterMessage(ctx, "没有新版本");
        }
    }

    public void upLoad() {
        // The address comes from preferences, where isUpDate wrote it. An empty value is the
        // default and means nothing was stored, so the method does nothing.
        final String url = DPrefUtil.getString(ctx, "versionUrl", "");
        if (!"".equals(url)) {
            //下载加载条显示
            dialog = new ProressDialog(act);
            Display display = act.getWindowManager().getDefaultDisplay();
            dialog.sethw(display);
            dialog.setUploadDialogToastVis(View.GONE);
            dialog.setUploadDialogIvbot("正在下载，请稍候！");
            dialog.show();
            // Progress and completion arrive through listener, which updates and closes the dialog
            // created just above.
            DownloadUtil.getInstance().download(url, fragment.appliction.apkFilePath, listener);
        }
    }

    /**
     * Shared by upLoad, stopDialog and listener; it stays null until the first upLoad with a
     * stored address.
     */
    ProressDialog dialog;

    public void stopDialog() {
        // Guarded so that a callback arriving before any dialog exists, or after it was closed,
        // does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    DownloadUtil.OnDownloadListener listener = new DownloadUtil.OnDownloadListener() {
        @Override
        public void onDownloadSuccess(String path) {
            // Steps run in order: an existence check, then the signature check, then the install
            // intent. The dialog is closed on every path.
            File apkFile = new File(path);
            if (apkFile.exists()) {
                // A file whose package name or signatures differ from this app's is never offered
                // for install.
                if (!isSignedLikeThisApp(apkFile)) {
                    ToastUtil.getInstance().showCenterMessage(ctx, "下载失败!");
                    stopDialog();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package-archive MIME type lets the intent resolve to an activity that
                // installs APK files.
                intent.setDataAndType(Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive");
                act.startActivity(intent);
            } else {
                ToastUtil.getInstance().showCenterMessage(ctx, "apk 文件不存在");
            }
            stopDialog();
        }

        @Override
        public void onDownloading(int progress) {
            // progress is shown as text, so 42 becomes "42%"; updates are dropped once the dialog
            // is gone.
            if (dialog != null && dialog.isShowing())
                dialog.setProgress(progress + "%");
        }

        @Override
        public void onDownloadFailed() {
            ToastUtil.getInstance().showCenterMessage(ctx, "下载失败!");
            stopDialog();
        }
    };

    /**
     * 检查下载的 apk 是否与当前应用同包名、同签名
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        // Reads the archive's package info with its signatures. A missing, unparsable or unsigned
        // file gives null or an empty array, and the method returns false.
        PackageManager pm = ctx.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            // Both the package name and the full signature arrays must match; Arrays.equals
            // compares element by element, so count and order matter.
            return ctx.getPackageName().equals(archive.packageName)
                    && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package info cannot be read, the archive is rejected.
            return false;
        }
    }

    /**
     * 判断服务器版本是否比当前应用的版本新
     *
     * @param version  服务器返回的版本号  1.1.1
     * @param linkAddr 下载地址
     * @return 是否需要更新
     */
    public boolean isUpDate(String version, String linkAddr) {
        // Compares dotted version numbers part by part from the left over the server's part count,
        // and the first differing part decides. Example: for server "1.2.0" against current
        // "1.1.5", 1 equals 1, then 2 > 1, so the address is stored and true is returned if it
        // contains ".apk". For server "1.0.9" against "1.1.0", 0 differs from 1 but is not
        // greater, so the loop stops with false.
        String[] str = version.split("\\.");
        String[] curStr = AppUtil.getAppVersionName(ctx).trim().split("\\.");
        boolean isUpDate = false;
        for (int i = 0; i < str.length; i++) {
            if (Integer.valueOf(str[i]) > Integer.valueOf(curStr[i])) {
                // The address is saved whenever the server version is newer, even if the next
                // check rejects it.
                DPrefUtil.putString(ctx, "versionUrl", linkAddr);
                // A valid address must be non-empty and contain ".apk"; otherwise a toast reports
                // it and the result stays false.
                if (!"".equals(linkAddr) && linkAddr.contains(".apk"))
                    isUpDate = true;
                else
                    ToastUtil.getInstance().showCenterMessage(ctx, "下载地址无效！");
                break;
            } else if (!Integer.valueOf(str[i]).equals(Integer.valueOf(curStr[i]))) {
                break;
            }
        }
        return isUpDate;
    }

    /**
     *  调用出后台检查
     */
    public void getVersion() {
        Map<String, Object> map = HttpModel.getVersion("0");
        String www = HttpHost.VERSION;
        // "10033" is the key that upStorage looks for, so the two must change together.
        String action = "10033";
        Observer ob = getObserver(action);
        Class cls = Version.class;
        // Posts map to HttpHost.VERSION, with Version as the type the reply is parsed into.
        setRequestUtil(map, www, ob, cls);
    }

    /**
     * Wraps each reply in a map keyed by the action so that upStorage can tell which request it
     * answers. Errors are only logged, with no toast.
     */
    private Observer getObserver(final String action) {
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put(action, baseObject);
                    upStorage(map);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx, R.string.model_exception));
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
        };
    }


    /**
     * just emits the map once, and observeOn hands it to the main thread, where dialogs and toasts
     * can be shown. Maps without the "10033" key are ignored.
     */
    private void upStorage(@NonNull Map<String, Object> map) throws Exception {
        Observable.just(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> map) {
                        try {
                            if (map.containsKey("10033")) {
                                Object object = map.get("10033");
                                if (object == null) {
                                    ToastUtil.getInstance().showCenterMessage(ctx,
                                            Res.getResString(ctx, R.string.server_exception));
                                    return;
                                }
                                // The cast relies on getVersion asking RequestUtil to parse the
                                // reply as Version.
                                Version version = (Version) object;
                                Logger.i(version.getCode() + "");
                                if (version.getCode() == 200) {
                                    checkVersion(version);
                                } else {
                                    LoginUtil loginUtil = new LoginUtil(ctx);
                                    // Any code other than 200 is passed to LoginUtil.checkCode,
                                    // together with the server message and the application.
                                    loginUtil.checkCode(version.getCode(), version.getMessage(), act.getApplication());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e(e, Res.getResString(ctx, R.string.view_exception));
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

    /**
     * @param map    请求参数
     * @param www    地址
     * @param ob     observer
     * @param object 对象
     */
    private void setRequestUtil(Map<String, Object> map,
                                String www, Observer ob, Class object) {
        //检测网络
        fragment.isNetWork();
        // Calls fragment.isNetWork first. RequestUtil then receives ctx and act before each post,
        // and ob receives the parsed object.
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, www, ob, object);
    }

    /**
     * If ActivityManager tracks no MainActivity, one is started with bundle; otherwise the
     * existing one receives bundle through isLogin.
     */
    public void checkMain(Bundle bundle) {
        Activity mainActivity = ActivityManager.getInstance().
                getActivity(MainActivity.class);
        if (mainActivity == null) {
            Res.startActivity(act, bundle, MainActivity.class);
        } else {
            MainActivity mainAct = (MainActivity) mainActivity;
            mainAct.isLogin(bundle);
        }
    }
}
