/*
 * Binds the fragment's rvList and refresh fields from the inflated view by id and required type,
 * and fails if either view is missing or of the wrong class. unbind nulls both fields and the
 * stored target, so a second unbind call throws IllegalStateException.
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

public class DianZanMsgFragment_ViewBinding implements Unbinder {
  private DianZanMsgFragment target;

  @UiThread
  public DianZanMsgFragment_ViewBinding(DianZanMsgFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DianZanMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
  }
}
