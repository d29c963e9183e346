/*
 * Binds ShouDongConfirmActivity's views: the number display, the torch icon, the edit field, the
 * custom keyboard and the confirm button. Clicks on the torch icon, the confirm button and ib_left
 * all go to onViewClicked, which tells them apart by view id. The three clickable views are kept
 * in fields so unbind can detach their listeners. After that, unbind clears the activity's fields,
 * and a second unbind throws.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.widgets.MyKeyboardView;
import www.diandianxing.com.diandianxing.bike.widgets.MyNumText;

public class ShouDongConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ShouDongConfirmActivity target;

  private View ivShoudianView;

  private View btConfirmView;

  private View btLeftView;

  /**
   * Uses the decor view as the search root, so the layout must already be set on the activity.
   */
  @UiThread
  public ShouDongConfirmActivity_ViewBinding(ShouDongConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouDongConfirmActivity_ViewBinding(final ShouDongConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException that names the field when its id is
    // absent, so the layout must contain every id bound here.
    target.ll_num = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'll_num'", MyNumText.class);
    view = Utils.findRequiredView(source, R.id.iv_shoudian, "field 'iv_shoudian' and method 'onViewClicked'");
    target.iv_shoudian = Utils.castView(view, R.id.iv_shoudian, "field 'iv_shoudian'", ImageView.class);
    ivShoudianView = view;
    // The debouncing listener drops extra taps that arrive before the main thread runs again, so a
    // quick double tap on the torch icon toggles it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.customKeyboard = Utils.findRequiredViewAsType(source, R.id.customKeyboard, "field 'customKeyboard'", MyKeyboardView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'onViewClicked'");
    target.bt_confirm = Utils.castView(view, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ib_left gives no field and exists only for its click; btLeftView keeps it so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.ib_left, "method 'onViewClicked'");
    btLeftView = view;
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
    ShouDongConfirmActivity target = this.target;
    // Calling unbind a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_num = null;
    target.iv_shoudian = null;
    target.etNumber = null;
    target.customKeyboard = null;
    target.bt_confirm = null;

    // Listeners are cleared before the view references are dropped, so the views stop calling
    // onViewClicked on the unbound activity.
    ivShoudianView.setOnClickListener(null);
    ivShoudianView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    btLeftView.setOnClickListener(null);
    btLeftView = null;
  }
}
