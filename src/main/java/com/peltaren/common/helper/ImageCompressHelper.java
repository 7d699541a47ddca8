/*
 * Compresses a batch of image files off the main thread and reports each result back on the main
 * thread. compressed snapshots the list, posts onLoading, then runs one pool task that calls
 * compress for each file in turn and posts onSuccess with the new file or onError with the
 * failure. compress reads only the image bounds first, picks a power-of-two sample size from them,
 * decodes once at that size and writes a JPEG under the cache folder. One listener field is shared
 * by all batches and is read when each posted message runs.
 */
package com.peltaren.common.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.peltaren.common.manager.ThreadPoolManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks pictures before upload with the plain Android Bitmap APIs: each picture is scaled down
 * (by powers of two) until its longer side is at most {@value #MAX_SIDE} px and saved as a JPEG in
 * the app's cache folder.
 * <p>
 * There is one shared instance with one listener: set it right after {@link #compressed(List)}.
 * Work runs on a pool thread; onLoading, then onSuccess or onError for each picture, are posted to
 * the main thread and go to the listener set by then.
 */
public final class ImageCompressHelper {

    /**
     * Limit for the longer side when picking the sample size; since only powers of two are used, a
     * larger picture ends with its longer side above half of this and at most this.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality on the 0 to 100 scale of Bitmap.compress.
     */
    private static final int QUALITY = 80;

    private static volatile ImageCompressHelper sInstance;

    private final Context mContext;
    /**
     * Bound to the main looper, so every listener call runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnImageCompressListener mListener;

    private ImageCompressHelper(Context context) {
        // Only the application context is held, so the shared instance does not keep an activity
        // alive.
        mContext = context.getApplicationContext();
    }

    /**
     * The shared instance; only the application context of the first caller is kept.
     */
    public static ImageCompressHelper getInstance(Context context) {
        // Double-checked locking: the unlocked test skips the lock once the instance exists, and
        // the test inside the lock stops two threads that both saw null from creating two
        // instances.
        if (sInstance == null) {
            synchronized (ImageCompressHelper.class) {
                if (sInstance == null) {
                    sInstance = new ImageCompressHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Compresses the pictures one after another.
     */
    public void compressed(List<File> files) {
        // Copied so that changes the caller makes to its list after this call do not reach the
        // batch running on the pool thread.
        List<File> sources = new ArrayList<>(files);
        // Posted before the pool task is queued, and the main Handler runs messages in order, so
        // onLoading comes before any result of this batch.
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onLoading();
            }
        });
        // One task handles the whole list in sequence, so results arrive in list order.
        ThreadPoolManager.getInstance().execute(() -> {
            for (File source : sources) {
                try {
                    File result = compress(source);
                    mHandler.post(() -> {
                        if (mListener != null) {
                            mListener.onSuccess(result);
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    // The catch sits inside the loop, so a bad picture yields onError for itself
                    // and the loop goes on with the next file.
                    mHandler.post(() -> {
                        if (mListener != null) {
                            mListener.onError(e);
                        }
                    });
                }
            }
        });
    }

    public void setOnImageCompressListener(OnImageCompressListener listener) {
        mListener = listener;
    }

    private File compress(File source) throws IOException {
        String path = source.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile only reads the size into outWidth and outHeight
        // and allocates no pixels.
        BitmapFactory.decodeFile(path, bounds);
        // The sizes stay non-positive when the file can't be read as an image, which ends up as
        // onError.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a picture: " + path);
        }
        int sampleSize = 1;
        // Doubles until the longer side divided by the sample fits. Example: 4000x3000 gives 4000,
        // then 2000, then 1000 which is not above 1280, so sampleSize is 4 and the decode is about
        // 1000x750; a 1000 px picture keeps 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // A fresh Options object, so inJustDecodeBounds is off and this decode returns pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Can't decode: " + path);
        }
        File folder = new File(mContext.getCacheDir(), "compress");
        // mkdirs only runs when the folder is missing; the bitmap is recycled here because the
        // throw skips the finally below.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            bitmap.recycle();
            throw new IOException("Can't create " + folder);
        }
        // The time prefix gives repeated compressions of the same source different names; ".jpg"
        // is added to the whole name, so photo.png becomes <millis>_photo.png.jpg.
        File target = new File(folder, System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            // A false result means the JPEG was not fully written; the thrown IOException still
            // closes the stream on its way out.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("Can't write " + target);
            }
        } finally {
            // Recycled whether writing succeeded or failed, freeing the pixel memory; only the
            // file on disk is used afterwards.
            bitmap.recycle();
        }
        return target;
    }

    /**
     * All calls come on the main thread: onLoading once per compressed call, then one onSuccess or
     * onError per file.
     */
    public interface OnImageCompressListener {

        /**
         * Compression has started.
         */
        void onLoading();

        /**
         * @param file the compressed copy of one picture
         */
        void onSuccess(File file);

        /**
         * Receives the IOException or RuntimeException raised while compressing one file.
         */
        void onError(Throwable throwable);
    }
}
