/*
 * Drives the contest sign-up form. form logs in a guest, opens the audition page, starts a
 * DrummerSignFragment with that page's bundle, fills every field with an SMS code, an address and
 * an institution dialog, and picks a gallery video; each test then taps next. The one-element
 * SecondActivity array lets audition hand back the activity it opened, which later taps and result
 * deliveries need. Outcomes are checked in the server's entries and ossObjects rows, in the pay
 * web view's address and in toasts. Gallery's video and its duration feed the upload and the
 * length check.
 */
package com.example.mdmf.parent.second.frgment.signup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.Gallery;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.drummer.StartDrummerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static com.example.mdmf.parent.second.frgment.ContestSteps.audition;
import static com.example.mdmf.parent.second.frgment.ContestSteps.loaded;
import static com.example.mdmf.parent.second.frgment.ContestSteps.login;
import static com.example.mdmf.parent.second.frgment.ContestSteps.row;
import static com.example.mdmf.parent.second.frgment.ContestSteps.rows;
import static com.example.mdmf.parent.second.frgment.ContestSteps.sms;
import static com.example.mdmf.parent.second.frgment.ContestSteps.str;
import static com.example.mdmf.parent.second.frgment.ContestSteps.tap;
import static com.example.mdmf.parent.second.frgment.ContestSteps.toast;
import static com.example.mdmf.parent.second.frgment.ContestSteps.top;
import static com.example.mdmf.parent.second.frgment.ContestSteps.type;
import static com.example.mdmf.parent.second.frgment.ContestSteps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contest sign-up form with its video, its upload and its fee. The page's "sign up" button
 * is closed by the app's own deadline (ContestRulesTest), so the form is started with the bundle
 * that button builds.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = Gallery.ShadowInetAddresses.class)
public class DrummerSignTest {
    @Before
    public void videoOnTheDevice() throws Exception {
        // Each test gets a fresh server and solo.mp4 in the gallery, with a duration of 60000 ms.
        AppTestRunner.server.reset();
        Gallery.put("solo.mp4", 60000);
    }

    /** A guest's sign-up form for the audition, filled in, with the video picked from the gallery. */
    static DrummerSignFragment form(SecondActivity[] a, String idNumber) {
        // This phone belongs to user u2, which the entry check below expects.
        login("13800000002");
        StartDrummerFragment page = audition(a);
        Bundle b = new Bundle();
        b.putParcelable("goodDrummer", page.dataBean);
        DrummerSignFragment form = new DrummerSignFragment();
        form.setBundle(b);
        page.startBaseFragment(form);
        // The form is found as the top DrummerSignFragment of the activity that audition stored in
        // a[0].
        View v = top(a[0], DrummerSignFragment.class).getView();

        type(v, R.id.ed_user_name, "王小鼓");
        type(v, R.id.ed_phone_number, "13800000002");
        // The code that sms returns for the get_code button and this phone goes into the code
        // field.
        type(v, R.id.ed_phone_code, sms(v.findViewById(R.id.get_code), "13800000002"));
        type(v, R.id.ed_card_number, idNumber);
        // The address is set by calling the form's address callback directly.
        form.onAddressChange("浙江省", "杭州市", "西湖区");
        tap(v.findViewById(R.id.ed_mechanism));
        // The institution is typed into the latest comment dialog and published.
        Dialog agent = ShadowDialog.getLatestDialog();
        type(agent.getWindow().getDecorView(), R.id.show_comment, "西湖鼓乐中心");
        agent.findViewById(R.id.show_comment_pulish).performClick();

        tap(v.findViewById(R.id.preview));
        Intent pick = shadowOf(a[0]).getNextStartedActivityForResult().intent;
        // The picked Uri is the pick intent's own Uri with item 7 appended.
        shadowOf(a[0]).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(pick.getData(), "7")));
        Screens.waitFor(() -> true);
        return form;
    }

    @Test
    public void aSignUpUploadsTheVideoAndItsCoverAndOpensTheUnpaidFeePage() {
        SecondActivity[] a = new SecondActivity[1];
        // 330106201205010028 is an id number the form accepts. The next test uses one that differs
        // only in its last digit and is refused.
        DrummerSignFragment form = form(a, "330106201205010028");
        tap(form.getView().findViewById(R.id.next));
        // The entry row appears before its cover is set, so the wait also needs a non-empty
        // videoPicture.
        Screens.waitFor(() -> row("entries", "signName", "王小鼓") != null
                && !"".equals(row("entries", "signName", "王小鼓").get("videoPicture")));
        Map<String, Object> entry = row("entries", "signName", "王小鼓");
        assertEquals("u2", entry.get("userId"));
        assertEquals("西湖鼓乐中心", entry.get("agentName"));
        String key = (String) entry.get("videoUrl");
        // The video key sits under Activity/ and ends in .mp4. The stored object must be 3000
        // bytes; if the key does not appear exactly once, -1 is compared instead, so the assertion
        // fails.
        assertTrue(key, key.startsWith("Activity/") && key.endsWith(".mp4"));
        assertEquals(3000, rows("ossObjects", "key", key).size() == 1 ? ((Map<?, ?>) rows("ossObjects", "key", key).get(0)).get("size") : -1);

        com.tencent.smtt.sdk.WebView pay = form.getView().findViewById(R.id.sign_pay);
        Screens.waitFor(() -> loaded(pay) != null);
        // The fee page address carries the name, the phone, a fee of 68.0, the new entry's id,
        // u2's current token and activityType 0.
        assertEquals(HttpHost.DRUMMER_SIGNPAY + "?name=\"王小鼓\"&phone=\"13800000002\"&money=\"68.0\"&signId=\"" + entry.get("id")
                + "\"&token=\"" + row("users", "id", "u2").get("token") + "\"&activityType=0", loaded(pay));
        assertTrue(pay.isShown());

        // The first back leaves the pay page for the form's scroll view. The second leaves the
        // form for the audition page.
        tap(form.getView().findViewById(R.id.back));
        assertTrue(form.getView().findViewById(R.id.drummer_scroll).isShown());
        tap(form.getView().findViewById(R.id.back));
        Screens.waitFor(() -> a[0].getCurrentFragment() instanceof StartDrummerFragment);
    }

    @Test
    public void aCodeCheckThatCannotReachTheServerSaysSoAndLeavesNextUsable() throws Exception {
        SecondActivity[] a = new SecondActivity[1];
        DrummerSignFragment form = form(a, "330106201205010028");
        View next = form.getView().findViewById(R.id.next);
        // offline returns a closeable that brings the network back when the try block ends. While
        // offline, next shows http_exception.
        try (AutoCloseable online = AppTestRunner.offline()) {
            tap(next);
            waitToast(str(R.string.http_exception));
        }
        // After the failed check, next is still clickable, the progress dialog is closed and the
        // form is still shown.
        assertTrue(next.isClickable());
        assertFalse(form.dialog.isShowing());
        assertTrue(form.getView().findViewById(R.id.drummer_scroll).isShown());
    }

    @Test
    public void theFormChecksTheIdNumberTheFieldsAndTheVideoLength() {
        SecondActivity[] a = new SecondActivity[1];
        DrummerSignFragment form = form(a, "330106201205010027");
        View next = form.getView().findViewById(R.id.next);
        tap(next);
        // The id number is checked first, before the other fields.
        assertEquals(str(R.string.drummer_idcard_error), toast());

        type(form.getView(), R.id.ed_card_number, "330106201205010028");
        // A name of a single space gets the supplement toast, so a blank name counts as missing.
        type(form.getView(), R.id.ed_user_name, " ");
        Screens.waitFor(() -> true);
        tap(next);
        assertEquals(str(R.string.drummer_upload_supplement), toast());

        type(form.getView(), R.id.ed_user_name, "王小鼓");
        // A video of seven minutes is picked in place of the first one and refused for being over
        // six minutes.
        Gallery.durationMs = 7 * 60 * 1000;
        tap(form.getView().findViewById(R.id.preview));
        Intent pick = shadowOf(a[0]).getNextStartedActivityForResult().intent;
        shadowOf(a[0]).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(pick.getData(), "7")));
        Screens.waitFor(() -> true);
        tap(next);
        assertEquals("视频时长不能超过6分钟", toast());
        Screens.waitFor(() -> true);
        // None of the refused attempts created an entry for u2.
        assertEquals(0, rows("entries", "userId", "u2").size());
    }
}
