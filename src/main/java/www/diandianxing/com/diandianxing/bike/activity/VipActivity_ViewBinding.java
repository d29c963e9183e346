/*
 * Connects VipActivity to its layout. The constructor looks up each required view by id under the
 * given root, stores it in the activity's fields, and gives the four clickable views listeners
 * that forward to onViewClicked. Those four views are kept so unbind can detach their listeners
 * after clearing the activity's fields. The constructor must run before the activity touches its
 * bound fields, and unbind may be called only once.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.demo.hjj.library.widgets.CircleImageView;

import www.diandianxing.com.diandianxing.R;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call detects this and throws.
   */
  private VipActivity target;

  /**
   * Clickable views held only so unbind can remove their listeners; tv_duihuan, tv_right and
   * ib_callback have no activity field.
   */
  private View detailView;

  private View duihuanView;

  private View rightView;

  private View callbackView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing or has
    // another type, so layout and fields must stay in step.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvQuanyiNow = Utils.findRequiredViewAsType(source, R.id.tv_quanyi_now, "field 'tvQuanyiNow'", TextView.class);
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.bga_banner, "field 'bgaBanner'", BGABanner.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    // tv_detail is both a field and a click source, so it is found once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    detailView = view;
    // The debouncing listener drops clicks that arrive in quick succession, which prevents opening
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    // tv_duihuan only gets a listener; the activity tells it apart by id inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_duihuan, "method 'onViewClicked'");
    duihuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_callback, "method 'onViewClicked'");
    callbackView = view;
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
    VipActivity target = this.target;
    // A second unbind call throws here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it holds no views after unbinding; using them
    // afterwards throws NullPointerException.
    target.ivImg = null;
    target.tvNickName = null;
    target.tvTime = null;
    target.ivVip = null;
    target.tvVip = null;
    target.tvQuanyiNow = null;
    target.bgaBanner = null;
    target.tvPoint = null;
    target.tv_text = null;
    target.ivLine = null;
    target.tvDetail = null;
    target.ll_1 = null;

    // Removes each listener before dropping the reference, so the views no longer call back into
    // the activity.
    detailView.setOnClickListener(null);
    detailView = null;
    duihuanView.setOnClickListener(null);
    duihuanView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    callbackView.setOnClickListener(null);
    callbackView = null;
  }
}
