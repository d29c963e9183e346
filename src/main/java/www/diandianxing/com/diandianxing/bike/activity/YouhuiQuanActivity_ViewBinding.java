/*
 * Binds YouhuiQuanActivity's views by ID when it is constructed and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view. The two-argument one fills
 * rvList and refresh and sends rl_none clicks to onViewClicked through a debouncing listener.
 * Because unbind nulls target first, a second call throws IllegalStateException.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.diandianxing.com.diandianxing.R;

public class YouhuiQuanActivity_ViewBinding implements Unbinder {
  private YouhuiQuanActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View rlNone;

  @UiThread
  public YouhuiQuanActivity_ViewBinding(YouhuiQuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouhuiQuanActivity_ViewBinding(final YouhuiQuanActivity target, View source) {
    this.target = target;

    // Throws if the ID is missing or the view has another type; the description string names the
    // field in that error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_none, "method 'onViewClicked'");
    rlNone = view;
    // The debouncing listener filters rapid repeated clicks, so one tap cannot finish the activity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YouhuiQuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;

    // Removing the listener drops its reference to the activity, so the view no longer keeps it
    // alive.
    rlNone.setOnClickListener(null);
    rlNone = null;
  }
}
