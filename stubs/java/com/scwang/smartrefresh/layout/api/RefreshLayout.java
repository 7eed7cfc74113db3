// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app: only the members it calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** What the listeners get handed: the layout that runs the refresh / load-more. */
public interface RefreshLayout {
    RefreshLayout finishLoadMore();

    RefreshState getState();
}
