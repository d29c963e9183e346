/*
 * Connects KeFuCenterActivity's layout to its fields and click handler. The constructor finds the
 * flow layout and the recycler view and stores them in the activity. It then gives the four
 * clickable views debounced listeners that all forward to onViewClicked. unbind clears those
 * fields and listeners and may run only once.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import www.diandianxing.com.diandianxing.R;

public class KeFuCenterActivity_ViewBinding implements Unbinder {
  private KeFuCenterActivity target;

  private View view2131296621;

  private View view2131296612;

  private View view2131296609;

  private View view2131296744;

  @UiThread
  public KeFuCenterActivity_ViewBinding(KeFuCenterActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeFuCenterActivity_ViewBinding(final KeFuCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The text names the field in that error.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tf_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.rvErrorList = Utils.findRequiredViewAsType(source, R.id.rv_error_list, "field 'rvErrorList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_shenbao, "method 'onViewClicked'");
    view2131296621 = view;
    // DebouncingOnClickListener drops a click that follows another one immediately, so a double
    // tap does not open a screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jubao, "method 'onViewClicked'");
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fankui, "method 'onViewClicked'");
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom, "method 'onViewClicked'");
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeFuCenterActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.rvErrorList = null;

    // Listeners are detached so the views no longer reach the activity through onViewClicked.
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
  }
}
