/*
 * Connects a LocationActivity to its layout. The constructor looks up six views by id and stores
 * them in the activity's fields. It then attaches click listeners to five more views, and every
 * one of them forwards to the activity's single onViewClicked(View) handler, which tells them
 * apart by the view passed in. unbind reverses both steps and can run only once per binding.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import www.diandianxing.com.diandianxing.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * The five clickable views are kept on the binding rather than on the activity, so unbind can
   * still reach them to remove their listeners.
   */
  private View tvCallbackView;

  private View tvRightView;

  private View tvSearchView;

  private View tvCancelView;

  private View ivLocationView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Binds against the window's decor view, so every id looked up below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view found is not of the given class.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", RecyclerView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_callback, "method 'onViewClicked'");
    tvCallbackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still waiting
    // to be re-enabled on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    ivLocationView = view;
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
    LocationActivity target = this.target;
    // A second unbind fails here instead of running again; target is cleared before the fields so
    // this check holds on every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mMapView = null;
    target.rvList = null;
    target.rv_item = null;
    target.ll_search = null;
    target.rl = null;

    // Each anonymous listener captures target, so removing the listener breaks the view's path
    // back to the activity.
    tvCallbackView.setOnClickListener(null);
    tvCallbackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
  }
}
