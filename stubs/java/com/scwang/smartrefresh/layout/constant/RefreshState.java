// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app: only the members it calls.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
