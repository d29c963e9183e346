/*
 * Binds an AtMeActivity's RecyclerView and SwipeRefreshLayout from its window's decor view and
 * clears both fields on unbind. unbind may be called only once.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class AtMeActivity_ViewBinding implements Unbinder {
  private AtMeActivity target;

  @UiThread
  public AtMeActivity_ViewBinding(AtMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtMeActivity_ViewBinding(AtMeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtMeActivity target = this.target;
    // Throws on a second unbind, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
  }
}
