// Plain stand-in for Baidu OCR, a server-backed service that can't be had here.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

/**
 * Entry point of the OCR SDK. No access token can be had, so every request reports an error and
 * nothing is ever recognised.
 */
public class OCR {

    private static final OCR INSTANCE = new OCR();

    private OCR() {
    }

    public static OCR getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Asks for an access token. Always answers at once through onError: the service is not there.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onError(new OCRError("OCR service unavailable"));
    }
}
