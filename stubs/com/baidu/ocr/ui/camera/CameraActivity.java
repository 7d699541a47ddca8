// Plain stand-in for Baidu OCR, a server-backed service that can't be had here.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

/**
 * The SDK's card camera. Nothing can be recognised here, so it closes at once with
 * RESULT_CANCELED and the caller keeps its fields as they are.
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
