// Stand-in for cpoopc's ScrollableHelper, written from its caller: holds the page whose list the
// ScrollableLayout follows.
package com.cpoopc.scrollablelayoutlib;

import android.view.View;

/**
 * setCurrentScrollableContainer(container) sets that page, as
 * MenHuMineActivity calls it with the fragment of each selected tab.
 */
public class ScrollableHelper {

    /** A page that scrolls inside a ScrollableLayout. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    View getScrollableView() {
        return container == null ? null : container.getScrollableView();
    }

    /** The current page's list is at its top (or there is none). */
    boolean isTop() {
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
