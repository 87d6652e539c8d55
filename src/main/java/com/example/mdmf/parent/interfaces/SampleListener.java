/*
 * Implements each of the five player callbacks with an empty body. An anonymous subclass handed to
 * the player then needs only the events it acts on; the url and the extra arguments are ignored
 * here.
 */
package com.example.mdmf.parent.interfaces;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * Player callback that ignores every event; callers override the events they handle.
 */
public class SampleListener implements StandardVideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
