// Stand-in for SmartRefreshLayout's RefreshLayout (un-obfuscated name, used by MainActivity and
// ShengHuoFuWuDetailActivity).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.a.h;

/**
 * It is the same layout as the obfuscated {@link h}.
 */
public interface RefreshLayout extends h {
}
