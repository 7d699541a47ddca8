// The project's own replacement for Luban's class of this name (not served), written from how
// this app calls it.
package top.zibin.luban;

import java.io.File;

/**
 * Progress of a compression run, on the main thread: onStart once, then onSuccess with the
 * result of each image (or onError when one fails).
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
