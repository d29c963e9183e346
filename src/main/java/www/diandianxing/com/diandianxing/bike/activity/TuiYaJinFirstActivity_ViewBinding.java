/*
 * Routes clicks on the back, cancel and continue views of TuiYaJinFirstActivity to its
 * onViewClicked, which tells them apart by view id. The activity has no bound fields, so the three
 * views are kept only here, and unbind uses them to detach the listeners.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class TuiYaJinFirstActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TuiYaJinFirstActivity target;

  private View btLeftView;

  private View btCancelView;

  private View btContinueView;

  /**
   * Uses the decor view as the search root, so the layout must already be set on the activity.
   */
  @UiThread
  public TuiYaJinFirstActivity_ViewBinding(TuiYaJinFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiYaJinFirstActivity_ViewBinding(final TuiYaJinFirstActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException when the id is missing from source, and the same holds for
    // each lookup below.
    view = Utils.findRequiredView(source, R.id.ib_left, "method 'onViewClicked'");
    btLeftView = view;
    // The debouncing listener ignores taps until the main thread runs again, so a double tap on
    // continue opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onViewClicked'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_continue, "method 'onViewClicked'");
    btContinueView = view;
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
    // Only the target reference and the listeners are cleared here, because no activity fields
    // were filled. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btLeftView.setOnClickListener(null);
    btLeftView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btContinueView.setOnClickListener(null);
    btContinueView = null;
  }
}
