/*
 * Recomputes a centred square on every draw, paints MASK_COLOR around it, eight FRAME_COLOR bars
 * for its corners and a 4 px scan line, then schedules its own next redraw of the square's area.
 * That self-scheduling keeps the line moving for as long as the view draws; drawViewfinder only
 * sends the line back to the top.
 */
package www.diandianxing.com.diandianxing.bike.zxing.ms.qr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay of the camera preview: darkens everything but a centred square, outlines the square's
 * corners and moves a scan line down it.
 */
public class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = Color.parseColor("#F5A623");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int scanLineTop = -1;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws the overlay (called when a new scan starts). */
    public void drawViewfinder() {
        scanLineTop = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Square of three fifths of the shorter side, centred across and a third of the way down:
        // on 1080x1920, side 648, left 216, top 424.
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 3;
        frame.set(left, top, left + side, top + side);

        paint.setColor(MASK_COLOR);
        // Four bands cover everything outside the square: full-width top and bottom, and the two
        // side strips between them.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(FRAME_COLOR);
        // Each corner is two bars, side/10 long and 6 px thick; on a 648 px side, 64 by 6.
        int corner = side / 10;
        int thick = 6;
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // Restarts at the top after drawViewfinder's -1, or when the 4 px line would pass the
        // bottom.
        if (scanLineTop < frame.top || scanLineTop > frame.bottom - 4) {
            scanLineTop = frame.top;
        }
        canvas.drawRect(frame.left + thick, scanLineTop, frame.right - thick, scanLineTop + 4, paint);
        // 5 px per 20 ms frame: a 648 px square is crossed in about 130 frames, roughly 2.6 s.
        scanLineTop += 5;
        // Only the square is invalidated, since the mask and corners stay put between frames.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
