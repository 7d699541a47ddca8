// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.imkit.manager;

/**
 * Told the number of unread received messages over the conversation types it watches.
 */
public interface IUnReadMessageObserver {

    void onCountChanged(int count);
}
