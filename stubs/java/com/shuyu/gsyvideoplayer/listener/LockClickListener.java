// Stand-in for GSYVideoPlayer's LockClickListener (not served): a plain stand-in.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
