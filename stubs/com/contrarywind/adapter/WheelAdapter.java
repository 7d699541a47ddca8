// The project's own replacement for Android-PickerView's (wheelview) class of this name (not
// served), written from how this app calls it.
package com.contrarywind.adapter;

/**
 * Items of a {@link com.contrarywind.view.WheelView}; the wheel shows each item's toString().
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
