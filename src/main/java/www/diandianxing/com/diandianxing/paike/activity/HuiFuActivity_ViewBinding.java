/*
 * Binds HuiFuActivity's comment editor to its etCmt field and sends taps on tv_close, tv_at and
 * tv_send to onViewClicked through debouncing listeners. unbind clears the field, removes the
 * three listeners and drops the stored views, and it throws if called a second time.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.widgets.MsgEditText;

public class HuiFuActivity_ViewBinding implements Unbinder {
  private HuiFuActivity target;

  private View viewTvClose;

  private View viewTvAt;

  private View viewTvSend;

  /**
   * Binds against the decor view, so the activity's content view must already be set.
   */
  @UiThread
  public HuiFuActivity_ViewBinding(HuiFuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuiFuActivity_ViewBinding(final HuiFuActivity target, View source) {
    this.target = target;

    View view;
    // Throws if et_cmt is missing or is not a MsgEditText; the text names the field in that error.
    target.etCmt = Utils.findRequiredViewAsType(source, R.id.et_cmt, "field 'etCmt'", MsgEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    viewTvClose = view;
    // Debouncing drops a tap that comes too soon after another, so a quick double tap on close
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_at, "method 'onViewClicked'");
    viewTvAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HuiFuActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCmt = null;

    // Removing the listeners stops the button views from keeping the activity reachable.
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewTvAt.setOnClickListener(null);
    viewTvAt = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
