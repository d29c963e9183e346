/*
 * Connects ShengHuoFuWuItemFragment's rvList and refresh fields to the views with ids rv_list and
 * refresh inside a given root view, and releases them on unbind.
 */
package www.diandianxing.com.diandianxing.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.diandianxing.com.diandianxing.R;

public class ShengHuoFuWuItemFragment_ViewBinding implements Unbinder {
  private ShengHuoFuWuItemFragment target;

  @UiThread
  public ShengHuoFuWuItemFragment_ViewBinding(ShengHuoFuWuItemFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw, with the field
    // named in its message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShengHuoFuWuItemFragment target = this.target;
    // The target is cleared first, so a second unbind fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
  }
}
