/*
 * Connects a MineActivity to its layout. Four views are both stored in the activity's fields and
 * given click listeners, one is only stored, and eight only get listeners. All twelve listeners
 * forward to onViewClicked(View), which switches on the view's id. unbind nulls the fields,
 * removes every listener and can run only once.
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

import com.demo.hjj.library.widgets.CircleImageView;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.widgets.VerticalTextview;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private MineActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener without going through the
   * activity's fields.
   */
  private View ivImgView;

  private View tvPointView;

  private View ivVipView;

  private View ivRightView;

  private View tvEditView;

  private View tvPaomadengView;

  private View ibCallbackView;

  private View rlWalletView;

  private View rlKajuanView;

  private View rlRouteView;

  private View rlInvitationView;

  private View tvContactView;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Searches the window's decor view, so every id below must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; the description names both, so a missing
    // id reports each.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view found is not a CircleImageView.
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", CircleImageView.class);
    ivImgView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still waiting
    // to be re-enabled on the main thread, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname view is bound to its field only and gets no click listener.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_point, "field 'tvPoint' and method 'onViewClicked'");
    target.tvPoint = Utils.castView(view, R.id.tv_point, "field 'tvPoint'", TextView.class);
    tvPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paomadeng, "field 'tvPaomadeng' and method 'onViewClicked'");
    target.tvPaomadeng = Utils.castView(view, R.id.tv_paomadeng, "field 'tvPaomadeng'", VerticalTextview.class);
    tvPaomadengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on have no field in the activity; only their listener is bound.
    view = Utils.findRequiredView(source, R.id.ib_callback, "method 'onViewClicked'");
    ibCallbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onViewClicked'");
    rlWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kajuan, "method 'onViewClicked'");
    rlKajuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_route, "method 'onViewClicked'");
    rlRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation, "method 'onViewClicked'");
    rlInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    tvContactView = view;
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
    MineActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, then each listener is removed, so neither the
    // activity nor the views keep references after unbinding.
    target.ivImg = null;
    target.tvNickName = null;
    target.tvPoint = null;
    target.tvPaomadeng = null;
    target.ivVip = null;

    // Each listener captures target, so removing it breaks the view's path back to the activity.
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    tvPointView.setOnClickListener(null);
    tvPointView = null;
    tvPaomadengView.setOnClickListener(null);
    tvPaomadengView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    ibCallbackView.setOnClickListener(null);
    ibCallbackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    rlWalletView.setOnClickListener(null);
    rlWalletView = null;
    rlKajuanView.setOnClickListener(null);
    rlKajuanView = null;
    rlRouteView.setOnClickListener(null);
    rlRouteView = null;
    rlInvitationView.setOnClickListener(null);
    rlInvitationView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
  }
}
