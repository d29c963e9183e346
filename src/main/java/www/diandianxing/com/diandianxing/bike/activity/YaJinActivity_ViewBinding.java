/*
 * Connects YaJinActivity's tv_return click to its onViewClicked handler, and detaches it on
 * unbind. The activity has no bound fields, so only the clicked view is kept.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class YaJinActivity_ViewBinding implements Unbinder {
  private YaJinActivity target;

  private View returnView;

  @UiThread
  public YaJinActivity_ViewBinding(YaJinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaJinActivity_ViewBinding(final YaJinActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_return is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    returnView = view;
    // Debounced, so a quick double tap opens the next screen once.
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
    // Checks the field directly: after the first unbind nulls it, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaches the listener so the view no longer holds a reference to the finished activity.
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
