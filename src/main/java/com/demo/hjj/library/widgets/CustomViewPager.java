/*
 * Makes a ViewPager whose swiping can be switched off. While scrollable is false, both touch hooks
 * return false, so the pager neither intercepts gestures from its children nor pages on touch
 * itself.
 */
package com.demo.hjj.library.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带使能开关的ViewPager
 */
public class CustomViewPager extends ViewPager {
    /**
     * Defaults to true, so the pager acts as a normal ViewPager until setScrollable(false) is
     * called.
     */
    private boolean scrollable = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollable ? super.onInterceptTouchEvent(event) : false;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
