package com.example.mdmf.parent.view;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prepares a picked video for upload. Re-encoding needs the device's codec, so the video is
 * copied as it is; the cover is a JPEG of its first frame.
 */
public class VideoRecord {

    /**
     * Writes "name.mp4" and "name.jpg" into a new folder "name" under the video cache, where name
     * is the current time in milliseconds, and reports both paths. The result is not succeeded
     * when the file has no frame to read or cannot be copied. Runs on the caller's thread.
     */
    public OnlyCompressOverBean ViodeZip(String path) {
        OnlyCompressOverBean overBean = new OnlyCompressOverBean();
        overBean.setSucceed(false);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return overBean;
            }
            String name = String.valueOf(System.currentTimeMillis());
            File dir = new File(JianXiCamera.getVideoCachePath(), name);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return overBean;
            }
            File pic = new File(dir, name + ".jpg");
            try (OutputStream out = new FileOutputStream(pic)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            File video = new File(dir, name + ".mp4");
            try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(video)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            }
            overBean.setVideoPath(video.getAbsolutePath());
            overBean.setPicPath(pic.getAbsolutePath());
            overBean.setSucceed(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return overBean;
    }
}
