// Part of the project's own replacement for EasyHttp (no registry serves EasyHttp), written from
// how this app calls it; EasyHttp has no class of this name.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import okhttp3.Call;

/**
 * Ties one OkHttp call to a LifecycleOwner: the call is cancelled when the owner is destroyed, and
 * from then on nothing more is delivered. Every delivery runs on the main thread.
 */
final class LifecycleGuard implements LifecycleEventObserver {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LifecycleOwner mOwner;
    private final Call mCall;
    private volatile boolean mDestroyed;

    LifecycleGuard(LifecycleOwner owner, Call call) {
        mOwner = owner;
        mCall = call;
        runOnMain(() -> {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                cancel();
            } else {
                owner.getLifecycle().addObserver(this);
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            cancel();
        }
    }

    /**
     * Runs the step on the main thread, unless the owner has been destroyed by then.
     */
    void deliver(Runnable step) {
        runOnMain(() -> {
            if (!mDestroyed) {
                step.run();
            }
        });
    }

    /**
     * Stops watching the owner once the call is over; call it after the last deliver.
     */
    void release() {
        runOnMain(() -> mOwner.getLifecycle().removeObserver(this));
    }

    private void cancel() {
        mDestroyed = true;
        mCall.cancel();
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
