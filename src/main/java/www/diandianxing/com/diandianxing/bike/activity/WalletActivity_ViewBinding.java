/*
 * Connects WalletActivity to its layout. The constructor finds the five text views by id under the
 * given root and stores them in the activity. It also gives six clickable views debouncing
 * listeners that forward to onViewClicked, which tells them apart by id. unbind clears the fields,
 * then removes and drops each listener, and a second call throws IllegalStateException.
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

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value marks the binding as already released.
   */
  private WalletActivity target;

  /**
   * The six clickable views have no activity field; they are held only so unbind can detach their
   * listeners.
   */
  private View buyView;

  private View yueView;

  private View hongbaoView;

  private View yajinView;

  private View rightView;

  private View callbackView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup fail with an error naming the quoted
    // field.
    target.tvYueka = Utils.findRequiredViewAsType(source, R.id.tv_yueka, "field 'tvYueka'", TextView.class);
    target.tvYuekaInfo = Utils.findRequiredViewAsType(source, R.id.tv_yueka_info, "field 'tvYuekaInfo'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.tvYajin = Utils.findRequiredViewAsType(source, R.id.tv_yajin, "field 'tvYajin'", TextView.class);
    target.tvHongbao = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'tvHongbao'", TextView.class);
    // Every click source forwards to the same onViewClicked, so adding a button means a new id
    // case there as well as a lookup here.
    view = Utils.findRequiredView(source, R.id.bt_buy, "method 'onViewClicked'");
    buyView = view;
    // Debouncing drops clicks that follow each other too quickly, so a double tap does not open
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yue, "method 'onViewClicked'");
    yueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hongbao, "method 'onViewClicked'");
    hongbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yajin, "method 'onViewClicked'");
    yajinView = view;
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
    WalletActivity target = this.target;
    // A second unbind call throws here instead of touching the views it already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's text view fields; any later use of them throws NullPointerException.
    target.tvYueka = null;
    target.tvYuekaInfo = null;
    target.tvYue = null;
    target.tvYajin = null;
    target.tvHongbao = null;

    // Each listener is removed before the reference is dropped, so the views stop calling the
    // activity.
    buyView.setOnClickListener(null);
    buyView = null;
    yueView.setOnClickListener(null);
    yueView = null;
    hongbaoView.setOnClickListener(null);
    hongbaoView = null;
    yajinView.setOnClickListener(null);
    yajinView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    callbackView.setOnClickListener(null);
    callbackView = null;
  }
}
