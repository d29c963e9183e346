/*
 * Looks up the three @BindView fields of ShengHuoFuWuDetailActivity by ID under a root view and
 * nulls them again on unbind.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.diandianxing.com.diandianxing.R;

public class ShengHuoFuWuDetailActivity_ViewBinding implements Unbinder {
  private ShengHuoFuWuDetailActivity target;

  @UiThread
  public ShengHuoFuWuDetailActivity_ViewBinding(ShengHuoFuWuDetailActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShengHuoFuWuDetailActivity_ViewBinding(ShengHuoFuWuDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required and cast to the field's type; the quoted text names the field in the
    // error raised when the view is missing or of another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShengHuoFuWuDetailActivity target = this.target;
    // A second unbind throws; clearing target before the fields makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
    target.et_text = null;
  }
}
