/*
 * Shows the final-round results screen and loads its HTML into a WebView. onCreateView binds the
 * views, sets the title and underlined link text, and posts a request whose observer wraps each
 * response in a map under the key "finalInfodata". upStorage re-emits that map on the main thread,
 * checks the response code and flag, and loads the returned HTML. Tapping the back button pops the
 * back stack. Tapping the link sends a local broadcast carrying index 2 and then finishes the host
 * activity.
 */
package com.example.mdmf.parent.second.frgment.finalInfo;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.broadcast.HomeActivityToTwoBroadcast;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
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
import mdmf.example.com.querytool.dto.DataInfoFinal;

/**
 * 总决赛成绩查询
 */
public class FinalInfoFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Despite its name this is a WebView; it shows the HTML that upStorage receives when the
     * response code is 200 and the playoff flag is "1".
     */
    @BindView(R.id.tex_title1)
    WebView textView1;

    /**
     * Underlined text that acts as a link; onClick sends the index-2 broadcast when it is tapped.
     */
    @BindView(R.id.tex_title)
    TextView textView;
    @BindView(R.id.image_back_home)
    ImageButton back;//返回
    @BindView(R.id.tv_title)
    TextView tvTit;
    /**
     * Assigned in onCreateView by casting the host activity's application object.
     */
    ParentAppliction appliction;

    @Override
    protected View onCreateView() {
        // The layout is inflated with no parent, so its root layout params come from the layout
        // itself and not from a container.
        final View mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_info_final, null);
        // Must run before any bound field is used; until binding, back, tvTit, textView and
        // textView1 are null.
        ButterKnife.bind(this, mView);
        back.setOnClickListener(this);
        tvTit.setText("总决赛成绩查询");
        tvTit.setTextColor(getResColor(R.color.str_color_f38));
        tvTit.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        //文字添加下划线
        SpannableString spannableString = new SpannableString("查看总决赛精彩视频");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The span covers index 0 to the full length, so the whole label "查看总决赛精彩视频" is
        // underlined.
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setOnClickListener(this);
        // The action string "finalInfodata" passed here becomes the map key that upStorage looks
        // for. If the two strings differ, the response is silently ignored.
        setRequestUtil(HttpModel.getfinalInfoData("1"), HttpHost.FINAL_INFO_DATA, getObserver("finalInfodata"), DataInfoFinal.class);
        appliction = (ParentAppliction) act.getApplication();
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the link text are handled; clicks from any other view fall
        // through without effect.
        switch (v.getId()) {
            case R.id.image_back_home:
                popBackStack();
                break;
            case R.id.tex_title:
                // The broadcast is sent before the activity finishes, so the index 2 goes out
                // while this screen's activity is still alive.
                sendBroadcast(2);
                act.finish();
                break;
        }
    }

    ////发送分发广播
    public void sendBroadcast(int i) {
        // The index extra and the action string are what a receiver registered with
        // LocalBroadcastManager receives; the broadcast stays inside this app's process.
        Intent intent = new Intent(act, HomeActivityToTwoBroadcast.class);
        intent.putExtra("index", i);
        intent.setAction(ActivityAction.HOMEACTIVITYFT);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void startBaseFragment(BaseFragment baseFragment) {
        startFragment(baseFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Calls the base network check first, then configures the shared RequestUtil instance with ctx
     * and act and posts the params to url. The response is parsed as the given class and handed to
     * the observer.
     */
    private void setRequestUtil(Map<String, Object> params, String url, Observer observer, Class object) {
        isNetWork();
        RequestUtil requestUtil = RequestUtil.getInstance().setData(ctx, act);
        requestUtil.postRequest(params, url, observer, object);
    }

    /**
     * Builds an observer that files each response in a single-entry map under action and passes it
     * to upStorage.
     */
    private Observer getObserver(final String action) {
        Observer observer = new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull BaseObject value) {
                // Exceptions thrown by upStorage are caught and logged here, so they never reach
                // onError.
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put(action, value);
                    upStorage(map);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx, R.string.model_exception));
                }
            }

            // Request failures are only printed and logged; the user sees no toast and the WebView
            // stays empty.
            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
            }

            @Override
            public void onComplete() {
            }
        };
        return observer;
    }

    /**
     * Wraps the map in a one-item Observable that is subscribed on the io scheduler and observed
     * on the main thread. As a result, the WebView and toasts in onNext are touched only on the UI
     * thread.
     */
    private void upStorage(@NonNull Map<String, Object> map) throws Exception {
        Observable
                .just(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> value) {
                        try {
                            // A map without this key is ignored with no message.
                            if (value.containsKey("finalInfodata")) {
                                Object object = value.get("finalInfodata");
                                DataInfoFinal dataInfoFinal;
                                if (null != object) {
                                    dataInfoFinal = (DataInfoFinal) object;
                                    // Any code other than 200 shows nothing, not even a toast.
                                    if (dataInfoFinal.getCode() == 200) {
                                        if (dataInfoFinal.getData() != null) {
                                            Logger.e("getMessage:" + dataInfoFinal.getData().getPromotionFinal());
                                            // Any flag value other than "1" leaves the WebView
                                            // unchanged. Any exception in this block is printed by
                                            // the catch below, and nothing is shown.
                                            if (dataInfoFinal.getData().getPlayoffFinal().equals("1")) {
                                                textView1.getSettings().setDefaultTextEncodingName("UTF-8");
                                                // The HTML string is passed with an explicit UTF-8
                                                // charset in the MIME type and a null encoding, so
                                                // WebView treats it as plain markup rather than
                                                // base64.
                                                textView1.loadData(dataInfoFinal.getData().getPromotionFinal(), "text/html; charset=UTF-8", null);
                                            }
                                        } else {
                                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.initview_exception));
                                        }
                                    }
                                } else {
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.initview_exception));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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

    //不带下划线的可点击文字
    class MyClickableSpan extends ClickableSpan {
        /**
         * Stored from the constructor; nothing in the shown methods reads it.
         */
        private String content = "";

        public MyClickableSpan(String content) {
            this.content = content;
        }

        /**
         * Turning off underlining on the paint makes this span look like ordinary text while it
         * stays clickable; onClick below does nothing.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); //去掉下划线

        }

        @Override
        public void onClick(View widget) {
        }

    }

}
