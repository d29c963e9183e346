/*
 * Connects RouteDetailFragment_2's view fields and its click handler to the views under a given
 * root, and later disconnects them. The constructor looks up each required id in source and stores
 * the view on the target. It also sends taps on tv_info, iv_left and tv_contact to
 * target.onViewClicked. The binding keeps the target and the three clickable views in fields so
 * that unbind can null the fragment's fields and detach the listeners. unbind may run only once
 * per binding.
 */
package www.diandianxing.com.diandianxing.bike.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class RouteDetailFragment_2_ViewBinding implements Unbinder {
  private RouteDetailFragment_2 target;

  private View tvInfoView;
  private View ivLeftView;
  private View tvContactView;

  @UiThread
  public RouteDetailFragment_2_ViewBinding(final RouteDetailFragment_2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or if the view is not a
    // TextView; the quoted text names the field in that error.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tvCloseTime'", TextView.class);
    target.tvLinshiTime = Utils.findRequiredViewAsType(source, R.id.tv_linshi_time, "field 'tvLinshiTime'", TextView.class);
    target.tvRideTime = Utils.findRequiredViewAsType(source, R.id.tv_ride_time, "field 'tvRideTime'", TextView.class);
    target.tvRideDistance = Utils.findRequiredViewAsType(source, R.id.tv_ride_distance, "field 'tvRideDistance'", TextView.class);
    target.tvRideJianpai = Utils.findRequiredViewAsType(source, R.id.tv_ride_jianpai, "field 'tvRideJianpai'", TextView.class);
    // tv_info is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    tvInfoView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_date_1 = Utils.findRequiredViewAsType(source, R.id.tv_date_1, "field 'tv_date_1'", TextView.class);
    target.tv_date_2 = Utils.findRequiredViewAsType(source, R.id.tv_date_2, "field 'tv_date_2'", TextView.class);
    target.tv_linshi_left = Utils.findRequiredViewAsType(source, R.id.tv_linshi_left, "field 'tv_linshi_left'", TextView.class);
    target.tv_linshi_right = Utils.findRequiredViewAsType(source, R.id.tv_linshi_right, "field 'tv_linshi_right'", TextView.class);
    // iv_left and tv_contact have no fields on the fragment; they are looked up only to attach the
    // listener and are remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    tvContactView = view;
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
    RouteDetailFragment_2 target = this.target;
    // Clearing target before anything else makes a second unbind call throw instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvCloseTime = null;
    target.tvLinshiTime = null;
    target.tvRideTime = null;
    target.tvRideDistance = null;
    target.tvRideJianpai = null;
    target.tvInfo = null;
    target.tv_date_1 = null;
    target.tv_date_2 = null;
    target.tv_linshi_left = null;
    target.tv_linshi_right = null;

    // Removing the listeners stops these views from holding references back into the fragment once
    // the binding is cleared.
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
  }
}
