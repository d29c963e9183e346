package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.diandianxing.com.diandianxing.R;

/**
 * Binds TransactionDetailActivity's list, refresh layout and empty-state view, and sends clicks on
 * ib_left to onViewClicked. The back view is kept in a field so unbind can remove its listener.
 * unbind clears the activity's three fields and may run only once.
 */
public class TransactionDetailActivity_ViewBinding implements Unbinder {
  private TransactionDetailActivity target;

  private View btLeftView;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionDetailActivity_ViewBinding(final TransactionDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when its id is missing
    // from the layout.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "method 'onViewClicked'");
    btLeftView = view;
    // Debouncing drops taps that arrive before the main thread runs again, so a fast double tap on
    // back calls finish once.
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
    TransactionDetailActivity target = this.target;
    // A second unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
    target.no_data = null;

    btLeftView.setOnClickListener(null);
    btLeftView = null;
  }
}
