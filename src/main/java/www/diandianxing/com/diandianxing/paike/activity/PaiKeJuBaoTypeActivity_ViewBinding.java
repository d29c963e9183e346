/*
 * Binds PaiKeJuBaoTypeActivity's list and refresh fields to its layout and clears them on unbind.
 * Given only the activity, it searches from the window's decor view, and a missing or mistyped
 * view fails at once. Calling unbind a second time throws, because the target is cleared first.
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

public class PaiKeJuBaoTypeActivity_ViewBinding implements Unbinder {
    private PaiKeJuBaoTypeActivity target;

    @UiThread
    public PaiKeJuBaoTypeActivity_ViewBinding(PaiKeJuBaoTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaiKeJuBaoTypeActivity_ViewBinding(PaiKeJuBaoTypeActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaiKeJuBaoTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refresh = null;
    }
}
