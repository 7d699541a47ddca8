/*
 * Only afterTextChanged acts. Over the limit it deletes the tail in place and restores the cursor;
 * within the limit it writes the count. It reads the selection of the editText it was built with,
 * so it must be added to that same view.
 */
package com.peltaren.common.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Caps an EditText at maxLen characters and shows the count as "length/maxLen" in a TextView,
 * e.g. "12/200". Text beyond the limit, typed or pasted, is cut off at the end.
 */
public class MaxLengthWatcher implements TextWatcher {

    private final int maxLen;
    private final EditText editText;
    private final TextView countView;

    public MaxLengthWatcher(int maxLen, EditText editText, TextView countView) {
        this.maxLen = maxLen;
        this.editText = editText;
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen) {
            // Deleting re-enters this method with the shortened text, which updates the count.
            int selection = Math.min(editText.getSelectionEnd(), maxLen);
            s.delete(maxLen, s.length());
            editText.setSelection(Math.max(selection, 0));
            return;
        }
        countView.setText(s.length() + "/" + maxLen);
    }
}
