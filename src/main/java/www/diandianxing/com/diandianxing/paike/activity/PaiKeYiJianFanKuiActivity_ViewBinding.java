/*
 * Binds the feedback screen's two text inputs and its counter label to the activity's fields and
 * routes clicks on the commit view to onViewClicked. The commit view is kept in its own field so
 * unbind can detach its listener and also clear the activity's fields. A second unbind throws
 * IllegalStateException.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class PaiKeYiJianFanKuiActivity_ViewBinding implements Unbinder {
  private PaiKeYiJianFanKuiActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View commitView;

  @UiThread public PaiKeYiJianFanKuiActivity_ViewBinding(PaiKeYiJianFanKuiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public PaiKeYiJianFanKuiActivity_ViewBinding(final PaiKeYiJianFanKuiActivity target,
      View source) {
    this.target = target;

    View view;
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    // DebouncingOnClickListener ignores repeat clicks that come before it re-enables itself on the
    // main thread, so a double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    PaiKeYiJianFanKuiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInfo = null;
    target.tvNum = null;
    target.etEmail = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
