/*
 * Runs a web-page screen inside a Tencent X5 WebView, bridges the page's JavaScript to native
 * screens, and makes the network calls the page needs. initWebView registers a JsInterFace under
 * the name "AndroidWebView" and hands it the observer from getProObserver; each map that observer
 * receives carries a "key" entry that picks a native action such as a title change, a share, a
 * login or a fragment jump. Network calls go through setRequestUtil with an observer from
 * getObserver, which wraps each reply in a one-entry map keyed by a request code. upStorage then
 * runs a persistence step for that map on an IO thread and a UI step on the main thread. The
 * presenter reads and writes the fragment's fields directly, so the fragment's views must exist
 * before initView or initWebView runs.
 */
package com.example.mdmf.parent.second.frgment.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.KeyValue;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.interfaces.DialogListener;
import com.example.mdmf.parent.second.broadcast.HomeActivityToTwoBroadcast;
import com.example.mdmf.parent.second.frgment.drummer.StartDrummerFragment;
import com.example.mdmf.parent.second.frgment.drummerdetail.DrummerDetailFragment;
import com.example.mdmf.parent.second.frgment.finalDR.DRSearchFragment;
import com.example.mdmf.parent.second.frgment.finalInfo.FinalInfoFragment;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;
import com.example.mdmf.parent.second.frgment.upload.UpLoadFragment;
import com.example.mdmf.parent.second.frgment.userinfo.UserInfoFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.view.CommentDialog;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.CoursesBeanDao;
import mdmf.example.com.querytool.dao.MastersDetailBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.Course;
import mdmf.example.com.querytool.dto.CoursesBean;
import mdmf.example.com.querytool.dto.Index;
import mdmf.example.com.querytool.dto.MasterDetail;
import mdmf.example.com.querytool.dto.MastersDetailBean;
import mdmf.example.com.querytool.dto.vo.DrummerSignUpVo;
import mdmf.example.com.querytool.dto.vo.MallCommodityVo;

import org.json.JSONObject;

public class WebViewPresenter implements BaseViewPresenter {
    WebViewFragment webViewFragment;
    Activity act;
    Context ctx;
    /**
     * Comment popup; created anew by initNormalPopupIfNeed and closed by stopDialog after a
     * comment posts successfully. It stays null until the popup has been opened once.
     */
    CommentDialog dialog;
    private final String TAG = "WebViewPresenter";
    /**
     * Public flag set to true when the page sends "finalApply", before the login check runs;
     * nothing in this class reads it or resets it.
     */
    public boolean finalGetStart = false;

    public WebViewPresenter(WebViewFragment webViewFragment, Activity act, Context ctx) {
        this.webViewFragment = webViewFragment;
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public void initView() {
        initTab();
    }

    @Override
    public String getString() {
        return null;
    }

    public void upOneValue(Index splendid) {

    }

    /**
     * Shows the title bar and back button and colours the title. The fragment itself is the back
     * button's click listener, so it handles the press.
     */
    public void initTab() {
        webViewFragment.title.setVisibility(View.VISIBLE);
        webViewFragment.title.setTextColor(webViewFragment.getResColor(R.color.str_color_f38));
        webViewFragment.back.setVisibility(View.VISIBLE);
        webViewFragment.back.setOnClickListener(webViewFragment);
    }

    @Override
    public void initWebView(String url) {
        // JavaScript must stay enabled, because both the "AndroidWebView" bridge and the
        // evaluateJavascript call in onPageFinished depend on it. LOAD_NO_CACHE makes every load
        // fetch fresh content from the network.
        WebSettings webSettings = webViewFragment.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The bridge is registered before the first loadUrl so the page can reach it from its
        // first load. Page messages reach getProObserver's onNext through the observer passed in
        // here.
        webViewFragment.webView.addJavascriptInterface(new JsInterFace(ctx, webViewFragment, this, getProObserver()), "AndroidWebView");
        // Host of the first URL, captured once. Every later link is compared against it, so
        // navigation is judged against the starting site, not the page currently shown.
        final String startHost = Uri.parse(url).getHost();
        webViewFragment.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("打印日志", "shouldOverrideUrlLoading" + url);
                Uri target = Uri.parse(url);
                if (TextUtils.equals(startHost, target.getHost())) {
                    view.loadUrl(url);
                } else {
                    // startActivity throws when no app can handle the URI. The exception is caught
                    // here so a bad external link does not crash the screen.
                    try {
                        act.startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Returning true in every case means the WebView never navigates on its own:
                // same-host pages load only through the explicit loadUrl above.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.i("打印日志", "网页加载失败");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Calls the page's jumpToDrummer() after every finished load, including same-host
                // navigations. The value the script returns is only logged.
                webView.evaluateJavascript("jumpToDrummer()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("onReceiveValue打印日志", "value----" + value);
                    }
                });
            }

        });


        // Progress updates are logged only; reaching 100 changes no state.
        webViewFragment.webView.setWebChromeClient(new WebChromeClient() {
            /**
             * 监听加载的进度
             * @param view
             * @param newProgress
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("打印日志", "加载" + newProgress);

                if (newProgress == 100) {
                    Log.i("打印日志", "加载完成1");
                }
            }
        });
        Log.i("url打印日志:", url);
        webViewFragment.webView.loadUrl(url);
    }

    public void loadDate(String content) {
        // Renders an HTML string directly with a null base URL. upStorage uses it to show the body
        // returned by the headline-detail request.
        webViewFragment.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    public void initNormalPopupIfNeed() {
        // Builds a new popup on every call and replaces any earlier one in the field. stopDialog
        // only closes the most recent popup.
        dialog = new CommentDialog(act);
        dialog.setDialogListener(new DialogListener() {
            @Override
            public void dismiss() {
                // On dismiss, hides the soft keyboard using the window token of the popup's
                // comment view, so the keyboard does not stay open after the popup closes.
                InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dialog.getShowComment().getWindowToken(), 0);
            }
        });
        Display display = act.getWindowManager().getDefaultDisplay();
        // The default display and the fragment are passed to builder before show, so the popup is
        // fully configured before it appears.
        dialog.builder(display, webViewFragment);
        dialog.show();
    }

    /**
     * The bridge observer. Each message must be a LinkedHashMap whose "key" entry picks one branch
     * below. Any failure is caught and logged, and the screen is left unchanged.
     */
    private Observer getProObserver() {
        return new Observer<Object>() {
            private String type;
            private String jsonString;

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Object object) {
                if (object != null) {
                    try {
                        // A payload that is not a LinkedHashMap throws ClassCastException here. A
                        // missing "key" makes value null, and value.equals then throws. Both cases
                        // end in the catch below, so malformed messages are only logged.
                        LinkedHashMap<String, Object> map = (LinkedHashMap<String, Object>) object;
                        String value = (String) map.get("key");
                        Logger.i("000000000000000000000000000000000000000000----" + value);

                        if (value.equals("title")) {
                            // The empty-string concatenation turns a missing title into the text
                            // "null" instead of throwing.
                            webViewFragment.title.setText("" + map.get("title"));
                            Logger.i("title------" + value);
                        } else if (value.equals("hideInput")) {
                            webViewFragment.commentConst.setVisibility(View.GONE);
                        } else if (value.equals("showInput")) {
                            webViewFragment.commentConst.setVisibility(View.VISIBLE);
                        } else if (value.equals("userinfo")) {
                            webViewFragment.startBaseFragment(new UserInfoFragment());
                        } else if (value.equals("showId")) {
                            // The showId is stored only when the fragment already has a bundle.
                            // Without one, the value is dropped.
                            if (webViewFragment.getBundle() != null) {
                                webViewFragment.getBundle().putString("showId", map.get("showId").toString());
                            }
                        } else if (value.equals("share")) {
                            webViewFragment.share(true);
                        } else if (value.equals("shareValue")) {
                            // All four entries (shareUrl, shareTitle, shareSubtitle, shareIcon)
                            // are required. If any is missing, toString throws, the catch logs it,
                            // and shareValue is not called.
                            webViewFragment.shareValue(map.get("shareUrl").toString(), map.get("shareTitle").toString(), map.get("shareSubtitle").toString(), map.get("shareIcon").toString());
                            Logger.i("分享参数shareValue：" + "url = " + map.get("shareUrl").toString() + " title= " + map.get("shareTitle").toString() + " subtitle=" + map.get("shareSubtitle").toString() + " icon = " + map.get("shareIcon").toString());
                        } else if (value.equals("login")) {
                            // Login is opened with key "poster" and fragmentId "webviewFragment".
                            // The finalApply branch builds the same bundle when the user is not
                            // logged in.
                            Bundle bund = new Bundle();
                            bund.putString("key", "poster");
                            bund.putString("fragmentId", "webviewFragment");
                            RegisterAndLoginFragment loginFragment = new RegisterAndLoginFragment();
                            loginFragment.setBundle(bund);
                            webViewFragment.startBaseFragment(loginFragment);
                        } else if (value.equals("upload")) {
                            Bundle bund = new Bundle();
                            bund.putString("key", "upload");
                            UpLoadFragment upLoadFragment = new UpLoadFragment();
                            upLoadFragment.setBundle(bund);
                            webViewFragment.startBaseFragment(upLoadFragment);
                        } else if ("commdityVo".equals(value)) {
                            // The "commdityVo" entry is a JSON string, not a nested map, so
                            // fastjson parses it into a MallCommodityVo before the order check
                            // opens.
                            String valueStr = (String) map.get("commdityVo");
                            MallCommodityVo mallCommodityVo = JSON.parseObject(valueStr, MallCommodityVo.class);
                            webViewFragment.startCheckOrder(mallCommodityVo);
                        } else if ("jumpToDrummer".equals(value)) {
                            // Types "0" and "1" both open StartDrummerFragment, and the type
                            // string is passed along. Any other type does nothing.
                            if (map.get("type").toString().equals("0")) {
                                Logger.e("点击-海选");
                                StartDrummerFragment loginFragment = new StartDrummerFragment();
                                webViewFragment.startBaseFragment1(loginFragment, map.get("type").toString());
                            } else if (map.get("type").toString().equals("1")) {
                                Logger.e("点击-复赛");
                                StartDrummerFragment loginFragment = new StartDrummerFragment();
                                webViewFragment.startBaseFragment1(loginFragment, map.get("type").toString());
                            }

                        } else if ("moreToShowTime".equals(value)) {
                            Logger.e("点击-更多秀场");
                            Logger.e("数据" + map.get("tabIndex").toString());
                            // tabIndex arrives as text and is parsed to an int. For example, "2"
                            // broadcasts index 2 and then finishes the activity. Non-numeric text
                            // throws NumberFormatException, and then neither the broadcast nor the
                            // finish happens.
                            String i = map.get("tabIndex").toString();
                            int dex = Integer.parseInt(i);
                            sendBroadcast(dex);
                            act.finish();
                        } else if ("jumpToDrummerST".equals(value)) {//点击进入秀场详情（带showid进去）
                            Logger.e("点击-进入秀场详情");
                            // The "showId" entry holds JSON text with its own showId field. For
                            // {"showId":"123"}, the detail fragment opens with drummerGroupId
                            // "123" and activityType 0.
                            String s = map.get("showId").toString();
                            Logger.e("数据" + s);
                            JSONObject jsonObject = null;
                            jsonObject = new JSONObject(s);
                            Bundle bundle = new Bundle();
                            bundle.putInt("activityType", 0);
                            bundle.putString("drummerGroupId", jsonObject.getString("showId"));
                            DrummerDetailFragment drummerDetailFragment = new DrummerDetailFragment();
                            drummerDetailFragment.setBundle(bundle);
                            webViewFragment.startBaseFragment(drummerDetailFragment);
                        } else if ("finalApply".equals(value)) {//点击进入决赛-报名
                            Logger.e("点击-决赛报名");
                            // The global KeyValue.FINAL_STATIC and finalGetStart are set before
                            // the login check, so both stay set even when the user is sent to log
                            // in first. The empty bundle is used only for the isLogin call.
                            KeyValue.FINAL_STATIC = "0";
                            Bundle  bundle=new Bundle();
                            finalGetStart=true;
                            if (webViewFragment.loginUtil.isLogin(bundle)){
                                DRSearchFragment dRSearchFragment = new DRSearchFragment();
                                webViewFragment.startBaseFragment(dRSearchFragment);
                            } else {
                                Bundle bund = new Bundle();
                                bund.putString("key", "poster");
                                bund.putString("fragmentId", "webviewFragment");
                                RegisterAndLoginFragment loginFragment = new RegisterAndLoginFragment();
                                loginFragment.setBundle(bund);
                                webViewFragment.startBaseFragment(loginFragment);
                            }



                        } else if ("queryScore".equals(value)) {//点击进入决赛-成绩查询
                            Logger.e("点击-成绩查询");
                            FinalInfoFragment dRSearchFragment = new FinalInfoFragment();
                            webViewFragment.startBaseFragment(dRSearchFragment);
                        }
                        else if (value.equals("shareValueFinal")) {//决赛点击分享
                            // Same four required entries and the same failure behaviour as the
                            // "shareValue" branch. A key that matches no branch is ignored
                            // silently.
                            webViewFragment.shareValue(map.get("shareUrl").toString(), map.get("shareTitle").toString(), map.get("shareSubtitle").toString(), map.get("shareIcon").toString());
                            Logger.i("分享参数shareValue：" + "url = " + map.get("shareUrl").toString() + " title= " + map.get("shareTitle").toString() + " subtitle=" + map.get("shareSubtitle").toString() + " icon = " + map.get("shareIcon").toString());
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                    }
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
     * Sends the tab index as the "index" extra through LocalBroadcastManager, so only receivers
     * registered in this process for ActivityAction.HOMEACTIVITYFT can get it.
     */
    public void sendBroadcast(int dex) {


        Intent intent = new Intent(act, HomeActivityToTwoBroadcast.class);
        intent.putExtra("index", dex);
        intent.setAction(ActivityAction.HOMEACTIVITYFT);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    private void stopDialog() {
        // The null check is needed because the popup exists only after initNormalPopupIfNeed has
        // run.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void putComment(String value, String showId) {
        // The application's token goes with the comment text and show id. The reply is tagged
        // "10017", so upStorage's main-thread step shows the result toast, closes the popup and
        // calls the page's coment().
        ParentAppliction appliction = (ParentAppliction) act.getApplication();
        setRequestUtil(HttpModel.getComment(appliction.token, value, showId), HttpHost.ADDCOMMENT, getObserver("10017"), BaseObjectRealize.class);
    }

    public void jumpToDrummer(Bundle bundle) {
        ParentAppliction appliction = (ParentAppliction) act.getApplication();
        // Queries sign-up status with the application token. The reply is tagged "juesai", and the
        // bundle argument is not read.
        setRequestUtil(HttpModel.getDrummerSignUp(appliction.token), HttpHost.DRUMMER_QUERYSIGNUP, getObserver("juesai"), DrummerSignUpVo.class);
        Logger.e("moreToShowTime参数决赛页进入海选和复赛页方法");
    }

    /**
     * 进入详情
     *
     * @param headlineId 头条id
     */
    public void getInto(String headlineId) {
        // Sends the same request with the same "10018" tag as getHeadlin, so the reply renders
        // through loadDate.
        setRequestUtil(HttpModel.getHeadlin(headlineId), HttpHost.HEADLINEDETALI, getObserver("10018"), BaseObjectRealize.class);
    }

    public void getPageInfo(Bundle bundle) {
        // Does nothing unless the bundle has "headlinDetail". The fixed title is applied only when
        // "headlinTitle" is also present; its value is never read.
        if (bundle.containsKey("headlinDetail")) {
            getHeadlin(bundle.getString("headlinDetail"));
            if (bundle.containsKey("headlinTitle")) {
                webViewFragment.title.setText("魔方头条详情");
            }

        }
    }

    //10018头条请求
    public void getHeadlin(String headlineId) {
        setRequestUtil(HttpModel.getHeadlin(headlineId), HttpHost.HEADLINEDETALI, getObserver("10018"), BaseObjectRealize.class);
    }

    /**
     * Builds a response observer that captures the request code. Each reply becomes a single-entry
     * map {code: reply} for upStorage, so upStorage knows which request it is handling.
     */
    private Observer getObserver(final String action) {
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                // Exceptions thrown while setting up the upStorage chain are caught here and
                // logged with the model-exception text.
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put(action, baseObject);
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
            }

            @Override
            public void onComplete() {

            }
        };
    }

    private void upStorage(@NonNull final Map<String, Object> map) throws Exception {
        // The map passes through two stages. First comes a persistence stage on an IO thread that
        // saves data or replaces failed replies with null. Then comes a UI stage on the main
        // thread that treats a null entry as a server failure. Codes without a branch in a stage
        // pass through it unchanged.
        Observable.just(map)
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                        try {
                            DaoManager daoManager = DaoManager.getInstance();
                            // The branches are exclusive, so only the first matching code is
                            // handled. getObserver always builds one-entry maps, so at most one
                            // branch applies anyway.
                            if (map.containsKey("10004") && map.get("10004") != null) {  //大师详情
                                MasterDetail masterDetail = (MasterDetail) map.get("10004");
                                // When there is no data, the entry is nulled only for a code other
                                // than 200. A 200 reply with no data keeps its object and saves
                                // nothing.
                                if (masterDetail.getData() == null) {
                                    if (masterDetail.getCode() != 200) {
                                        map.put("10004", null);
                                    }
                                } else if (masterDetail.getData().getMaster() != null) {
                                    MastersDetailBean mastersDetailBean = masterDetail.getData().getMaster();
                                    // Saves the master record through DaoManager.saveIn, keyed on
                                    // MasterId and using the getMasterId accessor.
                                    daoManager.saveIn(daoManager.getDaoSession().getMastersDetailBeanDao(), mastersDetailBean, MastersDetailBeanDao.Properties.MasterId, "getMasterId", "保存大师详情");
                                } else {
                                    map.put("10004", null);
                                }
                            } else if (map.containsKey("10008") && map.get("10008") != null) {    //大师课程
                                Course course = (Course) map.get("10008");
                                if (course.getData() == null) {
                                    if (course.getCode() != 200) {
                                        map.put("10008", null);
                                    }
                                } else if (course.getData().getCourses() != null) {
                                    LinkedList<CoursesBean> coursesBeanList = course.getData().getCourses();
                                    // Saves the whole course list through DaoManager.saveInTx,
                                    // keyed on CourseId.
                                    daoManager.saveInTx(daoManager.getDaoSession().getCoursesBeanDao(), coursesBeanList, CoursesBeanDao.Properties.CourseId, "getCourseId", "大师课程");
                                } else {
                                    map.put("10008", null);
                                }
                            } else if (map.containsKey("10014") && map.get("10014") != null) {
                                BaseObjectRealize baseBgMusic = (BaseObjectRealize) map.get("10014");
                                if (baseBgMusic == null) {
                                    map.put("10014", null);
                                } else if (baseBgMusic.getCode() != 200) {
                                    map.put("10014", null);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception) + " : WebViewPresenter");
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
                    public void onNext(@NonNull  Map<String, Object> map) {
                        try {
                            // "10017" is the comment reply. Null means the persistence step or the
                            // server failed, and 200 means the comment was accepted.
                            if (map.containsKey("10017")) { //评论
                                if (map.get("10017") == null) {
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
                                } else {
                                    BaseObjectRealize commentBean = (BaseObjectRealize) map.get("10017");
                                    if (commentBean.getCode() == 200) {
                                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_comment_showid_ok));
                                        stopDialog();
                                        // After a successful post, the page's coment() function is
                                        // called, but only while the WebView still exists.
                                        if (webViewFragment.webView != null) {
                                            webViewFragment.webView.loadUrl("javascript:coment()");
                                        }
                                    } else {
                                        // Any code other than 200 goes to LoginUtil.checkCode
                                        // together with the server message and the fragment's
                                        // application object.
                                        new LoginUtil(ctx).checkCode(commentBean.getCode(), commentBean.getMessage(),webViewFragment.appliction);
                                    }
                                }
                            } else if (map.containsKey("10018")) {
                                // "10018" is the headline-detail reply. On code 200, its data
                                // string is rendered as HTML through loadDate, provided the
                                // WebView still exists. Any other code shows the generic
                                // server-error toast.
                                if (map.get("10018") == null) {
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
                                } else {
                                    BaseObjectRealize baseInto = (BaseObjectRealize) map.get("10018");
                                    if (baseInto.getCode() == 200) {
                                        if (webViewFragment.webView != null) {
                                            loadDate(baseInto.getData());
                                        }

                                    } else {

                                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
                                    }
                                }
                            }

                        } catch (Exception ex) {
                            // View errors are caught so a failed UI update does not crash the
                            // screen; they are logged with the view-exception text.
                            ex.printStackTrace();
                            Logger.e(ex, Res.getResString(ctx, R.string.view_exception));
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

    private void setRequestUtil(Map<String, Object> map, String action, Observer observer, Class clzz) {
        // Calls the fragment's isNetWork before every request.
        webViewFragment.isNetWork();
        // Posts the parameter map to the given endpoint through the shared RequestUtil, using the
        // current context and activity. The class argument tells RequestUtil which response type
        // to parse into, and the parsed object is delivered to the observer.
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, action, observer, clzz);
    }

}
