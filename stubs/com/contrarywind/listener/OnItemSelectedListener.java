// The project's own replacement for Android-PickerView's (wheelview) class of this name (not
// served), written from how this app calls it.
package com.contrarywind.listener;

/**
 * Told the index a {@link com.contrarywind.view.WheelView} came to rest on after the user moved
 * it.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
