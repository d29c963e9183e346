/*
 * Binds TuiJianVideoFragment's recycler and refresh fields to views in the given layout by id, and
 * clears them again on unbind.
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

public class TuiJianVideoFragment_ViewBinding implements Unbinder {
  private TuiJianVideoFragment target;

  /**
   * Each view is found by id and cast to the field's type; if a required view is not in the
   * layout, Butter Knife throws.
   */
  @UiThread
  public TuiJianVideoFragment_ViewBinding(TuiJianVideoFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiJianVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
