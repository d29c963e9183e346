/*
 * Connects PaiKeHelpActivity's list and refresh fields to views in its layout and clears them
 * again. The one-argument constructor searches from the window's decor view, and
 * findRequiredViewAsType fails at once if an id is absent or has another type. unbind works once:
 * it nulls the target first, so a second call throws.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class PaiKeHelpActivity_ViewBinding implements Unbinder {
    private PaiKeHelpActivity target;

    @UiThread
    public PaiKeHelpActivity_ViewBinding(PaiKeHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaiKeHelpActivity_ViewBinding(PaiKeHelpActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaiKeHelpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refresh = null;
    }
}
