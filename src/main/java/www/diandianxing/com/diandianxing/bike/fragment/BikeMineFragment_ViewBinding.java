/*
 * Connects a BikeMineFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each required view in source by id and stores five of them into the
 * fragment's fields. It gives twelve clickable views a debouncing listener that forwards every
 * click to the fragment's single onViewClicked(View), so that method must tell clicks apart by
 * view id. Each clickable view is also kept in a private field here so unbind can detach its
 * listener. Build it once per inflated layout on the UI thread, and call unbind at most once.
 */
package www.diandianxing.com.diandianxing.bike.fragment;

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

public class BikeMineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as already
   * released.
   */
  private BikeMineFragment target;

  /**
   * Held only so unbind can remove this view's listener; each of the view fields below has the
   * same role for its own view.
   */
  private View viewIvImg;

  private View viewTvPoint;

  private View viewTvPaomadeng;

  private View viewIvVip;

  private View viewIbCallback;

  private View viewIvRight;

  private View viewTvEdit;

  private View viewRlWallet;

  private View viewRlKajuan;

  private View viewRlRoute;

  private View viewRlInvitation;

  private View viewTvContact;

  @UiThread
  public BikeMineFragment_ViewBinding(final BikeMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description string when the id is
    // absent from source, so a layout edit that drops this view fails here at bind time rather
    // than as a null later.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not a CircleImageView.
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", CircleImageView.class);
    viewIvImg = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, which keeps a fast double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; this view gets no listener.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_point, "field 'tvPoint' and method 'onViewClicked'");
    target.tvPoint = Utils.castView(view, R.id.tv_point, "field 'tvPoint'", TextView.class);
    viewTvPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paomadeng, "field 'tvPaomadeng' and method 'onViewClicked'");
    target.tvPaomadeng = Utils.castView(view, R.id.tv_paomadeng, "field 'tvPaomadeng'", VerticalTextview.class);
    viewTvPaomadeng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    viewIvVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views only receive clicks; the fragment has no field for them, so this
    // class holds the only reference kept for them.
    view = Utils.findRequiredView(source, R.id.ib_callback, "method 'onViewClicked'");
    viewIbCallback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onViewClicked'");
    viewRlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kajuan, "method 'onViewClicked'");
    viewRlKajuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_route, "method 'onViewClicked'");
    viewRlRoute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation, "method 'onViewClicked'");
    viewRlInvitation = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BikeMineFragment target = this.target;
    // A second call fails here because the first call nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the views be collected once the view tree is gone, even
    // while the fragment object itself stays alive.
    target.ivImg = null;
    target.tvNickName = null;
    target.tvPoint = null;
    target.tvPaomadeng = null;
    target.ivVip = null;

    // Each listener holds the fragment, so removing them breaks that link from the view tree back
    // to the fragment.
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
    viewTvPoint.setOnClickListener(null);
    viewTvPoint = null;
    viewTvPaomadeng.setOnClickListener(null);
    viewTvPaomadeng = null;
    viewIvVip.setOnClickListener(null);
    viewIvVip = null;
    viewIbCallback.setOnClickListener(null);
    viewIbCallback = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewRlWallet.setOnClickListener(null);
    viewRlWallet = null;
    viewRlKajuan.setOnClickListener(null);
    viewRlKajuan = null;
    viewRlRoute.setOnClickListener(null);
    viewRlRoute = null;
    viewRlInvitation.setOnClickListener(null);
    viewRlInvitation = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
  }
}
