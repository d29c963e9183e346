// Stand-in for cpoopc's ScrollableLayout, written from its caller (MenHuMineActivity): a vertical
// layout whose first child is a header that scrolls away before the content below it (tabs and a
// pager) does.
package com.cpoopc.scrollablelayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A drag up scrolls the header out and then the current page's list (set through
 * getHelper().setCurrentScrollableContainer); a drag down brings the header back once that list is
 * at its top. The layout is measured one header taller than the space it gets, so the content fills
 * it when the header is gone. canPtr() is the check the caller's pull-to-refresh asks: the header
 * is fully shown and the list is at its top.
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private int maxY;
    private float downY, lastY;
    private boolean dragging;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public boolean canPtr() {
        return getScrollY() == 0 && helper.isTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = header.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            startDrag(ev.getRawY());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(ev.getRawY());
                } else {
                    int target = getScrollY() - (int) (ev.getRawY() - lastY);
                    scrollTo(0, Math.max(0, Math.min(maxY, target)));
                    View list = helper.getScrollableView();
                    if (target > maxY && list != null) {
                        list.scrollBy(0, target - maxY);
                    }
                    lastY = ev.getRawY();
                }
                break;
            // No fling: lifting the finger stops the scroll at once, where the library's layout
            // keeps scrolling at the release speed.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return true;
    }

    /** Up while the header shows, or down while it is scrolled and the list is at its top. */
    private void startDrag(float y) {
        float dy = y - downY;
        if (Math.abs(dy) > touchSlop && (dy < 0 ? getScrollY() < maxY : getScrollY() > 0 && helper.isTop())) {
            dragging = true;
            lastY = y;
        }
    }
}
