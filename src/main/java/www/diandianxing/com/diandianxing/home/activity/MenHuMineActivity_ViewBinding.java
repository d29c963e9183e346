/*
 * Connects a MenHuMineActivity to its layout: the constructor finds each view by id in source,
 * stores it in the activity's field, and gives five of the views a click listener that calls
 * target.onViewClicked with the tapped view. The one-argument constructor uses the window's decor
 * view as source, so the layout must already be set. unbind clears every field it set and every
 * listener it added, and may be called only once.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.demo.hjj.library.widgets.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.diandianxing.com.diandianxing.R;

/**
 * Binds the activity's fields and routes the five ids of its @OnClick (pinned to their numbers in
 * res/values/public_home.xml) to onViewClicked.
 */
public class MenHuMineActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private MenHuMineActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; iv_back has no field
   * in the activity.
   */
  private View viewBack;

  private View viewLlNum;

  private View viewPlNum;

  private View viewDzNum;

  private View viewHead;

  @UiThread
  public MenHuMineActivity_ViewBinding(MenHuMineActivity target) {
    // The decor view holds the content set by setContentView, so this must run after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenHuMineActivity_ViewBinding(final MenHuMineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the given description when the id
    // is missing from the layout or the view has another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    // The view is looked up once and used both for the field and the listener, so both refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    viewHead = view;
    // DebouncingOnClickListener drops further taps until it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener calls the same method, passing the tapped view so the activity can tell
        // them apart.
        target.onViewClicked(clickedView);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollablelayout, "field 'mScrollLayout'", ScrollableLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ll_num, "field 'tvLlNum' and method 'onViewClicked'");
    target.tvLlNum = Utils.castView(view, R.id.tv_ll_num, "field 'tvLlNum'", TextView.class);
    viewLlNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dz_num, "field 'tvDzNum' and method 'onViewClicked'");
    target.tvDzNum = Utils.castView(view, R.id.tv_dz_num, "field 'tvDzNum'", TextView.class);
    viewDzNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pl_num, "field 'tvPlNum' and method 'onViewClicked'");
    target.tvPlNum = Utils.castView(view, R.id.tv_pl_num, "field 'tvPlNum'", TextView.class);
    viewPlNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only a click target: the description names the method and no field, since nothing is stored
    // in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    MenHuMineActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer refers to the activity.
    this.target = null;

    target.banner = null;
    target.ivHead = null;
    target.magicIndicator = null;
    target.vpPager = null;
    target.mPtrFrame = null;
    target.mScrollLayout = null;
    target.tvTitle = null;
    target.ivSex = null;
    target.tvName = null;
    target.tvLlNum = null;
    target.tvDzNum = null;
    target.tvPlNum = null;

    // Removing listeners stops taps on views that outlive the binding from reaching the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlNum.setOnClickListener(null);
    viewLlNum = null;
    viewPlNum.setOnClickListener(null);
    viewPlNum = null;
    viewDzNum.setOnClickListener(null);
    viewDzNum = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
  }
}
