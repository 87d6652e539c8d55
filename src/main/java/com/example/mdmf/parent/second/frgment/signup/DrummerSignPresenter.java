/*
 * Drives a contest sign-up screen: it fills the fragment's views, checks its input fields into a
 * DrummerUploadVo, compresses and renames a recorded video, and uploads it to object storage with
 * keys from an OssKey. It then registers the entry and shows a payment page in a WebView. Server
 * calls go through DrummerSignHttpModel, and each one is tagged with a code string (such as
 * "10010", "10027", "10044", "10045") that is passed to the model's getObserver along with the
 * paths and VO it needs. State shared across calls includes the fragment's views, the countdown
 * counter inTotal, the loading dialog and the progress dialog held by the fragment. initView must
 * run before the address wheel or title is used.
 */
package com.example.mdmf.parent.second.frgment.signup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.KeyValue;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.MapUtil;
import com.example.mdmf.parent.interfaces.SignJsInterFace;
import com.example.mdmf.parent.second.broadcast.GetSignDrummerBroadcast;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.util.OssManager;
import com.example.mdmf.parent.view.LoadingDialog;
import com.example.mdmf.parent.view.VideoRecord;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.IdcardUtils;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.allutil.ui.MessageDialog;
import mdmf.example.com.querytool.dao.ProvinceDataBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.OssKey;
import mdmf.example.com.querytool.dto.ProvinceDataBean;
import mdmf.example.com.querytool.dto.vo.DrummerUploadVo;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import xzh.com.addresswheel_master.model.ProvinceCityBean;
import xzh.com.addresswheel_master.view.ChooseAddressWheel;

/*
Drummer_sign_fragment对应的presenter
 */
public class DrummerSignPresenter implements BaseViewPresenter {
    public final String TAG = "SingleinputPresenter";
    DrummerSignFragment fragment;
    Activity act;
    Context ctx;
    DaoManager daoManager;
    private Handler handler;
    // 发验证码定时器用到的下标
    private int inTotal = 60;
    DrummerSignHttpModel httpModel;
    LoadingDialog loadDialog;

    /**
     * Set to 4 by initTab when the fragment is in finals mode (activityTypeFinal 4); otherwise it
     * stays 0.
     */
    public int InfoData = 0;

    /**
     * The HTTP model gets a back reference to this presenter. The Handler is created without a
     * Looper argument, so it binds to the constructing thread's Looper, and the countdown
     * runnables run on that thread.
     */
    public DrummerSignPresenter(DrummerSignFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
        this.httpModel = new DrummerSignHttpModel(this, act, ctx);
        this.loadDialog = new LoadingDialog(act);
        handler = new Handler();
        daoManager = DaoManager.getInstance();
    }

    @Override
    public void initView() {
        // initTab and initWheel share one try, so an exception in initTab also skips building the
        // address wheel.
        try {
            initTab();
            initWheel();
        } catch (Exception e) {
            Logger.e(e, Res.getResString(ctx, R.string.initview_exception));
            e.printStackTrace();
        }
    }

    @Override
    public String getString() {
        return "";
    }

    /*
    初始化webview
     */
    @Override
    public void initWebView(String url) {
        // Only the payment WebView stays visible; the tip, form, scroll area and temporary panel
        // are all hidden before the page loads.
        fragment.payWebView.setVisibility(View.VISIBLE);
        fragment.toastConst.setVisibility(View.GONE);
        fragment.constDrummer.setVisibility(View.GONE);
        fragment.drimmerScroll.setVisibility(View.GONE);
        fragment.temporaryConst.setVisibility(View.GONE);


        WebSettings webSettings = fragment.payWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false); //解决图片不显示
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存

        // The bridge is given the observer from getWebObserver, so calls the page makes on the
        // "AndroidWebView" object arrive in that observer's onNext.
        fragment.payWebView.addJavascriptInterface(new SignJsInterFace(ctx, fragment, this, getWebObserver()), "AndroidWebView"); //"AndroidWebView"为js调用方法的接口名
        fragment.payWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation goes through aliPayLoading, which always returns true, so the
                // WebView never follows a link by itself; http pages are reloaded explicitly
                // there.
                return aliPayLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.i("打印日志", "网页加载失败");
            }
        });
        fragment.payWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    Log.i("打印日志", "加载完成");
                }
            }
        });
        fragment.payWebView.loadUrl(url);
    }

    /**
     * Any URL starting with "alipay" (which also covers "alipays:") goes to an external app
     * through ACTION_VIEW. If no app handles it, startActivity throws and a dialog offers to open
     * the download page. URLs starting with "http" reload in the same view. Every other scheme is
     * consumed and ignored, because the method returns true in all cases.
     */
    public boolean aliPayLoading(WebView view, String url) {
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {

            try {
                // When no installed app can handle the scheme, startActivity throws and control
                // moves to the dialog in the catch block.
                act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                new AlertDialog.Builder(act)
                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                act.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                            }
                        }).setNegativeButton("取消", null).show();
            }
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            view.loadUrl(url);
        }

        return true;
    }

    /**
     * 获取回调的Observer
     * 使用RXJAVA返回数据
     */
    private Observer<Object> getWebObserver() {
        // Consumes maps pushed from the JS bridge. The "key" entry selects the action: "title"
        // copies the page title into the header, and "drummerAliPay" marks the payment as
        // finished.
        return new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Object object) {
                try {
                    if (object != null) {

                        // Assumes the bridge emits a LinkedHashMap whose "key" is a String; a
                        // missing key makes value.equals throw, and the catch below only logs it.
                        LinkedHashMap<String, Object> map = (LinkedHashMap<String, Object>) object;
                        String value = (String) map.get("key");
                        if (value.equals("title")) {
                            fragment.title.setText(map.get("title") + "");
                        } else if ("drummerAliPay".equals(value)) {
                            // 支付完成

                            fragment.payWebView.setVisibility(View.GONE);
                            // In finals mode the final-completed panel is shown, the global
                            // KeyValue.FINAL_STATIC is set to "1" and fragment.webSig is set to
                            // true. Otherwise the temporary panel is shown and a DRUMMERSIGN local
                            // broadcast is sent so receivers can react to the finished payment.
                            if (fragment.activityTypeFinal == 4) {
                                fragment.temporaryConstFinal.setVisibility(View.VISIBLE);
                                fragment.temporaryConst.setVisibility(View.GONE);
                                KeyValue.FINAL_STATIC = "1";
                                Log.i("支付完成", "支付完成");
                                fragment.webSig = true;
                            } else {
                                // 发送广播
                                Log.i("支付完成", "发送广播");

                                fragment.temporaryConstFinal.setVisibility(View.GONE);
                                fragment.temporaryConst.setVisibility(View.VISIBLE);
                                sendBroadcast();
                            }

                        }
                    }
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


    /*
    初始化 标题
     */
    public void initTab() {
        DrummerSignFragment fragment = this.fragment;
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.sign_from));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        fragment.back.setOnClickListener(fragment);

        // Finals mode overrides the default title set above, hides the photo preview and upload
        // controls, records InfoData = 4 and shows the finals instructions.
        if (fragment.activityTypeFinal == 4) {
            fragment.title.setText("总决赛报名");
            fragment.preview.setVisibility(View.GONE);
            fragment.uploadSelection.setVisibility(View.GONE);
            fragment.portrait.setVisibility(View.GONE);
            InfoData = 4;
            fragment.titltTex.setText("请将总决赛演奏曲目的无鼓伴奏发送至contest@mail.example\n题目格式为“伴奏名称+姓名+身份证号+联系电话");
        }

        // Type 0 hides the scale and style rows. Any other type shows them, and checkInfo requires
        // their tags only when the type is 1.
        if (fragment.activityType == 0) {
            fragment.constScale.setVisibility(View.GONE);
            fragment.constStyle.setVisibility(View.GONE);
        } else {
            fragment.constScale.setVisibility(View.VISIBLE);
            fragment.constStyle.setVisibility(View.VISIBLE);
        }
    }

    /*
    从数据库读取地址 加载地址滑轮
     */
    private void initWheel() {
        // Each database row holds a province name plus a JSON array of its cities, which fastjson
        // turns into CityBean objects. If getProvinceCity returned null, the for loop throws, the
        // catch swallows it and the wheel has no data.
        try {
            fragment.chooseAddressWheel = new ChooseAddressWheel(act);
            fragment.chooseAddressWheel.setOnAddressChangeListener(fragment);
            List<ProvinceDataBean> list = getProvinceCity();
            LinkedList<ProvinceCityBean> data = new LinkedList<>();
            for (ProvinceDataBean provinceDataBean : list) {
                ProvinceCityBean bean = new ProvinceCityBean();
                bean.setProvince(provinceDataBean.getProvince());
                List<ProvinceCityBean.CityBean> cityList = JSON.parseArray(provinceDataBean.getCity(), ProvinceCityBean.CityBean.class);
                bean.setCity(cityList);
                data.add(bean);
            }
            fragment.chooseAddressWheel.setProvince(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
    生成一个底部列表
     */
    public void creatBottomList(final CharSequence[] items, final TextView view) {
        // The sheet lists items[1], items[2] and items[3], so the array needs at least four
        // entries, and items[0] is never shown. The click position counts from the first sheet
        // row, so choosing items[1] yields position 0.
        QMUIBottomSheet bottomSheet = new QMUIBottomSheet.BottomListSheetBuilder(act)
                .addItem(items[1].toString())
                .addItem(items[2].toString())
                .addItem(items[3].toString())
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // For the scale field, position 0 hides the team-name row and restores the
                        // single-person hints. Positions 1 and 2 show the row with their own label
                        // and hint. checkInfo later reads this position as the tag passed to
                        // checkUserLength (1 means a group of 2–5 people, 2 means a team of 6 or
                        // more).
                        if (view == fragment.edScale) {

                            if (position != 0) {
                                fragment.constTeamName.setVisibility(View.VISIBLE);
                                fragment.edCardNumber.setHint(Res.getResString(ctx, R.string.drummer_agecard_number_hint));
                                fragment.edUserName.setHint(Res.getResString(ctx, R.string.drummer_tambourine_user_name_hint));
                            } else {
                                fragment.constTeamName.setVisibility(View.GONE);
                                fragment.edCardNumber.setHint(Res.getResString(ctx, R.string.drummer_card_number_hint));
                                fragment.edUserName.setHint(Res.getResString(ctx, R.string.drummer_user_name_hint));
                            }
                            if (position == 1) {
                                fragment.drummerTeamname.setText(Res.getResString(ctx, R.string.teamname));
                                fragment.edTeamName.setHint(Res.getResString(ctx, R.string.drummer_teamname_hint));

                            } else if (position == 2) {
                                fragment.drummerTeamname.setText(Res.getResString(ctx, R.string.drum_teamname));
                                fragment.edTeamName.setHint(Res.getResString(ctx, R.string.drummer_drummerteamname_hint));

                            }
                        }
                        // The zero-based position is kept as the view's tag; checkInfo casts it to
                        // int and adds 1 before sending scale and style.
                        view.setTag(position);
                        view.setText(tag);
                    }
                })
                .build();
        bottomSheet.show();
    }


    public void adduserNameListener() {
        fragment.edUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }


    /**
     * 获取省市区数据
     */
    public List<ProvinceDataBean> getProvinceCity() {
        // Returns null when the DAO query throws, so callers must handle a null list.
        List<ProvinceDataBean> list = null;

        try {
            list = DaoManager.queryList(
                    daoManager.getDaoSession().getProvinceDataBeanDao(),
                    ProvinceDataBeanDao.Properties.Did);
        } catch (Exception e) {
            Logger.e(e, Res.getResString(ctx, R.string.dao_exception));
            e.printStackTrace();
        }
        return list;
    }


    /*
    获取头像上传的图片
     */
    private byte[] bitmap;

    /**
     * Requires a non-null bundle. With a "bitmap" entry, Glide shows those bytes in the preview
     * and falls back to the error drawable; without one, the upload selector and portrait are
     * revealed.
     */
    public void initUpLoad(Bundle bundle) {
        if (bundle.containsKey("bitmap")) {
            bitmap = bundle.getByteArray("bitmap");
            // 用Glide加载数据
            Glide.with(act).load(bitmap).error(R.drawable.default_error)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(fragment.preview);
        } else {
            fragment.uploadSelection.setVisibility(View.VISIBLE);
            fragment.portrait.setVisibility(View.VISIBLE);
        }
    }


    /*
   验证验证码
    */
    public void checkCode(String acount, String code, String path) {

        // Sends phone and code under tag "10010" and hands the video path to the observer, so the
        // reply handler has it when the code is accepted.
        httpModel.setRequestUtil(setCheckCode(acount, code), HttpHost.DRUMMER_CHECKCODE,
                httpModel.getObserver("10010", path, null, ""), BaseObjectRealize.class);
    }


    /*
    获取验证码
    */
    public void putCode(String acount) {
        // Requests an SMS code for the phone under tag "10011"; the countdown in postDelayed runs
        // separately.
        httpModel.setRequestUtil(HttpModel.setCode(acount), HttpHost.PUTCODE,
                httpModel.getObserver("10011", "", null, ""), BaseObjectRealize.class);

    }


    /**
     * Copied from fragment.sigInfo by finalSigUp; checkInfo declares a local of the same name,
     * which hides this field inside that method.
     */
    public boolean ok;

    /*
      直接调取本人上传接口
     */
    public void upLoad(String path) {
        // checkInfo returns null after it has shown its own toast, so nothing else happens in that
        // case. On success the path is checked, a blocking dialog appears, compression runs on an
        // io thread, and the results are sent back on the main thread.
        try {
            DrummerUploadVo vo = checkInfo();
            if (vo != null) {
                String token = DPrefUtil.getString(ctx, "token", "");
                new LoginUtil(ctx).getDaoCode(token).getCode();
                if (path == null) {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.upload_show_patherror));
                } else {
                    File file = new File(path);
                    // A path that names no existing file shows the same path-error toast and
                    // returns before the loading dialog is shown.
                    if (path == null || !file.exists()) {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.upload_show_patherror));
                        return;
                    }
                    loadDialog.show();
                    loadDialog.setText("压缩视频中请不要退出\n压缩视频中...");
                    // Made non-cancellable so the user cannot dismiss it while compression is
                    // running on the io thread.
                    loadDialog.setCancelable(false);

                    // A single empty map acts as a carrier, and the filter is the worker. Because
                    // of subscribeOn(io), the predicate compresses the video off the main thread
                    // and writes "key" ("true"/"false") and "overBean" into the map. It always
                    // returns true, so the map always reaches onNext.
                    Observable.just(new HashMap<>())
                            .filter(new Predicate<HashMap<Object, Object>>() {
                                @Override
                                public boolean test(@NonNull HashMap<Object, Object> objectObjectHashMap) throws Exception {
                                    OnlyCompressOverBean overBean = new VideoRecord().ViodeZip(path);
                                    if (overBean.isSucceed()) {
                                        objectObjectHashMap.put("key", "true");
                                        objectObjectHashMap.put("overBean", overBean);

                                        // Example: video "/s/v/x.mp4" and cover "/s/v/x.jpg" with
                                        // timestamp T first become "/s/v/T.mp4" and "/s/v/T.jpg".
                                        // Then folder "v" is renamed to "T", and the replace calls
                                        // rewrite both paths to "/s/T/T.mp4" and "/s/T/T.jpg".
                                        String newName = getNewName();
                                        overBean.setVideoPath(renameTo(overBean.getVideoPath(), newName));
                                        overBean.setPicPath(renameTo(overBean.getPicPath(), newName));

                                        // Returns the old folder name ("v" in the example) after
                                        // the folder on disk has been renamed to the timestamp.
                                        String dirName = reNameToDir(overBean.getPicPath(), newName);

                                        // 拿到最新路径再加名字
                                        overBean.setVideoPath(overBean.getVideoPath().replace(dirName, newName));

                                        overBean.setPicPath(overBean.getPicPath().replace(dirName, newName));
                                    } else {
                                        objectObjectHashMap.put("key", "false");
                                    }

                                    return true;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<HashMap<Object, Object>>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull HashMap<Object, Object> objectObjectHashMap) {
                                    // Only a successful compression with a bean starts the
                                    // request. The loading dialog is closed in every branch, and
                                    // compress closes it again before showing the progress dialog.
                                    if ("true".equals(objectObjectHashMap.get("key"))) {
                                        OnlyCompressOverBean overBean = (OnlyCompressOverBean) objectObjectHashMap.get("overBean");
                                        if (overBean != null) {
                                            // Fetches storage credentials with no request body
                                            // under tag "10027", passing the compressed video
                                            // path, the VO and the cover path to the observer.
                                            httpModel.setRequestUtil(null, HttpHost.OSSKEY,
                                                    httpModel.getObserver("10027", overBean.getVideoPath(), vo, overBean.getPicPath()), OssKey.class);
                                        } else {
                                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.upload_compress_error));
                                        }
                                    } else {
                                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.upload_compress_error));
                                    }
                                    stopLoadDialog();
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    e.printStackTrace();
                                    stopLoadDialog();
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.upload_compress_error));
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                }
            }
        } catch (Exception e) {
            // Covers only the synchronous part; failures inside the Rx chain reach onError above,
            // which also closes the dialog and shows a toast.
            e.printStackTrace();
            Logger.e(e, "上传视频异常");
            stopLoadDialog();
        }
    }


    /*
    视频压缩 上传视频区别于上传照片
     */
    public void compress(OssKey ossKeyy, String path, DrummerUploadVo uploadVo, String picPath,
                         final Observer proObserver) {

        // Swaps the loading dialog for the progress dialog sized to the display and disables the
        // next button; only the failure path below enables it again. Success leaves it disabled
        // while the registration request runs.
        try {
            stopLoadDialog();
            Display display = act.getWindowManager().getDefaultDisplay();
            fragment.dialog.sethw(display);
            fragment.dialog.show();
            fragment.next.setClickable(false);
            File mp = new File(path);
            // The local file length is the denominator for progress; a zero-length file would make
            // the long division in onProgress throw ArithmeticException.
            final long fileSize = mp.length();//获取到文件的大小

            // The object key is "Activity/" plus LoginUtil.getTime() plus the file name, for
            // example "Activity/<time>/T.mp4"; this key, not a full URL, is stored on the VO.
            final String ossFileName = "Activity/" + LoginUtil.getTime() + "/" + mp.getName();
            new OssManager(ctx, ossKeyy.getAccessKeyId(), ossKeyy.getAccessKeySecret(), ossKeyy.getSecurityToken())
                    .upLoad(ctx, ossFileName, path, new OSSProgressCallback() {
                        @Override
                        public void onProgress(Object request, long currentSize, long totalSize) {
                            // Each callback builds "percent%/size", for example 512000 of 2048000
                            // bytes gives "25%/2048000". An observer like getProObserver("10027")
                            // shows the part before the slash. Each callback makes its own
                            // one-item stream, so take and distinct act only within that single
                            // item.
                            Observable.just((currentSize * 100) / fileSize + "%/" + fileSize)
                                    .take(1000, TimeUnit.MILLISECONDS)
                                    .distinct()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(proObserver);
                        }
                    }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            Log.d("PutObject", "UploadSuccess");
                            Log.d("ETage", result.getETag());
                            Log.d("RequestId", result.getRequestId());
                            // Type 0 and type 1 use different body builders but the same endpoint
                            // and tag "10044", which also carries the cover path. Any other type
                            // only shows the update-version toast, so the progress dialog stays
                            // open.
                            uploadVo.setVideoUrl(ossFileName);
                            if (uploadVo.getActivityType() == 0) {
                                // 上传鼓手
                                httpModel.setRequestUtil(HttpModel.getDrummerUpLoad(uploadVo), HttpHost.DRUMMER_UPLOAD,
                                        httpModel.getObserver("10044", uploadVo.getVideoUrl(), uploadVo, picPath),
                                        BaseObjectRealize.class);

                            } else if (uploadVo.getActivityType() == 1) {
                                // 上传打击者
                                httpModel.setRequestUtil(HttpModel.getTambourineUpLoad(uploadVo), HttpHost.DRUMMER_UPLOAD,
                                        httpModel.getObserver("10044", uploadVo.getVideoUrl(), uploadVo, picPath),
                                        BaseObjectRealize.class);

                            } else {
                                // 上传报错 版本过老 要求下载最新版本
                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.download_version));
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
                            // Both dialogs are closed first. The filter then runs on the main
                            // thread so it can show toasts, enables next again and picks the
                            // message by exception kind. It always returns false, so proObserver
                            // receives no item, only completion.
                            stopPreDialog();
                            stopLoadDialog();
                            Observable.just(new HashMap())
                                    .filter(new Predicate<HashMap>() {
                                        @Override
                                        public boolean test(@NonNull HashMap objectObjectHashMap) throws Exception {
                                            if (clientException != null) {
                                                // 本地异常如网络异常等
                                                clientException.printStackTrace();
                                                nextClickable(true);
                                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.http_exception));
                                            } else if (serviceException != null) {
                                                // 服务异常
                                                Log.e("ErrorCode", serviceException.getErrorCode());
                                                Log.e("RequestId", serviceException.getRequestId());
                                                Log.e("HostId", serviceException.getHostId());
                                                Log.e("RawMessage", serviceException.getRawMessage());
                                                nextClickable(true);
                                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
                                            } else {
                                                nextClickable(true);
                                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.http_exception));

                                            }
                                            return false;
                                        }
                                    })
                                    .distinct()
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(proObserver);
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e, Res.getResString(ctx, R.string.http_exception));
            stopPreDialog();
            stopLoadDialog();
        }
    }

    /**
     * 上传压缩图片
     *
     * @param showId 报名记录id
     */
    public void putPic(String picPath, String showId, final DrummerUploadVo vo) {
        // Uploads the cover as multipart field "picture" under tag "10045", with progress observed
        // through getProObserver("10045"), which ignores it. When the request fails, the flow
        // still moves on to payment: it shows the temporary panel, enables next again and opens
        // the sign-up payment page. That page is built from the VO's sign name and phone, the
        // constant 68.0, the token, the stored "drummerShowId" preference and the activity type.
        try {
            httpModel.setRequestUtil(HttpModel.getDrummerPic(showId), HttpHost.DRUMMER_UPLOADIMG, "picture", new File(picPath), httpModel.getObserver("10045", "", vo, ""),
                    BaseObjectRealize.class, getProObserver("10045"), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            stopPreDialog();
                            isOk();
                            nextClickable(true);
                            showWebview();

                            initWebView(HttpModel.getMapJspAssembleInt(HttpModel.getSignAliPay(vo.getSignName(), vo.getSignPhone(),
                                    68.0, vo.getUserToken(), DPrefUtil.getString(ctx, "drummerShowId", ""),
                                    fragment.activityType), HttpHost.DRUMMER_SIGNPAY));

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
   决赛 报名
    */
    public void finalSig(String id) {

        // Expects checkInfo to produce a VO; a null result would make vo.getName() throw. The
        // finals payment page is always built with the constant 980.0, the given id and activity
        // type 0.
        DrummerUploadVo vo = checkInfo();
        isOk();
        stopPreDialog();

        nextClickable(true);
        showWebview();
        // activity_type 0 鼓手或军鼓手 1 打击者
        initWebView(HttpModel.getMapJspAssembleInt(HttpModel.getSignAliPay(vo.getName(), vo.getPhone(),
                980.0, vo.getUserToken(), id, 0), HttpHost.DRUMMER_FINAL_SIGNPAY));

    }


    public void finalSigUp() {
        DrummerUploadVo uploadVo = checkInfo();
        // Copied before the null check, so the field is updated even when validation fails and
        // nothing is sent.
        ok = fragment.sigInfo;
        if (uploadVo == null) {
            return;
        }
        Logger.i(uploadVo.getCity() + "--" + uploadVo.getAgentName());
        // 决赛 上传信息
        httpModel.setRequestUtil(HttpModel.getDrummerFinalUpLoad(uploadVo), HttpHost.FINAL_ADDFINAL,
                httpModel.getObserver("finalputinfo", "", null, ""),
                BaseObjectRealize.class);
    }


    /**
     * 获取回调的Observer
     * 使用RXJAVA返回数据
     */
    public Observer getProObserver(final String value) {
        // Only the "10027" tag acts on items. It splits values shaped like "25%/2048000" on "/",
        // and shows "25%" only when the size part is not zero. A size above int range makes
        // Integer.valueOf throw, and the catch logs it.
        return new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Object object) {
                try {
                    if ("10027".equals(value)) {
                        // 单纯的百分比
                        String[] value = object.toString().split("/");
                        if (Integer.valueOf(value[1]) != 0) {
                            fragment.dialog.setProgress(value[0]);
                        }
                    }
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


    public void showWebview() {
        fragment.payWebView.setVisibility(View.VISIBLE);
    }

    /**
     * The null and isShowing guards let several failure and success paths call this more than once
     * without harm.
     */
    public void stopLoadDialog() {
        if (loadDialog != null) {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    }

    public void stopPreDialog() {
        // Same guard as stopLoadDialog, applied to the progress dialog owned by the fragment.
        if (fragment.dialog != null) {
            if (fragment.dialog.isShowing()) {
                fragment.dialog.dismiss();
            }
        }
    }


    public void nextClickable(boolean boo) {
        fragment.next.setClickable(boo);
    }


    /**
     * Hides the form and tip and shows the temporary panel; the payment flows call it before the
     * WebView opens.
     */
    public void isOk() {
        fragment.toastConst.setVisibility(View.GONE);
        fragment.constDrummer.setVisibility(View.GONE);
        fragment.drimmerScroll.setVisibility(View.GONE);
        fragment.temporaryConst.setVisibility(View.VISIBLE);
    }

    /*
    设置验证码字符串
     */
    public void setCodeStr(int strId) {
        // Restores the button text and makes it clickable again when the countdown ends.
        fragment.getCode.setText(Res.getResString(ctx, strId));
        fragment.getCode.setClickable(true);
    }

    /*
    定时器发送验证码
     */
    public void postDelayed(final boolean boo) {
        // Each run shows the remaining seconds and schedules itself one second later until inTotal
        // reaches 0. At 0 it restores the label and background and resets to 60, so a countdown
        // from 60 shows 61 values (60 down to 0). Passing false schedules a single run that does
        // nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (boo) {
                    String str = String.format(Res.getResString(ctx, R.string.default_retransmission), inTotal + "");
                    fragment.getCode.setText(str);
                    if (inTotal == 0) {
                        setCodeStr(R.string.default_forgetre_gister_code);
                        setGetCodeBg(R.drawable.sign_yellow_bg);
                        inTotal = 60;
                    } else {
                        inTotal--;
                        postDelayed(boo);
                    }
                }
            }
        }, 1000);
    }


    /*
    设置验证码的背景
     */
    public void setGetCodeBg(int drawable) {
        Res.setBackground(ctx, fragment.getCode, drawable);
    }

    /**
     * 检查参赛人数是否合法
     *
     * @param num 参赛人数
     * @param tag 1 组合 2 鼓队
     */
    public boolean checkUserLength(int num, int tag) {
        // Tag 1 accepts 2 to 5 people, and tag 2 accepts 6 or more. Any other tag always passes.
        // For example, 5 with tag 1 returns true, while 6 with tag 1 shows a toast and returns
        // false.
        boolean boo = false;
        if (tag == 1 && (num < 2 || num > 5)) {
            ToastUtil.getInstance().showCenterMessage(ctx, "参赛人数有误，组合人数为2-5人");
        } else if (tag == 2 && num < 6) {
            ToastUtil.getInstance().showCenterMessage(ctx, "参赛人数有误，鼓队人数为6人以上");
        } else {
            boo = true;
        }
        return boo;
    }

    /*
    返回上传用的实体类
     */
    public DrummerUploadVo checkInfo() {
        // 类型判断

        String username = fragment.edUserName.getText().toString();
        // Returns null after showing a toast whenever a check fails. Presence checks decide ok
        // first, and format checks run afterwards in a fixed order: emoji, phone, ID card, region,
        // then teacher phone and agent selection.
        String phonenumber = fragment.edPhoneNumber.getText().toString();
        String code = fragment.edPhoneCode.getText().toString();
        String cardNumber = fragment.edCardNumber.getText().toString();
        String region = fragment.edRegion.getText().toString();

        String agentName = fragment.edMechanism.getText().toString();
        String teacherName = fragment.edTeacher.getText().toString();
        String teacherPhone = fragment.edTeacherNumber.getText().toString();

        // 鼓社/队名称  只有在有队名地方才会有鼓社
        String teamName = fragment.edTeamName.getText().toString();
        String teamStyle = fragment.edStyle.getText().toString();
        String teamScale = fragment.edScale.getText().toString();

        boolean ok = false;
        // 是否需要检查指导老师信息
        boolean agentCheck = true;
        boolean teamNameOk = false;
        DrummerUploadVo vo = null;
        // 非空
        if (fragment.sigInfo) {
            if (!"".equals(username.trim()) && !"".equals(phonenumber.trim()) && !"".equals(cardNumber.trim())
                    && !"".equals(region.trim())) {
                ok = true;
            }
        } else {
            if (!"".equals(username.trim()) && !"".equals(phonenumber.trim()) && !"".equals(code.trim()) &&
                    !"".equals(cardNumber.trim()) && !"".equals(region.trim())) {
                ok = true;
            }
        }
        // 是否是指导老师报名

        if (fragment.appliction.getUserType() == 0) {
            // User type 0 skips every teacher and agent check. Other types also need agent name,
            // teacher name and teacher phone to be non-empty; these are not trimmed, so spaces
            // alone count as filled.
            agentCheck = false;
        } else {
            if (ok && !"".equals(agentName) && !"".equals(teacherName) && !"".equals(teacherPhone)) {
                ok = true;
            } else {
                ok = false;
            }
        }
        // Type 1 entries also need a scale selection, a valid head count, a team name unless the
        // scale tag is 0, and a style selection.
        if (fragment.activityType == 1) {
            // 此处需要检查  队名 鼓社名  参赛人数 风格
            if (fragment.edScale.getTag() == null) {
                ok = false;
            } else {
                // 这个是 中文的 逗号  当检查不通过时候 还有一种可能 使用的是英文逗号

                int cNum = username.split("，").length;

                // Names are counted by splitting on commas, with the full-width comma checked
                // first. For example "A,B,C" gives eNum 3, which passes tag 1 (2–5) and fails tag
                // 2 (6+).
                int eNum = username.split(",").length;

                // The tag set in creatBottomList is an Integer, so the cast unboxes it; tag 0 has
                // no head-count rule in checkUserLength.
                int num = (int) fragment.edScale.getTag();
                if (username.contains("，")) {
                    if (!checkUserLength(cNum, num)) {
                        return null;
                    }
                } else if (username.contains(",")) {
                    if (!checkUserLength(eNum, num)) {
                        return null;
                    }
                } else {
                    // 只有一个名字时 组合和鼓队都不合法
                    if (num == 1) {
                        // A single name with no comma of either kind is rejected for tag 1 or 2
                        // and accepted for tag 0.
                        ToastUtil.getInstance().showCenterMessage(ctx, "参赛人数有误，组合人数为2-5人");
                        return null;
                    } else if (num == 2) {
                        ToastUtil.getInstance().showCenterMessage(ctx, "参赛人数有误，鼓队人数为6人以上");
                        return null;
                    }

                }

                // Scale position 0 needs no team name; positions 1 and 2 need non-blank team text.
                if (fragment.edScale.getTag() != null && (int) fragment.edScale.getTag() == 0) {

                    teamNameOk = true;
                } else if (teamName.trim().length() > 0) {
                    // 鼓社或者队名
                    teamNameOk = true;
                } else {
                    teamNameOk = false;
                }
                // 检查风格
                boolean styleOk = fragment.edStyle.getTag() != null;
                // A missing style selection or team name only clears ok here, so the generic
                // supplement toast appears rather than a specific message.
                if (ok && teamNameOk && styleOk) {
                    ok = true;
                } else {
                    ok = false;
                }
            }
        }
        // Reached only when every required field is present; each format check below shows its own
        // message and stops at the first failure.
        if (ok) {
            // 汉字的话 不包含汉字 就是表情UI包
            if (!TextUtil.checkEmoji(username)) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_uploadname_emoji_error));
                return null;
            }

            if (!TextUtil.isPhoneLegal(phonenumber)) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_phone_error));
                return null;
            }

            if (!IdcardUtils.validateIdCard(cardNumber)) {
                // 验证不通过
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.drummer_idcard_error));
                return null;
            }
            if ("".equals(fragment.edRegion.getText().toString())) {
                if (fragment.edRegion.getText().toString().split("-").length < 3) {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.drummer_province_error));
                    return null;
                }
            }
            // Teacher phone format is checked for non-zero user types. The agent must also have
            // been picked from a list (the edMechanism tag) unless sigInfo is set.
            if (agentCheck) {
                if (!TextUtil.isPhoneLegal(teacherPhone)) {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_teacher_phone_error));
                    return null;
                } else if (!fragment.sigInfo && fragment.edMechanism.getTag() == null) {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_agent_error));
                    return null;
                }
            }

            // Region text is expected as "province-city-district"; fewer than three parts would
            // make data[2] throw out of this method.
            String[] data = fragment.edRegion.getText().toString().split("-");
            // Name, phone and ID card are passed twice, city and district are passed twice, and
            // "980" is passed as a literal string; the agent id comes from the edMechanism tag or
            // an empty string.
            vo = new DrummerUploadVo(fragment.appliction.getToken(),
                    username, phonenumber, cardNumber, data[0], data[1], data[2], teacherName, teacherPhone,
                    fragment.edMechanism.getTag() == null ? "" : fragment.edMechanism.getTag().toString(),
                    fragment.appliction.getUserType() + "", "", username, phonenumber, cardNumber, data[1], data[2], "980");
            vo.setAgentName(fragment.edMechanism.getText().toString());
            if (fragment.activityType == 1) {
                // 按照规则显示
                vo.setScale(((int) fragment.edScale.getTag()) + 1);
                vo.setStyle(((int) fragment.edStyle.getTag()) + 1);
                vo.setActivityType(fragment.activityType);
                vo.setGroupName(teamName);
            }


        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.drummer_upload_supplement));
            return null;
        }
        return vo;
    }


    /**
     * Builds the body for the check-code request with the keys "phone" and "code".
     */
    private Map<String, Object> setCheckCode(String phhone, String code) {
        Map<String, Object> map = MapUtil.get().getMapOb(null)
                .add("phone", phhone)
                .add("code", code)
                .to();
        return map;
    }


    /**
     * 弹出自定义的Dialog
     */
    public void dialogError(String count) {
        // Shows count as the message. Both buttons only close the progress dialog, and touches
        // outside the dialog are ignored.
        MessageDialog dialog = new MessageDialog(act, false, Res.getResString(ctx,
                R.string.upload_loading_over), count, Res.getResString(ctx,
                R.string.cancel),
                Res.getResString(ctx, R.string.upload_loading_forget), true, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPreDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPreDialog();
            }
        });
        dialog.setBtn1BackColor(Res.getResColor(ctx, R.color.view_color_stroke));
        dialog.setBtn2BackColor(Res.getResColor(ctx, R.color.str_color_300));
        dialog.setBtn1Color(Res.getResColor(ctx, R.color.black));
        dialog.setBtn2Color(Res.getResColor(ctx, R.color.black));
        dialog.setCanceledOnTouchOutside(false);    /**点击区域外是否消失*/
        dialog.show();
    }


    /**
     * 取系统时间为最终视频名称
     */
    private String getNewName() {
        // The pattern yields a 17-digit timestamp to the millisecond, so two calls in the same
        // millisecond return the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeTag = sdf.format(System.currentTimeMillis());
        return timeTag;
    }

    /*
    重命名文件
     */
    private String renameTo(String path, String newUrl) {
        // Keeps the text after the first dot as the extension, so "/d/clip.mp4" with T becomes
        // "/d/T.mp4". The result of File.renameTo is ignored, so the new path is returned even if
        // the rename fails. Any exception returns "".
        String returnUrl = "";
        try {
            File oldFile = new File(path);
            String fileName = oldFile.getName();
            String[] namesp = fileName.split("[.]");
            File newFile = new File(path.replace(fileName, newUrl + "." + namesp[1]));
            oldFile.renameTo(newFile);
            returnUrl = newFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e, Res.getResString(ctx, R.string.file_exception));
        }
        return returnUrl;
    }


    /**
     * Takes the file's parent folder name and renames that folder. For "/s/v/x.jpg", the path
     * becomes "/s/v/", and splitting it on "/" gives a last element of "v". The folder is renamed
     * to "/s/T/" and "v" is returned so callers can rewrite paths. On an exception it returns "".
     */
    private String reNameToDir(String path, String newUrl) {
        String returnUrl = "";
        try {
            File oldFile = new File(path);
            String fileName = oldFile.getName();
            path = path.replace(fileName, "");
            String[] namesp = path.split("[/]");
            returnUrl = namesp[namesp.length - 1];
            File oldDir = new File(path);
            File newDir = new File(path.replace(returnUrl, newUrl));
            oldDir.renameTo(newDir);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e, Res.getResString(ctx, R.string.file_exception));
        }
        return returnUrl;
    }


    /**
     * Sent through LocalBroadcastManager, so it is delivered only to receivers registered in this
     * app process for the DRUMMERSIGN action.
     */
    public void sendBroadcast() {
        Intent intent = new Intent(act, GetSignDrummerBroadcast.class);
        intent.setAction(ActivityAction.DRUMMERSIGN);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

    }

}
