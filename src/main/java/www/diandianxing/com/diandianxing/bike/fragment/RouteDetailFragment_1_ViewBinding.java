/*
 * Connects a RouteDetailFragment_1 to its layout. The constructor fills thirteen of the fragment's
 * view fields by id and gives four views a debouncing click listener that forwards to the
 * fragment's onViewClicked(View), which chooses the action by view id. tv_info is both a field and
 * a click source. iv_left, tv_contact and tv_shuoming only receive clicks and are held here solely
 * so unbind can detach them. unbind clears the fields and listeners and may run only once.
 */
package www.diandianxing.com.diandianxing.bike.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class RouteDetailFragment_1_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind.
   */
  private RouteDetailFragment_1 target;

  private View viewTvInfo;

  private View viewIvLeft;

  private View viewTvContact;

  private View viewTvShuoming;

  @UiThread
  public RouteDetailFragment_1_ViewBinding(final RouteDetailFragment_1 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent from source or the
    // view is not of the given class, so every id here must exist in the bound layout.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
    target.tvZhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tvZhekou'", TextView.class);
    target.tvVipzhekou = Utils.findRequiredViewAsType(source, R.id.tv_vipzhekou, "field 'tvVipzhekou'", TextView.class);
    target.tvZhifu = Utils.findRequiredViewAsType(source, R.id.tv_zhifu, "field 'tvZhifu'", TextView.class);
    target.tvJineYouhui = Utils.findRequiredViewAsType(source, R.id.tv_jine_youhui, "field 'tvJineYouhui'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvYouhuizhekou = Utils.findRequiredViewAsType(source, R.id.tv_youhuizhekou, "field 'tvYouhuizhekou'", TextView.class);
    target.rl_vip_discount = Utils.findRequiredViewAsType(source, R.id.rl_vip_discount, "field 'rl_vip_discount'", RelativeLayout.class);
    // Uses a plain lookup followed by castView because the same view serves both as a field and as
    // a listener host.
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tv_info' and method 'onViewClicked'");
    target.tv_info = Utils.castView(view, R.id.tv_info, "field 'tv_info'", TextView.class);
    viewTvInfo = view;
    // Debouncing drops a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_pay_diaodu = Utils.findRequiredViewAsType(source, R.id.rl_pay_diaodu, "field 'rl_pay_diaodu'", RelativeLayout.class);
    target.rl_youhuiquan = Utils.findRequiredViewAsType(source, R.id.rl_youhuiquan, "field 'rl_youhuiquan'", RelativeLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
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
    // tv_shuoming gets a listener like the others, so its clicks also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_shuoming, "method 'onViewClicked'");
    viewTvShuoming = view;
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
    RouteDetailFragment_1 target = this.target;
    // Throws on a repeat call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvAllmoney = null;
    target.tvZhekou = null;
    target.tvVipzhekou = null;
    target.tvZhifu = null;
    target.tvJineYouhui = null;
    target.tvMoney = null;
    target.tvYouhuizhekou = null;
    target.rl_vip_discount = null;
    target.tv_info = null;
    target.rl_pay_diaodu = null;
    target.rl_youhuiquan = null;
    target.textView = null;

    // Removing the listeners is what releases the fragment, because each listener holds it
    // directly.
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
    viewTvShuoming.setOnClickListener(null);
    viewTvShuoming = null;
  }
}
