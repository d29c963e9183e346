/*
 * Binds ChangeNameActivity's name field and sends clicks on both the save and cancel views to one
 * onViewClicked(View). That method tells them apart by id, which is why the clicked view is passed
 * through. unbind may run at most once and leaves etName null.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
  private ChangeNameActivity target;

  private View tvSaveView;

  private View tvCancelView;

  @UiThread
  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    // Uses the window decor view as the search root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    // The debouncing listener ignores a click that arrives right after one was handled, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
