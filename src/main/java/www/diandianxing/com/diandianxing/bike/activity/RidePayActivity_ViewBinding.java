/*
 * Wires RidePayActivity's layout into the activity through ButterKnife. The two-argument
 * constructor looks up each view by id under a root view and stores it in the activity's field.
 * For eight clickable views it also installs a debouncing listener that forwards to the activity's
 * single onViewClicked(View), which has to tell the views apart by id. The clicked views are kept
 * in this object so unbind can detach their listeners. Construction needs the layout to be in
 * place, and unbind may run only once: it clears the activity's fields and every listener
 * installed here.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import www.diandianxing.com.diandianxing.R;

public class RidePayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and a null value is how a second
   * unbind call is detected.
   */
  private RidePayActivity target;

  private View viewRlYouhuiquan;

  private View viewTvInfo;

  private View viewBtConfirm;

  private View viewIvLeft;

  private View viewIvRight;

  private View viewTvContact;

  private View viewTvShuoming;

  private View viewRlPayType;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup throws.
   */
  @UiThread
  public RidePayActivity_ViewBinding(RidePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. An id missing from source makes the required lookups throw
   * IllegalStateException, and the quoted string only names the field or method in that error
   * message.
   */
  @UiThread
  public RidePayActivity_ViewBinding(final RidePayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts, so a view whose class doesn't match the field's type
    // fails here rather than at first use.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
    target.tvZhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tvZhekou'", TextView.class);
    target.tvVipzhekou = Utils.findRequiredViewAsType(source, R.id.tv_vipzhekou, "field 'tvVipzhekou'", TextView.class);
    target.rlVipDiscount = Utils.findRequiredViewAsType(source, R.id.rl_vip_discount, "field 'rlVipDiscount'", RelativeLayout.class);
    target.rl_pay_diaodu = Utils.findRequiredViewAsType(source, R.id.rl_pay_diaodu, "field 'rl_pay_diaodu'", RelativeLayout.class);
    // A view that is both stored in a field and clicked is fetched once with findRequiredView,
    // then cast into the field, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_youhuiquan, "field 'rl_youhuiquan' and method 'onViewClicked'");
    target.rl_youhuiquan = Utils.castView(view, R.id.rl_youhuiquan, "field 'rl_youhuiquan'", RelativeLayout.class);
    viewRlYouhuiquan = view;
    // The anonymous listener captures target, which is why unbind has to remove it.
    // DebouncingOnClickListener ignores a click that arrives before it has re-armed, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYouhuizhekou = Utils.findRequiredViewAsType(source, R.id.tv_youhuizhekou, "field 'tvYouhuizhekou'", TextView.class);
    target.tvZhifu = Utils.findRequiredViewAsType(source, R.id.tv_zhifu, "field 'tvZhifu'", TextView.class);
    target.tvJineYouhui = Utils.findRequiredViewAsType(source, R.id.tv_jine_youhui, "field 'tvJineYouhui'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tv_dd_money = Utils.findRequiredViewAsType(source, R.id.tv_dd_money, "field 'tv_dd_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    viewTvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_pay_success = Utils.findRequiredViewAsType(source, R.id.tv_pay_success, "field 'tv_pay_success'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'onViewClicked'");
    target.bt_confirm = Utils.castView(view, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onViewClicked'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", RelativeLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
    // iv_right, tv_contact, tv_shuoming and rl_pay_type have no activity field. They are bound
    // only for their clicks, and the viewXxx fields here are the only references kept, used solely
    // by unbind.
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
    view = Utils.findRequiredView(source, R.id.tv_shuoming, "method 'onViewClicked'");
    viewTvShuoming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_type, "method 'onViewClicked'");
    viewRlPayType = view;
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
    // Reads target and nulls it before clearing anything. A repeated call therefore fails on the
    // check below instead of dereferencing view fields that are already null.
    RidePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // lives on. Any code that reads these fields after unbind sees null.
    target.mMapView = null;
    target.tvTime = null;
    target.tvAllmoney = null;
    target.tvZhekou = null;
    target.tvVipzhekou = null;
    target.rlVipDiscount = null;
    target.rl_pay_diaodu = null;
    target.rl_youhuiquan = null;
    target.tvYouhuizhekou = null;
    target.tvZhifu = null;
    target.tvJineYouhui = null;
    target.tvMoney = null;
    target.tv_dd_money = null;
    target.tvInfo = null;
    target.tv_num = null;
    target.tv_pay_success = null;
    target.bt_confirm = null;
    target.iv_left = null;
    target.vpPager = null;
    target.parentView = null;

    // Removing each listener drops the anonymous class that holds target, so the view hierarchy no
    // longer keeps the activity reachable.
    viewRlYouhuiquan.setOnClickListener(null);
    viewRlYouhuiquan = null;
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
    viewTvShuoming.setOnClickListener(null);
    viewTvShuoming = null;
    viewRlPayType.setOnClickListener(null);
    viewRlPayType = null;
  }
}
