package com.example.mdmf.parent.view.searchview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Dropdown built from a layout. It does not take focus, so the anchored input keeps receiving
 * keys; a touch outside closes it. While it shows, the activity window is dimmed to the
 * background alpha, and dismissing restores full opacity.
 */
public class CustomPopupWindow {
    private final PopupWindow popupWindow;
    private final View contentView;
    private final Activity activity;
    private final float backgroundAlpha;

    private CustomPopupWindow(Builder builder) {
        activity = builder.activity;
        backgroundAlpha = builder.backgroundAlpha;
        contentView = LayoutInflater.from(activity).inflate(builder.contentViewId, null);
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Looks the id up in the content layout.
     */
    public View getItemView(int viewId) {
        return contentView.findViewById(viewId);
    }

    /**
     * Does nothing while the dropdown is already showing.
     */
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (popupWindow.isShowing()) {
            return;
        }
        setWindowAlpha(backgroundAlpha);
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Safe to call when it is not showing.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static class Builder {
        private final Activity activity;
        private int contentViewId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float backgroundAlpha = 1.0f;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        /**
         * 1.0 leaves the screen behind undimmed.
         */
        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
