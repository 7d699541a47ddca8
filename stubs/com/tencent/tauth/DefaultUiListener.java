// Plain stand-in for the QQ open SDK, a sign-in service that can't be had here.
package com.tencent.tauth;

/**
 * An {@link IUiListener} whose callbacks do nothing unless overridden.
 */
public class DefaultUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }
}
