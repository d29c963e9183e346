/*
 * Connects the views of a BikeFragment layout to the fragment's fields and sends clicks on five
 * views to its onViewClicked. The constructor finds each view in the source view by resource id,
 * throwing if a required one is absent or of the wrong class, and keeps the clickable views in its
 * own fields. unbind later nulls the fragment fields and removes those listeners, and it may run
 * once per binding.
 */
package www.diandianxing.com.diandianxing.bike.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import www.diandianxing.com.diandianxing.R;

public class BikeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as the sign that the bindings were
   * already cleared.
   */
  private BikeFragment target;

  /**
   * Each of these view fields keeps a clickable view so unbind can remove its listener; of these,
   * the fragment has its own field only for the pay button.
   */
  private View btPayView;

  private View ivLocationView;

  private View ivRefreshView;

  private View ivKefuView;

  private View ivShareView;

  @UiThread
  public BikeFragment_ViewBinding(final BikeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the error raised when the id is missing or the view
    // has another class.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.rbBike = Utils.findRequiredViewAsType(source, R.id.rb_bike, "field 'rbBike'", RadioButton.class);
    target.rbPark = Utils.findRequiredViewAsType(source, R.id.rb_park, "field 'rbPark'", RadioButton.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // Lookup and cast are separate because this view is both a field and a click source; one
    // lookup feeds both.
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
    target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
    btPayView = view;
    // The debouncing listener ignores further clicks until its posted re-enable has run on the
    // main thread, which suppresses double taps across the bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_yajin = Utils.findRequiredViewAsType(source, R.id.rl_yajin, "field 'rl_yajin'", RelativeLayout.class);
    // This view and the three below have no fragment field; the binding keeps them only so it can
    // clear their listeners later.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onViewClicked'");
    ivKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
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
    BikeFragment target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field set in the constructor, so fragment code reading these after
    // unbind sees null.
    target.mMapView = null;
    target.relativeLayout = null;
    target.rgGroup = null;
    target.rbBike = null;
    target.rbPark = null;
    target.tvInfo = null;
    target.btPay = null;
    target.rl_yajin = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    btPayView.setOnClickListener(null);
    btPayView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivKefuView.setOnClickListener(null);
    ivKefuView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
