/*
 * Binds the activity's rvList and refresh fields to the views with ids rv_list and refresh, and
 * sets both fields to null again on unbind.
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

public class PaiKeFenSiActivity_ViewBinding implements Unbinder {
    private PaiKeFenSiActivity target;

    @UiThread
    public PaiKeFenSiActivity_ViewBinding(PaiKeFenSiActivity target) {
        // Searches for the views in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaiKeFenSiActivity_ViewBinding(PaiKeFenSiActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws, naming the field, if the view is missing or
        // is not of the given class.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaiKeFenSiActivity target = this.target;
        // unbind works once. A second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refresh = null;
    }
}
