/*
 * Connects PinLunMsgFragment's rvList and refresh fields to the views with ids rv_list and refresh
 * inside a given root view, and detaches them again on unbind.
 */
package www.diandianxing.com.diandianxing.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.diandianxing.com.diandianxing.R;

public class PinLunMsgFragment_ViewBinding implements Unbinder {
    private PinLunMsgFragment target;

    @UiThread
    public PinLunMsgFragment_ViewBinding(PinLunMsgFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type; the fields must not be private so they can be assigned from here.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PinLunMsgFragment target = this.target;
        // Because target is cleared, a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refresh = null;
    }
}
