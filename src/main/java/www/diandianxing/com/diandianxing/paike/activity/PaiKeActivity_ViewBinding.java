package www.diandianxing.com.diandianxing.paike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class PaiKeActivity_ViewBinding implements Unbinder {
  private PaiKeActivity target;

  private View viewIvAdd;

  private View viewLlHome;

  private View viewLlVideo;

  private View viewRlMsg;

  private View viewLlMine;

  @UiThread
  public PaiKeActivity_ViewBinding(PaiKeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiKeActivity_ViewBinding(final PaiKeActivity target, View source) {
    this.target = target;

    View view;
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.ivHasMsg = Utils.findRequiredViewAsType(source, R.id.iv_has_msg, "field 'ivHasMsg'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewClicked'");
    viewLlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onViewClicked'");
    viewLlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'onViewClicked'");
    viewRlMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onViewClicked'");
    viewLlMine = view;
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
    PaiKeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHome = null;
    target.ivVideo = null;
    target.ivAdd = null;
    target.ivMsg = null;
    target.ivHasMsg = null;
    target.ivMine = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewLlVideo.setOnClickListener(null);
    viewLlVideo = null;
    viewRlMsg.setOnClickListener(null);
    viewRlMsg = null;
    viewLlMine.setOnClickListener(null);
    viewLlMine = null;
  }
}
