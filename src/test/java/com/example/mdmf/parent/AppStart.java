/*
 * A JUnit entry point that drives the app's real start-up path under Robolectric. It resolves the
 * launcher activity from the manifest, lets it run, finds the guide pager inside the banner and
 * clicks the last page. It then rebuilds the activity that the click started and clicks each home
 * tab in turn. Each tab is allowed to settle before its page texts are printed.
 */
package com.example.mdmf.parent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ezy.ui.view.BannerView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test; run it with -Dtest=AppStart): launches the manifest's launcher
 * activity against the server stand-in, goes through the guide as a user does, and prints what
 * each screen shows, then each tab of the home screen.
 */
@RunWith(AppTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Takes the first launcher entry that the package manager resolves.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity leading = Robolectric.buildActivity(launcher, main).setup().get();
        // Runs main-looper tasks scheduled up to 2 seconds ahead, so delayed start-up steps such
        // as showing the guide have happened.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ViewPager guide = StartTest.find(leading.findViewById(R.id.banner), ViewPager.class);
        print(launcher.getSimpleName() + ": the guide, " + guide.getAdapter().getCount() + " pages; a tap on the last one", leading.getWindow().getDecorView());
        // Uses no smooth scroll, so the last page is instantiated at once and its view can be
        // found.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        StartTest.pageView(guide, guide.getAdapter().getCount() - 1).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // Robolectric records started activities instead of launching them, so the recorded Intent
        // is built into a real activity on the next line.
        Intent next = shadowOf(leading).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        QMUITabSegment tabs = home.findViewById(R.id.tabs);
        ViewPager pager = home.findViewById(R.id.pager);
        // The tab buttons are the children of the segment's first child; clicking one selects that
        // tab and its page.
        ViewGroup tabRow = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            tabRow.getChildAt(i).performClick();
            View page = settle(pager);
            String title = home.getClass().getSimpleName() + ", tab " + (i + 1) + " of " + tabRow.getChildCount()
                    + " selected: " + Screens.texts(tabRow.getChildAt(tabs.getSelectedIndex()));
            BannerView<?> banner = StartTest.find(page, BannerView.class);
            // The banner's first child is its ViewPager, whose adapter count is the number of
            // banner pages.
            if (banner != null) title += "; banner pages: " + ((ViewPager) banner.getChildAt(0)).getAdapter().getCount();
            print(title, page);
        }
    }

    /** Runs the app until the shown page's texts stop changing (its requests have answered); the page. */
    private static View settle(ViewPager pager) throws InterruptedException {
        List<String> before = null;
        // There are up to 40 rounds; each advances the main looper by 100 ms and sleeps 150 ms of
        // real time so worker-thread requests can answer. In the worst case that is 40 × 150 ms =
        // 6 s of sleeping.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(150);
            List<String> now = Screens.texts(StartTest.pageView(pager, pager.getCurrentItem()));
            // Stops only once the texts match the previous round and at least five rounds (i = 0
            // to 4) have run. This keeps a page that is briefly blank before its request starts
            // from counting as settled; if the texts are stable from the start, the loop breaks at
            // i = 4.
            if (now.equals(before) && i > 3) break;
            before = now;
        }
        return StartTest.pageView(pager, pager.getCurrentItem());
    }

    private static void print(String title, View screen) {
        System.out.println("== " + title + "\n   " + Screens.texts(screen));
    }
}
