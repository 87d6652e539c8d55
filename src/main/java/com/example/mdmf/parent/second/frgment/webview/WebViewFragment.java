/*
 * Shows a web page inside a fragment, picking the URL from keys in the fragment's bundle and
 * setting up the title, share icon, comment bar and back button around it. onCreateView reads the
 * token, agent id and user type from the application and binds the views. It then asks getUrl for
 * a URL and hands any non-empty one to the presenter's initWebView. getUrl tests bundle keys in a
 * fixed order, and the first match wins; unmatched bundles fall through to LoginStartPage for the
 * personal pages. Sharing uses either the bundle or the value stored by shareValue(...), and typed
 * comments are validated in onClick(String, View) before the presenter posts them.
 */
package com.example.mdmf.parent.second.frgment.webview;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mdmf.parent.KeyValue;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.interfaces.CommentOnclickListener;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.activity.order.check.entity.CheckOrderActivity;
import com.example.mdmf.parent.second.activity.order.check.fictitious.FicitiousOrderActivity;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.util.ShareUtil;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.media.UMImage;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.ShareValue;
import mdmf.example.com.querytool.dto.UserBean;
import mdmf.example.com.querytool.dto.vo.MallCommodityVo;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Needed by PermissionsDispatcher for the storage permissions declared on btShare below.
 */
@RuntimePermissions
public class WebViewFragment extends BaseFragment implements View.OnClickListener, CommentOnclickListener {
    public boolean isInPutHide = false;
    /**
     * Stays "0" until onCreateView copies the application's token; getUrl and LoginStartPage put
     * it into page URLs.
     */
    private String token = "0";
    private String agentId = "";
    /**
     * A value of 0 makes LoginStartPage show the toastConst prompt instead of a URL for the study,
     * ranking, level and shai pages.
     */
    private int userType = 0;
    /**
     * Share payload used by share() for every bundle without "url" or "shai"; it is null until
     * shareValue(...) is called.
     */
    ShareValue shareValue;
    public WebViewPresenter webViewPresenter;
    LoginUtil loginUtil;
    ParentAppliction appliction;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ib_back)
    ImageButton back;
    @BindView(R.id.iv_share)
    ImageView share;
    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.tv_page_string)
    public TextView pageStr;
    @BindView(R.id.comment_const)
    ConstraintLayout commentConst;
    @BindView(R.id.toast_const)
    ConstraintLayout toastConst;
    public QMUIPopup mNormalPopup;
    /**
     * Set to 1 only for the "url" case; onDestroyView and setUserVisibleHint drive the WebView
     * lifecycle only then.
     */
    private int pageType = 0;
    /**
     * User code from the local login record, filled only in getUrl's fallback branch; URLs built
     * while it is unset carry "0".
     */
    long code = 0;

    @Override
    protected View onCreateView() {
        // The presenter and the application fields must exist before getUrl runs, because the URL
        // builders embed token, agentId and userType.
        webViewPresenter = new WebViewPresenter(this, act, ctx);
        appliction = (ParentAppliction) act.getApplication();
        token = appliction.getToken();
        agentId = appliction.getAgentId();
        userType = appliction.getUserType();
        loginUtil = new LoginUtil(ctx);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_webview, null);
        // Binding must happen before getUrl, which writes to title, share, pageStr and toastConst.
        ButterKnife.bind(this, layout);
        // Any setup failure is logged and the bare layout is still returned, so the screen opens
        // empty instead of crashing.
        try {
            hideKeyboard(commentConst);
            toastConst.setVisibility(View.GONE);
            webViewPresenter.initView();
            String h5Url = getUrl(bundle);
            // An empty URL, for example a user of type 0 on the study page, leaves the WebView
            // unloaded so only the prompt shows.
            if (!"".equals(h5Url)) {
                webViewPresenter.initWebView(h5Url);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e, Res.getResString(ctx, R.string.initview_exception));
        }
        return layout;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Calls the page's JavaScript update function with 1 when both the presenter's
        // finalGetStart flag and KeyValue.FINAL_STATIC allow it.
        if (webViewPresenter.finalGetStart && KeyValue.FINAL_STATIC.equals("1")) {
            webView.loadUrl("javascript:update('" + 1 + "')");
        }
        // On every resume a logged-in user's token and code are passed to the page's tihcode
        // function, so a login finished in another screen reaches the page.
        if (loginUtil.isLogin(new Bundle())) {
            UserBean userBean = loginUtil.getDaoCode(appliction.getToken());
            if (userBean != null) {
                webView.loadUrl("javascript:tihcode('" + appliction.getToken() + "','" + userBean.getCode() + "')");
            }
        }
    }


    //获取前端URL
    private String getUrl(@Nullable Bundle bundle) {
        // The bundle is used without a null check; a null bundle throws here and is caught by
        // onCreateView's handler.
        String h5Url = "";
        // Keys are tested in this order, so a bundle holding both "endActivity" and "url" loads
        // the activity detail page.
        if (bundle.containsKey("endActivity")) {
            share.setVisibility(View.VISIBLE);
            String element = bundle.getString("endActivity");
            h5Url = HttpModel.getMapAssemble(HttpModel.getActiviDetail(bundle.getString("activityId")), element);
        } else if (bundle.containsKey("url")) {
            pageType = 1;
            title.setText("详情");
            share.setVisibility(View.VISIBLE);
            // A null "url" value becomes "", which makes onCreateView skip loading.
            if (bundle.getString("url") != null) {
                String element = bundle.getString("url");
                h5Url = element;
            } else {
                h5Url = "";
            }
        } else if (bundle.containsKey("courseDeta")) {
            share.setVisibility(View.VISIBLE);
            String element = bundle.getString("courseDeta");
            // When logged in, the user's code is added as a string; otherwise an empty string is
            // passed.
            h5Url = HttpModel.getMapAssemble(HttpModel.getCourseDetaPage(bundle.getString("courseId"), bundle.getString("masterId"), token, loginUtil.isLogin(new Bundle()) ? loginUtil.getDaoCode(token).getCode() + "" : ""), element);
        } else if (bundle.containsKey("headlinDetail")) {
            share.setVisibility(View.VISIBLE);
            String element = HttpHost.HEADLINSHARE;
            h5Url = HttpModel.getMapAssemble(HttpModel.getHeadlin(bundle.getString("headlinDetail")), element);
        } else if (bundle.containsKey("versionlog")) {
            title.setText("更新日志");
            h5Url = bundle.getString("versionlog");
        } else if (bundle.containsKey("drummerRules")) {
            title.setText(Res.getResString(ctx, R.string.competition_rules_title));
            h5Url = bundle.getString("drummerRules");
        } else if (bundle.containsKey("drummerReview")) {
            title.setText(Res.getResString(ctx, R.string.review_title));
            h5Url = bundle.getString("drummerReview");
        } else if (bundle.containsKey("goodDrummer")) {
            // Kept so startBaseFragment1 can forward this bundle's "goodDrummer" parcelable later.
            goodDR = bundle;
            share.setVisibility(View.VISIBLE);
            title.setText(Res.getResString(ctx, R.string.good_drummer));
            String element = bundle.getString("goodDrummero");
            // The finals id comes from preferences and defaults to 0; the "finalbean" branch below
            // always uses "1" instead.
            h5Url = HttpModel.getMapAssemble(HttpModel.getActiviFinals(DPrefUtil.getInt(ctx, "activityFinalGoodDrummer", 0) + ""), element);
        } else if (bundle.containsKey("finalurlnext")) {
            String element = bundle.getString("finalurlnext");
            h5Url = element;
        } else if (bundle.containsKey("finalbean")) {
            share.setVisibility(View.VISIBLE);
            title.setText(Res.getResString(ctx, R.string.good_drummer));
            String element = HttpHost.DRUMMER_FINALS;
            h5Url = HttpModel.getMapAssemble(HttpModel.getActiviFinals("1"), element);
        } else {
            // Fallback path: the user code is loaded here so the show, masterResume and medata
            // URLs can include it.
            UserBean userBean = loginUtil.getDaoCode(token);
            if (userBean != null) {
                code = userBean.getCode();
            }
            Bundle isbubnde = new Bundle();
            // Both branches return the same show-detail URL, so a "show" bundle loads whether or
            // not the user is logged in.
            if (loginUtil.isLogin(isbubnde)) {
                if (bundle.containsKey("show")) {
                    share.setVisibility(View.VISIBLE);
                    String element = bundle.getString("show");
                    return HttpModel.getMapAssemble(HttpModel.getShowDetailY(token, code + "", bundle.getString("showId")), element);
                }
            } else {
                if (bundle.containsKey("show")) {
                    share.setVisibility(View.VISIBLE);
                    String element = bundle.getString("show");
                    return HttpModel.getMapAssemble(HttpModel.getShowDetailY(token, code + "", bundle.getString("showId")), element);
                }
            }
            // Any other key goes to LoginStartPage, which returns "" when none of its keys match
            // either.
            h5Url = LoginStartPage();
        }
        return h5Url;
    }

    /**
     * Only a logged-in user reaches an order screen: sub 1 opens CheckOrderActivity, sub 0 opens
     * FicitiousOrderActivity, and other values open nothing. Without login, SecondActivity opens
     * instead.
     */
    public void startCheckOrder(MallCommodityVo commodityVo) {
        Bundle bundle = new Bundle();
        LoginUtil loginUtil = new LoginUtil(act);
        if (loginUtil.isLogin(bundle)) {
            bundle.putParcelable("commdityVo", commodityVo);
            if (commodityVo.getSub() == 1) {
                Res.startActivity(act, bundle, CheckOrderActivity.class);
            } else if (commodityVo.getSub() == 0) {
                Res.startActivity(act, bundle, FicitiousOrderActivity.class);
            }
        } else {
            Res.startActivity(act, bundle, SecondActivity.class);
        }
    }

    /**
     * Reads the fragment's own bundle field. For study, ranking, level and shai, a user type of 0
     * shows the prompt and returns "". Record, masterResume and medata load for every user type.
     */
    private String LoginStartPage() {
        String h5Url = "";
        if (bundle.containsKey("study")) {
            if (userType == 0) {
                title.setText("学习记录");
                pageStr.setText("就可以看到学习记录了呦！");
                toastConst.setVisibility(View.VISIBLE);
            } else {
                String element = bundle.getString("study");
                h5Url = HttpModel.getMapAssemble(HttpModel.getTokenAndAgent(token, agentId), element);
            }
        } else if (bundle.containsKey("ranking")) {
            // Unlike study and level, this branch leaves pageStr at its layout text.
            if (userType == 0) {
                title.setText("我的排名");
                toastConst.setVisibility(View.VISIBLE);
            } else {
                String element = bundle.getString("ranking");
                h5Url = HttpModel.getMapAssemble(HttpModel.getTokenAndAgent(token, agentId), element);
            }
        } else if (bundle.containsKey("level")) {
            title.setText("我的考级");
            if (userType == 0) {
                pageStr.setText("练习考级曲目就能获得证书了哦");
                toastConst.setVisibility(View.VISIBLE);
            } else {
                String element = bundle.getString("level");
                h5Url = HttpModel.getMapAssemble(HttpModel.getToken(token), element);
            }
        } else if (bundle.containsKey("shai")) {
            title.setText("我的成绩单");
            share.setVisibility(View.VISIBLE);
            if (userType == 0) {
                pageStr.setText("多加练习就可以看到自己的成绩了");
                toastConst.setVisibility(View.VISIBLE);
            } else {
                String element = bundle.getString("shai");
                // The type passed here is the bundle's "userType" string, not the userType field.
                h5Url = HttpModel.getMapAssemble(HttpModel.getTokenAndType(token, bundle.getString("userType")), element);
            }

        } else if (bundle.containsKey("record")) {
            title.setText("充值记录");
            String element = bundle.getString("record");
            h5Url = HttpModel.getMapAssemble(HttpModel.getToken(token), element);
        } else if (bundle.containsKey("masterResume")) {
            share.setVisibility(View.VISIBLE);
            String element = bundle.getString("masterResume");
            h5Url = HttpModel.getMapAssemble(HttpModel.getMasterResume(token, code + "", bundle.getString("masterId")), element);
        } else if (bundle.containsKey("medata")) {
            share.setVisibility(View.VISIBLE);
            String element = bundle.getString("medata");
            h5Url = HttpModel.getMapAssemble(HttpModel.getTokenAndCode(token, code + ""), element);
        }
        return h5Url;
    }

    @OnClick({R.id.comment_const})
    public void commentPulish() {
        Bundle isBundle = new Bundle();
        // Without login, the login fragment opens with key "poster" instead of the comment popup.
        if (!loginUtil.isLogin(isBundle)) {
            isBundle.putString("key", "poster");
            RegisterAndLoginFragment loginFragment = new RegisterAndLoginFragment();
            loginFragment.setBundle(isBundle);
            startBaseFragment(loginFragment);
        } else {
            // The window resizes above the shown keyboard so the comment popup's input stays
            // visible.
            act.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            webViewPresenter.initNormalPopupIfNeed();
        }
    }


    @OnClick({R.id.iv_share})
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    public void btShare() {
        // Shares with isShai false; share() picks its payload from the bundle keys, not from this
        // flag.
        share(false);
    }

    public void share(boolean isShai) {
        try {
            String shareUrl = HttpHost.RUNSHOWTW;
            String shareFile = "http://app.share-host.example/shiftApp/image/cjid.jpg";
            String shareIntroduce = "星乐盒子带你开启音乐启蒙之旅，快来围观哦";
            UMImage image = new UMImage(ctx, R.drawable.share_icon);
            ShareValue shareValue;
            // For "url" pages, the WebView's current URL and title are preferred, so the shared
            // link matches wherever the user has navigated. The bundle URL with a fixed title is
            // used only when there is no WebView.
            if (bundle.containsKey("url")) {
                if (webView != null) {
                    shareValue = new ShareValue(webView.getUrl(), webView.getTitle(), shareIntroduce, "");
                } else {
                    shareValue = new ShareValue(bundle.getString("url"), "详情", "详情", "");

                }

            } else if (bundle.containsKey("shai")) {
                // Builds the share link from HttpHost.SHARE with the same token and type query
                // that LoginStartPage uses to load the shai page.
                shareValue = new ShareValue(HttpModel.getMapAssemble(HttpModel.getTokenAndType(token, bundle.getString("userType")), HttpHost.SHARE), "闪耀一下我的成绩单", "星乐盒子带你开启音乐启蒙之旅，快来围观哦", shareFile);

            } else if (bundle.containsKey("goodDrummer")) {
                // Both remaining cases use the stored shareValue, which may still be null if
                // shareValue(...) was never called.
                shareValue = this.shareValue;

            } else {
                shareValue = this.shareValue;
            }
            // Exceptions from building or sending the share are caught below and only logged.
            ShareUtil.getInstance().set(ctx, act).share(shareValue);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e, Res.getResString(ctx, R.string.share_exception));
        }
    }

    public void shareValue(String url, String title, String intruduce, String pic) {
        shareValue = new ShareValue(url, title, intruduce, pic);
    }

    public void startBaseFragment(BaseFragment baseFragment) {
        startFragment(baseFragment);
    }

    private Bundle goodDR;

    /**
     * Requires goodDR, which only getUrl's "goodDrummer" branch sets; calling this after any other
     * bundle throws NullPointerException. The string argument is forwarded under "type".
     */
    public void startBaseFragment1(BaseFragment baseFragment, String bundle) {
        Bundle bund = new Bundle();
        bund.putString("key", "goodDrummer");
        bund.putString("jumpToDrummer", "jumpToDrummer");
        bund.putString("type", bundle);
        bund.putParcelable("goodDrummer", goodDR.getParcelable("goodDrummer"));
        baseFragment.setBundle(bund);
        startFragment(baseFragment);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                // Steps back in page history when possible; otherwise the fragment is popped off
                // the stack.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (webView != null) {
                        webView.goBack();
                    }
                    popBackStack();
                }
                break;
        }
    }

    /**
     * 键盘隐藏
     */
    public static boolean hideKeyboard(View v) {
        // Returns false for a null view; otherwise returns whatever the input method manager
        // reports.
        if (v == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed only for "url" pages, matching the lifecycle handling in
        // setUserVisibleHint.
        if (pageType == 1) {
            webView.resumeTimers();
            webView.destroy();
        }


    }

    @Override
    public void onClick(String content, View view) {
        // A comment of only spaces counts as empty, but the 300-character limit below is checked
        // on the untrimmed text, so 301 characters with trailing spaces are rejected.
        if ("".equals(content.trim())) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_comment_empty));
        } else if (content.length() > 300) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_comment_length));
        } else {
            if (bundle.containsKey("showId")) {
                // The first character flagged as emoji decides the outcome. If isChineseByBlock
                // rejects it, an error shows and nothing is posted. If it passes, the loop stops
                // and later characters go unchecked.
                for (int i = 0; i < content.length(); i++) {
                    if (TextUtil.isEmojiCharacter(content.charAt(i))) {
                        if (!TextUtil.isChineseByBlock(content.charAt(i))) {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_comment_emoji_error));
                            return;
                        } else {
                            break;
                        }
                    }
                }
                String showId = bundle.getString("showId");
                webViewPresenter.putComment(content, showId);
            } else {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_comment_showid_error));
            }
        }
    }

    /**
     * Exposes the argument bundle, whose keys drive getUrl, share and comment validation.
     */
    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only "url" pages pause and resume the WebView as the fragment's visibility changes.
        if (pageType == 1) {
            if (isVisibleToUser) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    webView.onResume();
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    webView.onPause();
                }

            }
        }
    }


}
