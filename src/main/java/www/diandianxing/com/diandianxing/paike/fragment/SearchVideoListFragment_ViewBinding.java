/*
 * Binds SearchVideoListFragment's rvList and refresh fields to views in the given layout by id,
 * and clears them again on unbind.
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

public class SearchVideoListFragment_ViewBinding implements Unbinder {
  private SearchVideoListFragment target;

  /**
   * Each field is looked up by its id and cast to its declared type; if a required view is missing
   * from the layout, Butter Knife throws.
   */
  @UiThread
  public SearchVideoListFragment_ViewBinding(SearchVideoListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
  }
}
