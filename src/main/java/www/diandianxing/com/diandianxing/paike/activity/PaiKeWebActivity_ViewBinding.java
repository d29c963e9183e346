/*
 * Finds the WebView by its id, assigns it to the activity's wv_web field and clears that field on
 * unbind. The one-argument form searches the window's decor view, so the content view must already
 * be set. A second unbind throws IllegalStateException.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class PaiKeWebActivity_ViewBinding implements Unbinder {
  private PaiKeWebActivity target;

  @UiThread public PaiKeWebActivity_ViewBinding(PaiKeWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public PaiKeWebActivity_ViewBinding(PaiKeWebActivity target, View source) {
    this.target = target;

    target.wv_web = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'wv_web'", WebView.class);
  }

  @Override @CallSuper public void unbind() {
    PaiKeWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_web = null;
  }
}
