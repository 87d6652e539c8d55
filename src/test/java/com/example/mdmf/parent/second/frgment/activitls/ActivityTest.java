/*
 * Checks, under Robolectric, the activity detail page and its share dialog, signing up from the
 * detail and from the list, and the ended-activity web page. Each test resets the fake server and
 * opens SecondActivity with a Bundle whose "key" value picks the page. It then reads the top
 * fragment's views, the toasts and the server's stored rows through the ContestSteps helpers.
 * detail and fillAndSend are shared by the sign-up tests: detail opens the not-started page, and
 * fillAndSend completes and submits the sign-up form.
 */
package com.example.mdmf.parent.second.frgment.activitls;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.signup.ActivitySignFragment;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static com.example.mdmf.parent.second.frgment.ContestSteps.loaded;
import static com.example.mdmf.parent.second.frgment.ContestSteps.login;
import static com.example.mdmf.parent.second.frgment.ContestSteps.open;
import static com.example.mdmf.parent.second.frgment.ContestSteps.rows;
import static com.example.mdmf.parent.second.frgment.ContestSteps.sms;
import static com.example.mdmf.parent.second.frgment.ContestSteps.str;
import static com.example.mdmf.parent.second.frgment.ContestSteps.text;
import static com.example.mdmf.parent.second.frgment.ContestSteps.top;
import static com.example.mdmf.parent.second.frgment.ContestSteps.type;
import static com.example.mdmf.parent.second.frgment.ContestSteps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An activity's page and its share, an ended activity's page, signing up for an activity. */
@RunWith(AppTestRunner.class)
public class ActivityTest {

    @Before
    public void reset() throws Exception {
        // Every test starts from the server's reset state, and the exact row counts asserted
        // below, such as one applies row, depend on it.
        AppTestRunner.server.reset();
    }

    /** As the Activities tab opens a card of the "not started" tab. */
    static SecondActivity detail(String activityId) {
        Bundle b = new Bundle();
        // The "key" value names the page SecondActivity shows, and the extra stored under that
        // same name, "activity", carries the not-started activities address.
        b.putString("key", "activity");
        b.putString("activity", HttpHost.ACTSTART);
        b.putString("activityId", activityId);
        // activityType 0 goes with the not-started card; the ended page below is opened with 2 and
        // ACTEND instead.
        b.putInt("activityType", 0);
        return open(b);
    }

    /** Name, phone and the SMS code the server sent, then "sign up". */
    static void fillAndSend(View form, String code) {
        type(form, R.id.activity_name_ed, "小明妈妈");
        type(form, R.id.activity_ed, "13800000001");
        // sms taps the code button and returns the code the server stored for that phone.
        String sent = sms(form.findViewById(R.id.activity_code), "13800000001");
        // A null code types the code that was really sent; the wrong-code test passes its own
        // value here to be refused.
        type(form, R.id.activity_again_ed, code == null ? sent : code);
        // check_event submits the form; its outcome is seen only through the toast and the stored
        // rows that callers check.
        form.findViewById(R.id.check_event).performClick();
    }

    @Test
    public void detailShowsTheActivityAndSharesItsPage() {
        SecondActivity a = detail("a1");
        ActivitlesDetaFragment page = top(a, ActivitlesDetaFragment.class);
        Screens.waitFor(() -> Screens.texts(page.getView()).contains("春季鼓乐开放日"));
        List<String> shown = Screens.texts(page.getView());
        // Passing shown.toString() as the message prints every visible text when one of the four
        // expected texts is missing.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("25人已报名", "地点：杭州西湖文化广场", "免费", "免费体验各种鼓。")));
        // With no login, the button shows the default sign-now label.
        assertEquals(str(R.string.default_sign_now), text(page.getView(), R.id.sign_now));

        page.getView().findViewById(R.id.share).performClick();
        // ShadowAlertDialog returns the last AlertDialog Robolectric recorded, which is the one
        // the share tap opened.
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(share.isShowing());
    }

    @Test
    public void signUpFromTheDetailCountsOnce() {
        // The applies rows checked below are filtered on userId u1, the user this login is
        // expected to record.
        login("xiaoming");
        SecondActivity a = detail("a1");
        ActivitlesDetaFragment page = top(a, ActivitlesDetaFragment.class);
        Screens.waitFor(() -> Screens.texts(page.getView()).contains("春季鼓乐开放日"));
        // Sign-now replaces the detail with the sign-up form in the same activity, and the form
        // shows the activity's title.
        page.getView().findViewById(R.id.sign_now).performClick();
        ActivitySignFragment form = top(a, ActivitySignFragment.class);
        assertEquals("春季鼓乐开放日", text(form.getView(), R.id.activity_title));

        fillAndSend(form.getView(), null);
        waitToast(str(R.string.mechanism_sign_ok));
        // A successful sign-up finishes the host activity, so the detail is reopened in a new one
        // below.
        assertTrue(a.isFinishing());
        // Exactly one applies row for u1 and a1 is the once-only rule.
        assertEquals(1, rows("applies", "userId", "u1", "activityType", 1, "activityId", "a1").size());

        SecondActivity again = detail("a1");
        ActivitlesDetaFragment signed = top(again, ActivitlesDetaFragment.class);
        // Waits because the detail loads its state after opening; once signed, the button shows
        // the signed label and is no longer clickable.
        Screens.waitFor(() -> str(R.string.yes_sign_now).equals(text(signed.getView(), R.id.sign_now)));
        assertFalse(signed.getView().findViewById(R.id.sign_now).isClickable());
        // The count moves from 25 before this sign-up to 26 after it.
        assertTrue(Screens.texts(signed.getView()).contains("26人已报名"));
    }

    @Test
    public void signUpFromTheListRefusesAWrongCodeAndASecondTime() {
        login("xiaoming");
        Bundle b = new Bundle();
        b.putString("activityId", "a1");
        // Opening with key activitySign goes straight to the form, as the list's sign-up does; the
        // form loads the title by itself, hence the wait.
        b.putString("key", "activitySign");
        b.putString("activitySign", "threePre");
        SecondActivity a = open(b);
        ActivitySignFragment form = top(a, ActivitySignFragment.class);
        Screens.waitFor(() -> "春季鼓乐开放日".equals(text(form.getView(), R.id.activity_title)));

        fillAndSend(form.getView(), "000000x");
        // The wrong code is refused with the code-error toast and leaves no applies row for u1.
        waitToast(str(R.string.default_code_error));
        assertEquals(0, rows("applies", "userId", "u1").size());

        // Types the code the store holds for the phone and submits the same form again, without
        // asking for a new code.
        type(form.getView(), R.id.activity_again_ed, AppTestRunner.server.store().smsCode("13800000001"));
        form.getView().findViewById(R.id.check_event).performClick();
        waitToast(str(R.string.mechanism_sign_ok));
        // A second form for the same activity, with a freshly sent valid code, gets the
        // already-signed toast, and the count stays at one.
        SecondActivity second = open(b);
        fillAndSend(top(second, ActivitySignFragment.class).getView(), null);
        waitToast(str(R.string.mechanism_already));
        assertEquals(1, rows("applies", "userId", "u1").size());
    }

    @Test
    public void endedActivityOpensItsPage() {
        Bundle b = new Bundle();
        b.putString("activityId", "a4");
        b.putString("key", "endActivity");
        // An ended activity opens a WebViewFragment rather than the native detail.
        b.putString("endActivity", HttpHost.ACTEND);
        b.putInt("activityType", 2);
        WebViewFragment page = top(open(b), WebViewFragment.class);
        // The loaded URL is ACTEND with the id appended as a query, here ACTEND?activityId=a4.
        assertEquals(HttpHost.ACTEND + "?activityId=a4", loaded(page.webView));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.iv_share).getVisibility());
    }
}
