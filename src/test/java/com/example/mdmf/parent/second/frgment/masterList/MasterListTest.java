/*
 * Tests that the upload form's teacher field opens the master list and takes back the chosen
 * master's name and id. The path runs from the home screen's tab 1, which loads the show types, to
 * the upload button. That button starts a SecondActivity that start() builds, with UpLoadFragment
 * on top.
 */
package com.example.mdmf.parent.second.frgment.masterList;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.MainActivity;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.Screens;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.upload.UpLoadFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import static com.example.mdmf.parent.second.frgment.ContestSteps.item;
import static com.example.mdmf.parent.second.frgment.ContestSteps.login;
import static com.example.mdmf.parent.second.frgment.ContestSteps.start;
import static com.example.mdmf.parent.second.frgment.ContestSteps.text;
import static com.example.mdmf.parent.second.frgment.ContestSteps.top;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The master list, where the upload form's "teacher" field opens it: the masters the home screen saved. */
@RunWith(AppTestRunner.class)
public class MasterListTest {

    @Before
    public void reset() throws Exception {
        // The server data is reset so the masters listed and their ids are the same in every run.
        AppTestRunner.server.reset();
    }

    @Test
    public void aTeacherPickedFromTheListFillsTheUploadForm() {
        login("xiaoming");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QMUITabSegment types = main.findViewById(R.id.show_type_tabs);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        // The type tabs get a List as their tag once the tab's data has loaded; the upload flow is
        // started only after that.
        Screens.waitFor(() -> types.getTag() instanceof List);
        main.findViewById(R.id.upload).performClick();
        SecondActivity a = start(shadowOf(main).getNextStartedActivity());
        UpLoadFragment form = top(a, UpLoadFragment.class);

        form.getView().findViewById(R.id.ascription_master_region).performClick();
        MasterListFragment list = top(a, MasterListFragment.class);
        // Both masters are awaited because the list is filled from the server asynchronously.
        Screens.waitFor(() -> item(list.getView(), "李老师") != null && item(list.getView(), "Tom Green") != null);
        item(list.getView(), "李老师").performClick();
        UpLoadFragment back = top(a, UpLoadFragment.class);
        Screens.waitFor(() -> "李老师".equals(text(back.getView(), R.id.ascription_master_region)));
        // Besides the shown name, the field keeps the chosen master's id ("m2") in its tag.
        assertEquals("m2", back.getView().findViewById(R.id.ascription_master_region).getTag());
    }
}
