// Stand-in for GSYVideoPlayer's player view (not served): a plain stand-in for a player device. A
// FrameLayout that holds the URL, title and thumbnail it is given and shows the thumbnail, a
// title, a back button, a start button and a fullscreen button. It decodes and plays nothing:
// start, pause, resume and release change no picture. A tap on the view toggles the buttons;
// start with no URL reports onClickStartError; fullscreen is entered and left in place and
// reported to the callback.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class GSYVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl = "";
    protected String mTitle = "";
    protected boolean mCacheWithPlay;
    protected StandardVideoAllCallBack mCallBack;
    private boolean fullscreen;

    private FrameLayout thumb;
    private TextView titleTextView;
    private ImageView backButton;
    private TextView startButton;
    private ImageView fullscreenButton;

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.BLACK);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        backButton = new ImageView(context);
        backButton.setBackgroundColor(Color.DKGRAY);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size, Gravity.TOP | Gravity.START);
        titleParams.leftMargin = size;
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleTextView, titleParams);
        startButton = new TextView(context);
        startButton.setText("\u25B6");
        startButton.setTextColor(Color.WHITE);
        startButton.setGravity(Gravity.CENTER);
        startButton.setBackgroundColor(Color.DKGRAY);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setBackgroundColor(Color.GRAY);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        setOnClickListener(this);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url == null ? "" : url;
        mCacheWithPlay = cacheWithPlay;
        mTitle = title == null ? "" : title;
        titleTextView.setText(mTitle);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setThumbImageView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mCallBack = callBack;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public View getStartButton() {
        return startButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (TextUtils.isEmpty(mUrl)) {
                if (mCallBack != null) {
                    mCallBack.onClickStartError(mUrl, mTitle, this);
                }
                return;
            }
            startPrepare();
        } else if (v == fullscreenButton) {
            if (fullscreen) {
                onBackFullscreen();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        } else if (v == backButton) {
            if (fullscreen) {
                onBackFullscreen();
            }
        } else if (v == this) {
            onClickUiToggle();
        }
    }

    /** Would open the stream; there is no decoder here, so nothing starts. */
    protected void startPrepare() {
    }

    protected void onClickUiToggle() {
        if (startButton.getVisibility() == View.VISIBLE) {
            hideAllWidget();
        } else {
            startButton.setVisibility(View.VISIBLE);
            fullscreenButton.setVisibility(View.VISIBLE);
        }
    }

    protected void hideAllWidget() {
        startButton.setVisibility(View.GONE);
        fullscreenButton.setVisibility(View.GONE);
    }

    /** Double tap pauses or resumes playback; with nothing playing it does nothing. */
    protected void touchDoubleUp() {
    }

    /** Pause or resume around a seek; with nothing playing it does nothing. */
    protected void pauseLogic(Surface surface, boolean pauseLogic) {
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void release() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** The full-window player; fullscreen is shown in place here, so there is none. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return null;
    }

    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (!fullscreen) {
            fullscreen = true;
            if (mCallBack != null) {
                mCallBack.onEnterFullscreen(mUrl, mTitle, this);
            }
        }
        return this;
    }

    public void onBackFullscreen() {
        if (fullscreen) {
            fullscreen = false;
            if (mCallBack != null) {
                mCallBack.onQuitFullscreen(mUrl, mTitle, this);
            }
        }
    }

    /** True while in fullscreen. */
    public boolean isTouchWigetFull() {
        return fullscreen;
    }

    /** Rotation does not change the stand-in's fullscreen state. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
    }
}
