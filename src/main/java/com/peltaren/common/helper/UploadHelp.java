/*
 * Uploads a file through EasyHttp and hands the server's answer to one shared listener.
 * getInstance rebinds the shared instance to the caller's LifecycleOwner, held weakly, and
 * uploadFile ties the request to that owner. The answer's data string is checked for emptiness
 * before onProgress(100) and onSuccess; every failing path, including no bound owner or a null
 * file, ends in onFailure.
 */
package com.peltaren.common.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.http.request.UpdateImageApi;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Uploads a file to the app's own API ("update/image"). The server answers with the file's path
 * relative to KeyContact.OSS_HOST, which goes to the listener's onSuccess.
 * <p>
 * There is one shared instance with one listener: set it right after {@link #uploadFile(File)};
 * results arrive later on the main thread, to the listener set by then. The upload is bound to
 * the screen passed to the last getInstance call and is dropped when that screen is destroyed.
 */
public final class UploadHelp {

    private static volatile UploadHelp sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak, so the shared instance does not keep a destroyed screen alive; it starts empty, so an
     * upload before any binding fails at once.
     */
    private WeakReference<LifecycleOwner> mOwner = new WeakReference<>(null);
    private OnSuccessListener mListener;

    private UploadHelp() {
    }

    /**
     * The shared instance, now bound to the given screen (a LifecycleOwner, such as the app's
     * activities).
     */
    public static UploadHelp getInstance(Context context) {
        // Double-checked locking so concurrent first calls still create a single instance.
        if (sInstance == null) {
            synchronized (UploadHelp.class) {
                if (sInstance == null) {
                    sInstance = new UploadHelp();
                }
            }
        }
        // A context that is not a LifecycleOwner, such as the application, leaves the previous
        // binding in place.
        if (context instanceof LifecycleOwner) {
            sInstance.mOwner = new WeakReference<>((LifecycleOwner) context);
        }
        return sInstance;
    }

    /**
     * Starts uploading the file. A failed request, an empty path in the answer, or no screen to
     * bind the request to gives onFailure.
     */
    public void uploadFile(File file) {
        // Read once; if the bound screen has been collected since binding, get returns null and
        // the upload fails.
        LifecycleOwner owner = mOwner.get();
        if (owner == null || file == null) {
            // Posted rather than called directly, so a listener set right after uploadFile still
            // gets this failure, on the main thread.
            mHandler.post(() -> {
                if (mListener != null) {
                    mListener.onFailure();
                }
            });
            return;
        }
        EasyHttp.post(owner)
                .api(new UpdateImageApi().setImage(file))
                .request(new HttpCallback<HttpData<String>>(null) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (mListener == null) {
                            return;
                        }
                        // A null envelope and a null payload are both treated as an empty path.
                        String path = result == null ? null : result.getData();
                        if (TextUtils.isEmpty(path)) {
                            mListener.onFailure();
                            return;
                        }
                        // Progress is reported only here, as 100 just before onSuccess; no values
                        // in between are sent.
                        mListener.onProgress(100);
                        mListener.onSuccess(path);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The exception is not passed on; onFailure carries no reason.
                        if (mListener != null) {
                            mListener.onFailure();
                        }
                    }
                });
    }

    /**
     * Replaces the listener for every upload still running, not only the next one.
     */
    public void setOnSuccessListener(OnSuccessListener listener) {
        mListener = listener;
    }

    public interface OnSuccessListener {

        /**
         * @param url the uploaded file's path relative to KeyContact.OSS_HOST
         */
        void onSuccess(String url);

        void onFailure();

        /**
         * @param progress percent uploaded, 0 to 100
         */
        void onProgress(int progress);
    }
}
