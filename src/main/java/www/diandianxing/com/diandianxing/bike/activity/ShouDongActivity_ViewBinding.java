/*
 * Finds ShouDongActivity's views in a layout, stores them in the activity's fields, and sends
 * clicks on three of them to its onViewClicked. unbind undoes this work. The constructor fills the
 * fields and also keeps each clickable view in a field of its own, because unbind needs those
 * views to detach their listeners. unbind may run only once.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.widgets.MyKeyboardView;

public class ShouDongActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private ShouDongActivity target;

  private View ivShoudianView;

  private View btConfirmView;

  private View btLeftView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public ShouDongActivity_ViewBinding(ShouDongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouDongActivity_ViewBinding(final ShouDongActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw an IllegalStateException that names the field when the id
    // is missing from source, so every id bound here must exist in the layout.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_shoudian, "field 'iv_shoudian' and method 'onViewClicked'");
    target.iv_shoudian = Utils.castView(view, R.id.iv_shoudian, "field 'iv_shoudian'", ImageView.class);
    ivShoudianView = view;
    // The debouncing listener ignores further taps until the main thread has run once more, so a
    // quick burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customKeyboard = Utils.findRequiredViewAsType(source, R.id.customKeyboard, "field 'customKeyboard'", MyKeyboardView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'bt_comfirm' and method 'onViewClicked'");
    target.bt_comfirm = Utils.castView(view, R.id.bt_confirm, "field 'bt_comfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_tixing = Utils.findRequiredViewAsType(source, R.id.tv_tixing, "field 'tv_tixing'", TextView.class);
    // ib_left is bound only for its click and fills no field of the activity; btLeftView keeps it
    // for unbind.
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
    ShouDongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumber = null;
    target.iv_shoudian = null;
    target.customKeyboard = null;
    target.bt_comfirm = null;
    target.tv_tixing = null;

    // Each listener is detached before its reference is dropped, so the views stop calling into
    // the activity after unbind.
    ivShoudianView.setOnClickListener(null);
    ivShoudianView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    btLeftView.setOnClickListener(null);
    btLeftView = null;
  }
}
