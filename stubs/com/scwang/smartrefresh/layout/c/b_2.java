// Stand-in for SmartRefreshLayout's load-more listener under its obfuscated name ("c.b"): the
// callers raise their page number in a, so it runs on pull-up.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Most callers override a(h), two
 * override a(RefreshLayout); the layout calls the latter, which passes on to the former.
 */
public interface b_2 {

    default void a(h refreshLayout) {
    }

    default void a(RefreshLayout refreshLayout) {
        a((h) refreshLayout);
    }
}
