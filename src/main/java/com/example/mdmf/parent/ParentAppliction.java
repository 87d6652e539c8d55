/*
 * Sets up process-wide state for the app. attachBaseContext registers the WeChat API and starts
 * the Sophix patch manager. onCreate then runs sharing, logging, maps, location, push, the X5 web
 * kernel, the local database, storage paths and video capture inside one try block, so a thrown
 * exception skips every later step and is only logged. Login state (userType, token, agentId) is
 * loaded from preferences into public fields that callers read and change through the getters and
 * setters. A static list tracks open activities so they can be finished together or, for web
 * pages, selectively. Requests for the push client ID and sign-up status go through a
 * ParentApplictionHttpModel built in onCreate, whose reply handling writes results back through
 * saveSignUp.
 */
package com.example.mdmf.parent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Debug;
import android.os.Environment;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mobstat.StatService;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.lbs.LocationService;
import com.example.mdmf.parent.second.activity.webview.WebViewActivity;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.service.MdPushIntentService;
import com.example.mdmf.parent.service.MdPushService;
import com.example.mdmf.parent.util.ActivityManager;
import com.example.mdmf.parent.util.LoginUtil;
import com.igexin.sdk.PushManager;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mdmf.example.com.allutil.AppUtil;
import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dao.manager.GreenManager;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.vo.DrummerSignUpVo;

public class ParentAppliction extends Application {
    /**
     * Created in attachBaseContext, so it is already set when onCreate and any activity run.
     */
    public IWXAPI iwxapi;
    /**
     * Stays null if any onCreate step before its construction throws, because the catch block
     * skips the rest of the setup.
     */
    public LocationService locationService;

    /**
     * Static, so it is shared by every caller in the process; entries stay until clearActivity or
     * cleanWebActivity removes them, or until the next addActivity drops finished ones.
     */
    private static List<Activity> lists = new ArrayList<>();
    /**
     * Default coordinates that stay in place until other code assigns new values; nothing in this
     * class changes them.
     */
    public double latitude = 30.28451;
    public double lontitude = 119.983496;
    public String cityName = "";
    public int userType = 0;
    public String token = "";
    public String agentId = "";
    public String apkFilePath = "";
    /**
     * Static and set by initSmallVideo to the video cache directory without its trailing slash;
     * null until that method has run.
     */
    public static File videoFile;
    public boolean isVersion = true;

    /**
     * Built in onCreate; uploadCid and getDrummerSignUp dereference it, so they throw
     * NullPointerException if called before onCreate or after the first onCreate step fails.
     */
    ParentApplictionHttpModel httpModel;
    {
        // 填写由微信平台申请的appid
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // QQ和Qzone appid
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context must be attached first, because the WeChat factory and Sophix below
        // both receive this application as their context.
        super.attachBaseContext(base);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("YOUR_WEIXIN_APP_ID");

        SophixManager.getInstance().setEnableDebug(false);
        SophixManager.getInstance().setSecretMetaData("YOUR_SOPHIX_APP_KEY", "YOUR_SOPHIX_APP_SECRET", "YOUR_SOPHIX_RSA_SECRET");
        // initialize() runs here, before onCreate, so the queryAndLoadNewPatch call in onCreate
        // works on a manager that is already set up.
        SophixManager.getInstance().setContext(this)
                .setAppVersion(AppUtil.getAppVersionName(this))
                .setAesKey(null)
                .setEnableDebug(false)
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁加载回调通知
                        Logger.i("PatchStatus = "+code);
                        // Toasts use the captured base context: code 1 shows a success message,
                        // code 12 a restart-needed message, and any other code is only logged.
                        if (code == 1) {
                            ToastUtil.getInstance().showCenterMessage(base, "加载成功");
                        } else if (code == 12) {// 要重启
                            ToastUtil.getInstance().showCenterMessage(base, "需要重启");
                        }
                    }
                }).initialize();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Assigning this static field changes the loading text for every ClassicsFooter in the
            // process.
            ClassicsFooter.REFRESH_FOOTER_LOADING = Res.getResString(getApplicationContext(), R.string.refresh_loading);
            httpModel = new ParentApplictionHttpModel(this, null, this);
            // Both flags are reset on each launch, whatever was stored before: cityLocation to
            // true and isUpdateVersion to false.
            DPrefUtil.putBoolean(this, "cityLocation", true);
            DPrefUtil.putBoolean(this, "isUpdateVersion", false);

            DPrefUtil.getString(this, "wei8xinAppid", "");
            DPrefUtil.getString(this, "weixinSercret", "");
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            // Asks for a new patch on every launch; the result arrives through the onLoad listener
            // registered in attachBaseContext.
            SophixManager.getInstance().queryAndLoadNewPatch();
            ActivityManager.getInstance();
            MultiDex.install(this);
            initLogger();
            StatService.autoTrace(this, true, false);
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

                @Override
                public void onViewInitFinished(boolean loaded) {
                    // x5內核初始化完成的回调，为true表示x5内核加载成功
                    Logger.e("加载 x5 " + loaded);
                }

                @Override
                public void onCoreInitFinished() {
                }
            };
            // x5内核初始化接口
            QbSdk.initX5Environment(this, cb);
            GreenManager.getInstance().init(this);
            // ----------------------------------------百度地图---------------------------------------------
            // 初始化百度地图SDK
            SDKInitializer.initialize(this);
            // 设置使用的坐标类型为BD09LL
            SDKInitializer.setCoordType(CoordType.BD09LL);
            // 设置支持百度客户端路线规划H5页面
            BaiduMapRoutePlan.setSupportWebRoute(true);
            // -----------开启定位服务----------------
            locationService = new LocationService(getApplicationContext());

            // 微信、qq 分享登录
            UMShareAPI.get(this);
            // -------------------个推推送------------------------
            PushManager.getInstance().initialize(this.getApplicationContext(), MdPushService.class);
            // 注册 push 消息接收 service
            PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), MdPushIntentService.class);
            // Loads the login state from preferences into fields; later setToken or setUserType
            // calls change only the in-memory copy.
            initDate();
            initPakFilePath(this);
            // 百度统计测试设备ID
            StatService.getTestDeviceId(this);
            //初始化拍摄视频
            initSmallVideo(this);
        } catch (Exception ex) {
            // Once a step fails, no later step runs, so fields such as locationService,
            // apkFilePath or videoFile can stay at their defaults.
            ex.printStackTrace();
            Logger.e(ex, "Application");
        }
    }

    /**
     * Activity添加到lists以便管理
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        // Finished activities are pruned before each add so the list does not keep them; adding
        // the same activity twice stores it twice, and clearActivity then calls finish on it
        // twice.
        ActivityManager.removeClosed(lists);
        lists.add(activity);
    }

    /**
     * 销毁app时,将lists集合中的Activity全部finish掉
     */
    public void clearActivity() {
        if (lists != null) {
            // finish is requested on every entry, including ones already finishing; the list is
            // cleared only after the loop because removing entries during a for-each would throw
            // ConcurrentModificationException.
            for (Activity activity : lists) {
                activity.finish();
            }
            lists.clear();
        }
    }

    /**
     * 关闭并移除所有网页Activity
     */
    public void cleanWebActivity() {
        if (lists != null) {
            // An explicit iterator lets entries be removed while looping; non-web activities stay
            // in the list untouched.
            Iterator<Activity> iterator = lists.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity instanceof WebViewActivity) {
                    // Web activities that are already finishing are not finished again but are
                    // still removed from the list.
                    if (!activity.isFinishing()) activity.finish();
                    iterator.remove();
                }
            }
        }
    }


    /**
     * Missing keys fall back to 0 and empty strings, replacing whatever the fields held.
     */
    private void initDate() {
        userType = DPrefUtil.getInt(this, "userType", 0);
        token = DPrefUtil.getString(this, "token", "");
        agentId = DPrefUtil.getString(this, "agentId", "");
    }

    private void initLogger() {
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)  // (Optional) Whether to show thread info or not.
                .methodCount(2)         // (Optional) How many method line to show.
                .methodOffset(3)        // (Optional) Hides internal method calls up to offset.
                .tag("MAIDE")   // (Optional) Global tag for every log.
                .build();
        FormatStrategy diskstrategy = CsvFormatStrategy.newBuilder()
                .tag("MAIDE")                 // (Optional) Global tag for every log.
                .build();
        AndroidLogAdapter logProld = new AndroidLogAdapter(formatStrategy);
        DiskLogAdapter dist = new DiskLogAdapter(diskstrategy);
        // Logger keeps every adapter added, so running initLogger again would print each message
        // once more per call.
        Logger.addLogAdapter(logProld);
    }

    /**
     * Picks the video cache directory: the app-specific Movies/Video directory, or <external
     * storage>/MDMF/Video/ when storage is mounted. When DeviceUtils.isZte() is true and that
     * directory is missing, "/sdcard/" is replaced by "/sdcard-ext/" and the suffix is appended
     * again; for example "/sdcard/MDMF/Video" becomes "/sdcard-ext/MDMF/Video/MDMF/Video/".
     */
    public static void initSmallVideo(Context context) {
        // 设置拍摄视频缓存路径
        File dcim = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/Video/");
        boolean hasSDcard = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (hasSDcard) {
            dcim = new File(Environment.getExternalStorageDirectory() + "/MDMF/Video/");
        }
        if (DeviceUtils.isZte()) {
            if (dcim.exists()) {
                JianXiCamera.setVideoCachePath(dcim + "/");
            } else {
                JianXiCamera.setVideoCachePath(dcim.getPath().replace("/sdcard/",
                        "/sdcard-ext/") + "/MDMF/Video/");
            }
        } else {
            JianXiCamera.setVideoCachePath(dcim + "/");
        }
        String vPath = JianXiCamera.getVideoCachePath();
        // Drops the last character, the "/" that each branch above appends, so videoFile names the
        // directory itself.
        videoFile = new File(vPath.substring(0, vPath.length() - 1));
        // 初始化拍摄
        JianXiCamera.initialize(false, "");
    }

    /**
     * Uses the same directory choice as initSmallVideo but with an APK folder, and stores the
     * result in apkFilePath, always ending in "/".
     */
    public void initPakFilePath(Context context) {
        File dcim = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/APK/");
        boolean hasSDcard = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (hasSDcard) {
            dcim = new File(Environment.getExternalStorageDirectory() + "/MDMF/APK/");
        }
        if (DeviceUtils.isZte()) {
            if (dcim.exists()) {
                apkFilePath = dcim + "/";
            } else {
                apkFilePath = dcim.getPath().replace("/sdcard/",
                        "/sdcard-ext/") + "/MDMF/APK/";
            }
        } else {
            apkFilePath = dcim + "/";
        }
    }

    /**
     * Posts the token and push client ID; the "10064" observer sends the reply through a
     * five-second delayed check that posts it again if the code is not 200.
     */
    public void uploadCid(String token, String cid){
        httpModel.setRequestUtil(HttpModel.getUploadCid(token, cid), HttpHost.UPDATECID, httpModel.getObserver("10064"), BaseObjectRealize.class);
    }

    /**
     * The "10066" observer routes a successful reply to saveSignUp; a non-200 reply is ignored.
     */
    public void getDrummerSignUp(String token){
        httpModel.setRequestUtil(HttpModel.getDrummerSignUp(token), HttpHost.DRUMMER_QUERYSIGNUP, httpModel.getObserver("10066"), DrummerSignUpVo.class);
    }

    /**
     * dataBean must be non-null; the model's drummerSignUp checks this before calling, and its
     * three activity flags are stored as separate preference ints.
     */
    public void saveSignUp(DrummerSignUpVo.DataBean dataBean){
        DPrefUtil.putInt(this, "activityGoodDrummer", dataBean.getActivityType0());
        DPrefUtil.putInt(this, "activityTambourineDrummer", dataBean.getActivityType1());
        DPrefUtil.putInt(this, "activityFinalGoodDrummer", dataBean.getActivityType00());
    }


    /**
     * Writes a heap dump into the video cache directory, named as the time string followed by
     * "1.hprof"; it relies on initSmallVideo having set a path that ends with "/", and an
     * IOException is only printed.
     */
    public void createDumpFile(Context context) {
        try {
            // 内存文件名
            String name = JianXiCamera.getVideoCachePath()
                    + LoginUtil.getTime()
                    + "1.hprof";
            Debug.dumpHprofData(name);
            Logger.e("heap end");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public boolean isVersion() {
        return isVersion;
    }

    public void setVersion(boolean version) {
        isVersion = version;
    }
}
