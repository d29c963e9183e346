/*
 * Binds a LookAreaActivity's MapView field by id. Construction throws if the id is missing or the
 * view is not a MapView, and unbind clears the field and can run only once.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import www.diandianxing.com.diandianxing.R;

public class LookAreaActivity_ViewBinding implements Unbinder {
  private LookAreaActivity target;

  @UiThread
  public LookAreaActivity_ViewBinding(LookAreaActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookAreaActivity_ViewBinding(LookAreaActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
