package com.example.mdmf.parent;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.InetAddresses;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's gallery for the upload tests: one video file with a first frame, listed by the
 * media store. Tests that upload also take {@link ShadowInetAddresses} in their config.
 */
public final class Gallery {
    static File video;
    public static long durationMs;

    private Gallery() {
    }

    /** Puts a small video of the given length on the device and in its media store. */
    public static void put(String name, long durationMs) throws IOException {
        video = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[3000]);
        }
        Gallery.durationMs = durationMs;
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        Robolectric.setupContentProvider(Videos.class, "media");
    }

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

    /** The device's media store, holding the one video. */
    public static class Videos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE});
            c.addRow(new Object[]{7, video.getName(), video.getAbsolutePath(), durationMs, video.length()});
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
}
