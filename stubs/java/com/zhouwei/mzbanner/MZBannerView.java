/*
 * Stand-in for MZBannerView (not served): a banner, a ViewPager over the pages given to setPages,
 * each page built by a holder from the MZHolderCreator. A tap on a page reports the page view and
 * its position to the BannerPageClickListener. start() turns to the next page every delayed time
 * (wrapping to the first) through a Handler, pause() stops; a touch holds the turning until it
 * ends. Dots under the pages mark the current one, drawn from setIndicatorRes or plain circles.
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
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

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {
    public enum IndicatorAlign { LEFT, CENTER, RIGHT }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager pager;
    private final LinearLayout indicators;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> datas = new ArrayList<>();
    private MZHolderCreator creator;
    private BannerPageClickListener clickListener;
    private int delayedTime = 3000;
    private int indicatorNormalRes;
    private int indicatorSelectedRes;
    private boolean running;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            if (!running || count < 2) return;
            pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    /**
     * Here attrs reach only FrameLayout, so the library's own layout attributes, such as
     * app:canLoop, app:open_mz_mode or app:indicatorAlign, have no effect; the library reads them
     * in its constructor. Use the setters instead.
     */
    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = lp.leftMargin = lp.rightMargin = dp(8);
        addView(indicators, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markIndicator(position);
            }
        });
    }

    public void setPages(List<T> pages, MZHolderCreator holderCreator) {
        datas.clear();
        if (pages != null) datas.addAll(pages);
        creator = holderCreator;
        pager.setAdapter(new BannerAdapter());
        indicators.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = lp.rightMargin = dp(3);
            indicators.addView(dot, lp);
        }
        markIndicator(pager.getCurrentItem());
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicators.getLayoutParams();
        int horizontal = align == IndicatorAlign.LEFT ? Gravity.START
                : align == IndicatorAlign.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        indicators.setLayoutParams(lp);
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        indicatorNormalRes = unSelectRes;
        indicatorSelectedRes = selectRes;
        markIndicator(pager.getCurrentItem());
    }

    /** Time between two page turns, in milliseconds. */
    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void start() {
        running = true;
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, delayedTime);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(turn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (running) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turn);
                handler.postDelayed(turn, delayedTime);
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
            ImageView dot = (ImageView) indicators.getChildAt(i);
            boolean on = i == current;
            int res = on ? indicatorSelectedRes : indicatorNormalRes;
            Drawable drawable = res != 0 ? ContextCompat.getDrawable(getContext(), res) : circle(on);
            dot.setImageDrawable(drawable);
        }
    }

    private Drawable circle(boolean on) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(on ? Color.WHITE : 0x88ffffff);
        circle.setSize(dp(6), dp(6));
        return circle;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count is exactly the number of pages. In the library, loop mode makes the
            // adapter report many times that count, so turning keeps moving forward. Here, the
            // turn from the last page jumps back to position 0 instead.
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            MZViewHolder<T> holder = (MZViewHolder<T>) creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, datas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
