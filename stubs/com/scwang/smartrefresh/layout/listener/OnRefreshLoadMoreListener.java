// The project's own replacement for SmartRefreshLayout 1.x's class of this name (1.x is not
// served), written from how this app calls it.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Refresh and load-more callbacks with the 1.x {@link RefreshLayout}. It is also the 2.x
 * listener, so the 2.x setters (setOnRefreshListener, setOnLoadMoreListener,
 * setOnRefreshLoadMoreListener) take it; the 2.x callbacks hand on to the 1.x ones with the
 * layout that fired them, which is always a 1.x
 * {@link com.scwang.smartrefresh.layout.SmartRefreshLayout}.
 */
public interface OnRefreshLoadMoreListener
        extends com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);

    @Override
    default void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }

    @Override
    default void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
