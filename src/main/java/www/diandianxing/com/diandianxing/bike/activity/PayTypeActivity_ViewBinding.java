/*
 * Connects PayTypeActivity's four status views and two option rows to the layout through
 * ButterKnife. It routes clicks on those rows and on the pay button to onViewClicked. The pay
 * button is bound only as a click target, with no field on the activity. References to the three
 * clickable views are kept privately so unbind can clear their listeners after nulling the six
 * fields; a repeated unbind throws IllegalStateException.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class PayTypeActivity_ViewBinding implements Unbinder {
  private PayTypeActivity target;

  private View rlYueView;
  private View rlHongbaoView;
  private View btPayView;

  @UiThread
  public PayTypeActivity_ViewBinding(PayTypeActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeActivity_ViewBinding(final PayTypeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another class, so the
    // layout must supply all of these views.
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.ivYue = Utils.findRequiredViewAsType(source, R.id.iv_yue, "field 'ivYue'", ImageView.class);
    target.tvHongbao = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'tvHongbao'", TextView.class);
    target.ivHb = Utils.findRequiredViewAsType(source, R.id.iv_hb, "field 'ivHb'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.rl_yue, "field 'rl_yue' and method 'onViewClicked'");
    target.rl_yue = Utils.castView(view, R.id.rl_yue, "field 'rl_yue'", RelativeLayout.class);
    rlYueView = view;
    // The anonymous listener captures target, which is why unbind detaches it.
    // DebouncingOnClickListener also drops rapid repeat taps, so a double tap on an option reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hongbao, "field 'rl_hongbao' and method 'onViewClicked'");
    target.rl_hongbao = Utils.castView(view, R.id.rl_hongbao, "field 'rl_hongbao'", RelativeLayout.class);
    rlHongbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'onViewClicked'");
    btPayView = view;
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
    PayTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYue = null;
    target.ivYue = null;
    target.tvHongbao = null;
    target.ivHb = null;
    target.rl_yue = null;
    target.rl_hongbao = null;

    // Listeners are cleared through the kept references rather than through target. The row fields
    // were already nulled above, and the pay button never had a field.
    rlYueView.setOnClickListener(null);
    rlYueView = null;
    rlHongbaoView.setOnClickListener(null);
    rlHongbaoView = null;
    btPayView.setOnClickListener(null);
    btPayView = null;
  }
}
