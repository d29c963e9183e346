/*
 * Connects PayErrorActivity's six view fields and its onViewClicked handler to the layout through
 * ButterKnife. The constructor stores each view on the activity. It also keeps private references
 * to the two clickable views, the back icon and the retry label, so unbind can detach their
 * listeners after nulling every field. Clicks pass through DebouncingOnClickListener, which drops
 * taps that come in quick succession.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class PayErrorActivity_ViewBinding implements Unbinder {
  private PayErrorActivity target;

  private View ibLeftView;
  private View tvRideView;

  @UiThread
  public PayErrorActivity_ViewBinding(PayErrorActivity target) {
    // The one-argument form searches the activity window's decor view, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayErrorActivity_ViewBinding(final PayErrorActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The description names both, so a
    // missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'ibLeft' and method 'onViewClicked'");
    target.ibLeft = Utils.castView(view, R.id.ib_left, "field 'ibLeft'", ImageView.class);
    ibLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvHappyRide = Utils.findRequiredViewAsType(source, R.id.tv_happy_ride, "field 'tvHappyRide'", TextView.class);
    target.tvTuiyajin = Utils.findRequiredViewAsType(source, R.id.tv_tuiyajin, "field 'tvTuiyajin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ride, "field 'tvRide' and method 'onViewClicked'");
    target.tvRide = Utils.castView(view, R.id.tv_ride, "field 'tvRide'", TextView.class);
    tvRideView = view;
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
    PayErrorActivity target = this.target;
    // Calling unbind twice throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibLeft = null;
    target.tvCenter = null;
    target.tvLeft = null;
    target.tvHappyRide = null;
    target.tvTuiyajin = null;
    target.tvRide = null;

    // The anonymous listeners capture target. Removing them before dropping the references stops
    // the views from calling into the activity after unbinding.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    tvRideView.setOnClickListener(null);
    tvRideView = null;
  }
}
