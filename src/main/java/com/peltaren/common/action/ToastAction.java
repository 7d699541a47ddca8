/*
 * Sends screen toasts to ToastUtils, first turning string resources into text through the
 * implementer's context.
 */
package com.peltaren.common.action;

import android.content.Context;

import com.hjq.toast.ToastUtils;

/**
 * Short toasts for screens; null or empty text shows nothing.
 */
public interface ToastAction {

    /**
     * The context string resources are read from; may be null, e.g. for a detached fragment.
     */
    Context getContext();

    default void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    /**
     * Shows the string resource; does nothing while there is no context.
     */
    default void toast(int id) {
        Context context = getContext();
        if (context != null) {
            // The resource is turned into text here and passed to the CharSequence overload, so
            // both overloads end in the same ToastUtils call.
            toast(context.getString(id));
        }
    }
}
