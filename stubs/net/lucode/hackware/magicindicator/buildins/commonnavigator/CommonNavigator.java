// Stand-in for MagicIndicator's CommonNavigator, written from its callers: a row of the adapter's
// titles with its indicator laid over them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * In adjust mode the titles share the width equally;
 * otherwise they keep their own width and the row scrolls so that the selected title sits at the
 * scroll pivot (a fraction of the width). Built when set on a MagicIndicator, and again on the
 * adapter's notifyDataSetChanged.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private LinearLayout titleContainer;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (titleContainer != null) {
                    build();
                }
            }
        });
    }

    /** The row of titles; there is one once the navigator is set on a MagicIndicator. */
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public void onAttachToMagicIndicator() {
        build();
    }

    private void build() {
        removeAllViews();
        Context context = getContext();
        if (titleContainer == null) {
            titleContainer = new LinearLayout(context);
        } else {
            titleContainer.removeAllViews();
            ((ViewGroup) titleContainer.getParent()).removeView(titleContainer);
        }
        FrameLayout row = new FrameLayout(context);
        row.addView(titleContainer, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(context, i);
            titleContainer.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator != null) {
            row.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            scrollView = null;
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(Math.min(selectedIndex, Math.max(count - 1, 0)));
    }

    public void onPageSelected(int index) {
        selectedIndex = index;
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == index) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (index >= count) {
            return;
        }
        final View selected = titleContainer.getChildAt(index);
        if (indicator != null) {
            // The indicator gets only the selected title view, so it jumps straight to the new
            // title. The library's navigator instead feeds its indicator position data and scroll
            // offsets through onPositionDataProvide and onPageScrolled, which lets the line slide
            // between titles while the pager moves.
            indicator.onPageSelected(selected);
        }
        if (scrollView != null) {
            final HorizontalScrollView scroll = scrollView;
            scroll.post(() -> scroll.smoothScrollTo((int) ((selected.getLeft() + selected.getRight()) / 2f - scroll.getWidth() * scrollPivotX), 0));
        }
    }
}
