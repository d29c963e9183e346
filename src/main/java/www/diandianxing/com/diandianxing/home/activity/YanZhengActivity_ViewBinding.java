/*
 * Connects YanZhengActivity's annotated fields and click handler to the inflated layout. The
 * constructor finds six views by id, stores each in the activity's field, and routes clicks from
 * the four clickable ones to onViewClicked through debouncing listeners. It keeps its own
 * references to those four views so unbind can detach their listeners and then null every activity
 * field. The target reference doubles as the marker that unbinding has already happened.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class YanZhengActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to reject a second call.
   */
  private YanZhengActivity target;

  private View viewClosePhone;

  private View viewCloseYzm;

  private View viewGetYzm;

  private View viewLogin;

  @UiThread
  public YanZhengActivity_ViewBinding(YanZhengActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YanZhengActivity_ViewBinding(final YanZhengActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the type does not match, so binding fails
    // at once instead of leaving a null field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close_phone, "field 'ivClosePhone' and method 'onViewClicked'");
    target.ivClosePhone = Utils.castView(view, R.id.iv_close_phone, "field 'ivClosePhone'", ImageView.class);
    viewClosePhone = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_yzm, "field 'iv_close_yzm' and method 'onViewClicked'");
    target.iv_close_yzm = Utils.castView(view, R.id.iv_close_yzm, "field 'iv_close_yzm'", ImageView.class);
    viewCloseYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_yzm, "field 'tvGetYzm' and method 'onViewClicked'");
    target.tvGetYzm = Utils.castView(view, R.id.bt_get_yzm, "field 'tvGetYzm'", TextView.class);
    viewGetYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.bt_login, "field 'tvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YanZhengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivClosePhone = null;
    target.iv_close_yzm = null;
    target.etYzm = null;
    target.tvGetYzm = null;
    target.tvLogin = null;

    // Clearing the listeners releases the anonymous listeners, which capture the activity.
    viewClosePhone.setOnClickListener(null);
    viewClosePhone = null;
    viewCloseYzm.setOnClickListener(null);
    viewCloseYzm = null;
    viewGetYzm.setOnClickListener(null);
    viewGetYzm = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
