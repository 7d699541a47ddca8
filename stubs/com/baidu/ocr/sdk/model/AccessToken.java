// Plain stand-in for Baidu OCR, a server-backed service that can't be had here.
package com.baidu.ocr.sdk.model;

/**
 * Access token of the OCR service. None is ever issued here.
 */
public class AccessToken {

    /**
     * The token text; null, as no token is ever issued.
     */
    public String getAccessToken() {
        return null;
    }
}
