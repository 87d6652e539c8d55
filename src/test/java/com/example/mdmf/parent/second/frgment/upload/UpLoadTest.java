/*
 * Covers uploading a show from the Shows tab. form logs in, opens MainActivity, waits for the show
 * types, taps upload and builds the SecondActivity from the captured intent; pick then answers the
 * gallery request with a video. submit fills the name and intro and taps submit. Results are read
 * from the server's shows and ossObjects rows and from toasts and dialogs.
 */
package com.example.mdmf.parent.second.frgment.upload;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.example.mdmf.parent.AppTestRunner;
import com.example.mdmf.parent.Gallery;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Uploading a show video from the Shows tab: pick, name, describe, compress, OSS, metadata, cover. */
@RunWith(AppTestRunner.class)
@Config(shadows = Gallery.ShadowInetAddresses.class)
public class UpLoadTest {
    @Before
    public void videoOnTheDevice() throws IOException {
        AppTestRunner.server.reset();
        // The 95000 ms duration is stored on the show as "95" seconds, which is asserted below.
        Gallery.put("drums.mp4", 95000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Logs in, opens the upload form from the Shows tab and picks the video. */
    private static SecondActivity form() {
        Shows.login("xiaoming");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QMUITabSegment types = main.findViewById(R.id.show_type_tabs);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        // The test taps upload only after selecting tab 1 has put a List tag on show_type_tabs.
        Screens.waitFor(() -> types.getTag() instanceof List);
        Shows.click(main.findViewById(R.id.upload));
        // Robolectric does not start the captured intent itself, so the next activity is built
        // from it here.
        SecondActivity act = Robolectric.buildActivity(SecondActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        pick(act);
        return act;
    }

    /** Taps the preview and picks the video in the gallery. */
    private static void pick(SecondActivity act) {
        Shows.click(act.findViewById(R.id.preview));
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        // The gallery request must be ACTION_PICK. The answer is the pick's own Uri with item 7
        // appended.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(pick.getData(), "7")));
    }

    private static void submit(SecondActivity act, String name, String detail) {
        ((EditText) act.findViewById(R.id.ed_show_name)).setText(name);
        ((EditText) act.findViewById(R.id.ed_show_detail)).setText(detail);
        Shows.click(act.findViewById(R.id.upload_submit));
    }

    @Test
    public void aPickedVideoGoesToOssAndTheShowWaitsForReview() {
        SecondActivity act = form();
        submit(act, "周末练鼓小记", "这是我周末在家练习架子鼓的一段视频，请老师指点");
        // The shows row appears before its cover is set, so the wait also needs a non-empty
        // picture.
        Screens.waitFor(() -> !Shows.rows("shows", "name", "周末练鼓小记").isEmpty()
                && !"".equals(Shows.rows("shows", "name", "周末练鼓小记").get(0).get("picture")));
        Map<String, Object> show = Shows.rows("shows", "name", "周末练鼓小记").get(0);
        // The new show has state 0, belongs to u1 and records 95 seconds.
        assertEquals(0, show.get("state"));
        assertEquals("u1", show.get("userId"));
        assertEquals("95", show.get("duration"));
        String key = (String) show.get("videoUrl");
        // The video key sits under Android/ and ends in .mp4, and the stored object is 3000 bytes.
        assertTrue(key, key.startsWith("Android/") && key.endsWith(".mp4"));
        assertEquals(3000, Shows.rows("ossObjects", "key", key).get(0).get("size"));
        Screens.waitFor(() -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("作品上传成功，请等待审核"));
    }

    @Test
    public void theFormRefusesShortNamesShortIntrosAndVideosOverSixMinutes() {
        SecondActivity act = form();
        // 练鼓 has two characters, below the 5-to-15 rule for names. As an intro it is below the
        // 20-character minimum.
        submit(act, "练鼓", "这是我周末在家练习架子鼓的一段视频，请老师指点");
        assertEquals("作品名称需为5到15个字", Shows.toast());
        submit(act, "周末练鼓小记", "练鼓");
        assertEquals("作品简介需为20到300个字", Shows.toast());
        // Neither refused submit added a show, so the table still holds its five rows.
        assertEquals(5, Shows.rows("shows").size());

        // A seven-minute video is picked again. The length check refuses it, and no upload dialog
        // is left showing.
        Gallery.durationMs = 7 * 60 * 1000;
        pick(act);
        submit(act, "周末练鼓小记", "这是我周末在家练习架子鼓的一段视频，请老师指点");
        assertEquals("视频时长不能超过6分钟", Shows.toast());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing());
    }

    @Test
    public void anExpiredLoginStopsTheUploadWithItsMessage() {
        SecondActivity act = form();
        // The user's token in the server row is set to expired before submitting.
        Shows.rows("users", "username", "xiaoming").get(0).put("token", "expired");
        submit(act, "周末练鼓小记", "这是我周末在家练习架子鼓的一段视频，请老师指点");
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("登录已失效，请重新登录后上传"));
        // No show was created, and submit stays clickable for another try.
        assertTrue(Shows.rows("shows", "name", "周末练鼓小记").isEmpty());
        assertTrue(act.findViewById(R.id.upload_submit).isClickable());
    }
}
