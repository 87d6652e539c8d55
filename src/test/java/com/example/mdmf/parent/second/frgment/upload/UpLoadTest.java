package com.example.mdmf.parent.second.frgment.upload;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.InetAddresses;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J66: uploading a show video from the Shows tab: pick, name, describe, compress, OSS, metadata, cover. */
@RunWith(AppTestRunner.class)
@Config(shadows = UpLoadTest.ShadowInetAddresses.class)
public class UpLoadTest {
    static File video;
    static long durationMs = 95000;

    /**
     * Robolectric takes every host name for a numeric address, so the OSS SDK would treat the
     * stand-in's "localhost" endpoint as an IP one (which needs a configured Host header).
     */
    @Implements(InetAddresses.class)
    public static class ShadowInetAddresses {
        @Implementation
        protected static boolean isNumericAddress(String address) {
            return address.matches("[0-9.]+") || address.contains(":");
        }
    }

    /** The device's media store, holding the one video of the test. */
    public static class Videos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE});
            c.addRow(new Object[]{7, "drums", video.getAbsolutePath(), durationMs, video.length()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void videoOnTheDevice() throws IOException {
        AppTestRunner.server.reset();
        Application app = RuntimeEnvironment.getApplication();
        video = new File(app.getFilesDir(), "drums.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[3000]);
        }
        durationMs = 95000;
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        Robolectric.setupContentProvider(Videos.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Logs in, opens the upload form from the Shows tab and picks the video. */
    private static SecondActivity form() {
        Shows.login("xiaoming");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QMUITabSegment types = main.findViewById(R.id.show_type_tabs);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(1);
        Screens.waitFor(() -> types.getTag() instanceof List);
        Shows.click(main.findViewById(R.id.upload));
        SecondActivity act = Robolectric.buildActivity(SecondActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        pick(act);
        return act;
    }

    /** Taps the preview and picks the video in the gallery. */
    private static void pick(SecondActivity act) {
        Shows.click(act.findViewById(R.id.preview));
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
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
        Screens.waitFor(() -> !Shows.rows("shows", "name", "周末练鼓小记").isEmpty()
                && !"".equals(Shows.rows("shows", "name", "周末练鼓小记").get(0).get("picture")));
        Map<String, Object> show = Shows.rows("shows", "name", "周末练鼓小记").get(0);
        assertEquals(0, show.get("state"));
        assertEquals("u1", show.get("userId"));
        assertEquals("95", show.get("duration"));
        String key = (String) show.get("videoUrl");
        assertTrue(key, key.startsWith("Android/") && key.endsWith(".mp4"));
        assertEquals(3000, Shows.rows("ossObjects", "key", key).get(0).get("size"));
        Screens.waitFor(() -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("作品上传成功，请等待审核"));
    }

    @Test
    public void theFormRefusesShortNamesShortIntrosAndVideosOverSixMinutes() {
        SecondActivity act = form();
        submit(act, "练鼓", "这是我周末在家练习架子鼓的一段视频，请老师指点");
        assertEquals("作品名称需为5到15个字", Shows.toast());
        submit(act, "周末练鼓小记", "练鼓");
        assertEquals("作品简介需为20到300个字", Shows.toast());
        assertEquals(5, Shows.rows("shows").size());

        durationMs = 7 * 60 * 1000;
        pick(act);
        submit(act, "周末练鼓小记", "这是我周末在家练习架子鼓的一段视频，请老师指点");
        assertEquals("视频时长不能超过6分钟", Shows.toast());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing());
    }

    @Test
    public void anExpiredLoginStopsTheUploadWithItsMessage() {
        SecondActivity act = form();
        Shows.rows("users", "username", "xiaoming").get(0).put("token", "expired");
        submit(act, "周末练鼓小记", "这是我周末在家练习架子鼓的一段视频，请老师指点");
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("登录已失效，请重新登录后上传"));
        assertTrue(Shows.rows("shows", "name", "周末练鼓小记").isEmpty());
    }
}
