// Stand-in for GSYVideoPlayer's all-events callback (not served): a plain stand-in with the events
// the app handles. The stand-in player plays nothing, so it only reports a start with no URL and
// entering and leaving fullscreen.
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onClickStartError(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
