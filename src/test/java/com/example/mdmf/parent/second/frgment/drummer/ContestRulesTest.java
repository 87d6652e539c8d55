/*
 * Checks the contest (audition) page's time-dependent states under Robolectric: the countdown
 * before a contest starts, the entry list once it has started, the closed sign-up, the countdown's
 * unit borrowing and the team scale filter. notStarted edits the server's stored contest row
 * before audition opens the page, so the page reads the changed isStart and startTime. audition
 * from ContestSteps stores the host activity in the one-element array it is given.
 */
package com.example.mdmf.parent.second.frgment.drummer;

import android.view.View;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.second.SecondActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import static com.example.mdmf.parent.second.frgment.ContestSteps.audition;
import static com.example.mdmf.parent.second.frgment.ContestSteps.item;
import static com.example.mdmf.parent.second.frgment.ContestSteps.login;
import static com.example.mdmf.parent.second.frgment.ContestSteps.row;
import static com.example.mdmf.parent.second.frgment.ContestSteps.str;
import static com.example.mdmf.parent.second.frgment.ContestSteps.text;
import static com.example.mdmf.parent.second.frgment.ContestSteps.top;
import static com.example.mdmf.parent.second.frgment.ContestSteps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The contest page's states: the countdown before the start, the closed sign-up, the sign-up button. */
@RunWith(AppTestRunner.class)
public class ContestRulesTest {

    @Before
    public void reset() throws Exception {
        // Every test starts from the reset store, so edits to the contests and entries rows here
        // do not carry over.
        AppTestRunner.server.reset();
    }

    /** The finals page, then its "audition" link, for a contest that has not started. */
    static StartDrummerFragment notStarted(long startsIn, SecondActivity[] a) {
        // The edits below only work because the returned map is the stored row, and they must come
        // before audition loads the page.
        Map<String, Object> c = row("contests", "activityId", 1);
        c.put("isStart", "0");
        // startTime is an absolute time in milliseconds, now plus startsIn, so a negative startsIn
        // puts the start in the past.
        c.put("startTime", System.currentTimeMillis() + startsIn);
        return audition(a);
    }

    @Test
    public void beforeTheStartACountdownRunsAndAtTheStartTheEntriesShow() {
        SecondActivity[] a = new SecondActivity[1];
        // ((26 * 60 + 3) * 60 + 30) * 1000 = 93,810,000 ms, that is 26 h 3 min 30 s, which the
        // page shows as 1 day, 2 hours, 3 minutes and a running seconds count.
        StartDrummerFragment page = notStarted(((26 * 60 + 3) * 60 + 30) * 1000L, a);
        // The fee text is the sign that the contest data has arrived.
        Screens.waitFor(() -> "报名费：68元".equals(text(page.getView(), R.id.cost)));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.notstart_drummer).getVisibility());
        for (int shown : new int[]{R.id.time, R.id.cost, R.id.drummer_time_day, R.id.drummer_time_second}) {
            // isShown also needs every ancestor to be visible, so this checks the countdown block
            // as a whole.
            assertTrue(page.getView().findViewById(shown).isShown());
        }
        assertEquals("1", text(page.getView(), R.id.drummer_time_day));
        assertEquals("2", text(page.getView(), R.id.drummer_time_hour));
        assertEquals("3", text(page.getView(), R.id.drummer_time_minute));
        // The seconds are not asserted exactly because time passes before the read; the wait for a
        // change proves that the countdown ticks.
        String second = text(page.getView(), R.id.drummer_time_second);
        Screens.waitFor(() -> !second.equals(text(page.getView(), R.id.drummer_time_second)));

        SecondActivity[] b = new SecondActivity[1];
        // -1000 puts the start one second in the past, so the page lists entries and hides the
        // countdown.
        StartDrummerFragment started = notStarted(-1000L, b);
        Screens.waitFor(() -> item(started.getView(), "A001号 李小鼓") != null);
        assertEquals(View.GONE, started.getView().findViewById(R.id.notstart_drummer).getVisibility());
    }

    @Test
    public void theCountdownBorrowsFromEveryLargerUnit() {
        SecondActivity[] a = new SecondActivity[1];
        StartDrummerFragment page = notStarted(((26 * 60 + 3) * 60 + 30) * 1000L, a);
        Screens.waitFor(() -> "报名费：68元".equals(text(page.getView(), R.id.cost)));

        // The first calendar minus the second: 11:05:10 less 10:05:30 is 59 min 40 s, borrowing an
        // hour for the minutes and a minute for the seconds, shown as 0, 0, 59, 40.
        page.presenter.countDown(new GregorianCalendar(2030, Calendar.MAY, 1, 11, 5, 10), new GregorianCalendar(2030, Calendar.MAY, 1, 10, 5, 30));
        assertEquals(Arrays.asList("0", "0", "59", "40"), countdown(page));
        // May 2 10:10:00 less May 1 10:30:00 is 23 h 40 min, borrowing a day for the hours and an
        // hour for the minutes: 0, 23, 40, 0.
        page.presenter.countDown(new GregorianCalendar(2030, Calendar.MAY, 2, 10, 10, 0), new GregorianCalendar(2030, Calendar.MAY, 1, 10, 30, 0));
        assertEquals(Arrays.asList("0", "23", "40", "0"), countdown(page));
    }

    /** The shown days, hours, minutes and seconds. */
    private static List<String> countdown(StartDrummerFragment page) {
        // The order is days, hours, minutes, seconds, matching the expected lists above.
        return Arrays.asList(text(page.getView(), R.id.drummer_time_day), text(page.getView(), R.id.drummer_time_hour),
                text(page.getView(), R.id.drummer_time_minute), text(page.getView(), R.id.drummer_time_second));
    }

    @Test
    public void signUpIsClosedAfterTheDeadlineAndNamesAnEarlierSignUp() {
        // Entry 2 is given to u1 before the login, and the test expects the button to then offer
        // signing up others.
        row("entries", "id", 2).put("userId", "u1");
        login("xiaoming");
        SecondActivity[] a = new SecondActivity[1];
        StartDrummerFragment page = audition(a);
        Screens.waitFor(() -> str(R.string.drummer_for_others_sign).equals(text(page.getView(), R.id.check_event)));
        page.getView().findViewById(R.id.check_event).performClick();
        waitToast("海选报名已截止");
        // A tap after the deadline only shows the toast; the contest page stays on top.
        assertTrue(a[0].getCurrentFragment() instanceof StartDrummerFragment);
    }

    @Test
    public void percussionTeamsAreFilteredByScale() {
        SecondActivity[] a = new SecondActivity[1];
        StartDrummerFragment page = audition(a, 2);
        Screens.waitFor(() -> item(page.getView(), "T001号 赵队长") != null);
        // This page hides the group tabs.
        assertEquals(View.GONE, page.drummerTabs.getVisibility());

        // Spinner position 2 filters out the T001 team and position 1 brings it back; the list
        // reloads after each selection, hence the waits.
        page.spinnerScale.setSelection(2);
        Screens.waitFor(() -> item(page.getView(), "T001号 赵队长") == null);
        page.spinnerScale.setSelection(1);
        Screens.waitFor(() -> item(page.getView(), "T001号 赵队长") != null);
    }
}
