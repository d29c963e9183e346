/*
 * Finds rvList in the inflated view by id and required type and assigns it to the fragment. unbind
 * clears that field and the stored target, so a repeated unbind throws IllegalStateException.
 */
package www.diandianxing.com.diandianxing.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class MhMineFragment_ViewBinding implements Unbinder {
  private MhMineFragment target;

  @UiThread
  public MhMineFragment_ViewBinding(MhMineFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MhMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
