// The project's own replacement for XPopup's class of this name (not served), written from how
// this app calls it.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Told when a popup has been shown and when it has been dismissed; both do nothing unless
 * overridden.
 */
public class SimpleCallback {

    /**
     * Only onShow and onDismiss exist here; XPopup's SimpleCallback also has hooks such as
     * onCreated, beforeShow, beforeDismiss and onBackPressed.
     */
    public void onShow(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }
}
