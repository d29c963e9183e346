/*
 * Binds the preview GLSurfaceView of WaterVideoActivity to its mPreviewView field and clears that
 * field again on unbind.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class WaterVideoActivity_ViewBinding implements Unbinder {
  private WaterVideoActivity target;

  @UiThread
  public WaterVideoActivity_ViewBinding(WaterVideoActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterVideoActivity_ViewBinding(WaterVideoActivity target, View source) {
    this.target = target;

    // Throws if R.id.preview is missing or is not a GLSurfaceView, naming the field in the
    // message.
    target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreviewView'", GLSurfaceView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WaterVideoActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewView = null;
  }
}
