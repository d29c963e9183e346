/*
 * Lays out a string as a row of equal-width white cells, one per character, rebuilding them on
 * each setData call.
 */
package www.diandianxing.com.diandianxing.bike.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a bike number with each character in its own cell.
 */
public class MyNumText extends LinearLayout {

    public MyNumText(Context context) {
        this(context, null);
    }

    public MyNumText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setData(String number) {
        // Old cells are removed first, so a null number leaves the row empty rather than showing
        // the previous value.
        removeAllViews();
        if (number == null) return;
        for (int i = 0; i < number.length(); i++) {
            TextView cell = new TextView(getContext());
            cell.setText(String.valueOf(number.charAt(i)));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.WHITE);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // Width 0 with weight 1 shares the row equally: "12345" gives five cells of a fifth
            // each, less the 2 px side margins.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(2, 0, 2, 0);
            addView(cell, params);
        }
    }
}
