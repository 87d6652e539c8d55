/*
 * Tests for a master's page: his profile and courses, follow, opening his résumé and a course as
 * web pages, collecting and uncollecting a course, and a failed load-more. master() opens the page
 * the way the home tab's list does and waits until the server data is shown. userToken() and the
 * users row give the token and code that the web page URLs must carry.
 */
package com.example.mdmf.parent.second.frgment.masterdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.Shows;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

import static com.example.mdmf.parent.second.frgment.ContestSteps.item;
import static com.example.mdmf.parent.second.frgment.ContestSteps.loaded;
import static com.example.mdmf.parent.second.frgment.ContestSteps.login;
import static com.example.mdmf.parent.second.frgment.ContestSteps.open;
import static com.example.mdmf.parent.second.frgment.ContestSteps.row;
import static com.example.mdmf.parent.second.frgment.ContestSteps.rows;
import static com.example.mdmf.parent.second.frgment.ContestSteps.start;
import static com.example.mdmf.parent.second.frgment.ContestSteps.text;
import static com.example.mdmf.parent.second.frgment.ContestSteps.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A master's page with his courses, his résumé, a course's page, collecting a course. */
@RunWith(AppTestRunner.class)
public class MasterTest {

    @Before
    public void reset() throws Exception {
        AppTestRunner.server.reset();
    }

    /** As the home tab's master list opens a master. */
    static MasterDetailFragment master(SecondActivity[] host) {
        // The bundle's "key" selects the master page and "masterId" names the master to load.
        Bundle b = new Bundle();
        b.putString("key", "masterId");
        b.putString("masterId", "m1");
        // The one-element array passes the host activity back to callers, which need it to catch
        // the résumé intent it starts.
        host[0] = open(b);
        MasterDetailFragment page = top(host[0], MasterDetailFragment.class);
        // Waits for one course item and the master's name, so both the course list and the profile
        // have arrived.
        Screens.waitFor(() -> item(page.getView(), "架子鼓入门十二课") != null && Screens.texts(page.getView()).contains("王鼓手"));
        return page;
    }

    static String userToken() {
        // Reads the logged-in user's current token from the server's users row.
        return (String) row("users", "id", "u1").get("token");
    }

    @Test
    public void masterPageShowsHimAndHisCoursesAndFollows() {
        login("xiaoming");
        SecondActivity[] a = new SecondActivity[1];
        MasterDetailFragment page = master(a);
        assertTrue(Screens.texts(page.getView()).containsAll(java.util.Arrays.asList("国家一级演奏员", "128人关注", "关注", "节奏进阶训练")));

        page.getView().findViewById(R.id.rb_follow).performClick();
        Screens.waitFor(() -> "已关注".equals(text(page.getView(), R.id.rb_follow)));
        // The follow is written to the server as exactly one follows row for this user and master.
        assertEquals(1, rows("follows", "userId", "u1", "masterId", "m1").size());
    }

    @Test
    public void resumeAndCoursePagesOpenWithTheUsersKeys() {
        login("xiaoming");
        SecondActivity[] a = new SecondActivity[1];
        MasterDetailFragment page = master(a);
        // The code is read from the server row, turned into a string, and then appended to both
        // URLs below.
        String code = String.valueOf(row("users", "id", "u1").get("code"));

        page.getView().findViewById(R.id.master_head_portrait).performClick();
        Intent resume = shadowOf(a[0]).getNextStartedActivity();
        SecondActivity resumeHost = start(resume);
        WebViewFragment resumePage = top(resumeHost, WebViewFragment.class);
        // The résumé URL appends masterId, token and code in this order to HttpHost.MASTERDETIL.
        assertEquals(HttpHost.MASTERDETIL + "?masterId=m1&token=" + userToken() + "&code=" + code, loaded(resumePage.webView));

        item(page.getView(), "架子鼓入门十二课").performClick();
        WebViewFragment course = top(a[0], WebViewFragment.class);
        // Tapping a course opens the web fragment in the same activity, with courseId placed
        // before masterId.
        assertEquals(HttpHost.CURCONE + "?courseId=c1&masterId=m1&token=" + userToken() + "&code=" + code, loaded(course.webView));
    }

    @Test
    public void aCourseIsCollectedAndUncollected() {
        login("xiaoming");
        SecondActivity[] a = new SecondActivity[1];
        MasterDetailFragment page = master(a);
        TextView collect = item(page.getView(), "架子鼓入门十二课").findViewById(R.id.sourse_collection);
        // The collect count starts at 20 from the server data and goes to 21 after one tap.
        assertEquals("20", collect.getText().toString());

        collect.performClick();
        Screens.waitFor(() -> "21".equals(collect.getText().toString()));
        Map<String, Object> course = row("courses", "courseId", "c1");
        assertEquals(21, course.get("collectNum"));
        assertEquals(1, rows("collects", "userId", "u1", "collectType", 1, "collectId", "c1").size());

        // Bound again, the row keeps the new count and state, so the next tap cancels.
        page.rcCourse.getAdapter().notifyDataSetChanged();
        Shows.layout(page.rcCourse);
        TextView again = item(page.getView(), "架子鼓入门十二课").findViewById(R.id.sourse_collection);
        assertEquals("21", again.getText().toString());
        again.performClick();
        Screens.waitFor(() -> "20".equals(again.getText().toString()));
        // After the second tap the user has no collects rows left.
        assertEquals(0, rows("collects", "userId", "u1").size());
    }

    /** A course load-more that fails for want of network stops loading and gives its page back. */
    @Test
    public void aFailedCourseLoadMoreStopsAndGivesItsPageBack() throws Exception {
        SecondActivity[] a = new SecondActivity[1];
        MasterDetailFragment page = master(a);
        // The load-more footer is taken as the last child of the refresh layout.
        View footer = page.refresh.getChildAt(page.refresh.getChildCount() - 1);
        // Network access is cut while the block runs, and closing the resource restores it.
        try (AutoCloseable online = AppTestRunner.offline()) {
            // autoLoadmore returns true when the load actually starts, and the footer becomes
            // visible until it fails.
            assertTrue(page.refresh.autoLoadmore());
            assertEquals(View.VISIBLE, footer.getVisibility());
            Screens.waitFor(() -> footer.getVisibility() == View.GONE);
        }
        // The failed page number is given back, so the counter stays at 1 and the next load-more
        // asks for the same page.
        assertEquals(1, page.page);
    }
}
