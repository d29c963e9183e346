/*
 * Finds MyCardActivity's list and refresh views in the window's decor view and wires the back and
 * right toolbar views to onViewClicked through debouncing listeners. The toolbar views are kept in
 * fields so that unbind can detach their listeners. unbind then nulls every reference, and a
 * second call throws IllegalStateException.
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

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  private View ibCallbackView;

  private View tvRightView;

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_callback, "method 'onViewClicked'");
    ibCallbackView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled. A
    // fast double tap therefore finishes the screen or opens BuyHistoryActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;

    // Detaching the listeners drops their captured reference to the activity before the stored
    // views are cleared.
    ibCallbackView.setOnClickListener(null);
    ibCallbackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
