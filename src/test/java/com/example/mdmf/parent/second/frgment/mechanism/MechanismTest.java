/*
 * Tests for the institution screens that the home tab's tiles open. They cover a nearby list with
 * call and route actions, the certified student's own institution, and booking a free experience
 * lesson. tile() builds the bundle a tile sends, with "which" as both the mode and the fragment.
 * The booking test checks that a wrong code is refused, that a right code creates one applies row
 * and finishes the activity, and that a second booking is refused with no new row.
 */
package com.example.mdmf.parent.second.frgment.mechanism;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.lbs.RoutePlanActivity;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.signup.MechanismSignFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.example.mdmf.parent.second.frgment.ContestSteps.item;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Certified institutions near the user (call, route, the bound one), a free experience lesson. */
@RunWith(AppTestRunner.class)
public class MechanismTest {

    @Before
    public void reset() throws Exception {
        AppTestRunner.server.reset();
    }

    /** As the home tab's tiles open the screen ("mechanism" or "experience"). */
    static SecondActivity tile(String which) {
        Bundle b = new Bundle();
        b.putString("key", "mechanism");
        b.putString("mechanism", which);
        b.putString("fragment", which);
        // The key "mechanism" selects the institution screen, and the same value goes under
        // "mechanism" and "fragment".
        return open(b);
    }

    @Test
    public void nearbyInstitutionsAreListedCalledAndRouted() {
        // This phone logs in as user u2, the user whose rows are checked in the booking test.
        login("13800000002");
        SecondActivity a = tile("mechanism");
        MechanismFragment page = top(a, MechanismFragment.class);
        Screens.waitFor(() -> item(page.getView(), "滨江打击乐学堂") != null);
        List<String> shown = Screens.texts(page.getView());
        // The list order is checked through the position of each name's text on screen.
        assertTrue(shown.indexOf("余杭少儿鼓校") < shown.indexOf("西湖鼓乐中心"));
        assertTrue(Screens.texts(item(page.getView(), "西湖鼓乐中心")).contains("杭州市西湖区文三路 100 号"));

        // The call permission is granted first, so tapping the phone button leads to the dial
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        item(page.getView(), "西湖鼓乐中心").findViewById(R.id.phone).performClick();
        Screens.waitFor(() -> true);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the institution's phone as a tel: URI.
        assertEquals("tel:13900000001", dial.getDataString());

        item(page.getView(), "西湖鼓乐中心").findViewById(R.id.route).performClick();
        Intent route = shadowOf(a).getNextStartedActivity();
        assertEquals(RoutePlanActivity.class.getName(), route.getComponent().getClassName());
        RoutePlanActivity plan = Robolectric.buildActivity(RoutePlanActivity.class, route).setup().get();
        // The route plan screen shows the institution's name and its coordinates to four decimals
        // in its first text.
        assertTrue(Screens.texts(plan.getWindow().getDecorView()).get(0).contains("西湖鼓乐中心 30.2800,120.1200"));
    }

    @Test
    public void aCertifiedStudentSeesHisOwnInstitution() {
        login("xiaoming");
        MechanismFragment page = top(tile("mechanism"), MechanismFragment.class);
        Screens.waitFor(() -> text(page.getView(), R.id.ident_mechanism_title).endsWith("西湖鼓乐中心"));
        // A certified student sees only the institution bound to him, so the nearby list is
        // hidden.
        assertEquals(View.GONE, page.getView().findViewById(R.id.rc_mchanism).getVisibility());
        assertEquals("可预约", text(page.getView(), R.id.bespeak));
    }

    @Test
    public void anExperienceLessonIsBookedOnceWithTheRightCode() {
        login("13800000002");
        SecondActivity a = tile("experience");
        MechanismFragment list = top(a, MechanismFragment.class);
        Screens.waitFor(() -> item(list.getView(), "西湖鼓乐中心") != null);
        item(list.getView(), "西湖鼓乐中心").performClick();
        MechanismSignFragment form = top(a, MechanismSignFragment.class);
        assertEquals("西湖鼓乐中心", text(form.getView(), R.id.mechanismsign_title));

        type(form.getView(), R.id.mechanismsign_name_ed, "新用户");
        type(form.getView(), R.id.mechanismsign_ed, "13800000002");
        // Gets the code for this phone with the form's code button, so it can be typed into the
        // form.
        String code = sms(form.getView().findViewById(R.id.mechanismsign_code), "13800000002");
        // Prefixing "1" makes the code one digit longer, so it cannot match.
        type(form.getView(), R.id.mechanismsign_again_ed, "1" + code);
        form.getView().findViewById(R.id.checkEvent).performClick();
        waitToast(str(R.string.default_code_error));

        type(form.getView(), R.id.mechanismsign_again_ed, code);
        form.getView().findViewById(R.id.checkEvent).performClick();
        waitToast(str(R.string.mechanism_sign_ok));
        assertTrue(a.isFinishing());
        // One applies row is stored for u2 with activityType 4 and the institution id ag1.
        assertEquals(1, rows("applies", "userId", "u2", "activityType", 4, "activityId", "ag1").size());

        SecondActivity again = tile("experience");
        MechanismFragment list2 = top(again, MechanismFragment.class);
        Screens.waitFor(() -> item(list2.getView(), "西湖鼓乐中心") != null);
        item(list2.getView(), "西湖鼓乐中心").performClick();
        View form2 = top(again, MechanismSignFragment.class).getView();
        type(form2, R.id.mechanismsign_name_ed, "新用户");
        type(form2, R.id.mechanismsign_ed, "13800000002");
        type(form2, R.id.mechanismsign_again_ed, sms(form2.findViewById(R.id.mechanismsign_code), "13800000002"));
        form2.findViewById(R.id.checkEvent).performClick();
        // A second booking with a valid code is refused by this toast, and the row count stays at
        // one.
        waitToast(str(R.string.mechanism_already));
        assertEquals(1, rows("applies", "userId", "u2").size());
    }
}
