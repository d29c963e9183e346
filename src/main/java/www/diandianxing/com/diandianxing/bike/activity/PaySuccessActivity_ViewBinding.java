/*
 * Connects PaySuccessActivity's seven label fields and its onViewClicked handler to the layout
 * through ButterKnife. The ride label is both a field and a click target. The back icon is bound
 * only as a click target, so the activity has no field for it. The binding keeps both clickable
 * views so unbind can remove their listeners after nulling the fields; a second unbind throws
 * IllegalStateException.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View tvRideView;
  private View ibLeftView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the activity window's decor view as the search root, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvHappyRide = Utils.findRequiredViewAsType(source, R.id.tv_happy_ride, "field 'tvHappyRide'", TextView.class);
    target.tvTuiyajin = Utils.findRequiredViewAsType(source, R.id.tv_tuiyajin, "field 'tvTuiyajin'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_ride, "field 'tvRide' and method 'onViewClicked'");
    target.tvRide = Utils.castView(view, R.id.tv_ride, "field 'tvRide'", TextView.class);
    tvRideView = view;
    // DebouncingOnClickListener discards a tap that follows another in quick succession. A fast
    // double tap therefore reaches onViewClicked once rather than starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, because no field receives this view. The view must
    // still exist in the layout, or the lookup throws.
    view = Utils.findRequiredView(source, R.id.ib_left, "method 'onViewClicked'");
    ibLeftView = view;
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
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenter = null;
    target.tvLeft = null;
    target.tvMoney = null;
    target.tvRight = null;
    target.tvHappyRide = null;
    target.tvTuiyajin = null;
    target.tvRide = null;

    // Listeners are cleared through the kept view references. This is needed because the back icon
    // never had a field on target.
    tvRideView.setOnClickListener(null);
    tvRideView = null;
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
  }
}
