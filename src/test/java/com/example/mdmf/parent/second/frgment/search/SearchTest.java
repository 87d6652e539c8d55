/*
 * Drives the search screen of SecondActivity under Robolectric. Each test opens the screen in one
 * mode, types a word, waits for the result list, taps a row and then checks which screen or
 * activity the pick opened and with which bundle values. The helpers are used in a fixed order:
 * search leaves the picked screen on top, back returns to the search screen and waits for the
 * restored search, and history clears the field so the history panel can be read. Modes 0, 1, 2
 * and 5 are opened by searchType; institution search starts from the mechanism screen after a
 * login.
 */
package com.example.mdmf.parent.second.frgment.search;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.activity.mall.list.MallListActivity;
import com.example.mdmf.parent.second.frgment.Shows;
import com.example.mdmf.parent.second.frgment.activitls.ActivitlesDetaFragment;
import com.example.mdmf.parent.second.frgment.drummerdetail.DrummerDetailFragment;
import com.example.mdmf.parent.second.frgment.identMechanism.IdentMechanismFragment;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;
import java.util.List;

import mdmf.example.com.querytool.dto.SearchBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Keyword search in its five modes, with a search history per mode. */
@RunWith(AppTestRunner.class)
public class SearchTest {

    /** Types word into the search field, waits for the results and taps the row that shows pick. */
    private static void search(SecondActivity act, String word, String pick) {
        // The view is read from whichever fragment is on top now, so the helper works both on a
        // freshly opened screen and after back.
        View v = Shows.top(act).getView();
        RecyclerView result = v.findViewById(R.id.result);
        ((EditText) v.findViewById(R.id.ed)).setText(word);
        // No editor action is sent here, so the results come from the text change alone. The wait
        // needs both a visible list and a row that carries the pick's text, so that the tap below
        // finds its row.
        Screens.waitFor(() -> result.getVisibility() == View.VISIBLE && Shows.text(Shows.layout(result), pick) != null);
        Shows.tap(result, pick);
    }

    /** The words of the history panel (after clearing the field), newest first. */
    private static List<String> history(SecondActivity act) {
        View v = Shows.top(act).getView();
        ((EditText) v.findViewById(R.id.ed)).setText("");
        // The first text read is the panel heading. It is checked and then dropped, so the list
        // that comes back holds only words. A panel with just the heading gives subList(1, 1), an
        // empty list.
        List<String> words = Screens.texts(Shows.layout((RecyclerView) v.findViewById(R.id.history)));
        assertEquals("搜索历史", words.get(0));
        return words.subList(1, words.size());
    }

    /** Back to the search screen, which restores its word and so searches it again. */
    private static void back(SecondActivity act) {
        // Right after back the result list must be GONE. It becomes VISIBLE again only once the
        // restored word has been searched, so callers read fresh results.
        act.onBackPressed();
        RecyclerView result = Shows.top(act).getView().findViewById(R.id.result);
        assertEquals(View.GONE, result.getVisibility());
        Screens.waitFor(() -> result.getVisibility() == View.VISIBLE);
    }

    @Test
    public void showSearchListsMatchesAndOpensThePickedShow() {
        SecondActivity act = Shows.open("search", "searchType", 0);
        // Mode 0 searches shows, and its hint says so.
        assertEquals("搜索作品", ((EditText) act.findViewById(R.id.ed)).getHint().toString());
        RecyclerView result = act.findViewById(R.id.result);
        search(act, "鼓", "小星星 爵士鼓");
        // The word 鼓 matches two shows, so the list has two rows.
        assertEquals(2, result.getAdapter().getItemCount());
        WebViewFragment show = Shows.top(act);
        // Picking a show opens a WebViewFragment that carries the show's id and the RUNSHOW
        // address.
        assertEquals("s2", show.getBundle().getString("showId"));
        assertEquals(HttpHost.RUNSHOW, show.getBundle().getString("show"));
        back(act);
        // History stores the picked row's title, not the typed word 鼓.
        assertEquals("小星星 爵士鼓", history(act).get(0));
    }

    @Test
    public void historyKeepsEachWordOnceNewestFirstPerModeAndClears() {
        SecondActivity act = Shows.open("search", "searchType", 0);
        ((EditText) act.findViewById(R.id.ed)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search action on an empty field is refused with a toast, and nothing is searched.
        assertEquals("请输入搜索内容", Shows.toast());

        // The first title is picked twice with another title in between. It ends first and appears
        // only once, so a repeat moves to the front instead of adding a second entry.
        search(act, "小星星", "小星星 爵士鼓");
        back(act);
        search(act, "追梦", "追梦赤子心 架子鼓版");
        back(act);
        search(act, "小星星", "小星星 爵士鼓");
        back(act);
        List<String> words = history(act);
        assertEquals("小星星 爵士鼓", words.get(0));
        assertEquals("追梦赤子心 架子鼓版", words.get(1));
        assertEquals(1, Collections.frequency(words, "小星星 爵士鼓"));

        // Another mode keeps its own history.
        SecondActivity activities = Shows.open("search", "searchType", 1);
        // A separate activity in mode 1 reads its own history, so a word picked in mode 0 is
        // missing there.
        assertTrue(!history(activities).contains("小星星 爵士鼓"));

        act.findViewById(R.id.clear_history).performClick();
        // After the clear button is pressed on the mode-0 screen, the panel shows only its
        // heading.
        assertTrue(history(act).isEmpty());
    }

    @Test
    public void eachModeSearchesItsOwnKindAndOpensItsOwnScreen() {
        // 1, activities: an ended one opens its H5 page, any other its detail screen.
        SecondActivity act = Shows.open("search", "searchType", 1);
        // 新年音乐会 is an ended activity, so it opens as a web page with the ACTEND address and its id
        // a4.
        search(act, "新年", "新年音乐会");
        WebViewFragment ended = Shows.top(act);
        assertEquals("a4", ended.getBundle().getString("activityId"));
        assertEquals(HttpHost.ACTEND, ended.getBundle().getString("endActivity"));
        back(act);
        search(act, "周末", "周末鼓圈");
        // 周末鼓圈 is not ended, so it opens the native detail screen instead.
        assertTrue(Shows.<Fragment>top(act) instanceof ActivitlesDetaFragment);

        // 2, contest players by number or name.
        act = Shows.open("search", "searchType", 2, "activityType", 0);
        // Mode 2 also takes an activityType. The typed number alone finds the row, which shows the
        // number and name joined by a dash.
        search(act, "A001", "A001-李小鼓");
        DrummerDetailFragment player = Shows.top(act);
        assertEquals("1", player.bundle.getString("drummerGroupId"));

        // 3, institutions, here chosen to be certified by (which needs a login).
        Shows.login("xiaoming");
        // The login comes first because choosing an institution to be certified by needs one. The
        // search is reached through the const_search button, not through searchType.
        act = Shows.open("mechanism", "mechanism", "mechanism");
        act.findViewById(R.id.const_search).performClick();
        search(act, "西湖", "西湖鼓乐中心");
        IdentMechanismFragment ident = Shows.top(act);
        // The picked institution is passed as a parcelable SearchBean under the key mechanism.
        assertEquals("ag1", ((SearchBean) ident.bundle.getParcelable("mechanism")).getId());

        // 5, goods: the picked goods go to the goods list.
        act = Shows.open("search", "searchType", 5);
        search(act, "鼓棒", "7A 胡桃木鼓棒");
        // A goods pick leaves the fragment stack and starts MallListActivity. The picked
        // SearchBean travels under the extra key 10085.
        Intent list = shadowOf(act).getNextStartedActivity();
        assertEquals(MallListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", ((SearchBean) list.getParcelableExtra("10085")).getId());
    }
}
