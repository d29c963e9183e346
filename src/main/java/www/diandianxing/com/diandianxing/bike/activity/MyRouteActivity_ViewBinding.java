/*
 * Binds the route screen's views to fields of a MyRouteActivity through ButterKnife. The
 * constructor looks up six views by id and stores them on the activity, and unbind nulls those
 * fields again. The binding keeps its own reference to the activity and clears it in unbind, so a
 * second unbind call is detected.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.diandianxing.com.diandianxing.R;

public class MyRouteActivity_ViewBinding implements Unbinder {
  private MyRouteActivity target;

  @UiThread
  public MyRouteActivity_ViewBinding(MyRouteActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRouteActivity_ViewBinding(MyRouteActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, so the layout must contain all six views.
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", TextView.class);
    target.tvKj = Utils.findRequiredViewAsType(source, R.id.tv_kj, "field 'tvKj'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRouteActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKm = null;
    target.tvKj = null;
    target.tvHour = null;
    target.rvList = null;
    target.no_data = null;
    target.refresh = null;
  }
}
