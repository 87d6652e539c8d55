/*
 * Starts MainActivity against the test server and checks what each of the five home tabs shows or
 * does. Expected values are read from the server's store through column and names rather than
 * written as literals, so the tests follow whatever rows the store holds, and several tests change
 * the store before or during a run. Every wait goes through Screens.waitFor, which runs the main
 * looper until the answers of the app's requests have landed. start, tab, loginOnMe and login
 * chain into each other, and login consumes the intent the last tap started so that later peeks
 * see only new starts.
 */
package com.example.mdmf.parent.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.MainActivity;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.Shows;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.view.VersionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.querytool.dao.DaoSession;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BannersBean;
import mdmf.example.com.querytool.dto.vo.SpecialAcitivitiesVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home shell's five tabs against the server stand-in. */
@RunWith(AppTestRunner.class)
public class HomeTest {
    /**
     * Set by each start call; the expired-login test pauses and resumes the activity through it.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void fresh() throws Exception {
        // Each test begins from the server's reset state, since tests edit rows, follows and
        // versions.
        AppTestRunner.server.reset();
    }

    @After
    public void noFix() {
        // Only theCityComesFromTheLocationFix sets this property; clearing it keeps a fix from
        // reaching later tests.
        System.clearProperty("mdmf.location");
    }

    /** The start-up requests fill the province and show-master tables from the server. */
    @Test
    public void startUpStoresProvincesAndShowMasters() {
        start();
        DaoSession dao = DaoManager.getInstance().getDaoSession();
        // Compares counts, not contents, so a duplicated or missing stored row keeps this waiting
        // until the ten-second timeout.
        Screens.waitFor(() -> dao.getProvinceDataBeanDao().count() == column("provinces", "province").size()
                && dao.getShowMasterBeanDao().count() == column("masters", "masterId").size());
        // Also checks order: the first stored province must be the first row loaded from the
        // table.
        assertEquals(column("provinces", "province").get(0), dao.getProvinceDataBeanDao().loadAll().get(0).getProvince());
    }

    /** Banners, the headline ticker and the masters of the store. */
    @Test
    public void homeTabShowsTheStoresBannersHeadlineAndMasters() {
        HomeFragment home = start();
        ModuleOneController one = home.moduleOneController;
        Screens.waitFor(() -> Screens.texts(one).containsAll(column("masters", "masterName")));
        // Exact and in order: every child of headVf is a headline theme, one per stored headline
        // row.
        assertEquals(column("headlines", "theme"), texts(one.headVf));
        assertEquals(column("banners", "banneId").size(), bannerPager(one).getAdapter().getCount());

        String first = column("headlines", "theme").get(0);
        // Edits the store's list in place, so the refresh below gets one row fewer; if another
        // headline shared the removed theme, the next wait would time out.
        AppTestRunner.server.store().list("headlines").remove(0);
        one.refresh.autoRefresh();
        Screens.waitFor(() -> !texts(one.headVf).contains(first));
        assertEquals(column("headlines", "theme"), texts(one.headVf));
    }

    /** A link banner opens its page, an activity banner the activity, a contest banner the finals page. */
    @Test
    public void homeBannersOpenTheirPages() {
        HomeFragment home = start();
        ViewPager pager = bannerPager(home.moduleOneController);
        // Banner positions 0 to 3 follow the store's row order: link, activity, contest, then
        // show.
        Intent link = clickBanner(home, pager, 0);
        assertEquals("html", link.getStringExtra("key"));
        assertEquals(column("banners", "links").get(0), link.getStringExtra("url"));
        Intent activity = clickBanner(home, pager, 1);
        assertEquals("activity", activity.getStringExtra("key"));
        assertEquals("a1", activity.getStringExtra("activityId"));
        assertEquals(1, activity.getIntExtra("activityType", -1));
        Intent contest = clickBanner(home, pager, 2);
        assertEquals("goodDrummer", contest.getStringExtra("key"));
        SpecialAcitivitiesVo.DataBean bean = contest.getParcelableExtra("goodDrummer");
        assertEquals(1, bean.getActivityId());
        Intent show = clickBanner(home, pager, 3);
        // The show intent is opened in SecondActivity, and the URL its web view loaded must be
        // HttpHost.RUNSHOW followed by a query string.
        String url = Shows.<WebViewFragment>top(open(show)).webView.getUrl();
        assertTrue(url, url.startsWith(HttpHost.RUNSHOW + "?"));
    }

    /** Following asks for a login first, then toggles the follow in the store. */
    @Test
    public void followingAMasterTogglesTheFollowInTheStore() {
        HomeFragment home = start();
        ModuleOneController one = home.moduleOneController;
        Screens.waitFor(() -> one.recyclerView.getChildCount() > 0);
        TextView follow = one.recyclerView.getChildAt(0).findViewById(R.id.rb_follow);
        String master = column("masters", "masterId").get(0);
        // Logged out, this tap starts the login screen instead of following; login consumes that
        // intent, and the second tap does the follow.
        follow.performClick();
        login(home, "xiaoming");
        follow.performClick();
        Screens.waitFor(() -> "已关注".equals(follow.getText().toString()));
        // Exactly one follow row for this user and master, so a second insert on the same tap
        // would fail here.
        assertEquals(1, AppTestRunner.server.store().where("follows", "userId", "u1", "masterId", master).size());
        follow.performClick();
        Screens.waitFor(() -> "关注".equals(follow.getText().toString()));
        assertTrue(AppTestRunner.server.store().where("follows", "userId", "u1", "masterId", master).isEmpty());
    }

    /** A followed master still shows as followed once a load-more binds the list's rows again. */
    @Test
    public void aFollowedMasterStaysFollowedWhenTheListBindsAgain() {
        HomeFragment home = start();
        loginOnMe(home);
        ModuleOneController one = (ModuleOneController) tab(home, 0);
        Screens.waitFor(() -> one.recyclerView.getChildCount() > 0);
        TextView tapped = one.recyclerView.getChildAt(0).findViewById(R.id.rb_follow);
        tapped.performClick();
        Screens.waitFor(() -> "已关注".equals(tapped.getText().toString()));
        String master = column("masters", "masterId").get(0);
        assertEquals(1, AppTestRunner.server.store().where("follows", "userId", "u1", "masterId", master).size());

        // The footer is the refresh layout's last child; it turning GONE marks the load-more as
        // finished.
        View footer = one.refresh.getChildAt(one.refresh.getChildCount() - 1);
        assertTrue(one.refresh.autoLoadmore());
        Screens.waitFor(() -> footer.getVisibility() == View.GONE);
        Shows.layout(one.recyclerView);
        // The first row is read again from the recycler after the layout pass, not from the tapped
        // view, so a rebind that reset the label would fail here.
        assertEquals("已关注", ((TextView) one.recyclerView.getChildAt(0).findViewById(R.id.rb_follow)).getText().toString());
    }

    /** A newer version in the store brings up the update dialog, at start and from the about page. */
    @Test
    @SuppressWarnings("unchecked")
    public void aNewerVersionShowsTheUpdateDialog() {
        // The first versions row is edited before start, so the start-up version check already
        // sees version code 13.
        Map<String, Object> version = (Map<String, Object>) AppTestRunner.server.store().list("versions").get(0);
        version.put("versionCode", "13");
        version.put("version", "1.4.5");
        version.put("updateurl", AppTestRunner.server.url() + "img/parent-1.4.5.apk");
        HomeFragment home = start();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
        VersionDialog atStart = (VersionDialog) ShadowDialog.getLatestDialog();
        atStart.findViewById(R.id.version_upgrade).performClick();
        // The upgrade tap dismisses the dialog, and the install intent arrives later, hence the
        // wait.
        assertFalse(atStart.isShowing());
        Screens.waitFor(() -> shadowOf(home.getActivity()).peekNextStartedActivity() != null);
        Intent install = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/parent-1.4.5.apk"));

        loginOnMe(home).findViewById(R.id.setting).performClick();
        // Logged in now, the settings tap opens SecondActivity with the settings screen rather
        // than the login.
        SecondActivity setting = open(shadowOf(home.getActivity()).getNextStartedActivity());
        setting.findViewById(R.id.about_bg).performClick();
        ShadowLooper.idleMainLooper();
        setting.getSupportFragmentManager().executePendingTransactions();
        assertTrue(Screens.texts(setting.getWindow().getDecorView()).contains("1.4.4"));
        setting.findViewById(R.id.version_bg).performClick();
        // Only a new dialog counts, not the one shown at start, and it must be showing.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != atStart && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("1.4.5"));
    }

    /** Without a fix the default city shows; with one, its city and coordinates. */
    @Test
    public void theCityComesFromTheLocationFix() {
        HomeFragment home = start();
        assertEquals("杭州市", home.moduleOneController.getCity());
        // The property takes latitude, longitude and city, comma-separated; start is called again
        // so a new activity reads it.
        System.setProperty("mdmf.location", "30.27,120.15,上海市");
        home = start();
        assertEquals("上海市", home.moduleOneController.getCity());
        // The latitude is parsed into the application's field; the 1e-9 tolerance allows for the
        // double conversion.
        assertEquals(30.27, ((ParentAppliction) home.getActivity().getApplication()).latitude, 1e-9);
    }

    /** Logged out the Me tab invites a login; after it, the user of the store shows. */
    @Test
    public void meTabShowsTheUserOnceLoggedIn() {
        HomeFragment home = start();
        assertTrue(Screens.texts(tab(home, 4)).contains("点击登录"));
        assertTrue(Screens.texts(loginOnMe(home)).contains("西湖鼓乐中心"));
    }

    /** 501 (login expired) on the Me tab's refresh clears the login (LoginUtil.checkCode). */
    @Test
    public void anExpiredLoginIsClearedOnRefresh() throws Exception {
        HomeFragment home = start();
        loginOnMe(home);
        // The refreshes that the login set off land first, so none answers after the login expired.
        long settled = System.currentTimeMillis() + 1000;
        Screens.waitFor(() -> System.currentTimeMillis() > settled);
        // After the reset the token from the login is no longer accepted, which gives the 501
        // named above.
        AppTestRunner.server.reset();
        // Resuming sets off the Me tab's refresh that meets the expired login.
        controller.pause().resume();
        Screens.waitFor(() -> DPrefUtil.getString(home.getActivity(), "token", "").isEmpty());
        // Both the stored token and the application's token field are cleared; the field falls
        // back to "0".
        assertEquals("0", ((ParentAppliction) home.getActivity().getApplication()).token);
        assertFalse(new LoginUtil(home.getActivity()).isLogin(new Bundle()));
    }

    /** The show hall's types and the recommended, popular and new shows. */
    @Test
    public void showsTabShowsTheShowHall() {
        HomeFragment home = start();
        View shows = tab(home, 1);
        List<String> expected = new ArrayList<>(column("showTypes", "classifyName"));
        // Only shows with state 2 are expected on the hall, added after the type names;
        // containsAll ignores order.
        for (Object row : AppTestRunner.server.store().where("shows", "state", 2)) expected.add((String) ((Map<?, ?>) row).get("name"));
        Screens.waitFor(() -> Screens.texts(shows).containsAll(expected));
    }

    /** Hot activities and the three state tabs of the activities tab. */
    @Test
    public void activitiesTabListsHotAndEndedActivities() {
        HomeFragment home = start();
        View acts = tab(home, 2);
        Screens.waitFor(() -> Screens.texts(acts).containsAll(names(true, 0)));
        // The state tabs are the first child of the tab segment; index 2 is the third, and its
        // list must hold the type-2 activities.
        ViewGroup states = (ViewGroup) ((ViewGroup) home.moduleThreeController.mTabSegment).getChildAt(0);
        states.getChildAt(2).performClick();
        Screens.waitFor(() -> Screens.texts(acts).containsAll(names(false, 2)));
    }

    /** The mall's categories and its goods (hot and by district). */
    @Test
    public void mallTabShowsCategoriesAndGoods() {
        HomeFragment home = start();
        View mall = tab(home, 3);
        List<String> expected = new ArrayList<>(column("goodsTypes", "sortName"));
        expected.addAll(column("goods", "goodsName"));
        Screens.waitFor(() -> Screens.texts(mall).containsAll(expected));
    }

    /**
     * Each call builds a new MainActivity and replaces controller; the idle runs work posted
     * during setup before the fragment is looked up by tag.
     */
    private HomeFragment start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return (HomeFragment) controller.get().getSupportFragmentManager().findFragmentByTag("HomeFragment");
    }

    /** Selects a bottom tab as a user does; the page it shows. */
    private static View tab(HomeFragment home, int index) {
        ((ViewGroup) home.mTabSegment.getChildAt(0)).getChildAt(index).performClick();
        // The index order of this array matches the tab order, so tab 4 is the Me page.
        ShadowLooper.idleMainLooper();
        return new View[]{home.moduleOneController, home.moduleTwoController, home.moduleThreeController,
                home.moduleFourController, home.moduleFiveController}[index];
    }

    /** Logs in from the Me tab (its settings ask for it) as xiaoming; the Me tab once it shows him. */
    private static View loginOnMe(HomeFragment home) {
        View me = tab(home, 4);
        me.findViewById(R.id.setting).performClick();
        login(home, "xiaoming");
        // Waits until the Me page shows the logged-in user, not merely until the token is stored.
        Screens.waitFor(() -> Screens.texts(me).contains("小明"));
        return me;
    }

    /** Logs in on the login screen that the last tap opened. */
    private static void login(HomeFragment home, String account) {
        Intent intent = shadowOf(home.getActivity()).getNextStartedActivity();
        // The login screen is opened with key "poster"; any other started intent here fails the
        // test.
        assertEquals("poster", intent.getStringExtra("key"));
        SecondActivity act = open(intent);
        ((EditText) act.findViewById(R.id.login_account_ed)).setText(account);
        ((EditText) act.findViewById(R.id.login_password_ed)).setText("123456");
        act.findViewById(R.id.check_event).performClick();
        // The token written to preferences marks the login as done; the idle after it runs
        // callbacks posted once it was stored.
        Screens.waitFor(() -> !DPrefUtil.getString(act, "token", "").isEmpty());
        ShadowLooper.idleMainLooper();
    }

    private static SecondActivity open(Intent intent) {
        SecondActivity act = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
        // Runs the pending fragment transactions so the screen's views exist before findViewById.
        act.getSupportFragmentManager().executePendingTransactions();
        return act;
    }

    private static ViewPager bannerPager(ModuleOneController one) {
        // The pager is the banner view's first child; an empty adapter means the banners have not
        // loaded yet.
        Screens.waitFor(() -> ((ViewPager) one.bannerView.getChildAt(0)).getAdapter().getCount() > 0);
        return (ViewPager) one.bannerView.getChildAt(0);
    }

    /** Turns the banner to a page and taps its image; what that starts. */
    private static Intent clickBanner(HomeFragment home, ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        String id = column("banners", "banneId").get(position);
        // Pages are laid out after the jump, so this waits for the image whose tag is the banner
        // with this id.
        Screens.waitFor(() -> bannerImage(pager, id) != null);
        bannerImage(pager, id).performClick();
        // peek leaves the intent in place until it has arrived; get then takes it off the queue.
        Screens.waitFor(() -> shadowOf(home.getActivity()).peekNextStartedActivity() != null);
        return shadowOf(home.getActivity()).getNextStartedActivity();
    }

    private static View bannerImage(ViewPager pager, String id) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View img = pager.getChildAt(i).findViewById(R.id.banner_img);
            Object bean = img.getTag();
            // Matches by the BannersBean in the image's tag, not by child index, as the pager's
            // children need not follow page order.
            if (bean instanceof BannersBean && id.equals(((BannersBean) bean).getBanneId())) return img;
        }
        return null;
    }

    private static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        // Every child is cast to TextView, so a child of another type throws.
        for (int i = 0; i < group.getChildCount(); i++) out.add(((TextView) group.getChildAt(i)).getText().toString());
        return out;
    }

    /** One field of every row of a store table. */
    @SuppressWarnings("unchecked")
    private static List<String> column(String table, String field) {
        List<String> out = new ArrayList<>();
        // String.valueOf turns numeric fields into text and a missing field into "null".
        for (Object row : AppTestRunner.server.store().list(table)) out.add(String.valueOf(((Map<String, Object>) row).get(field)));
        return out;
    }

    /** Names of the store's activities that are hot (hot) or of the given type (state). */
    @SuppressWarnings("unchecked")
    private static List<String> names(boolean hot, int type) {
        List<String> out = new ArrayList<>();
        for (Object o : AppTestRunner.server.store().list("activities")) {
            Map<String, Object> row = (Map<String, Object>) o;
            // A missing or false hot flag is excluded; for state, only an Integer equal to type
            // matches, so a Long 2 would not count.
            if (hot ? Boolean.TRUE.equals(row.get("hot")) : Integer.valueOf(type).equals(row.get("type"))) out.add((String) row.get("activityname"));
        }
        return out;
    }
}
