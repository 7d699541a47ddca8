// The project's own replacement for Android-PickerView's class of this name (not served),
// written from how this app calls it.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Gets the date the time picker's wheels show each time one of them comes to rest.
 */
public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
