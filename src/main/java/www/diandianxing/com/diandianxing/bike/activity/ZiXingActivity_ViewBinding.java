/*
 * Binds ZiXingActivity's camera preview SurfaceView, its ViewfinderView and the iv_shoudian
 * ImageView, and sends clicks on four views to onViewClicked. iv_shoudian is both an activity
 * field and a click source, so it is found once, cast, and stored in both places. unbind clears
 * the three activity fields and the four listeners, and throws if called twice.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.zxing.ms.qr.ViewfinderView;

public class ZiXingActivity_ViewBinding implements Unbinder {
  private ZiXingActivity target;

  /**
   * Local references used only so unbind can remove the listeners; of these, only iv_shoudian is
   * also set on the activity.
   */
  private View ivShoudian;

  private View tvBack;

  private View tvGuideSkip;

  private View ivShoudong;

  @UiThread
  public ZiXingActivity_ViewBinding(ZiXingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiXingActivity_ViewBinding(final ZiXingActivity target, View source) {
    this.target = target;

    // Throws if preview_view is missing or is not a SurfaceView.
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    View view;
    // The description lists both uses, the field and the method, for the error raised when the ID
    // is missing.
    view = Utils.findRequiredView(source, R.id.iv_shoudian, "field 'iv_shoudian' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView; the same view object is then stored
    // locally for listener removal.
    target.iv_shoudian = Utils.castView(view, R.id.iv_shoudian, "field 'iv_shoudian'", ImageView.class);
    ivShoudian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can branch on its ID.
        target.onViewClicked(p0);
      }
    });
    // tv_back, tv_guide_skip and iv_shoudong are bound for clicks only; the activity gets no field
    // for them.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide_skip, "method 'onViewClicked'");
    tvGuideSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shoudong, "method 'onViewClicked'");
    ivShoudong = view;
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
    ZiXingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewView = null;
    target.viewfinderView = null;
    // Only these three fields were set on the activity, so only they are cleared there.
    target.iv_shoudian = null;

    // Detaching each listener drops the reference the listeners hold to the activity.
    ivShoudian.setOnClickListener(null);
    ivShoudian = null;
    tvBack.setOnClickListener(null);
    tvBack = null;
    tvGuideSkip.setOnClickListener(null);
    tvGuideSkip = null;
    ivShoudong.setOnClickListener(null);
    ivShoudong = null;
  }
}
