// Stand-in for GSYVideoPlayer's GSYVideoManager (not served): a plain stand-in for the player
// device. It plays nothing, so it caches nothing and the cache is always clear.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void clearAllDefaultCache(Context context) {
    }
}
