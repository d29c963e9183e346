/*
 * Connects XinYongActivity's score, date, list and refresh-layout fields, and the pay button's
 * click handler, to views found by id in a layout. Each lookup throws if the view is missing or
 * has the wrong type. unbind nulls these fields, detaches the listener and throws if it is called
 * twice.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.diandianxing.com.diandianxing.R;

public class XinYongActivity_ViewBinding implements Unbinder {
  private XinYongActivity target;

  /**
   * bt_pay has no field on the activity, so this reference is what lets unbind detach its
   * listener.
   */
  private View payView;

  @UiThread
  public XinYongActivity_ViewBinding(XinYongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinYongActivity_ViewBinding(final XinYongActivity target, View source) {
    this.target = target;

    View view;
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // bt_pay is bound for its click only.
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'onViewClicked'");
    payView = view;
    // Debounced, so a quick double tap starts WebActivity once; it calls the no-argument
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XinYongActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tv_time = null;
    target.rvList = null;
    target.refresh = null;

    payView.setOnClickListener(null);
    payView = null;
  }
}
