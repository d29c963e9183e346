// Stand-in for SmartRefreshLayout's OnLoadmoreListener: the callers raise their page number in
// onLoadmore, so it runs on pull-up.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshLayout);
}
