/*
 * Binds the login screen's views to a LoginActivity. It finds each view by id under a root view,
 * stores six of them in the activity's fields, and routes clicks on eight views to the activity's
 * single onViewClicked method, which tells them apart by the clicked view. Every listener is a
 * ButterKnife DebouncingOnClickListener, so a repeat click that arrives before the main thread
 * re-enables listeners is dropped before it reaches the activity. unbind reverses this work once:
 * it clears the activity fields, detaches every listener and drops its own references, and a
 * second call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each clickable view is kept here only so unbind can detach its listener. For tv_xieyi, iv_qq,
   * iv_wx and iv_wb this is the sole reference, because the activity has no field for them.
   */
  private View ivClosePhoneView;

  private View ivCloseYzmView;

  private View btGetYzmView;

  private View btLoginView;

  private View tvXieyiView;

  private View ivQqView;

  private View ivWxView;

  private View ivWbView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, ids are searched in the whole window's decor view, so the activity's
    // content must already be set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes this throw; the quoted text names the field in
    // that error message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The view is fetched once, then cast into the activity field and also kept for its listener,
    // so one lookup serves both bindings the text names.
    view = Utils.findRequiredView(source, R.id.iv_close_phone, "field 'ivClosePhone' and method 'onViewClicked'");
    target.ivClosePhone = Utils.castView(view, R.id.iv_close_phone, "field 'ivClosePhone'", ImageView.class);
    ivClosePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_yzm, "field 'iv_close_yzm' and method 'onViewClicked'");
    target.iv_close_yzm = Utils.castView(view, R.id.iv_close_yzm, "field 'iv_close_yzm'", ImageView.class);
    ivCloseYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_yzm, "field 'tvGetYzm' and method 'onViewClicked'");
    target.tvGetYzm = Utils.castView(view, R.id.bt_get_yzm, "field 'tvGetYzm'", TextView.class);
    btGetYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.bt_login, "field 'tvLogin'", TextView.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click method is bound here, so the view is looked up without a type cast and is
    // stored nowhere on the activity.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onViewClicked'");
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wb, "method 'onViewClicked'");
    ivWbView = view;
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
    LoginActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here with a clear message
    // instead of reaching listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivClosePhone = null;
    target.iv_close_yzm = null;
    target.etYzm = null;
    target.tvGetYzm = null;
    target.tvLogin = null;

    // Removing each listener breaks the chain from view to listener to activity, so the views no
    // longer hold the activity after unbinding.
    ivClosePhoneView.setOnClickListener(null);
    ivClosePhoneView = null;
    ivCloseYzmView.setOnClickListener(null);
    ivCloseYzmView = null;
    btGetYzmView.setOnClickListener(null);
    btGetYzmView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    ivWbView.setOnClickListener(null);
    ivWbView = null;
  }
}
