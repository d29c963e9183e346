/*
 * Binds PaiKeSettingActivity's checkbox field and routes clicks on its four rows to onViewClicked
 * through debouncing listeners, keeping each row view so unbind can detach it. unbind clears the
 * checkbox field and those listeners, and it throws if called a second time.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class PaiKeSettingActivity_ViewBinding implements Unbinder {
  private PaiKeSettingActivity target;

  /**
   * Row views held only so unbind can clear their listeners; none of them is a field of the
   * activity.
   */
  private View viewRlXiaoxi;

  private View viewRlHelp;

  private View viewRlYjfk;

  private View viewRlAboutus;

  /**
   * Looks views up under the window's decor view, which needs the content view set first.
   */
  @UiThread
  public PaiKeSettingActivity_ViewBinding(PaiKeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiKeSettingActivity_ViewBinding(final PaiKeSettingActivity target, View source) {
    this.target = target;

    View view;
    // The checkbox is only a field here; its state changes are handled by the listener set in the
    // activity.
    target.cbXiaoxi = Utils.findRequiredViewAsType(source, R.id.cb_xiaoxi, "field 'cbXiaoxi'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_xiaoxi, "method 'onViewClicked'");
    viewRlXiaoxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onViewClicked'");
    viewRlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yjfk, "method 'onViewClicked'");
    viewRlYjfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutus, "method 'onViewClicked'");
    viewRlAboutus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiKeSettingActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails fast instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbXiaoxi = null;

    viewRlXiaoxi.setOnClickListener(null);
    viewRlXiaoxi = null;
    viewRlHelp.setOnClickListener(null);
    viewRlHelp = null;
    viewRlYjfk.setOnClickListener(null);
    viewRlYjfk = null;
    viewRlAboutus.setOnClickListener(null);
    viewRlAboutus = null;
  }
}
