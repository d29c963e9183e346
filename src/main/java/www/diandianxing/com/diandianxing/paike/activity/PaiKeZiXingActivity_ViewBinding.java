/*
 * Connects the scanning screen's layout to its activity. The preview surface, the viewfinder and
 * the torch icon go into the activity's fields. The torch icon and the QR button both send clicks
 * to one onViewClicked, which tells them apart by view id. Each clickable view is also kept here
 * so unbind can remove its listener, and a second unbind throws IllegalStateException.
 */
package www.diandianxing.com.diandianxing.paike.activity;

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

public class PaiKeZiXingActivity_ViewBinding implements Unbinder {
  private PaiKeZiXingActivity target;

  private View shoudianView;

  private View ewmView;

  @UiThread public PaiKeZiXingActivity_ViewBinding(PaiKeZiXingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public PaiKeZiXingActivity_ViewBinding(final PaiKeZiXingActivity target, View source) {
    this.target = target;

    View view;
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    // The torch view is both a field and a click target, so it is found once and then cast with
    // castView, which fails and names the field if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_shoudian, "field 'iv_shoudian' and method 'onViewClicked'");
    target.iv_shoudian = Utils.castView(view, R.id.iv_shoudian, "field 'iv_shoudian'", ImageView.class);
    shoudianView = view;
    // The debouncing listener ignores a repeat tap that comes before it re-enables itself, so one
    // quick double tap cannot toggle the torch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ewm, "method 'onViewClicked'");
    ewmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    PaiKeZiXingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewView = null;
    target.viewfinderView = null;
    target.iv_shoudian = null;

    shoudianView.setOnClickListener(null);
    shoudianView = null;
    ewmView.setOnClickListener(null);
    ewmView = null;
  }
}
