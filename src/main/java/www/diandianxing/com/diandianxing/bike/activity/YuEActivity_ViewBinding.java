/*
 * Binds tvYue and hooks the six clickable views of YuEActivity to its onViewClicked, passing the
 * clicked view so the switch there can tell them apart. Each clickable view is kept in its own
 * field so unbind can remove its listener. Because unbind clears target first, calling it twice
 * throws IllegalStateException.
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

public class YuEActivity_ViewBinding implements Unbinder {
  private YuEActivity target;

  /**
   * One field per clickable view. Its only use is detaching the listener in unbind, since none of
   * them is stored in the activity.
   */
  private View tvInfo;

  private View tvQuestion;

  private View btPay;

  private View btYueka;

  private View tvRight;

  private View ibCallback;

  @UiThread
  public YuEActivity_ViewBinding(YuEActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuEActivity_ViewBinding(final YuEActivity target, View source) {
    this.target = target;

    // Throws if tv_yue is missing or is not a TextView; the string names the field in the error.
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    View view;
    // The description names the method the view is bound for, so a missing ID produces a clear
    // error.
    view = Utils.findRequiredView(source, R.id.tv_info, "method 'onViewClicked'");
    tvInfo = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap cannot start the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view because onViewClicked switches on its ID.
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused for each binding; the field assignment after each lookup
    // is what keeps the reference.
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
    tvQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'onViewClicked'");
    btPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_yueka, "method 'onViewClicked'");
    btYueka = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_callback, "method 'onViewClicked'");
    ibCallback = view;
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
    YuEActivity target = this.target;
    // Guards against double unbind; target is read and cleared first so later lines work on the
    // local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYue = null;

    // Each listener is removed so the views stop pointing at the activity through the anonymous
    // listeners.
    tvInfo.setOnClickListener(null);
    tvInfo = null;
    tvQuestion.setOnClickListener(null);
    tvQuestion = null;
    btPay.setOnClickListener(null);
    btPay = null;
    btYueka.setOnClickListener(null);
    btYueka = null;
    tvRight.setOnClickListener(null);
    tvRight = null;
    ibCallback.setOnClickListener(null);
    ibCallback = null;
  }
}
