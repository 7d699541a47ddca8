// The project's own replacement for EasyHttp's interface of this name (no registry serves
// EasyHttp), written from how this app calls it.
package com.hjq.http.listener;

import java.io.File;

/**
 * Receives the stages of one download, all on the main thread: onStart, onProgress while bytes
 * arrive, then onComplete or onError, then onEnd.
 */
public interface OnDownloadListener {

    void onStart(File file);

    /**
     * @param progress percent written so far, 0 to 100; only reported when the size is known
     */
    void onProgress(File file, int progress);

    void onComplete(File file);

    void onError(File file, Exception e);

    void onEnd(File file);
}
