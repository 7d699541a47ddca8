// Plain stand-in for Baidu OCR, a server-backed service that can't be had here.
package com.baidu.ocr.sdk.exception;

/**
 * Failure of an OCR request.
 */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
