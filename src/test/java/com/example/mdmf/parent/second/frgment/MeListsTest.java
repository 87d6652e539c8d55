/*
 * Robolectric tests of the Me tab's screens, each opened as SecondActivity with a "key" extra
 * through the Account helpers. Every test starts from a reset server store with xiaoming logged
 * in, waits for a screen's lists to fill from that store, then taps rows and checks the fragment
 * or activity that opens or the server rows that change. Tests that need more data add rows to the
 * store before opening the screen. The private helpers read a row's text, go back and run the
 * looper, spot the load-more footer, and page through a two-tab screen to count its rows.
 */
package com.example.mdmf.parent.second.frgment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.activity.webview.WebViewActivity;
import com.example.mdmf.parent.second.frgment.appMessage.AppMessageFragment;
import com.example.mdmf.parent.second.frgment.attention.AttentionFragment;
import com.example.mdmf.parent.second.frgment.collection.CollectionFragment;
import com.example.mdmf.parent.second.frgment.masterdetail.MasterDetailFragment;
import com.example.mdmf.parent.second.frgment.myupload.AuditingFailFragment;
import com.example.mdmf.parent.second.frgment.mysign.SignInfoFragment;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import mdmf.example.com.allutil.DPrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's lists and pages: follows, collections, courses, sign-ups, uploads, messages, H5 pages. */
@RunWith(AppTestRunner.class)
public class MeListsTest {

    /**
     * Runs before every test. Account.fresh must come first: it resets the server store and
     * finishes home screens left by earlier tests, so the login that follows runs against the
     * reset store and writes a new token.
     */
    @Before
    public void reset() throws Exception {
        Account.fresh();
        Account.login("xiaoming");
    }

    /**
     * Throws NullPointerException when id is not under row and ClassCastException when the view is
     * not a TextView, so a wrong id fails the test at once.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Running the main looper after the back press lets the pop and the posts that re-enable
     * ButterKnife clicks finish before the next tap.
     */
    private static void back(SecondActivity act) {
        act.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    /** Whether the layout still shows its load-more footer. */
    private static boolean loadingMore(SmartRefreshLayout refresh) {
        // Only the layout's direct children are checked; a footer counts as loading for as long as
        // it is visible, and a layout with no footer child reads as not loading.
        for (int i = 0; i < refresh.getChildCount(); i++)
            if (refresh.getChildAt(i) instanceof RefreshFooter && refresh.getChildAt(i).getVisibility() == View.VISIBLE) return true;
        return false;
    }

    @Test
    public void myFollowsOpenTheMaster() {
        // The seeded store holds one follow for xiaoming, so the list is awaited at exactly one
        // row.
        SecondActivity act = Account.open("10022");
        RecyclerView list = Account.rows(Account.top(act).getView().findViewById(R.id.rc_attention), 1);
        assertEquals("李老师", text(Account.item(list, 0), R.id.title));
        Account.click(Account.item(list, 0));
        assertTrue(Account.top(act) instanceof MasterDetailFragment);
        // The tapped follow hands its master's id to MasterDetailFragment through the fragment's
        // bundle; "m2" is the id the seeded row carries.
        assertEquals("m2", ((MasterDetailFragment) Account.top(act)).bundle.getString("masterId"));
    }

    @Test
    public void myCollectionsOpenAndCancel() throws Exception {
        // Collect type 0 points at show s1 and type 1 at course c1; Account.lists returns the
        // lists in layout order, so index 0 is the videos list and index 1 the courses list.
        Account.add("collects", "userId", "u1", "collectType", 0, "collectId", "s1");
        Account.add("collects", "userId", "u1", "collectType", 1, "collectId", "c1");
        SecondActivity act = Account.open("10031");
        List<RecyclerView> lists = Account.lists(Account.top(act).getView());
        RecyclerView videos = Account.rows(lists.get(0), 1), courses = Account.rows(lists.get(1), 1);
        assertEquals("追梦赤子心 架子鼓版", text(Account.item(videos, 0), R.id.title));
        assertEquals("架子鼓入门十二课", text(Account.item(courses, 0), R.id.sourse_name));

        Account.click(Account.item(videos, 0));
        assertEquals("s1", ((WebViewFragment) Account.top(act)).bundle.getString("showId"));
        back(act);
        View page = Account.top(act).getView();
        ((ViewPager) page.findViewById(R.id.collection_pager)).setCurrentItem(1);
        Account.click(Account.item(courses, 0).findViewById(R.id.sourse_collection));
        // Waiting for the c1 row to leave the store shows the cancel reached the server; the type
        // 0 row must survive, so only the tapped collect was removed.
        Screens.waitFor(() -> Account.row("collects", "collectId", "c1") == null);
        assertTrue(Account.row("collects", "collectType", 0) != null);
        // The refresh after the cancel empties the list, and once it has ended its header leaves the top.
        Account.rows(courses, 0);
        assertEquals(0, page.findViewById(R.id.collection_pager).getTop());
    }

    @Test
    public void myCoursesOpenTheCourse() {
        SecondActivity act = Account.open("10024");
        RecyclerView list = Account.rows(Account.top(act).getView().findViewById(R.id.rc_course), 1);
        assertEquals("节奏进阶训练", text(Account.item(list, 0), R.id.sourse_name));
        Account.click(Account.item(list, 0));
        assertEquals("c2", ((WebViewFragment) Account.top(act)).bundle.getString("courseId"));
    }

    @Test
    public void mySignUpsOpenTheirDetail() throws Exception {
        // The second sign-up's activityId is the id of the seeded "entries" row for 李小鼓, so its
        // detail can show that entry's group and phone.
        Account.add("applies", "id", 1, "userId", "u1", "activityType", 1, "activityId", "a1", "activityname", "春季鼓乐开放日",
                "img", "", "start", "2030-04-01", "end", "2030-04-02", "actual", 25,
                "name", "小明", "signPhone", "13800000001", "state", 0, "applyTime", "2024-03-02 10:00:00");
        Account.add("applies", "id", 2, "userId", "u1", "activityType", 2, "activityId", Account.row("entries", "signName", "李小鼓").get("id"),
                "activityname", "好鼓手大赛", "img", "", "name", "李小鼓", "signPhone", "13700000001", "state", 1, "applyTime", "2024-05-03 10:00:00");
        SecondActivity act = Account.open("10023");
        RecyclerView list = Account.rows(Account.top(act).getView().findViewById(R.id.rc_mysign), 2);

        // Position 1 holds the open-day sign-up (applyTime 2024-03-02) and position 0 the contest
        // entry (2024-05-03), as the assertions below require.
        Account.click(Account.item(list, 1));
        View detail = Account.top(act).getView();
        Screens.waitFor(() -> "春季鼓乐开放日".equals(text(detail, R.id.activity_info_title)));
        // The detail shows 未开始 for this activity whose start date is 2030-04-01.
        assertEquals("未开始", text(detail, R.id.activity_type_title));
        back(act);

        Account.click(Account.item(list, 0));
        assertTrue(Account.top(act) instanceof SignInfoFragment);
        View drummer = Account.top(act).getView();
        Screens.waitFor(() -> "李小鼓".equals(text(drummer, R.id.activity_info_title)));
        assertEquals("少儿组", text(drummer, R.id.activity_type_title));
        assertEquals("13700000001", text(drummer, R.id.call_phone));
    }

    @Test
    public void myUploadsListAndDeleteARejectedShow() {
        SecondActivity act = Account.open("10025");
        View page = Account.top(act).getView();
        RecyclerView approved = Account.rows(page.findViewById(R.id.rc_upload), 1);
        assertEquals("我的第一首曲子", text(Account.item(approved, 0), R.id.upload_name));
        // The seeded store has one rejected upload, so the rejected-count label is awaited at "1".
        Screens.waitFor(() -> "1".equals(text(page, R.id.auditing_fail_number)));

        Account.click(page, R.id.auditing_fail_bg);
        assertTrue(Account.top(act) instanceof AuditingFailFragment);
        RecyclerView rejected = Account.rows(Account.top(act).getView().findViewById(R.id.rc_auditing_fail), 1);
        assertEquals("视频不清晰", text(Account.item(rejected, 0), R.id.cause));
        // Deleting the rejected row must remove show s5 from the store, and the rejected list must
        // then fall to zero rows.
        Account.click(Account.item(rejected, 0).findViewById(R.id.delete));
        Screens.waitFor(() -> Account.row("shows", "showId", "s5") == null);
        Account.rows(rejected, 0);
    }

    @Test
    public void messagesListBothKindsAndOpenANotice() {
        SecondActivity act = Account.open("appMessage");
        List<RecyclerView> lists = Account.lists(Account.top(act).getView());
        // Platform notices sit in the first list and system messages in the second, each seeded
        // with one row.
        RecyclerView platform = Account.rows(lists.get(0), 1), system = Account.rows(lists.get(1), 1);
        assertEquals("系统消息", text(Account.item(system, 0), R.id.message_title));
        assertEquals("开放日通知", text(Account.item(platform, 0), R.id.message_title));

        Account.click(Account.item(platform, 0));
        // Tapping a platform notice starts WebViewActivity instead of swapping the fragment, so
        // the check reads the next started intent; its activityId extra carries the notice page
        // address ending with the activity name.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("activityId").endsWith("/shiftApp/notice.html?name=春季鼓乐开放日"));
    }

    @Test
    public void refreshingOneTabKeepsTheOtherTabsPages() throws Exception {
        // Collections get 11 video rows and 1 course row; messages get 10 platform notices on top
        // of the seeded one, also 11. Both screens must end at 11: 10 rows on the first page, 1 on
        // the second, and none added by the final load-more after the other tab's refresh.
        for (int i = 0; i < 11; i++) Account.add("collects", "userId", "u1", "collectType", 0, "collectId", "s1");
        Account.add("collects", "userId", "u1", "collectType", 1, "collectId", "c1");
        for (int i = 0; i < 10; i++)
            Account.add("messages", "id", "p" + i, "pushType", 0, "type", 7, "activityname", "通知" + i, "introduce", "",
                    "activityId", "", "sendTime", 1714000000000L);
        assertEquals(11, rowsAfterRefreshingTheOtherTab(Account.open("10031")));
        assertEquals(11, rowsAfterRefreshingTheOtherTab(Account.open("appMessage")));
    }

    /** Loads the second page of the first tab, refreshes the second tab, loads more on the first again: its row count. */
    private static int rowsAfterRefreshingTheOtherTab(SecondActivity act) {
        View page = Account.top(act).getView();
        List<RecyclerView> lists = Account.lists(page);
        // The first list is awaited at 10 rows, the first page, before any load-more.
        RecyclerView first = Account.rows(lists.get(0), 10);
        Account.rows(lists.get(1), 1);
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        ViewPager pager = page.findViewById(R.id.collection_pager);
        // Load-more on the first tab must bring the count from 10 to 11.
        refresh.autoLoadmore();
        Account.rows(first, 11);
        // With the pager on the second page, autoRefresh refreshes the second tab; the wait ends
        // only once the refresh has finished.
        pager.setCurrentItem(1);
        refresh.autoRefresh();
        Screens.waitFor(() -> !refresh.isRefreshing());
        pager.setCurrentItem(0);
        refresh.autoLoadmore();
        // Waits for the footer to go rather than for a row count, since this last load-more is
        // expected to add nothing.
        Screens.waitFor(() -> !loadingMore(refresh));
        return first.getAdapter().getItemCount();
    }

    @Test
    public void aFailedLoadMoreStopsAndGivesItsPageBack() throws Exception {
        Account.add("collects", "userId", "u1", "collectType", 0, "collectId", "s1");
        Account.add("collects", "userId", "u1", "collectType", 1, "collectId", "c1");
        SecondActivity collections = Account.open("10031"), follows = Account.open("10022"), messages = Account.open("appMessage");
        // Collections and messages each have two lists to fill, follows has one; loaded waits for
        // a row in each before any load-more.
        List<SmartRefreshLayout> layouts = Arrays.asList(loaded(collections, 2), loaded(follows, 1), loaded(messages, 2));
        // AppTestRunner.offline returns an AutoCloseable, so the try-with-resources block ends the
        // offline state even when a wait inside it fails.
        try (AutoCloseable online = AppTestRunner.offline()) {
            for (SmartRefreshLayout refresh : layouts) {
                refresh.autoLoadmore();
                Screens.waitFor(() -> !loadingMore(refresh));
            }
        }
        // Each screen starts at page 1, so a page still at 1 after the failed load-more shows the
        // screen gave back the page it had asked for.
        assertEquals(1, ((CollectionFragment) Account.top(collections)).videoPage);
        assertEquals(1, ((AttentionFragment) Account.top(follows)).page);
        assertEquals(1, ((AppMessageFragment) Account.top(messages)).platformPage);
    }

    /** The refresh layout of a screen, once its first lists show a row each. */
    private static SmartRefreshLayout loaded(SecondActivity act, int lists) {
        View page = Account.top(act).getView();
        // subList throws IndexOutOfBoundsException if the screen has fewer lists than asked for.
        for (RecyclerView list : Account.lists(page).subList(0, lists)) Account.rows(list, 1);
        return page.findViewById(R.id.refresh);
    }

    @Test
    public void learningPagesLoadWithTheSession() {
        // The token is the one the login in reset stored; each learning page must pass it in its
        // address.
        String token = DPrefUtil.getString(RuntimeEnvironment.getApplication(), "token", "");
        // Study and ranking also carry agentId ag1 from xiaoming's seeded account, level and
        // record carry only the token, and the medata address is checked only up to its token.
        assertEquals(HttpHost.STUDY + "?token=" + token + "&agentId=ag1", pageUrl("study", HttpHost.STUDY));
        assertEquals(HttpHost.STRANK + "?token=" + token + "&agentId=ag1", pageUrl("ranking", HttpHost.STRANK));
        assertEquals(HttpHost.LEVEL + "?token=" + token, pageUrl("level", HttpHost.LEVEL));
        assertTrue(pageUrl("medata", HttpHost.MEDATA).startsWith(HttpHost.MEDATA + "?token=" + token));
        assertEquals(HttpHost.RECORD + "?token=" + token, pageUrl("record", HttpHost.RECORD));
    }

    @Test
    public void learningPagesWaitForACertifiedUser() {
        // Logging in as guest replaces xiaoming's session; the study page then loads no address
        // and shows its toast_const view instead.
        Account.login("guest");
        assertNull(pageUrl("study", HttpHost.STUDY));
        WebViewFragment page = (WebViewFragment) Account.top(Account.open("study", "study", HttpHost.STUDY));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.toast_const).getVisibility());
    }

    /** The address that the page opened by key (with the Me tab's extra of the same name) loads first. */
    private static String pageUrl(String key, String url) {
        // The activity is created and started but not resumed, so the address read is the page's
        // first load and not the "javascript:" address a logged-in page loads in onResume.
        // Account.intent(key, key, url) also puts url under an extra named like the key.
        SecondActivity act = Robolectric.buildActivity(SecondActivity.class, Account.intent(key, key, url)).create().start().get();
        return ((WebViewFragment) Account.top(act)).webView.getUrl();
    }
}
