// Stand-in for SmartRefreshLayout's OnRefreshListener: the callers reset their page to the first
// one in onRefresh, so it runs on pull-down.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
