// The project's own replacement for EasyHttp's interface of this name (no registry serves
// EasyHttp), written from how this app calls it.
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Receives the stages of one request, all on the main thread: onStart, then onSucceed or onFail,
 * then onEnd.
 *
 * @param <T> type the response body is parsed into
 */
public interface OnHttpListener<T> {

    void onStart(Call call);

    void onSucceed(T result);

    void onFail(Exception e);

    void onEnd(Call call);
}
