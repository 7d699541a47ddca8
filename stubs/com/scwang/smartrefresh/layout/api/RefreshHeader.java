// The project's own replacement for SmartRefreshLayout 1.x's class of this name (1.x is not
// served), written from how this app calls it.
package com.scwang.smartrefresh.layout.api;

/**
 * The 1.x name of a pull-down header. It is a 2.x header
 * ({@link com.scwang.smart.refresh.layout.api.RefreshHeader}), so
 * {@code SmartRefreshLayout.setRefreshHeader} takes it as it is. An implementation supplies the
 * 2.x component methods, with the 2.x types (RefreshKernel, RefreshLayout, RefreshState,
 * SpinnerStyle of com.scwang.smart.refresh.layout); extending
 * {@link com.scwang.smart.refresh.layout.simple.SimpleComponent} gives all of them.
 */
public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
