package com.demo.hjj.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image button that shows its word (its contentDescription) as a label over its picture, in the
 * layout's android:textSize and android:textColor; shown and hidden with the button itself.
 */
public class LabelImageView extends AppCompatImageView {

    private final Paint mLabel = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute ids are listed in ascending order, as obtainStyledAttributes needs.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        // With no textSize in the layout, this falls back to 10sp converted to pixels.
        mLabel.setTextSize(a.getDimension(0, 10 * getResources().getDisplayMetrics().scaledDensity));
        mLabel.setColor(a.getColor(1, Color.WHITE));
        a.recycle();
        mLabel.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the image so the label sits on top. With no description there is no label.
        if (getContentDescription() != null) {
            // This baseline centres the text vertically: height 100, ascent -30 and descent 8 give
            // (100 + 30 - 8) / 2 = 61.
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f,
                    (getHeight() - mLabel.ascent() - mLabel.descent()) / 2f, mLabel);
        }
    }
}
