/*
 * Wires PaiKeJuBaoActivity's four view fields and its commit button to the layout, and undoes that
 * on unbind. When only the activity is given, views are found from the window's decor view, and a
 * missing or wrongly typed view fails right away. The commit view is kept in a field so unbind can
 * remove its click listener as well as clearing the target's fields.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class PaiKeJuBaoActivity_ViewBinding implements Unbinder {
    private PaiKeJuBaoActivity target;

    private View commitView;

    @UiThread
    public PaiKeJuBaoActivity_ViewBinding(PaiKeJuBaoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaiKeJuBaoActivity_ViewBinding(final PaiKeJuBaoActivity target, View source) {
        this.target = target;

        View view;
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.rvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rvPhotoList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        commitView = view;
        // DebouncingOnClickListener drops a click that arrives while another is still being
        // dispatched, which keeps a double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaiKeJuBaoActivity target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvType = null;
        target.etInfo = null;
        target.tvNum = null;
        target.rvPhotoList = null;

        commitView.setOnClickListener(null);
        commitView = null;
    }
}
