/*
 * Binds the picture screen's HackyViewPager (id vp_pic) into LookPictureActivity.picVp, searching
 * the activity window's decor view unless another root is given. unbind clears that field and its
 * own reference once, and throws if called again.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.home.widgets.HackyViewPager;

public class LookPictureActivity_ViewBinding implements Unbinder {
  private LookPictureActivity target;

  @UiThread
  public LookPictureActivity_ViewBinding(LookPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookPictureActivity_ViewBinding(LookPictureActivity target, View source) {
    this.target = target;

    // Throws if no view with that id exists under the root or if it isn't a HackyViewPager.
    target.picVp = Utils.findRequiredViewAsType(source, R.id.vp_pic, "field 'picVp'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picVp = null;
  }
}
