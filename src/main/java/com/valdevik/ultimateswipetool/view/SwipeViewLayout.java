/*
 * Slides the topmost child sideways over the first child using translationX: 0 is closed, and
 * minus the first child's width is open. Touches reach the children until a horizontal move passes
 * the touch slop. After that this layout takes the gesture, drags the surface within that range
 * and, on release, settles it open or closed. open and close report to the listener only when the
 * state changes.
 */
package com.valdevik.ultimateswipetool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that slides open sideways. The first child is the action view underneath, the last
 * child is the surface on top; dragging the surface left by more than half the action view's
 * width opens the row, anything less closes it again.
 */
public class SwipeViewLayout extends FrameLayout {

    /** Told when the row opens or closes. */
    public interface OnSwipeListener {
        void onOpen(SwipeViewLayout layout);

        void onClose(SwipeViewLayout layout);
    }

    /** The adapter position the row is bound to; set by SwipeItemManager. */
    int position = -1;

    private OnSwipeListener mListener;
    /**
     * The logical state; the surface's translation can lag behind it during an animation or before
     * layout.
     */
    private boolean mOpen;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    /**
     * Surface offset at ACTION_DOWN, so a drag on an open row continues from its open offset.
     */
    private float mStartTranslation;
    private final int mTouchSlop;

    public SwipeViewLayout(Context context) {
        this(context, null);
    }

    public SwipeViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mListener = listener;
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void open(boolean animate) {
        // The surface moves even when the row is already open, but the listener hears only a
        // change from closed to open.
        moveSurface(-openWidth(), animate);
        if (!mOpen) {
            mOpen = true;
            if (mListener != null) mListener.onOpen(this);
        }
    }

    public void close(boolean animate) {
        moveSurface(0, animate);
        if (mOpen) {
            mOpen = false;
            if (mListener != null) mListener.onClose(this);
        }
    }

    private View surface() {
        // With fewer than two children there is no surface, and moving or dragging does nothing.
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    private int openWidth() {
        // Before the first layout the width is 0, so an early open leaves the surface at 0 until
        // onLayout corrects it.
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void moveSurface(float translation, boolean animate) {
        View surface = surface();
        if (surface == null) return;
        // Cancelling first keeps an earlier 200 ms animation from finishing after this move and
        // overwriting it.
        surface.animate().cancel();
        if (animate) {
            surface.animate().translationX(translation).setDuration(200).start();
        } else {
            surface.setTranslationX(translation);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A row opened before it had a size gets its real offset now.
        if (!mDragging && surface() != null) {
            surface().setTranslationX(mOpen ? -openWidth() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            default:
                break;
        }
        // Intercepting only once a drag starts leaves taps and vertical moves to the children.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = surface();
        if (surface == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                if (mDragging) {
                    // Example: open width 120, row open at -120, finger moves right by 50, so t is
                    // -70; the clamp keeps the offset between -120 and 0.
                    float t = mStartTranslation + ev.getX() - mDownX;
                    surface.setTranslationX(Math.max(-openWidth(), Math.min(0, t)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Example with width 120: released at -70 is past the midpoint -60 and opens;
                    // at -50 it closes.
                    if (surface.getTranslationX() < -openWidth() / 2f) {
                        open(true);
                    } else {
                        close(true);
                    }
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap with no drag counts as a click; a cancelled tap does nothing.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDragging = false;
        View surface = surface();
        mStartTranslation = surface == null ? 0 : surface.getTranslationX();
    }

    private void checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        // Only a move wider than the slop and more horizontal than vertical starts a drag.
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
            mDragging = true;
            // Stops the parent, such as a scrolling list, from taking the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
