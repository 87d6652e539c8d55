/*
 * Checks liking and collecting on the Shows tab banner of MainActivity against the test server's
 * shows, likes and collects tables, which are reset before each test. bannerPage selects tab 1,
 * waits for a show's title and climbs to the banner page that holds the like and collect buttons.
 * Each step compares the button text with the server rows: a like counts once per user, and a
 * collect switches on and off.
 */
package com.example.mdmf.parent.second.frgment.showmore;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.MainActivity;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.Shows;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Liking and collecting a show on the show hall's banner (Shows tab). */
@RunWith(AppTestRunner.class)
public class ShowLikeTest {

    @Before
    public void freshServer() throws IOException {
        // Likes and collects left by earlier tests would shift the counts checked below.
        AppTestRunner.server.reset();
    }

    /** The banner page of the show named name on the Shows tab of a new home screen. */
    private static View bannerPage(MainActivity main, String name) {
        View root = main.findViewById(android.R.id.content);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        // The title view itself has no show_zan, so the loop climbs from it to the first ancestor
        // that holds the like button.
        Screens.waitFor(() -> Shows.text(root, name) != null);
        View v = Shows.text(root, name);
        while (v.findViewById(R.id.show_zan) == null) v = (View) v.getParent();
        return v;
    }

    private static Map<String, Object> show(String id) {
        // Takes the first matching row; an id with no row fails with an index error.
        return Shows.rows("shows", "showId", id).get(0);
    }

    @Test
    public void aLikeCountsOnceAndACollectToggles() {
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A guest's like starts SecondActivity with key poster, the login path, instead of liking.
        Shows.click(bannerPage(guest, "追梦赤子心 架子鼓版").findViewById(R.id.show_zan));
        Intent login = shadowOf(guest).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("poster", login.getStringExtra("key"));

        Shows.login("xiaoming");
        // A new MainActivity is built after the login so the banner loads as the logged-in user
        // sees it.
        View page = bannerPage(Robolectric.buildActivity(MainActivity.class).setup().get(), "追梦赤子心 架子鼓版");
        TextView zan = page.findViewById(R.id.show_zan);
        TextView collect = page.findViewById(R.id.show_collection);
        // A like moves 88 to 89, both on screen and in the show's row.
        assertEquals("88", zan.getText().toString());
        Shows.click(zan);
        Screens.waitFor(() -> "点赞成功".equals(Shows.toast()));
        assertEquals("89", zan.getText().toString());
        assertEquals(89, show("s1").get("likes"));
        // A second like is refused: both counts stay at 89, and there is just one likes row for
        // s1.
        Shows.click(zan);
        Screens.waitFor(() -> "已经点过赞了".equals(Shows.toast()));
        assertEquals("89", zan.getText().toString());
        assertEquals(89, show("s1").get("likes"));
        assertEquals(1, Shows.rows("likes", "showId", "s1").size());

        // Collect toggles. 12 becomes 13 with a collects row for u1, then goes back to 12 with the
        // row removed and the show's collect count at 12 again.
        assertEquals("12", collect.getText().toString());
        Shows.click(collect);
        Screens.waitFor(() -> "收藏成功".equals(Shows.toast()));
        assertEquals("13", collect.getText().toString());
        assertEquals("u1", Shows.rows("collects", "collectId", "s1").get(0).get("userId"));
        Shows.click(collect);
        Screens.waitFor(() -> "已取消收藏".equals(Shows.toast()));
        assertEquals("12", collect.getText().toString());
        assertEquals(0, Shows.rows("collects", "collectId", "s1").size());
        assertEquals(12, show("s1").get("collect"));
    }
}
