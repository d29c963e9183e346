/*
 * Connects WebActivity's annotated view fields and its rl_bottom click handler to views found in a
 * layout, and undoes this on unbind. The one-argument constructor searches the activity's decor
 * view. The two-argument one looks up each id in source, casts it and stores it on the target,
 * throwing if a view is missing or has the wrong type. unbind may run only once: it nulls the
 * fields and detaches the listener.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept here so unbind can still detach the listener after the target's rl_bottom field is
   * nulled.
   */
  private View bottomView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.wv_web = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'wv_web'", WebView.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.rb_no_use = Utils.findRequiredViewAsType(source, R.id.rb_no_use, "field 'rb_no_use'", RadioButton.class);
    target.rb_use = Utils.findRequiredViewAsType(source, R.id.rb_use, "field 'rb_use'", RadioButton.class);
    // A single lookup serves both as the rl_bottom field and as the click source.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom' and method 'onViewClicked'");
    target.rl_bottom = Utils.castView(view, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    bottomView = view;
    // The debouncing listener ignores further clicks until its reset is posted to the main thread,
    // so a double tap opens one dialog.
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
    WebActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_web = null;
    target.rg_group = null;
    target.rb_no_use = null;
    target.rb_use = null;
    target.rl_bottom = null;

    bottomView.setOnClickListener(null);
    bottomView = null;
  }
}
