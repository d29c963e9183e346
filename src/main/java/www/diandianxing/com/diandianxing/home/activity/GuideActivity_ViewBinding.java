/*
 * Binds GuideActivity's banner field from the activity's decor view and clears it again on unbind,
 * which may run only once.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import www.diandianxing.com.diandianxing.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        // Throws when the banner id is absent from the layout or the view is not a BGABanner.
        target.mBackgroundBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mBackgroundBanner'", BGABanner.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A null target means the binding was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackgroundBanner = null;

    }
}
