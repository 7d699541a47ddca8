/*
 * Drives a StatusLayout supplied by the implementer through three states: loading, content, and a
 * hint with an optional icon and retry listener. Each covering method first calls show on the
 * layout and then sets the icon or animation, the hint and the listener, so nothing from an
 * earlier state carries over.
 */
package com.peltaren.common.action;

import com.peltaren.common.R;
import com.peltaren.common.widget.StatusLayout;

/**
 * Loading, empty and error states shown over a screen's content through its StatusLayout. Every
 * method does nothing while getStatusLayout() returns null.
 */
public interface StatusAction {

    StatusLayout getStatusLayout();

    /**
     * Covers the content with a loading animation.
     */
    default void showLoading() {
        StatusLayout layout = getStatusLayout();
        if (layout == null) {
            return;
        }
        layout.show();
        layout.setAnimResource(0);
        layout.setHint("");
        // Clearing the listener keeps a retry tap left over from an earlier error state from
        // firing while loading is shown.
        layout.setOnRetryListener(null);
    }

    /**
     * Uncovers the content.
     */
    default void showComplete() {
        StatusLayout layout = getStatusLayout();
        // Skipped when the layout is already hidden, so repeated calls to showComplete do nothing.
        if (layout == null || !layout.isShow()) {
            return;
        }
        layout.hide();
    }

    /**
     * Covers the content with the default "no data" state.
     */
    default void showEmpty() {
        showLayout(0, R.string.base_status_empty_hint, null);
    }

    /**
     * Covers the content with an empty state of the given icon and hint.
     */
    default void showEmpty(int drawableId, int stringId) {
        showLayout(drawableId, stringId, null);
    }

    /**
     * Covers the content with the icon (0 for none) and hint; the listener, if any, gets taps on
     * it.
     */
    default void showLayout(int drawableId, int stringId, StatusLayout.OnRetryListener listener) {
        StatusLayout layout = getStatusLayout();
        if (layout == null) {
            return;
        }
        layout.show();
        layout.setIcon(drawableId);
        layout.setHint(stringId);
        layout.setOnRetryListener(listener);
    }
}
