/*
 * Tints the image with a translucent orange filter while a finger is down and clears it on release
 * or cancel. Every event is still passed to AppCompatImageView, so its click handling works as
 * before.
 */
package com.demo.hjj.library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 按下时显示半透明高亮的ImageView
 */
public class ClickImageView extends AppCompatImageView {

    public ClickImageView(Context context) {
        super(context);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Alpha 50 out of 255 keeps the tint at about a fifth of full opacity, so the
                // image stays visible beneath it.
                setColorFilter(Color.argb(50, 255, 165, 0));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setColorFilter(null);
                break;
        }
        // The ACTION_UP that clears the tint only arrives if the base view claims the gesture, as
        // a clickable view does.
        return super.onTouchEvent(event);
    }
}
