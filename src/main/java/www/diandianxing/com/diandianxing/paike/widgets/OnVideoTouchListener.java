package www.diandianxing.com.diandianxing.paike.widgets;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener of a video page that tells a single tap from a double tap: a second tap within
 * the double-tap timeout gives onDoubleClick at once, else onSingleClick fires after the timeout.
 */
public abstract class OnVideoTouchListener implements View.OnTouchListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingSingleClick;

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // Only ACTION_DOWN counts as a tap. Every event returns true so the view keeps receiving
        // the rest of the gesture.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (pendingSingleClick != null) {
            handler.removeCallbacks(pendingSingleClick);
            pendingSingleClick = null;
            // pendingSingleClick is now null, so a third tap starts a fresh single-click wait.
            return onDoubleClick(v, event, 2);
        }
        // A copy, because the event passed in is reused after onTouch returns; run() recycles the
        // copy after use.
        final MotionEvent down = MotionEvent.obtain(event);
        pendingSingleClick = new Runnable() {
            @Override
            public void run() {
                // Cleared before the callback so a tap made during onSingleClick starts a new wait
                // and is not taken as a double tap.
                pendingSingleClick = null;
                onSingleClick(v, down, 1);
                down.recycle();
            }
        };
        handler.postDelayed(pendingSingleClick, ViewConfiguration.getDoubleTapTimeout());
        return true;
    }

    /** @param clickCount 1 */
    public abstract boolean onSingleClick(View view, MotionEvent event, int clickCount);

    /** @param clickCount 2 */
    public abstract boolean onDoubleClick(View view, MotionEvent event, int clickCount);
}
