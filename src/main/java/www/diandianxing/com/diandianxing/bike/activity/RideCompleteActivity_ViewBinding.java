/*
 * Binds views from the ride-complete layout to fields of RideCompleteActivity, and sends clicks on
 * five of those views to its onViewClicked method; unbind reverses both. The constructor looks up
 * each view by resource id under the given root view and casts it to the field's type. It keeps
 * its own references to the clickable views so that unbind can later detach their listeners. A
 * second unbind call throws, so each binding can be cleared only once.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import www.diandianxing.com.diandianxing.R;

public class RideCompleteActivity_ViewBinding implements Unbinder {
  private RideCompleteActivity target;

  /**
   * Views with click listeners are held here, separately from the target's fields, so unbind can
   * remove the listeners even from views the target never stores.
   */
  private View viewTvContact;

  private View viewBtComplete;

  private View viewBtLinshi;

  private View viewIvRight;

  private View viewTvInfo;

  @UiThread
  public RideCompleteActivity_ViewBinding(RideCompleteActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideCompleteActivity_ViewBinding(final RideCompleteActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error if the id is absent or the view has another type; the
    // quoted text names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tvCloseTime'", TextView.class);
    target.tvRideTime = Utils.findRequiredViewAsType(source, R.id.tv_ride_time, "field 'tvRideTime'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.zhong = Utils.findRequiredViewAsType(source, R.id.zhong, "field 'zhong'", TextView.class);
    // One lookup serves both the field and the click listener; the description mentions both so a
    // failure points at either use.
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    viewTvInfo = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked is not fired twice by
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_put_time = Utils.findRequiredViewAsType(source, R.id.tv_put_time, "field 'tv_put_time'", TextView.class);
    target.tv111 = Utils.findRequiredViewAsType(source, R.id.tv_111, "field 'tv111'", TextView.class);
    target.tv222 = Utils.findRequiredViewAsType(source, R.id.tv_222, "field 'tv222'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_linshi, "field 'bt_linshi' and method 'onViewClicked'");
    target.bt_linshi = Utils.castView(view, R.id.bt_linshi, "field 'bt_linshi'", TextView.class);
    viewBtLinshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_complete, "field 'bt_complete' and method 'onViewClicked'");
    target.bt_complete = Utils.castView(view, R.id.bt_complete, "field 'bt_complete'", TextView.class);
    viewBtComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_close_date = Utils.findRequiredViewAsType(source, R.id.tv_close_date, "field 'tv_close_date'", TextView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_guansuo = Utils.findRequiredViewAsType(source, R.id.tv_guansuo, "field 'tv_guansuo'", TextView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", RelativeLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
    // iv_right and tv_contact get no field on the target, so viewIvRight and viewTvContact are the
    // only references kept to them.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    viewTvContact = view;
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
    // The target is copied to a local and the field cleared first; a later call then sees null and
    // throws instead of clearing twice.
    RideCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to views of a layout that is being torn
    // down.
    target.mMapView = null;
    target.tvNum = null;
    target.tvStartTime = null;
    target.tvCloseTime = null;
    target.tvRideTime = null;
    target.tvDis = null;
    target.tvMoney = null;
    target.zhong = null;
    target.tvInfo = null;
    target.tv_put_time = null;
    target.tv111 = null;
    target.tv222 = null;
    target.bt_linshi = null;
    target.bt_complete = null;
    target.tv_close_date = null;
    target.tv_start_date = null;
    target.tv_guansuo = null;
    target.vpPager = null;
    target.parentView = null;

    // Each listener is an anonymous class that captures target, so it is removed to stop the views
    // keeping the activity reachable.
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;
    viewBtLinshi.setOnClickListener(null);
    viewBtLinshi = null;
    viewBtComplete.setOnClickListener(null);
    viewBtComplete = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
  }
}
