/*
 * Binds the RecyclerView and the refresh layout of BikeMsgFragment's view into its fields and
 * clears them on unbind; neither view gets a listener here. Either lookup throws
 * IllegalStateException if the id is missing or the view has the wrong type.
 */
package www.diandianxing.com.diandianxing.bike.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.diandianxing.com.diandianxing.R;

public class BikeMsgFragment_ViewBinding implements Unbinder {
  private BikeMsgFragment target;

  @UiThread
  public BikeMsgFragment_ViewBinding(BikeMsgFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BikeMsgFragment target = this.target;
    // A second unbind throws because the first one nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
  }
}
