/*
 * Binds MusicListActivity's views with ButterKnife. The constructor finds the search field, list
 * and refresh layout by id and stores them in the activity's fields. It also routes the back and
 * add views to onViewClicked through debouncing click listeners. Those two views are kept so that
 * unbind can detach their listeners; unbind clears every reference.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class MusicListActivity_ViewBinding implements Unbinder {
  private MusicListActivity target;

  private View view2131296457;

  private View view2131296920;

  @UiThread
  public MusicListActivity_ViewBinding(MusicListActivity target) {
    // The one-argument form binds against the decor view, so every id is looked up across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicListActivity_ViewBinding(final MusicListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error ButterKnife raises when the view is
    // missing or has the wrong type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "method 'onViewClicked'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicListActivity target = this.target;
    // Clearing target makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvList = null;
    target.refresh = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
  }
}
