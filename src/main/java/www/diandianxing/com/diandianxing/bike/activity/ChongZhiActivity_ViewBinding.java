/*
 * Looks up the recharge screen's views in a given root and stores them in the activity's fields.
 * It then attaches one listener per id in CLICKS, and each listener passes the clicked view to the
 * activity's onViewClicked, which tells the views apart by id. unbind undoes both steps and may
 * run only once per binding object.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

/**
 * Binds ChongZhiActivity's amount tiles, texts and pay-method boxes, and routes the clicks its
 * onViewClicked names to it (the binding the build had no file for).
 */
public class ChongZhiActivity_ViewBinding implements Unbinder {
  /**
   * Twelve ids whose views forward clicks. clickViews is indexed in the same order, so the two
   * arrays must be edited together. Several of these views are also bound as fields below and are
   * simply looked up a second time.
   */
  private static final int[] CLICKS = {R.id.bt_pay, R.id.ll_other, R.id.et_other, R.id.ll_100, R.id.ll_10,
      R.id.ll_200, R.id.ll_30, R.id.ll_50, R.id.rl_wx, R.id.rl_yhk, R.id.rl_zfb, R.id.tv_xieyi};

  private ChongZhiActivity target;
  private final View[] clickViews = new View[CLICKS.length];

  @UiThread
  public ChongZhiActivity_ViewBinding(ChongZhiActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongZhiActivity_ViewBinding(final ChongZhiActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // stated class. The quoted string only names the field in that error.
    target.ll100 = Utils.findRequiredViewAsType(source, R.id.ll_100, "field 'll100'", LinearLayout.class);
    target.ll200 = Utils.findRequiredViewAsType(source, R.id.ll_200, "field 'll200'", LinearLayout.class);
    target.ll10 = Utils.findRequiredViewAsType(source, R.id.ll_10, "field 'll10'", LinearLayout.class);
    target.ll30 = Utils.findRequiredViewAsType(source, R.id.ll_30, "field 'll30'", LinearLayout.class);
    target.ll50 = Utils.findRequiredViewAsType(source, R.id.ll_50, "field 'll50'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", TextView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.tv10_1 = Utils.findRequiredViewAsType(source, R.id.tv_10_1, "field 'tv10_1'", TextView.class);
    target.tv30_1 = Utils.findRequiredViewAsType(source, R.id.tv_30_1, "field 'tv30_1'", TextView.class);
    target.tv50_1 = Utils.findRequiredViewAsType(source, R.id.tv_50_1, "field 'tv50_1'", TextView.class);
    target.tv100_1 = Utils.findRequiredViewAsType(source, R.id.tv_100_1, "field 'tv100_1'", TextView.class);
    target.tv200_1 = Utils.findRequiredViewAsType(source, R.id.tv_200_1, "field 'tv200_1'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv10'", TextView.class);
    target.tv30 = Utils.findRequiredViewAsType(source, R.id.tv_30, "field 'tv30'", TextView.class);
    target.tv50 = Utils.findRequiredViewAsType(source, R.id.tv_50, "field 'tv50'", TextView.class);
    target.tv100 = Utils.findRequiredViewAsType(source, R.id.tv_100, "field 'tv100'", TextView.class);
    target.tv200 = Utils.findRequiredViewAsType(source, R.id.tv_200, "field 'tv200'", TextView.class);
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    target.cbYhk = Utils.findRequiredViewAsType(source, R.id.cb_yhk, "field 'cbYhk'", CheckBox.class);
    target.cbZfb = Utils.findRequiredViewAsType(source, R.id.cb_zfb, "field 'cbZfb'", CheckBox.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    // Keeps each click view in clickViews so unbind can detach exactly the listeners set here.
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      // The library's debouncing listener wraps the call, so rapid repeated taps are filtered
      // before they reach onViewClicked.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongZhiActivity target = this.target;
    // A cleared target marks the binding as used, so a second unbind throws instead of quietly
    // doing nothing. The target is nulled before the fields so that this mark is set first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 22 fields assigned in the constructor so the activity no longer holds the views.
    target.ll100 = target.ll200 = target.ll10 = target.ll30 = target.ll50 = target.ll = target.llOther = null;
    target.etOther = target.tvOther = null;
    target.tv10_1 = target.tv30_1 = target.tv50_1 = target.tv100_1 = target.tv200_1 = null;
    target.tv10 = target.tv30 = target.tv50 = target.tv100 = target.tv200 = null;
    target.cbWx = target.cbYhk = target.cbZfb = null;
    for (int i = 0; i < clickViews.length; i++) {
      // Detaches each listener so no click reaches the activity after unbinding, then empties the
      // array slot.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
