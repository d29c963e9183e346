/*
 * Wires LikeVideoListFragment's rvList and refresh fields to the views with those ids in the
 * inflated layout. The constructor fails if either view is missing or has another type. unbind
 * nulls both fields and its own target, so calling it twice throws.
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class LikeVideoListFragment_ViewBinding implements Unbinder {
  private LikeVideoListFragment target;

  @UiThread
  public LikeVideoListFragment_ViewBinding(LikeVideoListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeVideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
  }
}
