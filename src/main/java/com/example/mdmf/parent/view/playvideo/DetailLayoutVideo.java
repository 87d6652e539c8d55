/*
 * Extends the GSY standard player to report UI events to an optional VideoChangShowListener set by
 * the host. Tapping to toggle the controls reports onVideoChangShow, and a double tap or the pause
 * logic reports onShowTitle. Hiding all widgets reports onHindTitle, and reaching auto-complete
 * reports onAutoplay. Each hook runs the player's own behavior first and then notifies, except the
 * state change, which notifies before the player updates its UI. With no listener set, the events
 * are dropped.
 */
package com.example.mdmf.parent.view.playvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;

import com.example.mdmf.parent.interfaces.VideoChangShowListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 如果您自定义了区域，请参照GSYAdVideoPlayer或者GSYEmptyControlVideo
 */

public class DetailLayoutVideo extends StandardGSYVideoPlayer {

    /**
     * Optional; every hook checks it for null before calling it.
     */
    private VideoChangShowListener videoChangShowListener;

    public VideoChangShowListener getVideoChangShowListener() {
        return videoChangShowListener;
    }

    public void setVideoChangShowListener(VideoChangShowListener videoChangShowListener) {
        this.videoChangShowListener = videoChangShowListener;
    }

    public DetailLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DetailLayoutVideo(Context context) {
        super(context);
    }

    public DetailLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
        if (videoChangShowListener != null) {
            videoChangShowListener.onVideoChangShow();
        }
    }

    @Override
    protected void touchDoubleUp() {
        super.touchDoubleUp();
        if (videoChangShowListener != null) {
            videoChangShowListener.onShowTitle();
        }
    }

    //滑动中止的效果
    @Override
    protected void pauseLogic(Surface surface, boolean pauseLogic) {
        super.pauseLogic(surface, pauseLogic);
        if (videoChangShowListener != null) {
            videoChangShowListener.onShowTitle();
        }
    }

    //自动播放接口
    @Override
    protected void setStateAndUi(int state) {
        // Only CURRENT_STATE_AUTO_COMPLETE is reported, and the listener hears of it before super
        // applies the new state.
        switch (state) {
            case CURRENT_STATE_AUTO_COMPLETE:
                if (videoChangShowListener != null) {
                    videoChangShowListener.onAutoplay();
                }
                break;
            default:
                break;
        }

        super.setStateAndUi(state);
    }

    //隐藏输出逻辑层
    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        if (videoChangShowListener != null) {
            videoChangShowListener.onHindTitle();
        }
    }

    @Override
    protected void startPrepare() {
        super.startPrepare();
    }
}
