// The project's own replacement for Android-PickerView's class of this name (not served),
// written from how this app calls it.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Gets the chosen date when the time picker is confirmed (returnData); v is the button that
 * confirmed it, or null when returnData was called from code.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
