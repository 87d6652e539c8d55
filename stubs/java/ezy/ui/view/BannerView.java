/*
 * Stand-in for the czy1121 BannerView (ezy.ui.view, not served): a banner, a ViewPager over the
 * items of setDataList, each page made by the ViewFactory (which also wires the page's clicks).
 * start() turns to the next page every few seconds (wrapping to the first) through a Handler; a
 * touch holds the turning until it ends, and leaving the window stops it. Dots under the pages
 * mark the current one.
 */
package ezy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BannerView<Item> extends FrameLayout {
    public interface ViewFactory<Item> {
        View create(Item item, int position, ViewGroup container);
    }

    private static final int INTERVAL = 3000;

    private final ViewPager pager;
    private final LinearLayout indicators;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Item> dataList = new ArrayList<>();
    private ViewFactory<Item> factory;
    private boolean running;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = dataList.size();
            if (!running || count < 2) return;
            pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    /**
     * Here attrs reach only FrameLayout, so banner attributes set in layout XML, such as the
     * interval or the indicator settings, are not read, as they are in the library. The interval
     * stays at the fixed INTERVAL, and the dots always use the plain circles below.
     */
    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicators, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markIndicator(position);
            }
        });
    }

    public void setViewFactory(ViewFactory<Item> factory) {
        this.factory = factory;
        if (pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
    }

    public void setDataList(List<Item> list) {
        dataList.clear();
        if (list != null) dataList.addAll(list);
        pager.setAdapter(new Adapter());
        indicators.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = dp(3);
            indicators.addView(dot, lp);
        }
        indicators.setVisibility(dataList.size() > 1 ? VISIBLE : GONE);
        markIndicator(pager.getCurrentItem());
    }

    public void start() {
        running = true;
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (running) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turn);
                handler.postDelayed(turn, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) start();
    }

    private void markIndicator(int current) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == current ? Color.WHITE : 0x88ffffff);
            circle.setSize(dp(6), dp(6));
            ((ImageView) indicators.getChildAt(i)).setImageDrawable(circle);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return factory == null ? 0 : dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = factory.create(dataList.get(position), position, container);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
