/*
 * Default typed lookup of a child view by id under whatever root view the implementer returns; a
 * null root gives null.
 */
package com.peltaren.base.action;

import android.view.View;

/**
 * Typed lookup of views under a root view. The lookup lives in this non-generic interface rather
 * than in the generic bases that implement it, so that raw subclasses (e.g.
 * {@code extends BaseAdapter.ViewHolder}) still get the typed result and not an erased View.
 */
public interface ViewAction {

    /**
     * The view lookups start from; may be null, e.g. before a fragment's view exists.
     */
    View getView();

    /**
     * Finds the view with this id under getView(); null if there is none.
     */
    default <V extends View> V findViewById(int id) {
        View view = getView();
        // The cast to V is unchecked, so asking for the wrong type fails with ClassCastException
        // where the caller assigns the result.
        return view == null ? null : view.findViewById(id);
    }
}
