// The project's own stand-in for RongCloud's class of this name (not served; RongCloud IM is a
// server-backed service that can't be had), written from how this app calls it.
package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Callbacks of the IM client's calls.
 */
public interface IRongCallback {

    /**
     * Told how sending one message went: onAttached once it is stored (it then has its id, sent
     * time and direction), then onSuccess, or onError alone when it could not be sent.
     */
    interface ISendMessageCallback {

        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
