/*
 * Connects PersonActivity to its inflated layout: it looks up twelve views by id, casts them into
 * the activity's fields, and routes taps on ten of them into onViewClicked. The ten clickable
 * views are kept in their own fields so unbind can detach their listeners. unbind clears the
 * activity's fields and these listeners, and may run only once per binder.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.hjj.library.widgets.CircleImageView;

import www.diandianxing.com.diandianxing.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  /**
   * Kept so unbind can remove the click listener from the verification row.
   */
  private View viewRenzheng;

  private View viewPhoto;

  private View viewNickname;

  private View viewSex;

  private View viewPhone;

  private View viewWb;

  private View viewWx;

  private View viewQq;

  private View viewMale;

  private View viewFemale;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity view tree.
   */
  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type; the quoted field name
    // goes into that message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvWb = Utils.findRequiredViewAsType(source, R.id.tv_wb, "field 'tvWb'", TextView.class);
    target.tvRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tvRenzheng'", TextView.class);
    // The verification row is both a bound field and a click source, so it is found first and then
    // cast separately.
    view = Utils.findRequiredView(source, R.id.rl_renzheng, "field 'rl_renzheng' and method 'onViewClicked'");
    target.rl_renzheng = Utils.castView(view, R.id.rl_renzheng, "field 'rl_renzheng'", RelativeLayout.class);
    viewRenzheng = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick, so a double tap
    // does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", Button.class);
    // Views bound only for clicks are not stored on the activity; the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'onViewClicked'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onViewClicked'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wb, "method 'onViewClicked'");
    viewWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "method 'onViewClicked'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two gender options call the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_male, "method 'onViewClicked'");
    viewMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "method 'onViewClicked'");
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonActivity target = this.target;
    // A second call throws instead of failing silently, so a double unbind shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer reference the view tree after unbinding.
    target.ivPhoto = null;
    target.tvNickname = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvPhone = null;
    target.tvWx = null;
    target.tvQq = null;
    target.tvWb = null;
    target.tvRenzheng = null;
    target.rl_renzheng = null;
    target.ll_sex = null;
    target.exit = null;

    // Removes each listener before dropping its view, so later taps no longer reach the activity.
    viewRenzheng.setOnClickListener(null);
    viewRenzheng = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewWb.setOnClickListener(null);
    viewWb = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
  }
}
