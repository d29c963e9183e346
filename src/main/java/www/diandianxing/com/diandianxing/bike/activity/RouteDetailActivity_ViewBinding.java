/*
 * Binds RouteDetailActivity's map, pager and right icon to its fields through ButterKnife. Taps on
 * iv_left and iv_right go through debouncing listeners to the activity's onViewClicked(View),
 * which tells them apart by id. unbind, callable once, nulls those fields and detaches both
 * listeners.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import www.diandianxing.com.diandianxing.R;

public class RouteDetailActivity_ViewBinding implements Unbinder {
  private RouteDetailActivity target;

  private View viewIvRight;

  private View viewIvLeft;

  @UiThread
  public RouteDetailActivity_ViewBinding(RouteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws
   * IllegalStateException naming the quoted field or method.
   */
  @UiThread
  public RouteDetailActivity_ViewBinding(final RouteDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    // iv_right is looked up once and serves both as the iv_right field and as a click source.
    // iv_left has no field and is kept only in viewIvLeft for unbind.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClicked'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a repeated unbind throw at the check instead of dereferencing the
    // cleared view fields.
    RouteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.vpPager = null;
    target.iv_right = null;

    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
