/*
 * Connects BuyCardActivity's seven bound fields to views found under a root view, and wires the
 * buy, right and left buttons to onViewClicked. Each click passes through a debouncing listener
 * before it reaches the activity. unbind reverses both steps: it nulls the fields and detaches the
 * three listeners, and a second call throws IllegalStateException because target is already null.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class BuyCardActivity_ViewBinding implements Unbinder {
  private BuyCardActivity target;

  private View viewBuy;

  private View viewRight;

  private View viewLeft;

  @UiThread
  public BuyCardActivity_ViewBinding(BuyCardActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCardActivity_ViewBinding(final BuyCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // mismatched layout fails at binding time rather than later as a null field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_yuanjia, "field 'tvYuanjia'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvQuanyu = Utils.findRequiredViewAsType(source, R.id.tv_quanyu, "field 'tvQuanyu'", TextView.class);
    target.tvQuanyiTime = Utils.findRequiredViewAsType(source, R.id.tv_quanyi_time, "field 'tvQuanyiTime'", TextView.class);
    target.tv_need_know = Utils.findRequiredViewAsType(source, R.id.tv_need_know, "field 'tv_need_know'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy, "method 'onViewClicked'");
    viewBuy = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap on buy does not request the coupons twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_left, "method 'onViewClicked'");
    viewLeft = view;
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
    BuyCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvTitle = null;
    target.tvYuanjia = null;
    target.tvMoney = null;
    target.tvQuanyu = null;
    target.tvQuanyiTime = null;
    target.tv_need_know = null;

    // The listeners are detached so these views no longer reference the activity after unbinding.
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
