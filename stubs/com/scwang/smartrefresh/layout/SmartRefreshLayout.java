// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written from its callers, not from
// the library.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout around one content view (its first child in XML, the list): pulling down
 * while the content is at its top shows the header and, released far enough, runs the refresh
 * listener; pulling up while the content is at its end shows a footer and runs the load-more
 * listener. The finish calls end those states and slide the content back.
 * <p>
 * How the callers use it:
 * <ul>
 * <li>setRefreshHeader sets the header; setOnRefreshListener sets the refresh listener (its
 * onRefresh resets the caller's page to the first); setOnLoadmoreListener sets the load-more
 * listener (its onLoadmore raises the page).</li>
 * <li>finishRefresh() finishes the refresh, finishLoadmore() the load-more: every presenter calls
 * both when a page arrives or fails, so each ends only the state it belongs to.</li>
 * <li>setEnableRefresh(false) and setEnableLoadmore(false) come together where YouhuiQuanActivity
 * shows a fixed list.</li>
 * <li>setEnableAutoLoadmore(false), called before the listeners on paged lists: scrolling to the
 * end of the list does not load the next page by itself; a pull-up still does.</li>
 * </ul>
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** States given to the header (and the footer): idle, pulling, release to start, running. */
    public static final int STATE_IDLE = 0, STATE_PULL = 1, STATE_RELEASE = 2, STATE_RUNNING = 3;
    private static final String[] FOOTER_TEXTS = {"上拉加载更多", "上拉加载更多", "释放立即加载", "正在加载..."};

    private View content;
    private View header;
    private final TextView footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, autoLoadMore = true;
    private boolean refreshing, loading, dragging, pullingDown;
    private float downY, lastY;
    private int offset;
    private final int touchSlop;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        footer.setHeight((int) (50 * getResources().getDisplayMetrics().density));
        footer.setText(FOOTER_TEXTS[0]);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && autoLoadMore && canLoadMore() && !rv.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (header == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
    }

    /** Sets the header; it must be a View. */
    public void setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header);
        }
        header = (View) refreshHeader;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        moveTo(offset);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setEnableAutoLoadmore(boolean enable) {
        autoLoadMore = enable;
    }

    @Override
    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            setState(true, STATE_IDLE);
            animateTo(0);
        }
    }

    @Override
    public void finishLoadmore() {
        if (loading) {
            loading = false;
            setState(false, STATE_IDLE);
            animateTo(0);
        }
    }

    private boolean canRefresh() {
        return enableRefresh && !refreshing && !loading && onRefreshListener != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !refreshing && !loading && loadMoreListener != null;
    }

    private void startRefresh() {
        refreshing = true;
        setState(true, STATE_RUNNING);
        animateTo(header.getHeight());
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        setState(false, STATE_RUNNING);
        animateTo(-footer.getHeight());
        loadMoreListener.onLoadmore(this);
    }

    private void setState(boolean top, int state) {
        if (top) {
            ((RefreshHeader) header).onStateChanged(state);
        } else {
            footer.setText(FOOTER_TEXTS[state]);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            startDrag(ev.getY());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(ev.getY());
                } else {
                    // Half the finger's travel, and never past the rest position the other way.
                    int y = offset + (int) ((ev.getY() - lastY) / 2);
                    moveTo(pullingDown ? Math.max(0, y) : Math.min(0, y));
                    int trigger = pullingDown ? header.getHeight() : footer.getHeight();
                    setState(pullingDown, Math.abs(offset) >= trigger ? STATE_RELEASE : STATE_PULL);
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
        }
        return true;
    }

    /** A pull starts past the touch slop, down at the content's top or up at its end. */
    private void startDrag(float y) {
        float dy = y - downY;
        if (content == null || Math.abs(dy) < touchSlop) {
            return;
        }
        boolean ok = dy > 0 ? canRefresh() && !content.canScrollVertically(-1)
                : canLoadMore() && !content.canScrollVertically(1);
        if (ok) {
            dragging = true;
            pullingDown = dy > 0;
            lastY = y;
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    private void release() {
        if (pullingDown && header.getHeight() > 0 && offset >= header.getHeight()) {
            startRefresh();
        } else if (!pullingDown && footer.getHeight() > 0 && -offset >= footer.getHeight()) {
            startLoadMore();
        } else {
            setState(pullingDown, STATE_IDLE);
            animateTo(0);
        }
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target).setDuration(250);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
        animator.start();
    }

    /** Slides the content by y (down when positive) with the header above it and the footer below. */
    private void moveTo(int y) {
        offset = y;
        if (content != null) {
            content.setTranslationY(y);
        }
        if (header != null) {
            header.setTranslationY(y - header.getHeight());
            header.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
        }
        footer.setTranslationY(y + footer.getHeight());
        footer.setVisibility(y < 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset);
    }
}
