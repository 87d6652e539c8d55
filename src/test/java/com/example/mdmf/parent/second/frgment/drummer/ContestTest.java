/*
 * Checks, under Robolectric, the finals page leading to the audition page, voting, the ranking, an
 * entry's page with comments and certificate, and buying drumsticks up to the unpaid pay page.
 * contestPage opens the audition through ContestSteps.audition and waits for the first group's
 * list. Each test then taps views of the top fragment and checks the visible texts, the URLs
 * loaded into web views and the server's stored rows. The host activity is passed back through a
 * one-element array so a test can pop fragments and read the next started activity.
 */
package com.example.mdmf.parent.second.frgment.drummer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.activity.webview.WebViewActivity;
import com.example.mdmf.parent.second.frgment.drummerdetail.DrummerDetailFragment;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static com.example.mdmf.parent.second.frgment.ContestSteps.audition;
import static com.example.mdmf.parent.second.frgment.ContestSteps.bridge;
import static com.example.mdmf.parent.second.frgment.ContestSteps.callJs;
import static com.example.mdmf.parent.second.frgment.ContestSteps.item;
import static com.example.mdmf.parent.second.frgment.ContestSteps.loaded;
import static com.example.mdmf.parent.second.frgment.ContestSteps.login;
import static com.example.mdmf.parent.second.frgment.ContestSteps.row;
import static com.example.mdmf.parent.second.frgment.ContestSteps.rows;
import static com.example.mdmf.parent.second.frgment.ContestSteps.text;
import static com.example.mdmf.parent.second.frgment.ContestSteps.top;
import static com.example.mdmf.parent.second.frgment.ContestSteps.type;
import static com.example.mdmf.parent.second.frgment.ContestSteps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The finals page, the contest page, votes, the ranking, an entry's page, drumsticks. */
@RunWith(AppTestRunner.class)
public class ContestTest {

    @Before
    public void reset() throws Exception {
        // Every test starts from the reset store, so vote counts and comment rows begin at the
        // stored values.
        AppTestRunner.server.reset();
    }

    /** The audition page, once it lists the first group's entries. */
    static StartDrummerFragment contestPage(SecondActivity[] host) {
        StartDrummerFragment page = audition(host);
        // A001 appearing is the sign that the first group's entries have loaded, so callers can
        // tap them at once.
        Screens.waitFor(() -> item(page.getView(), "A001号 李小鼓") != null);
        return page;
    }

    @Test
    public void finalsPageOpensTheAuditionWithGroupsDeadlineAndRulesAndAnEntry() {
        SecondActivity[] a = new SecondActivity[1];
        StartDrummerFragment page = contestPage(a);
        List<String> shown = Screens.texts(page.getView());
        assertTrue(shown.containsAll(java.util.Arrays.asList("幼儿组", "少年A组", "成人组", "报名截止：2030-08-01", "天")));
        // end_time_day counts the days left before the deadline and must be above zero.
        assertTrue(Integer.parseInt(text(page.getView(), R.id.end_time_day)) > 0);

        // Tab 1 loads the second group, whose first entry is A002.
        page.drummerTabs.selectTab(1);
        Screens.waitFor(() -> item(page.getView(), "A002号 张咚咚") != null);

        page.getView().findViewById(R.id.competition_rules).performClick();
        WebViewFragment rules = top(a[0], WebViewFragment.class);
        // The rules page gets activityType=0 appended as a query.
        assertEquals(HttpHost.DRUMMER_RULES + "?activityType=0", loaded(rules.webView));

        // The first pop removes the rules page and the second the audition page, leaving the
        // finals web page that audition opened first.
        a[0].popBackStack();
        a[0].popBackStack();
        WebViewFragment finals = top(a[0], WebViewFragment.class);
        // Calls the bridge's jumpToDrummerST with showId 2, as the finals page script would, which
        // opens entry 2's page.
        callJs(bridge(finals.webView), "jumpToDrummerST", "{\"showId\":\"2\"}");
        DrummerDetailFragment entry = top(a[0], DrummerDetailFragment.class);
        Screens.waitFor(() -> Screens.texts(entry.getView()).toString().contains("张咚咚"));
    }

    @Test
    public void aVoteCountsOncePerDay() {
        login("xiaoming");
        SecondActivity[] a = new SecondActivity[1];
        StartDrummerFragment page = contestPage(a);
        item(page.getView(), "A001号 李小鼓").findViewById(R.id.drummer_vote).performClick();
        waitToast("投票成功");
        // A vote lifts A001 from 36 to 37 votes, both on screen and in the stored ticket.
        Screens.waitFor(() -> Screens.texts(item(page.getView(), "A001号 李小鼓")).contains("37票"));
        assertEquals(37, row("entries", "id", 1).get("ticket"));
        // One votes row records u1 and showId "1"; the showId is a string although the entry row's
        // id is the number 1.
        assertEquals(1, rows("votes", "userId", "u1", "showId", "1").size());

        item(page.getView(), "A001号 李小鼓").findViewById(R.id.drummer_vote).performClick();
        // A second vote the same day is refused and neither the store nor the list changes.
        waitToast("今天已经投过票了");
        assertEquals(37, row("entries", "id", 1).get("ticket"));
        assertTrue(Screens.texts(item(page.getView(), "A001号 李小鼓")).contains("37票"));
    }

    @Test
    public void rankingListsEntriesByVotes() {
        // Entry 2 is moved into grouping 1 so that both entries appear in the same ranking.
        row("entries", "id", 2).put("grouping", 1);
        SecondActivity[] a = new SecondActivity[1];
        StartDrummerFragment page = contestPage(a);
        page.getView().findViewById(R.id.popularity).performClick();
        DrummerRankingFragment ranking = top(a[0], DrummerRankingFragment.class);
        Screens.waitFor(() -> item(ranking.getView(), "A002号 张咚咚") != null && item(ranking.getView(), "A001号 李小鼓") != null);
        List<String> shown = Screens.texts(ranking.getView());
        // The ranking lists A002 before A001, and each row shows its place.
        assertTrue(shown.indexOf("A002号 张咚咚") < shown.indexOf("A001号 李小鼓"));
        assertTrue(Screens.texts(item(ranking.getView(), "A002号 张咚咚")).contains("第1名"));
        assertTrue(Screens.texts(item(ranking.getView(), "A001号 李小鼓")).contains("第2名"));
    }

    @Test
    public void entryPageShowsItsVotesAndTakesAComment() {
        login("xiaoming");
        SecondActivity[] a = new SecondActivity[1];
        StartDrummerFragment page = contestPage(a);
        item(page.getView(), "A001号 李小鼓").findViewById(R.id.const_group).performClick();
        DrummerDetailFragment detail = top(a[0], DrummerDetailFragment.class);
        Screens.waitFor(() -> Screens.texts(detail.getView()).containsAll(java.util.Arrays.asList("打得真好！", "36票")));
        // The rank sentence is matched only by its start and end, since the group name in between
        // is not checked.
        assertTrue(Screens.texts(detail.getView()).stream().anyMatch(t -> t.startsWith("A001号李小鼓 位列") && t.endsWith("中第1名")));

        detail.getView().findViewById(R.id.view_bg).performClick();
        // view_bg opens the comment dialog, and its field lives in the dialog's decor view rather
        // than in the fragment, so type is given that view.
        Dialog comment = ShadowDialog.getLatestDialog();
        type(comment.getWindow().getDecorView(), R.id.show_comment, "加油！");
        comment.findViewById(R.id.show_comment_pulish).performClick();
        Screens.waitFor(() -> Screens.texts(detail.getView()).contains("加油！"));
        // The stored comment row names u1 as its writer.
        assertEquals("u1", row("drummerComments", "content", "加油！").get("userId"));

        detail.getView().findViewById(R.id.drummer_certificate_float).performClick();
        // The certificate button starts a separate WebViewActivity; the test builds it from the
        // recorded intent.
        Intent certificate = shadowOf(a[0]).getNextStartedActivity();
        WebViewActivity page2 = Robolectric.buildActivity(WebViewActivity.class, certificate).setup().get();
        String url = loaded((com.tencent.smtt.sdk.WebView) page2.findViewById(R.id.webview));
        // Only the name at the start and showId=1 at the end are checked; the parameters in
        // between are not.
        assertTrue(url, url.startsWith(HttpHost.DRUMMER_CERTIFICATE + "?name=李小鼓&") && url.endsWith("&showId=1"));
    }

    @Test
    public void drumsticksGoAsFarAsTheUnpaidPayPage() {
        login("xiaoming");
        SecondActivity[] a = new SecondActivity[1];
        StartDrummerFragment page = contestPage(a);
        item(page.getView(), "A001号 李小鼓").findViewById(R.id.drummer_drumstick).performClick();
        SendDrumstickFragment send = top(a[0], SendDrumstickFragment.class);
        Screens.waitFor(() -> item(send.getView(), "60根鼓棒") != null);
        // Picks the 60-stick item, then purchase loads the pay page into payWebView.
        item(send.getView(), "60根鼓棒").findViewById(R.id.const_purchase_drumstick).performClick();
        send.getView().findViewById(R.id.purchase).performClick();
        String url = loaded(send.payWebView);
        Map<String, Object> user = row("users", "id", "u1");
        // Each value is wrapped in double quotes except activityType; the token is read from the
        // stored user row, so the test does not depend on its value.
        assertEquals(HttpHost.DRUMMER_DRUMSTICKPAY + "?id=\"1\"&name=\"李小鼓\"&stick=\"60\"&money=\"5.0\"&activityType=0&token=\""
                + user.get("token") + "\"", url);
        assertTrue(send.payWebView.isShown());
    }
}
