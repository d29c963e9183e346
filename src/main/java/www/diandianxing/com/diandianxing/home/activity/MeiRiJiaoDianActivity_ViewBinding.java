/*
 * Wires MeiRiJiaoDianActivity's two view fields. The constructor looks up rv_list and refresh in
 * the source view and stores them in the activity; by default that source is the window's decor
 * view. unbind clears both fields again.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.diandianxing.com.diandianxing.R;

public class MeiRiJiaoDianActivity_ViewBinding implements Unbinder {
  private MeiRiJiaoDianActivity target;

  @UiThread
  public MeiRiJiaoDianActivity_ViewBinding(MeiRiJiaoDianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeiRiJiaoDianActivity_ViewBinding(MeiRiJiaoDianActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeiRiJiaoDianActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
  }
}
