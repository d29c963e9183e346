/*
 * Binds BuyHistoryActivity's views into its fields and sends clicks on the ib_left view to the
 * activity's onViewClicked. The one-argument constructor searches the window's decor view, so it
 * must run after the content view is set. unbind clears every field and the click listener, and
 * afterwards the activity's view fields are null.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.diandianxing.com.diandianxing.R;

public class BuyHistoryActivity_ViewBinding implements Unbinder {
  private BuyHistoryActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View ibLeftView;

  @UiThread
  public BuyHistoryActivity_ViewBinding(BuyHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyHistoryActivity_ViewBinding(final BuyHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, with a message naming the field, if the id is absent or the view
    // has another type.
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "method 'onViewClicked'");
    ibLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyHistoryActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenter = null;
    target.rvList = null;
    target.no_data = null;
    target.refresh = null;

    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
  }
}
