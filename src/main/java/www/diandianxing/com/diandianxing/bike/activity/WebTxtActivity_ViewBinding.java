/*
 * Connects WebTxtActivity's back image and WebView fields, and the click handler for both buttons,
 * to views found by id in a layout. Each lookup throws if the view is missing or has the wrong
 * type. unbind nulls the fields, detaches both listeners and throws if it is called a second time.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class WebTxtActivity_ViewBinding implements Unbinder {
  private WebTxtActivity target;

  /**
   * Kept so unbind can detach the back button's listener after the target's field is nulled.
   */
  private View leftView;

  /**
   * bt_tel has no field on the activity, so this reference is the only way unbind can reach it.
   */
  private View telView;

  @UiThread
  public WebTxtActivity_ViewBinding(WebTxtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebTxtActivity_ViewBinding(final WebTxtActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both as the ibLeft field and as the click source.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'ibLeft' and method 'onViewClicked'");
    target.ibLeft = Utils.castView(view, R.id.ib_left, "field 'ibLeft'", ImageView.class);
    leftView = view;
    // The debouncing listener drops repeated taps until its reset is posted, so finish runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wvWeb = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'wvWeb'", WebView.class);
    // bt_tel is bound for its click only, routed to the same onViewClicked, which switches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.bt_tel, "method 'onViewClicked'");
    telView = view;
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
    WebTxtActivity target = this.target;
    // Guards against clearing twice: target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibLeft = null;
    target.wvWeb = null;

    leftView.setOnClickListener(null);
    leftView = null;
    telView.setOnClickListener(null);
    telView = null;
  }
}
