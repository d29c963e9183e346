// Stand-in for SmartRefreshLayout's refresh-header interface under the obfuscated name the
// callers cast ClassicsHeader to ("a.e").
package com.scwang.smartrefresh.layout.a;

/**
 * Written from the callers. The header is a View that the
 * layout shows above its content and tells of each state change.
 */
public interface e {

    /** One of SmartRefreshLayout's STATE_ values. */
    void onStateChanged(int state);
}
