// Plain stand-in for Baidu OCR, a server-backed service that can't be had here.
package com.baidu.ocr.ui.camera;

/**
 * Native quality-control helper of the card camera. Nothing is loaded, so there is nothing to
 * release.
 */
public class CameraNativeHelper {

    private CameraNativeHelper() {
    }

    public static void release() {
    }
}
