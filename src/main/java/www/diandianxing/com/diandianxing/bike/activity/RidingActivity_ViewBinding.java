/*
 * Binds RidingActivity's layout through ButterKnife. The constructor finds each required view
 * under a root and assigns it to the activity's field. Taps on four views are routed through
 * debouncing listeners to the activity's single onViewClicked(View). The clicked views are
 * remembered here so unbind can strip their listeners; unbind then nulls the activity's fields and
 * may be called only once.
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

public class RidingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private RidingActivity target;

  private View viewTvInfo;

  private View viewIvRight;

  private View viewTvContact;

  private View viewTvKaisuo;

  /**
   * Searches from the decor view, so the content view has to be set before this runs or the
   * lookups throw.
   */
  @UiThread
  public RidingActivity_ViewBinding(RidingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. An id absent from source, or a view of the wrong class, throws
   * IllegalStateException naming the field or method given in the quoted text.
   */
  @UiThread
  public RidingActivity_ViewBinding(final RidingActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvRideTime = Utils.findRequiredViewAsType(source, R.id.tv_ride_time, "field 'tvRideTime'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // tv_info is fetched once and used both as the tvInfo field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    viewTvInfo = view;
    // All four listeners forward to the same onViewClicked, so the activity must branch on
    // v.getId(). The debouncing base class ignores a second tap that comes before it has re-armed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_stop_left = Utils.findRequiredViewAsType(source, R.id.tv_stop_left, "field 'tv_stop_left'", TextView.class);
    target.tv_stop_right = Utils.findRequiredViewAsType(source, R.id.tv_stop_right, "field 'tv_stop_right'", TextView.class);
    target.tv_stop_time = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tv_stop_time'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    // iv_right, tv_contact and tv_kaisuo have no activity field. viewIvRight, viewTvContact and
    // viewTvKaisuo are the only references kept to them, and exist just so unbind can detach their
    // listeners.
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
    view = Utils.findRequiredView(source, R.id.tv_kaisuo, "method 'onViewClicked'");
    viewTvKaisuo = view;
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
    // Taking target and nulling it first makes a second call throw on the check below instead of
    // failing on the already-cleared view fields.
    RidingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvNum = null;
    target.tvStartTime = null;
    target.tvRideTime = null;
    target.tvDis = null;
    target.tvMoney = null;
    target.tvInfo = null;
    target.tv_date = null;
    target.tv_stop_left = null;
    target.tv_stop_right = null;
    target.tv_stop_time = null;
    target.rl_bottom = null;

    // Detaching the listeners releases the anonymous classes that capture target.
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
    viewTvKaisuo.setOnClickListener(null);
    viewTvKaisuo = null;
  }
}
