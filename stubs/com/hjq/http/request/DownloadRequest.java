// The project's own replacement for EasyHttp's class of this name (no registry serves EasyHttp),
// written from how this app calls it.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file, reporting to an OnDownloadListener on the main thread. Usage:
 * {@code EasyHttp.download(owner).method(HttpMethod.GET).file(file).url(url).listener(l).start();}
 */
public final class DownloadRequest {

    private final LifecycleOwner mOwner;
    private final OkHttpClient mClient;
    private HttpMethod mMethod = HttpMethod.GET;
    private File mFile;
    private String mUrl;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner owner, OkHttpClient client) {
        mOwner = owner;
        mClient = client;
    }

    public DownloadRequest method(HttpMethod method) {
        mMethod = method;
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Starts the download: onStart, onProgress as bytes are written, then onComplete or onError,
     * then onEnd.
     */
    public void start() {
        File file = mFile;
        OnDownloadListener listener = mListener;
        // The download starts here with no MD5 check. The library's download request can be given
        // an md5 through md5(...) and then compares the finished file against it.
        Call call = mClient.newCall(new Request.Builder().url(mUrl).method(mMethod.name(), null).build());
        LifecycleGuard guard = new LifecycleGuard(mOwner, call);
        guard.deliver(() -> listener.onStart(file));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Exception error = null;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    save(body, file, guard, listener);
                } catch (IOException | RuntimeException e) {
                    error = e;
                }
                finish(error);
            }

            private void finish(Exception error) {
                guard.deliver(() -> {
                    if (error == null) {
                        listener.onComplete(file);
                    } else {
                        listener.onError(file, error);
                    }
                    listener.onEnd(file);
                });
                guard.release();
            }
        });
    }

    /**
     * Streams the body into the file, reporting each new whole percent when the size is known.
     */
    private static void save(ResponseBody body, File file, LifecycleGuard guard, OnDownloadListener listener)
            throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        long total = body.contentLength();
        long written = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                written += count;
                if (total > 0) {
                    int percent = (int) (written * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        guard.deliver(() -> listener.onProgress(file, percent));
                    }
                }
            }
        }
    }
}
