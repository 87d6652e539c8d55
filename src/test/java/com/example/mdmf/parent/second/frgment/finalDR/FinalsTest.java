/*
 * Checks, under Robolectric, applying for the finals from the finals web page and the finals
 * results page. finalsPage opens the finals page, searchFor calls its finalApply bridge method,
 * confirms the notice and picks an ID number from the suggestion popup. The apply tests then check
 * the prefilled form, the stored finals row and the pay URL, or the refusal of a number already
 * entered. results calls queryScore and returns the HTML the results page loads, and a test swaps
 * stored rows to change which list it shows.
 */
package com.example.mdmf.parent.second.frgment.finalDR;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.finalInfo.FinalInfoFragment;
import com.example.mdmf.parent.second.frgment.signup.DrummerSignFragment;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static com.example.mdmf.parent.second.frgment.ContestSteps.bridge;
import static com.example.mdmf.parent.second.frgment.ContestSteps.callJs;
import static com.example.mdmf.parent.second.frgment.ContestSteps.contest;
import static com.example.mdmf.parent.second.frgment.ContestSteps.loaded;
import static com.example.mdmf.parent.second.frgment.ContestSteps.login;
import static com.example.mdmf.parent.second.frgment.ContestSteps.open;
import static com.example.mdmf.parent.second.frgment.ContestSteps.row;
import static com.example.mdmf.parent.second.frgment.ContestSteps.text;
import static com.example.mdmf.parent.second.frgment.ContestSteps.top;
import static com.example.mdmf.parent.second.frgment.ContestSteps.type;
import static com.example.mdmf.parent.second.frgment.ContestSteps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for the finals from the finals page, and the finals results. */
@RunWith(AppTestRunner.class)
public class FinalsTest {

    @Before
    public void reset() throws Exception {
        AppTestRunner.server.reset();
    }

    static WebViewFragment finalsPage(SecondActivity[] host) {
        Bundle b = new Bundle();
        // Key goodDrummer opens the finals web page; its URL goes under goodDrummero and the
        // contest under goodDrummer, the same name as the key's value.
        b.putString("key", "goodDrummer");
        b.putString("jumpToDrummer", "jumpToDrummer");
        b.putString("goodDrummero", HttpHost.DRUMMER_FINALS);
        b.putParcelable("goodDrummer", contest(1));
        // Stores the host so callers can pop fragments and read the current one.
        host[0] = open(b);
        return top(host[0], WebViewFragment.class);
    }

    /** finalApply from the page, past the notice, then the ID number picked from the suggestions. */
    static DRSearchFragment searchFor(SecondActivity a, WebViewFragment finals, String certStart) {
        // finalApply pushes the search page and shows a notice dialog, which is confirmed before
        // anything is typed.
        callJs(bridge(finals.webView), "finalApply");
        DRSearchFragment search = top(a, DRSearchFragment.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.final_confirm).performClick();
        type(search.getView(), R.id.dr_ed, certStart);
        // Typing a prefix brings up a suggestion popup; the test waits until it is showing before
        // using its list.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(R.id.search_list_lv);
        // Clicking row 0 picks the first suggestion, which fills in the full number; getView
        // builds that row's view for the click.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // check_event submits the picked number and moves on to the sign-up form.
        search.getView().findViewById(R.id.check_event).performClick();
        return search;
    }

    @Test
    public void anEntrantAppliesWithHisIdNumberAsFarAsTheUnpaidPayPage() {
        login("xiaoming");
        SecondActivity[] a = new SecondActivity[1];
        WebViewFragment finals = finalsPage(a);
        DRSearchFragment search = searchFor(a[0], finals, "3301062010");
        // The prefix 3301062010 has been replaced by the full 18-character number from the
        // suggestion.
        assertEquals("33010620100101123X", text(search.getView(), R.id.dr_ed));
        DrummerSignFragment form = top(a[0], DrummerSignFragment.class);
        assertEquals("李小鼓", text(form.getView(), R.id.ed_user_name));
        // The form comes prefilled with the entrant's name and region.
        assertEquals("浙江省-杭州市-西湖区", text(form.getView(), R.id.ed_region));

        // next stores a finals row for the number, owned by u1, before the pay page loads.
        form.getView().findViewById(R.id.next).performClick();
        Screens.waitFor(() -> row("finals", "cert", "33010620100101123X") != null);
        Map<String, Object> entry = row("finals", "cert", "33010620100101123X");
        assertEquals("u1", entry.get("userId"));
        com.tencent.smtt.sdk.WebView pay = form.getView().findViewById(R.id.sign_pay);
        Screens.waitFor(() -> loaded(pay) != null);
        // Values are quoted except activityType, and signId is the id of the new finals row; the
        // token is read from the store.
        assertEquals(HttpHost.DRUMMER_FINAL_SIGNPAY + "?name=\"李小鼓\"&phone=\"13700000001\"&money=\"980.0\"&signId=\""
                + entry.get("id") + "\"&token=\"" + row("users", "id", "u1").get("token") + "\"&activityType=0", loaded(pay));
    }

    @Test
    public void anIdNumberAlreadyInTheFinalsIsRefused() {
        login("xiaoming");
        SecondActivity[] a = new SecondActivity[1];
        WebViewFragment finals = finalsPage(a);
        searchFor(a[0], finals, "3301062010");
        top(a[0], DrummerSignFragment.class).getView().findViewById(R.id.next).performClick();
        Screens.waitFor(() -> row("finals", "cert", "33010620100101123X") != null);

        // Pops the form to return to the search page, which still holds the picked number.
        a[0].popBackStack();
        top(a[0], DRSearchFragment.class).getView().findViewById(R.id.check_event).performClick();
        // A number that already has a finals row is refused and the search page stays on top.
        waitToast("该证件号已报名决赛");
        assertTrue(a[0].getCurrentFragment() instanceof DRSearchFragment);
    }

    @Test
    public void anEditedIdNumberIsNotSentAsTheOneTypedBefore() {
        login("xiaoming");
        SecondActivity[] a = new SecondActivity[1];
        WebViewFragment finals = finalsPage(a);
        callJs(bridge(finals.webView), "finalApply");
        DRSearchFragment search = top(a[0], DRSearchFragment.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.final_confirm).performClick();
        // The full number is typed and then cut to 16 characters without a suggestion being
        // picked.
        type(search.getView(), R.id.dr_ed, "33010620100101123X");
        type(search.getView(), R.id.dr_ed, "3301062010010112");
        search.getView().findViewById(R.id.check_event).performClick();
        // The toast is read at once, so the empty-ID refusal comes before any request and the
        // earlier number is not sent.
        assertEquals("身份证不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(a[0].getCurrentFragment() instanceof DRSearchFragment);
    }

    @Test
    public void resultsShowTheFinalistsPage() {
        SecondActivity[] a = new SecondActivity[1];
        WebViewFragment finals = finalsPage(a);
        // With the stored rows as they are, the results for activity 1 list A001.
        assertTrue(results(a[0], finals).contains("A001 李小鼓"));
        // Pops the results page so that the next queryScore opens a fresh one.
        a[0].popBackStack();
        // The page asks for activity 1: once the two activities' rows swap, it shows the other list.
        Map<String, Object> one = row("finalInfo", "activityId", 1), two = row("finalInfo", "activityId", 2);
        one.put("activityId", 2);
        two.put("activityId", 1);
        assertTrue(results(a[0], finals).contains("T001 赵队长"));
    }

    /** queryScore from the finals page, then the HTML that the results page loads. */
    private static String results(SecondActivity a, WebViewFragment finals) {
        callJs(bridge(finals.webView), "queryScore");
        // The results page's WebView is held in the private field textView1, read here by
        // reflection.
        android.webkit.WebView page = ReflectionHelpers.getField(top(a, FinalInfoFragment.class), "textView1");
        // The page loads HTML data rather than a URL, so the last loaded data is the text
        // returned.
        Screens.waitFor(() -> shadowOf(page).getLastLoadData() != null);
        return shadowOf(page).getLastLoadData().data;
    }
}
