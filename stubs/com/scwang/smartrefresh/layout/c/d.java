// Stand-in for SmartRefreshLayout's refresh listener under its obfuscated name ("c.d"): the
// callers reset their page to the first one in a_, so it runs on pull-down.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface d {

    void a_(h refreshLayout);
}
