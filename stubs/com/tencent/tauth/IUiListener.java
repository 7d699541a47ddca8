// Plain stand-in for the QQ open SDK, a sign-in service that can't be had here.
package com.tencent.tauth;

/**
 * Told of the outcome of a QQ SDK call.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
