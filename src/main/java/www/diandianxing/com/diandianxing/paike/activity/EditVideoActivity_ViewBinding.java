/*
 * Wires EditVideoActivity's layout to its fields and its click handler. The constructor looks up
 * each view by id, stores the four bound views in the activity, and routes seven buttons to
 * onViewClicked through debouncing listeners. The button views are kept in fields so that unbind
 * can detach their listeners and drop both sets of references. The one-argument constructor binds
 * against the window's decor view, so the content view must already be set.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class EditVideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks this binding as already released.
   */
  private EditVideoActivity target;

  /**
   * Each button view is kept only so unbind can remove its listener.
   */
  private View viewPausePlayback;

  private View viewIvBack;

  private View viewTvLvjing;

  private View viewTvMusic;

  private View viewTvPeiyue;

  private View viewTvReset;

  private View viewSaveButton;

  @UiThread
  public EditVideoActivity_ViewBinding(EditVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditVideoActivity_ViewBinding(final EditVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the text
    // names the field in that error.
    target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreviewView'", GLSurfaceView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // pause_playback is both a field and a click source, so it is looked up once, cast into the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.pause_playback, "field 'pause_playback' and method 'onViewClicked'");
    target.pause_playback = Utils.castView(view, R.id.pause_playback, "field 'pause_playback'", ImageView.class);
    viewPausePlayback = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining buttons are not fields; they only forward clicks to the same handler, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lvjing, "method 'onViewClicked'");
    viewTvLvjing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_music, "method 'onViewClicked'");
    viewTvMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_peiyue, "method 'onViewClicked'");
    viewTvPeiyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onViewClicked'");
    viewSaveButton = view;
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
    EditVideoActivity target = this.target;
    // Unbinding a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewView = null;
    target.view = null;
    target.rl = null;
    target.pause_playback = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listener classes.
    viewPausePlayback.setOnClickListener(null);
    viewPausePlayback = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvLvjing.setOnClickListener(null);
    viewTvLvjing = null;
    viewTvMusic.setOnClickListener(null);
    viewTvMusic = null;
    viewTvPeiyue.setOnClickListener(null);
    viewTvPeiyue = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
  }
}
