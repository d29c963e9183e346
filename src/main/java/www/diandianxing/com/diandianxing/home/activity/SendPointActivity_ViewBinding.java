/*
 * Fills SendPointActivity's six view fields by looking up each id in a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root, so it
 * only works after the content view is set. findRequiredViewAsType fails with an error naming the
 * field when an id is missing or the view has the wrong type. unbind may run only once: a second
 * call throws IllegalStateException because target has already been set to null.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import www.diandianxing.com.diandianxing.R;

public class SendPointActivity_ViewBinding implements Unbinder {
  private SendPointActivity target;

  @UiThread
  public SendPointActivity_ViewBinding(SendPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPointActivity_ViewBinding(SendPointActivity target, View source) {
    this.target = target;

    target.etTitleJd = Utils.findRequiredViewAsType(source, R.id.et_title_jd, "field 'etTitleJd'", EditText.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    // The field is a plain View, so only the id is required and no type check is made.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvPhotoList'", RecyclerView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tf_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.tv_fl = Utils.findRequiredViewAsType(source, R.id.tv_fl, "field 'tv_fl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.etTitleJd = null;
    target.etDes = null;
    target.view = null;
    target.rvPhotoList = null;
    target.mFlowLayout = null;
    target.tv_fl = null;
  }
}
