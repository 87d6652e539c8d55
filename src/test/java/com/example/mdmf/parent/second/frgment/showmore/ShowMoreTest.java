/*
 * Opens the "more" shows grid in SecondActivity for popular shows, new shows and one master's
 * shows. The grid is read from rc_auditing once its adapter holds items. A tap starts a new
 * SecondActivity for the picked show, and loading past the last page must leave the list
 * unchanged.
 */
package com.example.mdmf.parent.second.frgment.showmore;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.Shows;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** "more" shows: popular and new from the show hall, one master's from the master page. */
@RunWith(AppTestRunner.class)
public class ShowMoreTest {

    private static RecyclerView grid(SecondActivity act) {
        RecyclerView grid = Shows.top(act).getView().findViewById(R.id.rc_auditing);
        // Waits for at least one item so callers never read an empty grid. The grid is passed
        // through Shows.layout before rows are read, as elsewhere.
        Screens.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        return Shows.layout(grid);
    }

    @Test
    public void popularShowsListByPlaysAndATapOpensTheShow() {
        SecondActivity act = Shows.open("showMore", "showType", "PopShow");
        RecyclerView grid = grid(act);
        // PopShow is the popular list, titled 人气秀场.
        assertEquals("人气秀场", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(4, grid.getAdapter().getItemCount());
        // The first cell's texts are the title, the author and the play count. The most-played
        // show, 1520 plays, comes first.
        assertEquals(Arrays.asList("追梦赤子心 架子鼓版", "王鼓手", "1520次播放"), Screens.texts(grid.getChildAt(0)).subList(0, 3));

        // A tap starts a new SecondActivity with key show, the RUNSHOW address and the show's id,
        // s3.
        Shows.tap(grid, "Bongo rhythm game");
        Intent show = shadowOf(act).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("show", show.getStringExtra("key"));
        assertEquals(HttpHost.RUNSHOW, show.getStringExtra("show"));
        assertEquals("s3", show.getStringExtra("showId"));
    }

    @Test
    public void newShowsComeNewestFirstAndLoadingPastTheEndKeepsTheList() {
        SecondActivity act = Shows.open("showMore", "showType", "newShow");
        RecyclerView grid = grid(act);
        // newShow lists the newest show first.
        assertEquals("我的第一首曲子", Screens.texts(grid.getChildAt(0)).get(0));
        // Page 2 is empty: the footer closes and page 1 stays.
        SmartRefreshLayout refresh = act.findViewById(R.id.refresh);
        // The footer is the layout's last child. It shows as soon as loading starts and hides once
        // page 2 comes back empty, and the four items of page 1 stay in place.
        refresh.autoLoadmore();
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        assertEquals(View.VISIBLE, footer.getVisibility());
        Screens.waitFor(() -> footer.getVisibility() == View.GONE);
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    @Test
    public void aMastersShowsAreOnlyHis() {
        // The master page opens with masterId m1. Its personal-show button leads to the same grid,
        // filtered to his two shows.
        SecondActivity act = Shows.open("masterId", "masterId", "m1");
        act.findViewById(R.id.master_personal_show).performClick();
        RecyclerView grid = grid(act);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertNotNull(Shows.text(grid, "追梦赤子心"));
        assertNotNull(Shows.text(grid, "我的第一首曲子"));
    }
}
