package com.example.mdmf.parent.second.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.drummer.StartDrummerFragment;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;
import com.example.mdmf.parent.util.LoginUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import mdmf.example.com.querytool.dto.vo.SpecialAcitivitiesVo;

import static org.robolectric.Shadows.shadowOf;

/** Steps the contest, activity and master tests share: open a screen as its caller does, log in, act. */
public final class ContestSteps {
    private ContestSteps() {
    }

    /** SecondActivity started with the extras its caller puts in. */
    public static SecondActivity open(Bundle extras) {
        return start(new Intent().putExtras(extras));
    }

    /** SecondActivity started with this intent; the pages its fragments' web views load are noted. */
    public static SecondActivity start(Intent intent) {
        ActivityController<SecondActivity> c = Robolectric.buildActivity(SecondActivity.class, intent).create();
        c.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                pages(v);
            }
        }, true);
        SecondActivity a = c.start().postCreate(null).resume().visible().get();
        Screens.waitFor(() -> true);
        return a;
    }

    /** The fragment on top of the activity's stack, once it is of the given class. */
    @SuppressWarnings("unchecked")
    public static <T> T top(SecondActivity a, Class<T> type) {
        Screens.waitFor(() -> type.isInstance(a.getCurrentFragment()) && a.getCurrentFragment().getView() != null);
        return (T) a.getCurrentFragment();
    }

    /** Logs in through the login screen, as a page's "log in" link opens it. */
    public static void login(String account) {
        Bundle b = new Bundle();
        b.putString("key", "poster");
        b.putString("fragmentId", "webviewFragment");
        SecondActivity a = open(b);
        View v = a.getCurrentFragment().getView();
        ((EditText) v.findViewById(R.id.login_account_ed)).setText(account);
        ((EditText) v.findViewById(R.id.login_password_ed)).setText("123456");
        v.findViewById(R.id.check_event).performClick();
        Screens.waitFor(() -> new LoginUtil(a).isLogin(new Bundle()) && a.isFinishing());
    }

    /** The finals page as the Activities tab's contest card opens it, then its "audition" link. */
    public static StartDrummerFragment audition(SecondActivity[] host) {
        return audition(host, 1);
    }

    public static StartDrummerFragment audition(SecondActivity[] host, int activityId) {
        Bundle b = new Bundle();
        b.putString("key", "goodDrummer");
        b.putString("jumpToDrummer", "jumpToDrummer");
        b.putString("goodDrummero", HttpHost.DRUMMER_FINALS);
        b.putParcelable("goodDrummer", contest(activityId));
        host[0] = open(b);
        WebViewFragment finals = top(host[0], WebViewFragment.class);
        if (!loaded(finals.webView).startsWith(HttpHost.DRUMMER_FINALS + "?activityId=1&matchType=00&type="))
            throw new AssertionError(loaded(finals.webView));
        callJs(bridge(finals.webView), "jumpToDrummer", "{\"type\":\"0\"}");
        return top(host[0], StartDrummerFragment.class);
    }

    /** The first store row whose fields equal the given values. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> row(String table, Object... fieldValues) {
        return Account.row(table, fieldValues);
    }

    public static List<?> rows(String table, Object... fieldValues) {
        return AppTestRunner.server.store().where(table, fieldValues);
    }

    /** The contest card the Activities tab hands on (DRUMMER_QUERY's item), from its store row. */
    public static SpecialAcitivitiesVo.DataBean contest(int activityId) {
        Map<String, Object> c = row("contests", "activityId", activityId);
        SpecialAcitivitiesVo.DataBean bean = new SpecialAcitivitiesVo.DataBean();
        bean.setActivityId(activityId);
        bean.setActivityType((Integer) c.get("activityType"));
        bean.setIsStart(String.valueOf(c.get("isStart")));
        bean.setIsTrue(String.valueOf(c.get("isTrue")));
        bean.setSmallUrl(String.valueOf(c.get("smallUrl")));
        return bean;
    }

    /** The object a page's JavaScript reaches as "AndroidWebView". */
    public static Object bridge(com.tencent.smtt.sdk.WebView web) {
        return shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("AndroidWebView");
    }

    /**
     * The address of the page the X5 view was last told to load. A logged-in page's onResume runs a
     * script on it by loading a "javascript:" address; the page's own address is then the one it
     * had when its fragment's view was made.
     */
    public static String loaded(com.tencent.smtt.sdk.WebView web) {
        String url = web.getUrl();
        return url != null && url.startsWith("javascript:") && PAGES.containsKey(web) ? PAGES.get(web) : url;
    }

    private static final Map<View, String> PAGES = new java.util.WeakHashMap<>();

    private static void pages(View v) {
        if (v instanceof com.tencent.smtt.sdk.WebView) PAGES.put(v, ((com.tencent.smtt.sdk.WebView) v).getUrl());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pages(((ViewGroup) v).getChildAt(i));
    }

    /** Calls one of the bridge's methods as the page's script does. */
    public static void callJs(Object bridge, String method, String... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Screens.waitFor(() -> true);
    }

    /** The list row (a RecyclerView child) under root that shows text. */
    public static View item(View root, String text) {
        if (root.getParent() instanceof RecyclerView && Screens.texts(root).contains(text)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = item(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap, then the main looper run (ButterKnife takes no second tap before that). */
    public static void tap(View v) {
        v.performClick();
        Screens.waitFor(() -> true);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps a "get code" button and returns the SMS code the server then sent to phone. */
    public static String sms(View button, String phone) {
        String before = AppTestRunner.server.store().smsCode(phone);
        button.performClick();
        Screens.waitFor(() -> AppTestRunner.server.store().smsCode(phone) != null
                && !AppTestRunner.server.store().smsCode(phone).equals(before));
        return AppTestRunner.server.store().smsCode(phone);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text has been shown. */
    public static void waitToast(String text) {
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
