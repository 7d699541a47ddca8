// The project's own plain replacement for TitleBar's interface of this name (no registry serves
// the TitleBar library), written from how this app calls it.
package com.hjq.bar;

import android.view.View;

/**
 * Receives clicks on the three parts of a {@link TitleBar}; each gets the view that was clicked.
 * All three do nothing unless overridden.
 */
public interface OnTitleBarListener {

    default void onLeftClick(View view) {
    }

    default void onTitleClick(View view) {
    }

    default void onRightClick(View view) {
    }
}
