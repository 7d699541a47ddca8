// The project's own replacement for EasyHttp's class of this name (no registry serves EasyHttp),
// written from how this app calls it.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.DownloadRequest;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;

/**
 * Entry point of every request. Each request is bound to the given LifecycleOwner: it is cancelled,
 * and no callback is delivered, once the owner is destroyed.
 */
public final class EasyHttp {

    private EasyHttp() {
    }

    public static PostRequest post(LifecycleOwner owner) {
        EasyConfig config = EasyConfig.getInstance();
        return new PostRequest(owner, config.client, config.server);
    }

    public static GetRequest get(LifecycleOwner owner) {
        EasyConfig config = EasyConfig.getInstance();
        return new GetRequest(owner, config.client, config.server);
    }

    public static DownloadRequest download(LifecycleOwner owner) {
        return new DownloadRequest(owner, EasyConfig.getInstance().client);
    }
}
