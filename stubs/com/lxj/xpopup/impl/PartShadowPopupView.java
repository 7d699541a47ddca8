// The project's own replacement for XPopup's class of this name (not served), written from how
// this app calls it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Popup that drops down from its anchor across the full width and dims the rest of the window
 * below the anchor; tapping the dimmed part dismisses it.
 */
public abstract class PartShadowPopupView extends BasePopupView {

    private static final int SHADOW_COLOR = 0x80000000;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (getChildCount() > 0) {
            // The content keeps its own taps; only taps on the shadow close the popup.
            getChildAt(0).setClickable(true);
        }
        setOnClickListener(v -> dismiss());
    }

    @Override
    protected void showWindow(PopupWindow window, View anchor) {
        if (anchor == null) {
            super.showWindow(window, anchor);
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int below = anchor.getRootView().getHeight() - location[1] - anchor.getHeight();
        setBackgroundColor(SHADOW_COLOR);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(below > 0 ? below : ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window always drops down below the anchor at once; XPopup's PartShadowPopupView
        // slides its content in with an animation.
        window.showAsDropDown(anchor, 0, 0);
    }
}
