// Stand-in for SmartRefreshLayout's refresh-layout interface under the obfuscated name the
// callers were built against (ProGuard "a.h").
package com.scwang.smartrefresh.layout.a;

/**
 * Written from the callers, not from the library.
 * The presenters always call F() and G() together after a page arrives or fails: one ends the
 * pull-down refresh, the other ends the load-more (see SmartRefreshLayout).
 */
public interface h {

    /** Ends a running pull-down refresh. */
    void F();

    /** Ends a running load-more. */
    void G();
}
