/*
 * Connects AdvertActivity's annotated fields to views found under a root view, and routes clicks
 * on the web view, the countdown label and the frame to onViewClicked. The one-argument
 * constructor uses the window's decor view as the root, so the content layout must already be set.
 * unbind clears the fields and listeners and may run only once.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class AdvertActivity_ViewBinding implements Unbinder {
    private AdvertActivity target;

    private View wbViewRef;
    private View tvTimeRef;
    private View flRef;

    @UiThread
    public AdvertActivity_ViewBinding(AdvertActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvertActivity_ViewBinding(final AdvertActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout change fails at bind time.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        View view;
        // One lookup serves both the field and the click listener; the description string names
        // both in any error.
        view = Utils.findRequiredView(source, R.id.wb_view, "field 'wbView' and method 'onViewClicked'");
        target.wbView = Utils.castView(view, R.id.wb_view, "field 'wbView'", WebView.class);
        // The raw reference is kept so unbind can remove the listener after the field is cleared.
        wbViewRef = view;
        // The debouncing listener ignores a click that arrives before it re-enables on the next
        // main-thread pass, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'mVideoView'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        tvTimeRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl, "field 'fl' and method 'onViewClicked'");
        target.fl = Utils.castView(view, R.id.fl, "field 'fl'", FrameLayout.class);
        flRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        AdvertActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.wbView = null;
        target.mVideoView = null;
        target.tvTime = null;
        target.fl = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        wbViewRef.setOnClickListener(null);
        wbViewRef = null;
        tvTimeRef.setOnClickListener(null);
        tvTimeRef = null;
        flRef.setOnClickListener(null);
        flRef = null;
    }
}
