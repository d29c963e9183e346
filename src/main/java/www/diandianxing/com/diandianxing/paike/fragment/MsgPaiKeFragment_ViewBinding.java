/*
 * Connects MsgPaiKeFragment to its inflated layout. The constructor looks up a RelativeLayout, a
 * SwipeRefreshLayout and five count TextViews and writes them into the fragment's fields. It then
 * wires seven clickable views to the fragment's single onViewClicked handler. The clickable views
 * are kept in this object's own fields so that unbind, called once after the view is gone, can
 * detach their listeners and drop every reference.
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class MsgPaiKeFragment_ViewBinding implements Unbinder {
  private MsgPaiKeFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; the fragment gets no
   * field for these views.
   */
  private View viewIvSetting;

  private View viewRlFensi;

  private View viewRlZan;

  private View viewRlAtme;

  private View viewRlCmt;

  private View viewRlSys;

  private View viewIbScan;

  /**
   * Must run on the main thread after the layout is inflated. Each required lookup fails with an
   * exception naming the field or method when its id is missing from source, so a renamed layout
   * id breaks here.
   */
  @UiThread
  public MsgPaiKeFragment_ViewBinding(final MsgPaiKeFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup and then copied into that view's own field.
    View view;
    target.mSbar = Utils.findRequiredViewAsType(source, R.id.sbar, "field 'mSbar'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.tvFensiNum = Utils.findRequiredViewAsType(source, R.id.tv_fensi_num, "field 'tvFensiNum'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.tvAtNum = Utils.findRequiredViewAsType(source, R.id.tv_at_num, "field 'tvAtNum'", TextView.class);
    target.tvCmtNum = Utils.findRequiredViewAsType(source, R.id.tv_cmt_num, "field 'tvCmtNum'", TextView.class);
    target.tvSysNum = Utils.findRequiredViewAsType(source, R.id.tv_sys_num, "field 'tvSysNum'", TextView.class);
    // All seven click targets share one handler, so onViewClicked must tell them apart by the
    // clicked view's id. The debouncing listener drops clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fensi, "method 'onViewClicked'");
    viewRlFensi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zan, "method 'onViewClicked'");
    viewRlZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_atme, "method 'onViewClicked'");
    viewRlAtme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cmt, "method 'onViewClicked'");
    viewRlCmt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sys, "method 'onViewClicked'");
    viewRlSys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_scan, "method 'onViewClicked'");
    viewIbScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of the method clear the fragment
    // while this binding already reads as cleared; a second call throws.
    MsgPaiKeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbar = null;
    target.refresh = null;
    target.tvFensiNum = null;
    target.tvZanNum = null;
    target.tvAtNum = null;
    target.tvCmtNum = null;
    target.tvSysNum = null;

    // Removing the listeners stops the views from referencing the anonymous listeners, which
    // capture the fragment.
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewRlFensi.setOnClickListener(null);
    viewRlFensi = null;
    viewRlZan.setOnClickListener(null);
    viewRlZan = null;
    viewRlAtme.setOnClickListener(null);
    viewRlAtme = null;
    viewRlCmt.setOnClickListener(null);
    viewRlCmt = null;
    viewRlSys.setOnClickListener(null);
    viewRlSys = null;
    viewIbScan.setOnClickListener(null);
    viewIbScan = null;
  }
}
