// Plain stand-in for Baidu OCR, a server-backed service that can't be had here.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Told of the outcome of an OCR request.
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
