// Stand-in for small-video-record2's JianXiCamera (not served): a plain stand-in for the camera
// and recorder device (no native recorder is loaded). The video cache folder is real: it is
// kept, created when set, and handed back.
package com.mabeijianxi.smallvideorecord2;

import java.io.File;

public class JianXiCamera {
    private static String videoCachePath;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }

    /** Would load the native recorder; there is none here. */
    public static void initialize(boolean isDebug, String logPath) {
    }
}
