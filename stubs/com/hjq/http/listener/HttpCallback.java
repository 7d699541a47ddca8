// The project's own replacement for EasyHttp's class of this name (no registry serves EasyHttp),
// written from how this app calls it.
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Callback that hands every stage on to a wrapped listener (usually the screen, which shows the
 * loading dialog and toasts). Subclasses override onSucceed, and any other stage they need; the
 * type argument they declare, e.g. {@code new HttpCallback<HttpData<LoginResp>>(this) {...}}, is
 * the type the response is parsed into.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpCallback<T> implements OnHttpListener<T> {

    private final OnHttpListener mListener;

    public HttpCallback(OnHttpListener listener) {
        mListener = listener;
    }

    @Override
    public void onStart(Call call) {
        if (mListener != null) {
            mListener.onStart(call);
        }
    }

    @Override
    public void onSucceed(T result) {
        if (mListener != null) {
            mListener.onSucceed(result);
        }
    }

    @Override
    public void onFail(Exception e) {
        if (mListener != null) {
            mListener.onFail(e);
        }
    }

    @Override
    public void onEnd(Call call) {
        if (mListener != null) {
            mListener.onEnd(call);
        }
    }
}
