/*
 * Launches LeadingActivity and MainActivity through Robolectric controllers and judges each test
 * by the intents the shadow activity records as started, advancing the main looper's clock two
 * seconds wherever a delayed start is expected or ruled out. Writing false under the app's version
 * name before launch hides the guide banner, so the splash path runs. pageView and find locate
 * views by page offset and by type.
 */
package com.example.mdmf.parent;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.example.mdmf.parent.home.HomeFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import mdmf.example.com.allutil.AppUtil;
import mdmf.example.com.allutil.DPrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide or the splash, then the home shell with its five tabs. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsTheGuideAndItsFourthPageLeadsHome() {
        LeadingActivity leading = Robolectric.buildActivity(LeadingActivity.class).setup().get();
        // Two seconds lets any delayed post run, so the null start below shows the guide waits for
        // a tap, not a timer.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ViewGroup banner = leading.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNull(shadowOf(leading).getNextStartedActivity());

        ViewPager pager = find(banner, ViewPager.class);
        // Index 3 is the fourth page; false skips the smooth scroll so the pager settles at once.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        pageView(pager, 3).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(leading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(leading.isFinishing());

        // Building with the captured intent hands MainActivity the extras the guide sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertNotNull(home);
        QMUITabSegment tabs = home.getView().findViewById(R.id.tabs);
        assertEquals(5, Screens.texts(tabs).size());
    }

    @Test
    public void laterRunShowsTheSplashAndGoesOnByItself() {
        // Built but not set up: it only serves as a Context for writing the preference before the
        // real launch.
        LeadingActivity first = Robolectric.buildActivity(LeadingActivity.class).get();
        DPrefUtil.putBoolean(first, AppUtil.getAppVersionName(first), false);
        LeadingActivity leading = Robolectric.buildActivity(LeadingActivity.class).setup().get();
        // Read before the looper advances, so the banner is already hidden after setup.
        assertEquals(View.GONE, leading.findViewById(R.id.banner).getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(leading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backOnTheSplashDoesNotOpenHomeLater() {
        LeadingActivity first = Robolectric.buildActivity(LeadingActivity.class).get();
        DPrefUtil.putBoolean(first, AppUtil.getAppVersionName(first), false);
        ActivityController<LeadingActivity> splash = Robolectric.buildActivity(LeadingActivity.class).setup();
        // Back and the full teardown happen before the clock moves; a start scheduled earlier must
        // not fire afterwards.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void homeRecreatedFromSavedStateTakesANewIntent() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate restores from saved state, so the fragment found below is the restored one and
        // must still take the new intent.
        main.recreate();
        main.newIntent(new Intent().putExtra("key", "login"));
        HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertEquals("login", home.bundle.getString("key"));
    }

    /**
     * Pages sit side by side at left = width * position; with width 480, page 3 is the child at
     * left 1440. Pages the pager does not hold as children are not found.
     */
    static View pageView(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getWidth() * position) return child;
        }
        throw new AssertionError("page " + position + " is not laid out");
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
