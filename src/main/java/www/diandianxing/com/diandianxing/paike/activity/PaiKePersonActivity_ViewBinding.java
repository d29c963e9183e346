/*
 * Wires PaiKePersonActivity's annotated fields and its click handler to views in the layout. The
 * constructor looks up each view under the given root and assigns the activity's eight view
 * fields. It gives the five clickable views a debouncing listener that forwards to onViewClicked
 * and keeps those views in fields of its own. unbind later clears the activity's fields and
 * removes those listeners, and it may run only once.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.hjj.library.widgets.CircleImageView;

import www.diandianxing.com.diandianxing.R;

public class PaiKePersonActivity_ViewBinding implements Unbinder {
  private PaiKePersonActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; ib_callback and tv_right have
   * no matching activity field.
   */
  private View viewIvHead;

  private View viewTvSex;

  private View viewIbCallback;

  private View viewTvBirth;

  private View viewTvRight;

  /**
   * Uses the window's decor view as root, so the activity's content view must already be set or
   * the required-view lookups throw.
   */
  @UiThread
  public PaiKePersonActivity_ViewBinding(PaiKePersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiKePersonActivity_ViewBinding(final PaiKePersonActivity target, View source) {
    this.target = target;

    View view;
    // iv_head is both a field and a click target, so it is found once, cast and stored before its
    // listener is set.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    viewIvHead = view;
    // The debouncing listener ignores clicks that follow the first until the main thread
    // re-enables it, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    viewTvSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birth, "field 'tvBirth' and method 'onViewClicked'");
    target.tvBirth = Utils.castView(view, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    viewTvBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'etSign'", EditText.class);
    // The back and save buttons are needed only for clicks, so they are looked up without a cast
    // or field.
    view = Utils.findRequiredView(source, R.id.ib_callback, "method 'onViewClicked'");
    viewIbCallback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the target first so a second call throws, then clears the activity's view fields and
   * detaches every listener so the views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PaiKePersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.etNickname = null;
    target.tvNumber = null;
    target.tvSex = null;
    target.tvBirth = null;
    target.etSchool = null;
    target.etCity = null;
    target.etSign = null;

    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
    viewTvBirth.setOnClickListener(null);
    viewTvBirth = null;
    viewIbCallback.setOnClickListener(null);
    viewIbCallback = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
