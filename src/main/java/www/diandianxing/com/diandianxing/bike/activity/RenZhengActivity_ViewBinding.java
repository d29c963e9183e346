/*
 * Connects RenZhengActivity's annotated fields and its click method to the inflated views. The
 * constructor looks up each required view by id, casts it to the field's type, stores it in the
 * activity, and gives the three clickable views (bt_bind, iv_img_after, iv_img_before) a
 * debouncing listener that forwards to onViewClicked. unbind reverses this once, clearing the
 * fields and the listeners.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class RenZhengActivity_ViewBinding implements Unbinder {
  private RenZhengActivity target;

  private View viewBtBind;

  private View viewIvImgAfter;

  private View viewIvImgBefore;

  @UiThread
  public RenZhengActivity_ViewBinding(RenZhengActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set, since
    // every lookup here is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenZhengActivity_ViewBinding(final RenZhengActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that depend on this view and serves as the
    // error text if the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.bt_bind, "field 'tvBind'", TextView.class);
    // Kept so unbind can remove this view's listener.
    viewBtBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two text views take no click listener, so no view reference is kept for them.
    target.tv_before = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tv_before'", TextView.class);
    target.tv_after = Utils.findRequiredViewAsType(source, R.id.tv_after, "field 'tv_after'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_img_after, "field 'iv_img_after' and method 'onViewClicked'");
    target.iv_img_after = Utils.castView(view, R.id.iv_img_after, "field 'iv_img_after'", ImageView.class);
    viewIvImgAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_before, "field 'iv_img_before' and method 'onViewClicked'");
    target.iv_img_before = Utils.castView(view, R.id.iv_img_before, "field 'iv_img_before'", ImageView.class);
    viewIvImgBefore = view;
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
    RenZhengActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBind = null;
    target.tv_before = null;
    target.tv_after = null;
    target.iv_img_after = null;
    target.iv_img_before = null;

    // Removing the listeners drops the references they hold to the activity through the captured
    // target.
    viewBtBind.setOnClickListener(null);
    viewBtBind = null;
    viewIvImgAfter.setOnClickListener(null);
    viewIvImgAfter = null;
    viewIvImgBefore.setOnClickListener(null);
    viewIvImgBefore = null;
  }
}
