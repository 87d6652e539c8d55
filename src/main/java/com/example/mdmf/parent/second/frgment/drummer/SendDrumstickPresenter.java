/*
 * Drives the price-and-payment screen for SendDrumstickFragment, reading and writing the
 * fragment's public view fields directly. initView sets the title bar by activityType, configures
 * the refresh layout and a three-column price grid, then requests prices through
 * SendDrumstickHttpModel, which calls back into upRecycler and stopRefresh. When the fragment
 * starts a purchase, webView swaps the grid for payWebView, exposes a JavaScript bridge and sends
 * payment-app links to an external app. Messages from the page come back through getWebObserver,
 * which can retitle the screen or finish the payment and leave the fragment.
 */
package com.example.mdmf.parent.second.frgment.drummer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.interfaces.SignJsInterFace;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.adapter.DrumstickPirceItemAdapter;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.GridSpacesItemDecoration;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.vo.DrumstickPirce;

public class SendDrumstickPresenter implements BaseViewPresenter {
    public final String TAG = "DrummerPresenter";
    public SendDrumstickFragment fragment;
    Activity act;
    Context ctx;
    private SendDrumstickHttpModel httpModel;

    public SendDrumstickPresenter(SendDrumstickFragment fragment, Activity act, Context ctx) {
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
        httpModel = new SendDrumstickHttpModel(this, act, ctx);
    }

    @Override
    public void initView() {
        // All steps share one try, so an exception in any of them is logged and skips the rest,
        // including the price request.
        try {
            initTab();
            initRefreshLayout();
            initRecycle();
            initDrumstickPirce();

        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();
        }
    }

    private void initRefreshLayout() {
        // The fragment itself receives refresh callbacks; load-more is turned off, so only
        // pull-to-refresh reaches onRefresh.
        fragment.refresh.setOnRefreshLoadmoreListener(fragment);
        fragment.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        fragment.refresh.setRefreshFooter(new ClassicsFooter(ctx));
        fragment.refresh.setEnableLoadmore(false);
    }

    @Override
    public String getString() {
        return "";
    }

    public void webView(final String url, int vcType, int tab, int position) {
        // The payment page takes the place of the price grid on screen.
        fragment.payWebView.setVisibility(View.VISIBLE);
        fragment.refresh.setVisibility(View.GONE);
        WebSettings webSettings = fragment.payWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        // With caching off, every load of the payment URL goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The page's script reaches SignJsInterFace under the name AndroidWebView. It stores
        // vcType, tab and position from the fragment's bundle, and page events it reports go to
        // the observer from getWebObserver.
        fragment.payWebView.addJavascriptInterface(new SignJsInterFace(ctx, fragment, this,
                getWebObserver()).setValue(vcType, tab, position), "AndroidWebView");
        fragment.payWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from loading any URL by itself; aliPayLoading
                // decides what happens to it.
                aliPayLoading(view, url);
                return true;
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
        initWebView(url);
    }

    @Override
    public void initWebView(String url) {
        fragment.payWebView.loadUrl(url);
    }


    public boolean aliPayLoading(WebView view, String url) {
        // Payment-app scheme links go to another app through a VIEW intent; if no app can take
        // one, startActivity throws and a dialog offers a download page. http and https links load
        // in this web view, and any other scheme is dropped.
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                act.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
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
        } else if (url.startsWith("http") || url.startsWith("https")) {
            view.loadUrl(url);
        }
        // Always reports the URL as handled, whichever branch ran.
        return true;
    }


    private Observer getWebObserver() {
        return new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Object value) {
                if (value != null) {
                    try {
                        // The value must be a LinkedHashMap with a string under key; a wrong type
                        // or a missing key throws inside the try and is only logged.
                        LinkedHashMap<String, Object> doorInfo = (LinkedHashMap<String, Object>) value;
                        String action = (String) doorInfo.get("key");
                        if (action.equals("title")) {
                            fragment.title.setText("" + doorInfo.get("title"));
                        }else if("drummerAliPay".equals(action)){
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.pay_ok));
                            fragment.popBack();
                            int status = (int) doorInfo.get("drummerAliPay");
                            SecondActivity act1 = (SecondActivity) act;
                            act1.setDrumstickFragmentTag(status+"",status+"");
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

    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.purchase_drummer_title));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        fragment.back.setOnClickListener(fragment);
        // Values other than 0 and 1 keep the default title set above and leave the banner image
        // unchanged.
        if (fragment.activityType == 0) {
            fragment.title.setText(fragment.getResString(R.string.purchase_drummer_title));
            fragment.bigImg.setImageDrawable(Res.getResDrawable(ctx, R.drawable.img_guize));
        } else if (fragment.activityType == 1) {
            fragment.bigImg.setImageDrawable(Res.getResDrawable(ctx, R.drawable.give_tambourine));
            fragment.title.setText(fragment.getResString(R.string.purchase_tabourine_title));
        }
    }

    private void initRecycle() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ctx, 3);
        fragment.drumstickList.setNestedScrollingEnabled(false);
        int space = ctx.getResources().getDimensionPixelSize(R.dimen.margin_size_7);
        // The same pixel spacing is passed for both arguments of the decoration.
        fragment.drumstickList.addItemDecoration(new GridSpacesItemDecoration(space, space));
        fragment.drumstickList.setLayoutManager(gridLayoutManager);
        fragment.drumstickList.setHasFixedSize(false);
        // The adapter starts with no data and receives this presenter; upRecycler fills it once
        // prices arrive.
        DrumstickPirceItemAdapter itemAdapter = new DrumstickPirceItemAdapter(ctx, act, null, this);
        fragment.drumstickList.setAdapter(itemAdapter);
    }

    public void upRecycler(LinkedList<DrumstickPirce.DataBean> data) {
        DrumstickPirceItemAdapter adapter = (DrumstickPirceItemAdapter) fragment.drumstickList.getAdapter();
        // Each response replaces the whole data set and redraws the grid rather than appending to
        // it.
        adapter.setmData(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Turns the purchase button orange and clickable; the purchase handler still checks that an
     * item is selected.
     */
    public void checkPurchase() {
        Res.setBackgroundColor(ctx, fragment.purchase, R.color.bg_orange_e45);
        fragment.purchase.setClickable(true);
    }


    public void initDrumstickPirce() {
        // The query parameters come from activityType, and the response body is parsed as
        // DrumstickPirce. The key "10042" tags the response so that upStorage routes it to
        // checkDrumstickInfo.
        httpModel.setRequestUtil(HttpModel.getDrummerStickInfo(fragment.activityType), HttpHost.DRUMSTICK_INFO, httpModel.getObserver("10042"), DrumstickPirce.class);
    }

    public void stopRefresh() {
        // When no pull-to-refresh is running, as on the first load from initView, the load-more
        // finish is called instead.
        if (fragment.refresh.isRefreshing()) {
            fragment.refresh.finishRefresh();
        } else {
            fragment.refresh.finishLoadmore();
        }

    }

}
