/*
 * Stand-in for QMUI 1.x's QMUITabSegment (not served as the code uses it): a tab bar, a row of tab
 * views (icon over text, with a red count badge) in a horizontal scroller. A click selects a tab;
 * the selected tab shows its selected icon and colour. Bound to a ViewPager, selecting a tab turns
 * the pager and turning the pager selects the tab. MODE_FIXED shares the width among the tabs,
 * MODE_SCROLLABLE gives each tab its own width and scrolls. getSelectedIndex() is
 * Integer.MIN_VALUE until a tab is selected.
 * The six-argument Tab (the app's own extension of the library) takes a flag and a list of
 * bitmaps: the bitmaps become the tab's icon, played in a loop when the flag is true, else the
 * first one shown still.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private final LinearLayout container;
    private final List<Tab> tabs = new ArrayList<>();
    private int mode = MODE_FIXED;
    private int selectedIndex = Integer.MIN_VALUE;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public QMUITabSegment addTab(Tab tab) {
        final int index = tabs.size();
        tabs.add(tab);
        TabView view = new TabView(getContext(), tab);
        tab.view = view;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        container.addView(view, tabParams());
        view.update(index == selectedIndex);
        return this;
    }

    public Tab getTab(int index) {
        return tabs.get(index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setMode(int mode) {
        this.mode = mode;
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void selectTab(int index) {
        if (index < 0 || index >= tabs.size()) return;
        if (index != selectedIndex) {
            if (selectedIndex >= 0 && selectedIndex < tabs.size()) tabs.get(selectedIndex).view.update(false);
            selectedIndex = index;
            final TabView view = tabs.get(index).view;
            view.update(true);
            if (mode == MODE_SCROLLABLE) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0);
                    }
                });
            }
        }
        if (viewPager != null && viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index);
    }

    /**
     * Binds the pager. With useAdapterTitle the tabs are replaced by text tabs holding the
     * adapter's page titles; otherwise the tabs already added stay, tab i standing for page i.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        if (viewPager != null && pageListener != null) viewPager.removeOnPageChangeListener(pageListener);
        viewPager = pager;
        if (pager == null) return;
        // The adapter is read only here, so later changes to its data, or a new adapter on the
        // pager, leave the tabs as they are in this stub, unlike QMUI, which watches the pager's
        // adapter and rebuilds the tabs when it changes.
        PagerAdapter adapter = pager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            tabs.clear();
            container.removeAllViews();
            selectedIndex = Integer.MIN_VALUE;
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                addTab(new Tab(null, null, title == null ? "" : title, false));
            }
        }
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        };
        pager.addOnPageChangeListener(pageListener);
        selectTab(pager.getCurrentItem());
    }

    public void showSignCountView(Context context, int index, int count) {
        getTab(index).showSignCountView(context, count);
    }

    private LinearLayout.LayoutParams tabParams() {
        return mode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public static class Tab {
        private final Drawable normalIcon;
        private final Drawable selectedIcon;
        private final CharSequence text;
        private final boolean dynamicChangeIconColor;
        private Drawable frameIcon;
        private boolean animateFrames;
        private int normalColor = Color.GRAY;
        private int selectedColor = Color.BLACK;
        private int textSize = -1;
        /** Badge: -1 hidden, 0 a dot, more a number. */
        private int signCount = -1;
        TabView view;

        /**
         * @param dynamicChangeIconColor when true the icon is tinted with the text colour of the
         *                               tab's state
         */
        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text, boolean dynamicChangeIconColor) {
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.text = text;
            this.dynamicChangeIconColor = dynamicChangeIconColor;
        }

        /** As above, with the bitmaps as the icon: played in a loop when animateFrames is true. */
        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text, boolean dynamicChangeIconColor,
                   boolean animateFrames, ArrayList<Bitmap> frames) {
            this(normalIcon, selectedIcon, text, dynamicChangeIconColor);
            this.animateFrames = animateFrames;
            if (frames != null && !frames.isEmpty()) {
                if (animateFrames && frames.size() > 1) {
                    AnimationDrawable animation = new AnimationDrawable();
                    for (Bitmap frame : frames) animation.addFrame(new BitmapDrawable(null, frame), 150);
                    animation.setOneShot(false);
                    frameIcon = animation;
                } else {
                    frameIcon = new BitmapDrawable(null, frames.get(0));
                }
            }
        }

        public void setTextColor(int normalColor, int selectedColor) {
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
            if (view != null) view.refresh();
        }

        /** Text size in pixels. */
        public void setTextSize(int textSize) {
            this.textSize = textSize;
            if (view != null) view.refresh();
        }

        public void showSignCountView(Context context, int count) {
            signCount = Math.max(0, count);
            if (view != null) view.refresh();
        }

        public void hideSignCountView() {
            signCount = -1;
            if (view != null) view.refresh();
        }
    }

    /** One tab: icon over text, badge at the top right. */
    static class TabView extends FrameLayout {
        private final Tab tab;
        private final ImageView icon;
        private final TextView text;
        private final TextView badge;
        private boolean chosen;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            int pad = dp(context, 4);
            setPadding(pad * 3, pad, pad * 3, pad);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER);
            icon = new ImageView(context);
            column.addView(icon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setSingleLine();
            text.setText(tab.text);
            column.addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable red = new GradientDrawable();
            red.setColor(Color.RED);
            red.setCornerRadius(dp(context, 8));
            badge.setBackground(red);
            addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }

        void update(boolean chosen) {
            this.chosen = chosen;
            refresh();
        }

        void refresh() {
            int color = chosen ? tab.selectedColor : tab.normalColor;
            text.setTextColor(color);
            if (tab.textSize > 0) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, tab.textSize);
            Drawable drawable = tab.frameIcon != null ? tab.frameIcon : chosen ? tab.selectedIcon : tab.normalIcon;
            if (drawable != null && tab.dynamicChangeIconColor) {
                drawable = drawable.mutate();
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            icon.setImageDrawable(drawable);
            icon.setVisibility(drawable == null ? GONE : VISIBLE);
            if (tab.animateFrames && drawable instanceof AnimationDrawable) ((AnimationDrawable) drawable).start();
            if (tab.signCount < 0) {
                badge.setVisibility(GONE);
            } else {
                badge.setVisibility(VISIBLE);
                boolean dot = tab.signCount == 0;
                badge.setText(dot ? "" : String.valueOf(tab.signCount));
                int size = dp(getContext(), dot ? 8 : 16);
                LayoutParams lp = (LayoutParams) badge.getLayoutParams();
                lp.width = dot ? size : LayoutParams.WRAP_CONTENT;
                lp.height = size;
                badge.setMinWidth(size);
                badge.setPadding(dot ? 0 : size / 4, 0, dot ? 0 : size / 4, 0);
                badge.setLayoutParams(lp);
            }
        }
    }
}
