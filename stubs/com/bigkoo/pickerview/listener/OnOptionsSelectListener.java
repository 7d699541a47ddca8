// The project's own replacement for Android-PickerView's class of this name (not served),
// written from how this app calls it.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Gets the chosen indexes when the options picker is confirmed (returnData): options1 is the
 * index in the list given to setPicker; options2 and options3 are 0 (one column only). v is the
 * button that confirmed it, or null when returnData was called from code.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
