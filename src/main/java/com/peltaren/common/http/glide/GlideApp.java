/*
 * Static pass-through to Glide, so callers get the same singleton and request managers as calling
 * Glide directly.
 */
package com.peltaren.common.http.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point for loading images, handing on to {@link Glide} (no Glide annotation processor
 * generates this class here).
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * The app's Glide instance, e.g. to clear its caches.
     */
    public static Glide get(Context context) {
        return Glide.get(context);
    }

    /**
     * Starts a load tied to the given context's lifecycle.
     */
    public static RequestManager with(Context context) {
        // Glide ties these requests to the lifecycle of the activity or fragment behind the
        // context when there is one.
        return Glide.with(context);
    }
}
