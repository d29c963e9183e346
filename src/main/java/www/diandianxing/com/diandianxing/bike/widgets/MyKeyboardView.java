/*
 * Builds a fixed 4x3 number pad out of plain TextViews at construction and reports each tap to one
 * listener as the key's label string. The labels are also the key values: KeyboardHelper compares
 * the two non-digit labels with KEY_DELETE and KEY_HIDE, so renaming a label changes what that key
 * sends.
 */
package www.diandianxing.com.diandianxing.bike.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number pad drawn in the screen (rows 1-3, 4-6, 7-9, hide/0/delete); KeyboardHelper connects it
 * to an EditText.
 */
public class MyKeyboardView extends LinearLayout {

    /**
     * These two labels double as action codes that listeners match with equals; every other key
     * sends its digit.
     */
    public static final String KEY_DELETE = "删除";
    public static final String KEY_HIDE = "收起";

    public interface OnKeyPressListener {
        void onKeyPress(String key);
    }

    private static final String[][] ROWS = {
            {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {KEY_HIDE, "0", KEY_DELETE}};

    private OnKeyPressListener listener;

    public MyKeyboardView(Context context) {
        this(context, null);
    }

    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D2D5DB"));
        // 50 dp converted to pixels for every key's height, e.g. 150 px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        for (String[] keys : ROWS) {
            LinearLayout row = new LinearLayout(context);
            for (final String key : keys) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                // Single-character digits get 22 sp; the longer action labels get 16 sp so they
                // fit.
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.length() == 1 ? 22 : 16);
                keyView.setTextColor(Color.BLACK);
                keyView.setBackgroundColor(Color.WHITE);
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps before a listener is set are dropped; key is captured per button,
                        // so each one sends its own label.
                        if (listener != null) listener.onKeyPress(key);
                    }
                });
                // Width 0 with weight 1 splits each row into three equal keys; the 1 px margins
                // let the view's background show between keys as grid lines.
                LayoutParams params = new LayoutParams(0, height, 1);
                params.setMargins(1, 1, 1, 1);
                row.addView(keyView, params);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Only one listener is kept; a new call replaces the old one.
     */
    public void setOnKeyPressListener(OnKeyPressListener listener) {
        this.listener = listener;
    }
}
