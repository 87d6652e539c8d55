/*
 * Robolectric tests of the in-app web page screen (WebViewFragment inside SecondActivity, and
 * WebViewActivity), driven the way the page itself would drive it. Each test opens the screen with
 * intent extras and reads the WebView's shadow for the URLs and javascript: calls the app loaded.
 * It calls the JsInterFace bridge directly in place of page script. Comment and share actions go
 * through the app's dialogs, and their results are checked against rows on AppTestRunner's test
 * server and against the latest toast. Tests that need a user call Shows.login before opening the
 * screen.
 */
package com.example.mdmf.parent.second.frgment.webview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.activity.webview.WebViewActivity;
import com.example.mdmf.parent.second.frgment.Shows;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching a show on its H5 page, commenting and sharing; a web link opened in the app. */
@RunWith(AppTestRunner.class)
public class WebViewTest {

    @Before
    public void freshServer() throws IOException {
        // The server is static on AppTestRunner, so it is reset before each test; otherwise rows
        // one test wrote, such as showComments, could satisfy another test's waits.
        AppTestRunner.server.reset();
    }

    private static WebView web(WebViewFragment f) {
        // The field is a com.tencent.smtt.sdk.WebView. Its getView() gives the android WebView
        // underneath, whose Robolectric shadow records loaded URLs and registered JavaScript
        // interfaces.
        return (WebView) f.webView.getView();
    }

    /** The page's JavaScript bridge ("AndroidWebView"), as the page would call it. */
    private static JsInterFace page(WebViewFragment f) {
        return (JsInterFace) shadowOf(web(f)).getJavascriptInterface("AndroidWebView");
    }

    private static void comment(String text) {
        // Fills and submits whichever dialog opened last, so call this only right after the
        // comment button has opened the comment dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.show_comment)).setText(text);
        dialog.findViewById(R.id.show_comment_pulish).performClick();
    }

    @Test
    public void showPageTakesACommentAndShares() {
        String token = Shows.login("xiaoming");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class).putExtra("key", "show")
                .putExtra("show", HttpHost.RUNSHOW).putExtra("showId", "s1").putExtra("showName", "追梦赤子心 架子鼓版");
        // Only create and start here, so the first load, which carries the showId and token, can
        // be checked before resume replaces it with a javascript: call.
        ActivityController<SecondActivity> controller = Robolectric.buildActivity(SecondActivity.class, intent).create().start();
        WebViewFragment f = Shows.top(controller.get());
        String url = shadowOf(web(f)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(HttpHost.RUNSHOW + "?") && url.contains("showId=s1") && url.contains("token=" + token));
        controller.resume().visible();
        // After resume and visible, the last load is a javascript: URL calling tihcode with the
        // same token that Shows.login returned.
        assertTrue(shadowOf(web(f)).getLastLoadedUrl().startsWith("javascript:tihcode('" + token + "'"));

        page(f).setTitle("追梦赤子心");
        page(f).setShow();
        // Runs work queued on the main looper, so the title set through the bridge is on screen
        // before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("追梦赤子心", ((TextView) f.getView().findViewById(R.id.tv_title)).getText().toString());
        Shows.click(f.getView().findViewById(R.id.comment_const));
        comment("打得真好");
        // The comment goes to the test server, so the test polls for the stored row and then for
        // the toast instead of checking at once.
        Screens.waitFor(() -> !Shows.rows("showComments", "showId", "s1", "content", "打得真好").isEmpty());
        Screens.waitFor(() -> "评论成功".equals(Shows.toast()));
        assertEquals("u1", Shows.rows("showComments", "content", "打得真好").get(0).get("userId"));
        // After a successful comment, the app tells the page by loading coment().
        assertEquals("javascript:coment()", shadowOf(web(f)).getLastLoadedUrl());

        page(f).shareValue(HttpHost.RUNSHOWTW + "?showId=s1", "追梦赤子心", "来看看", "");
        ShadowLooper.idleMainLooper();
        Shows.click(f.getView().findViewById(R.id.iv_share));
        AlertDialog platforms = (AlertDialog) ShadowDialog.getLatestDialog();
        // The platform dialog lists four entries; clicking the one at index 2 ends with the toast
        // 分享失败.
        assertEquals(4, platforms.getListView().getAdapter().getCount());
        shadowOf(platforms).clickOnItem(2);
        assertEquals("分享失败", Shows.toast());
    }

    @Test
    public void commentsNeedALoginTextOfAtMost300CharsNoEmojiAndGoToTheShowThePageShows() {
        SecondActivity guest = Shows.open("show", "show", HttpHost.RUNSHOW, "showId", "s1", "showName", "x");
        Shows.click(guest.findViewById(R.id.comment_const));
        // Without a login, the comment button puts RegisterAndLoginFragment on top instead of
        // opening the dialog.
        assertTrue(Shows.top(guest) instanceof RegisterAndLoginFragment);

        Shows.login("xiaoming");
        SecondActivity act = Shows.open("show", "show", HttpHost.RUNSHOW, "showId", "s1", "showName", "x");
        WebViewFragment f = Shows.top(act);
        Shows.click(act.findViewById(R.id.comment_const));
        // Three spaces count as empty.
        comment("   ");
        assertEquals("评论内容不能为空", Shows.toast());
        // Builds 301 copies of 好, which is one over the 300-character limit.
        comment(new String(new char[301]).replace('\0', '好'));
        assertEquals("评论内容过长", Shows.toast());
        // The two escaped chars form one surrogate pair after ordinary text, and the app refuses
        // the comment as containing an emoji.
        comment("好听\uD83D\uDE00");
        assertEquals("评论不能包含表情", Shows.toast());

        // The page moved on to another show: the comment goes to that one.
        page(f).transData("showId=s2");
        // Lets the bridge's showId change take effect on the main looper before the next comment
        // is sent, so the row at 116 carries s2.
        ShadowLooper.idleMainLooper();
        comment("第二首也好听");
        Screens.waitFor(() -> !Shows.rows("showComments", "content", "第二首也好听").isEmpty());
        Map<String, Object> row = Shows.rows("showComments", "content", "第二首也好听").get(0);
        assertEquals("s2", row.get("showId"));
    }

    @Test
    public void aWebLinkOpensInTheAppAndSharesThePageItShows() {
        // A page on the test server, so the URL the app loads can be compared exactly.
        String link = AppTestRunner.server.url() + "shiftApp/sponsor.html?name=鼓乐器材";
        SecondActivity act = Shows.open("html", "url", link);
        WebViewFragment f = Shows.top(act);
        assertEquals(link, shadowOf(web(f)).getLastLoadedUrl());
        // For key "html", the title is the fixed text 详情 whatever the page is, and the share
        // button is shown.
        assertEquals("详情", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_share).getVisibility());
        Shows.click(act.findViewById(R.id.iv_share));
        assertEquals(4, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());

        // A message's link (message types 7 and 8) opens in the web activity, without sharing.
        String notice = AppTestRunner.server.url() + "shiftApp/notice.html?name=开放日";
        Intent message = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("activityId", notice).putExtra("signType", 7);
        // setup() runs create, start, resume and visible in one call.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, message).setup().get();
        com.tencent.smtt.sdk.WebView view = page.findViewById(R.id.webview);
        assertEquals(notice, shadowOf((WebView) view.getView()).getLastLoadedUrl());
        // For signType 7, the share button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.share).getVisibility());
    }
}
