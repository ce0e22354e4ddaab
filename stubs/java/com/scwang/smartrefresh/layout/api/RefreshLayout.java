// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (see layout.SmartRefreshLayout).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
