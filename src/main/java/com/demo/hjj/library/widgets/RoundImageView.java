/*
 * Clips the image to the view's bounds with rounded corners, converting the dp radius to pixels
 * and rebuilding the path on each draw so the clip follows size and density.
 */
package com.demo.hjj.library.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside a rectangle with rounded corners (8dp radius).
 */
public class RoundImageView extends ImageView {

    private static final float RADIUS_DP = 8f;
    private final Path mClip = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a density of 3 the 8dp radius becomes 24 pixels.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // Save and restore keep the clip from affecting drawing done after this view's content.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
