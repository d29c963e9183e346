/*
 * Connects MhPersonActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's field, and gives the eleven clickable views a debouncing listener that calls
 * onViewClicked. It keeps its own reference to each clickable view, so unbind can later detach
 * those listeners and null out the activity's fields. unbind may succeed only once; a second call
 * throws.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demo.hjj.library.widgets.CircleImageView;

import www.diandianxing.com.diandianxing.R;

public class MhPersonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; whether it is null tells if the bindings are still live.
   */
  private MhPersonActivity target;

  /**
   * Kept only so unbind can remove the listener from the rl_photo view. The view fields below play
   * the same role for their ids.
   */
  private View viewPhoto;

  private View viewNickname;

  private View viewSex;

  private View viewPhone;

  private View viewWb;

  private View viewWx;

  private View viewQq;

  private View viewRenzheng;

  private View viewMale;

  private View viewFemale;

  private View viewExit;

  /**
   * Binds against the window's decor view, so ids are searched across the whole activity window;
   * the activity's content view must already be set.
   */
  @UiThread
  public MhPersonActivity_ViewBinding(MhPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MhPersonActivity_ViewBinding(final MhPersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The string
    // names the field in that error.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvWb = Utils.findRequiredViewAsType(source, R.id.tv_wb, "field 'tvWb'", TextView.class);
    target.tvRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tvRenzheng'", TextView.class);
    // rl_renzheng is both a field and a click target, so it is found once, cast to RelativeLayout,
    // and kept in viewRenzheng for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_renzheng, "field 'rl_renzheng' and method 'onViewClicked'");
    target.rl_renzheng = Utils.castView(view, R.id.rl_renzheng, "field 'rl_renzheng'", RelativeLayout.class);
    viewRenzheng = view;
    // Each listener forwards the clicked view itself, and onViewClicked tells the rows apart by
    // view.getId(). The debouncing base class ignores a further click until the main thread runs
    // its reset, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    // rl_photo has no field in the activity and is looked up only to attach the click listener;
    // the same holds for the other method-only ids below.
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'onViewClicked'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onViewClicked'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wb, "method 'onViewClicked'");
    viewWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "method 'onViewClicked'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male, "method 'onViewClicked'");
    viewMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "method 'onViewClicked'");
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    viewExit = view;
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
    MhPersonActivity target = this.target;
    // target is cleared right after this check, so a second unbind hits the check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets null, so any later use throws
    // NullPointerException.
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

    // Removing each listener drops the view's reference to the activity, which the anonymous
    // listener holds through target.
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
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
