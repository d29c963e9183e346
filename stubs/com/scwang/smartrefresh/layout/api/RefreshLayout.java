// Stand-in for SmartRefreshLayout's RefreshLayout interface, written from its callers, not from
// the library.
package com.scwang.smartrefresh.layout.api;

/**
 * The presenters always call finishRefresh() and finishLoadmore() together after a page arrives
 * or fails: one ends the pull-down refresh, the other ends the load-more (see SmartRefreshLayout).
 */
public interface RefreshLayout {

    /** Ends a running pull-down refresh. */
    void finishRefresh();

    /** Ends a running load-more. */
    void finishLoadmore();
}
