/*
 * Paints the image solid orange while a finger is down, since setColorFilter with a colour uses
 * SRC_ATOP with no transparency, and clears the filter on release or cancel. Every event is still
 * passed to AppCompatImageView for click handling.
 */
package com.demo.hjj.library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 点击处理ImageView
 */
public class MyClickImageView extends AppCompatImageView {

    public MyClickImageView(Context context) {
        super(context);
    }

    public MyClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyClickImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setColorFilter(Color.rgb(255, 165, 0));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setColorFilter(null);
                break;
        }
        // The ACTION_UP that removes the colour only arrives if the base view claims the gesture.
        return super.onTouchEvent(event);
    }
}
