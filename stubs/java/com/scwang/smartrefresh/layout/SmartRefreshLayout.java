/*
 * Stand-in for SmartRefreshLayout 1.0.x (not served as the code uses it): a ViewGroup around one
 * content view. A pull down from the top of the content (or autoRefresh()) starts a refresh and
 * calls the refresh listener; a pull up at the end of the content (or autoLoadmore()) starts a
 * load-more and calls the load-more listener. While one runs, the header or footer shows and the
 * content moves aside for it, until finishRefresh()/finishLoadmore() (called off the main thread,
 * they post their work to it, as the library does). Header and footer views may also be declared
 * as children in a layout. No drag animation: the gesture is judged on release.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Lays out one content child, with the header placed above it while refreshing and the footer at
 * the bottom while loading, and moves the content by that view's measured height. A refresh and a
 * load-more never run together, because autoRefresh and autoLoadmore each refuse while either is
 * running. A vertical move of more than 64dp between touch down and touch up starts one of them;
 * finishRefresh or finishLoadmore ends it and lets the content spring back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader header;
    private RefreshFooter footer;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableLoadmoreWhenContentNotFull;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final float pullDistance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the first header child and the first footer child are used, and both stay
            // hidden until a refresh or load-more shows them.
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
                child.setVisibility(GONE);
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
                child.setVisibility(GONE);
            }
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        View v = newHeader.getView();
        v.setVisibility(refreshing ? VISIBLE : GONE);
        newHeader.onRefreshing(refreshing);
        addView(v, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        View v = newFooter.getView();
        v.setVisibility(loading ? VISIBLE : GONE);
        newFooter.onLoading(loading);
        addView(v, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        enableLoadmoreWhenContentNotFull = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        if (header == null) setRefreshHeader(new ClassicsHeader(getContext()));
        refreshing = true;
        header.onRefreshing(true);
        header.getView().setVisibility(VISIBLE);
        requestLayout();
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (!enableLoadmore || loading || refreshing) return false;
        if (footer == null) setRefreshFooter(new ClassicsFooter(getContext()));
        loading = true;
        footer.onLoading(true);
        footer.getView().setVisibility(VISIBLE);
        requestLayout();
        if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post(this::finishRefresh);
        } else if (refreshing) {
            refreshing = false;
            header.onRefreshing(false);
            header.getView().setVisibility(GONE);
            requestLayout();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post(this::finishLoadmore);
        } else if (loading) {
            loading = false;
            footer.onLoading(false);
            footer.getView().setVisibility(GONE);
            requestLayout();
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    /** The gesture is watched here, so it is seen even when a scrolling child takes the events. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP: {
                float dy = ev.getY() - downY;
                View scroller = findScrollingView(getContent());
                boolean atTop = scroller == null || !scroller.canScrollVertically(-1);
                boolean atEnd = scroller == null || !scroller.canScrollVertically(1);
                if (dy > pullDistance && atTop) {
                    autoRefresh();
                } else if (dy < -pullDistance && atEnd) {
                    // Content that cannot scroll up at the end of a pull-up counts as not filling
                    // the view, so a load-more then needs enableLoadmoreWhenContentNotFull. With
                    // no scrolling view at all, both atTop and atEnd are true.
                    boolean notFull = atTop;
                    if (!notFull || enableLoadmoreWhenContentNotFull) autoLoadmore();
                }
                break;
            }
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader || child instanceof RefreshFooter) continue;
            if (header != null && child == header.getView()) continue;
            if (footer != null && child == footer.getView()) continue;
            return child;
        }
        return null;
    }

    /** The content itself when it scrolls, else the first scrolling view inside it. */
    private static View findScrollingView(View view) {
        if (view == null) return null;
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollingView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View content = getContent();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The layout takes its own size only from the content, plus margins and padding.
            // Header and footer are measured but add nothing to it, and gone children are skipped.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == content) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View headerView = header == null ? null : header.getView();
        View footerView = footer == null ? null : footer.getView();
        int shift = 0;
        if (refreshing && headerView != null) {
            headerView.layout(left, top, left + headerView.getMeasuredWidth(), top + headerView.getMeasuredHeight());
            shift = headerView.getMeasuredHeight();
        }
        if (loading && footerView != null) {
            footerView.layout(left, bottom - footerView.getMeasuredHeight(), left + footerView.getMeasuredWidth(), bottom);
            // At most one shift applies, since refreshing and loading are never both true; a
            // footer shift moves the content up.
            shift = -footerView.getMeasuredHeight();
        }
        View content = getContent();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin + shift;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
