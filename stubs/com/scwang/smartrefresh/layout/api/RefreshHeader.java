// Stand-in for SmartRefreshLayout's RefreshHeader interface, the type the callers cast
// ClassicsHeader to.
package com.scwang.smartrefresh.layout.api;

/**
 * Written from the callers. The header is a View that the
 * layout shows above its content and tells of each state change.
 */
public interface RefreshHeader {

    /** One of SmartRefreshLayout's STATE_ values. */
    void onStateChanged(int state);
}
