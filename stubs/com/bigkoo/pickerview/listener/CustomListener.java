// The project's own replacement for Android-PickerView's class of this name (not served),
// written from how this app calls it.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Gets the picker's custom layout (see setLayoutRes) once it is inflated, to wire its buttons.
 */
public interface CustomListener {

    void customLayout(View v);
}
