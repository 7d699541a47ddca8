// The project's own replacement for SmartRefreshLayout 1.x's class of this name (1.x is not
// served), written from how this app calls it.
package com.scwang.smartrefresh.layout.api;

/**
 * The 1.x name of the refresh layout as the 1.x listeners hand it to the app. It adds nothing to
 * the 2.x interface (io.github.scwang90:refresh-layout-kernel), so every call the app makes on it
 * (finishRefresh, finishLoadMore, setEnableLoadMore, ...) runs in the 2.x kernel.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
