/*
 * Connects an AddMusicActivity to its layout. The constructor looks up five views into the
 * activity's fields and sends clicks on the back button, save button and music row to
 * onViewClicked. unbind undoes all of it. The three view fields are kept only so that unbind can
 * detach their listeners.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class AddMusicActivity_ViewBinding implements Unbinder {
  private AddMusicActivity target;

  private View viewBackButton;

  private View viewSaveButton;

  private View viewRlMusic;

  @UiThread
  public AddMusicActivity_ViewBinding(AddMusicActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMusicActivity_ViewBinding(final AddMusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etMusicName = Utils.findRequiredViewAsType(source, R.id.et_music_name, "field 'etMusicName'", EditText.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
    viewBackButton = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap runs onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.rl_music, "method 'onViewClicked'");
    viewRlMusic = view;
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
    AddMusicActivity target = this.target;
    // A second unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.etMusicName = null;
    target.etUrl = null;
    target.tvText = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
    viewRlMusic.setOnClickListener(null);
    viewRlMusic = null;
  }
}
