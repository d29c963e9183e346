package com.demo.hjj.library.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area behind a translucent status bar: a view of the status bar's height is added at
 * the top of the window's decor view and shown when tinting is enabled.
 */
public class StatusBarTint {

    private final View mTintView;

    /**
     * Each instance adds its own view to the decor, so a second StatusBarTint for the same
     * activity stacks another view.
     */
    public StatusBarTint(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mTintView = new View(activity);
        // Full width, status-bar height in pixels, pinned to the top of the decor's frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        mTintView.setLayoutParams(params);
        // Hidden until setStatusBarTintEnabled(true).
        mTintView.setVisibility(View.GONE);
        decor.addView(mTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        mTintView.setBackgroundResource(res);
    }
}
