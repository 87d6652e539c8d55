/*
 * Shows a full-screen dialog that hosts a WebView from the Tencent smtt SDK and passes JavaScript
 * calls back to native code. The caller sets up the window with sethw before show. initView then
 * loads the start page and registers JsInterFace under the name AndroidWebView. When a page script
 * calls pullShare or shareValue, a map is emitted through an RxJava Observable onto the main
 * thread. There the observer from getProObserver either stores the share data as the WebView's tag
 * or passes the event to the click listener, which is also attached to the close image.
 */
package com.example.mdmf.parent.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.http.request.MapUtil;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.querytool.dto.ShareValue;
import mdmf.example.com.querytool.dto.Version;

public class CertificateDialog extends Dialog {
    public CertificateDialog(@NonNull Context context) {
        super(context);
    }

    public CertificateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.MyDialog);
    }

    protected CertificateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public boolean kill = true;

    /**
     * Must run before the dialog is first shown. It installs the dialog_webview layout that
     * initView searches, makes the window as wide as the display and gives the root at least the
     * display's height, so the dialog covers the screen.
     */
    public void sethw(Display d) {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_webview);
        RelativeLayout relayout = (RelativeLayout) window.findViewById(R.id.rl_dialog);

        int height = d.getHeight();
        relayout.setMinimumHeight(height);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = d.getWidth();
        window.setAttributes(params);
    }

    /**
     * Stores the flag. Passing false also writes false to the isUpdateVersion preference; passing
     * true leaves that preference unchanged.
     */
    public void isKill(boolean kill) {
        this.kill = kill;
        if (kill == false) {
            DPrefUtil.putBoolean(getContext(), "isUpdateVersion",false);
        }
    }


    ProgressBar progressBar;
    ConstraintLayout constraintLayout;
    WebView webView;
    ImageView close;

    /**
     * Runs from onCreate and again from show, so each showing re-applies the settings, replaces
     * the bridge object and reloads the start page. The lookups need the layout installed by
     * sethw, so sethw must come first.
     */
    public void initView() {
        close = (ImageView) findViewById(R.id.close);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //让JavaScript可以调用到原生方法
        webView.addJavascriptInterface(new JsInterFace(getContext(), getProObserver()), "AndroidWebView");


        webView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // 返回值是true的时候控制去WebView打开，
                // 为false调用系统浏览器或第三方浏览器
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.i("打印日志","网页加载失败");

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    progressBar.setProgress(newProgress);//设置进度值
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        // Runs on every initView call, and with LOAD_NO_CACHE each showing fetches the page again.
        webView.loadUrl("http://www.baidu.com");

        // One listener serves both the close image and every bridge event whose key is not
        // shareValue. A listener set after show reaches the close image only on the next show.
        close.setOnClickListener(onClickListener);
    }

    private Observer getProObserver() {
        return new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Object o) {
                // The emitted object is cast to a LinkedHashMap that has a key entry. A value of
                // another type, a null key or a missing share field throws inside the try and is
                // only logged.
                if (o != null) {
                    try {
                        LinkedHashMap<String, Object> map = (LinkedHashMap<String, Object>) o;
                        String key = (String) map.get("key");
                        // A shareValue event stores its four fields on the WebView. Any other key,
                        // such as share from pullShare, calls the click listener with the WebView
                        // as the clicked view.
                        if (key.equals("shareValue")) {
                            shareValue(map.get("shareUrl").toString(), map.get("shareTitle").toString(), map.get("shareSubtitle").toString(), map.get("shareIcon").toString());
                            Logger.i("分享参数：url = " + map.get("shareUrl").toString() + " title= " + map.get("shareTitle").toString() + " subtitle=" + map.get("shareSubtitle").toString() + " icon = " + map.get("shareIcon").toString());
                        } else {
                            onClickListener.onClick(webView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(e, Res.getResString(getContext(), R.string.model_exception));
                    }
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(getContext(), R.string.http_exception));
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Keeps the share data as the WebView's tag, so a click listener that holds the WebView can
     * read it back with getTag.
     */
    public void shareValue(String shareUrl, String title, String subTitle, String icon) {
        ShareValue shareValue = new ShareValue(shareUrl, title, subTitle, icon);
        webView.setTag(shareValue);
    }

    Version.DataBean versionBean;

    public void setDateil(Version.DataBean versionBean) {
        this.versionBean = versionBean;
    }

    View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void show() {
        // Taps outside the dialog cancel it. initView runs after super.show, so the views created
        // in onCreate already exist.
        setCanceledOnTouchOutside(true);
        super.show();
        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public class JsInterFace {
        public Observer observer;
        private Context context;

        public JsInterFace(Context con, Observer observer) {
            this.context = con;
            this.observer = observer;
        }


        @JavascriptInterface
        public void pullShare(String url) {
            // Wraps the call as a one-item map with key share and the URL. observeOn hands
            // delivery to the main thread, so the observer can touch views whatever thread the
            // bridge call arrived on.
            Observable.just(MapUtil.get().getMapOb(null).add("key", "share").add("share", url).to()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(observer);
        }

        @JavascriptInterface
        public void shareValue(String shareUrl, String title, String subTitle, String icon) {
            // Follows the same path with key shareValue and the four share fields, which the
            // observer turns into the WebView tag.
            Observable.just(MapUtil.get().getMapOb(null).add("key", "shareValue").add("shareUrl", shareUrl).add("shareTitle", title).add("shareSubtitle", subTitle).add("shareIcon", icon).to()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(observer);
        }


    }
}
