/*
 * Binds ShengHuoFuWuActivity's magic indicator and view pager from a root view, and sets both
 * fields to null on unbind. Without an explicit root it searches the window's decor view. A
 * missing id or wrong view type fails with an error naming the field. A second unbind throws
 * IllegalStateException, because the first clears target.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.diandianxing.com.diandianxing.R;

public class ShengHuoFuWuActivity_ViewBinding implements Unbinder {
  private ShengHuoFuWuActivity target;

  @UiThread
  public ShengHuoFuWuActivity_ViewBinding(ShengHuoFuWuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShengHuoFuWuActivity_ViewBinding(ShengHuoFuWuActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShengHuoFuWuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.vpPager = null;
  }
}
