/*
 * Binds VideoFragment's views from the inflated source: it stores ivMore, magicIndicator and
 * vpPager in their fields and routes clicks on iv_more and iv_search to onViewClicked, which tells
 * them apart by id. The two clicked views are kept so unbind() can remove their listeners and null
 * every field.
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.diandianxing.com.diandianxing.R;

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;

    /**
     * Kept only so unbind() can remove the click listener later; the same holds for viewIvSearch.
     */
    private View viewIvMore;

    private View viewIvSearch;

    @UiThread
    public VideoFragment_ViewBinding(final VideoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        viewIvMore = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so rapid taps do not open the menu twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
        // iv_search has no field in the fragment; it is looked up only to attach its click
        // handler.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        viewIvSearch = view;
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
        VideoFragment target = this.target;
        // A second unbind() throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMore = null;
        target.magicIndicator = null;
        target.vpPager = null;

        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
    }
}
