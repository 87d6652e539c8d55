/*
 * Checks, under Robolectric, that tapping the home headline ticker starts SecondActivity with key
 * headlin, that the list shows three headlines with their read counts, and that tapping one raises
 * its count and opens its page. The ticker is tapped with touch events at its centre, and the
 * intent the main activity recorded is used to build SecondActivity. The test then reads the
 * RecyclerView's rows and the URL loaded into the top WebViewFragment.
 */
package com.example.mdmf.parent.second.frgment.headlin;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.MainActivity;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.Shows;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The headlines list (home headline ticker -> SA{key:headlin}) and a headline's page. */
@RunWith(AppTestRunner.class)
public class HeadlinTest {

    @Test
    public void theTickerOpensTheHeadlinesWithReadCountsAndATapOpensTheHeadline() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View ticker = main.findViewById(R.id.vf_head);
        // The tap needs a laid-out ticker with a child, otherwise its position and size are zero.
        Screens.waitFor(() -> ((ViewGroup) ticker).getChildCount() > 0 && ticker.getHeight() > 0);
        int[] at = new int[2];
        ticker.getLocationInWindow(at);
        // x and y are the ticker's centre in window coordinates, where the decor view receives
        // touches.
        float x = at[0] + ticker.getWidth() / 2f, y = at[1] + ticker.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A real down and up pair is sent rather than performClick, so the event reaches whichever
        // child view of the ticker is showing.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the tap posted on the main looper, after which the started activity is
        // recorded.
        ShadowLooper.idleMainLooper();
        Intent headlines = shadowOf(main).getNextStartedActivity();
        assertEquals("headlin", headlines.getStringExtra("key"));
        SecondActivity act = Robolectric.buildActivity(SecondActivity.class, headlines).setup().get();
        assertEquals("鼓乐头条", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = act.findViewById(R.id.rc_headlin);
        // Waits for the three stored headlines to load.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("春季鼓手招募开始啦", "2024-03-01", "320人阅读"), Screens.texts(Shows.layout(list).getChildAt(0)));

        // The row is held before the tap so its read count can be checked after it, which goes
        // from 320 to 321.
        View row = list.getChildAt(0);
        Shows.tap(list, "春季鼓手招募开始啦");
        assertEquals("321人阅读", ((TextView) row.findViewById(R.id.read_number)).getText().toString());
        WebViewFragment page = Shows.top(act);
        // The headline page loads HEADLINSHARE with the headline id as a query, here
        // headlineId=h1.
        assertEquals(HttpHost.HEADLINSHARE + "?headlineId=h1", shadowOf((WebView) page.webView.getView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.iv_share).getVisibility());
    }
}
