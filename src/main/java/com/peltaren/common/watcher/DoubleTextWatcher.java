/*
 * Filters decimal input in an EditText after each change, fixing one rule per pass and leaving the
 * rest to the re-entered call.
 */
package com.peltaren.common.watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps an input a plain decimal number with at most two decimals: a leading "." becomes "0.",
 * a second "." and a third decimal digit are removed, and a leading "0" followed by a digit is
 * dropped, so "05" becomes "5".
 */
public class DoubleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit below re-enters this method, which then finds the text already valid.
        String text = s.toString();
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        int dot = text.indexOf('.');
        if (dot >= 0) {
            int second = text.indexOf('.', dot + 1);
            if (second >= 0) {
                s.delete(second, second + 1);
                return;
            }
            // Counts the digits after the dot: "1.234" has 5 - 1 - 1 = 3, so everything from index
            // dot + 3 = 4 on is cut, leaving "1.23".
            if (text.length() - dot - 1 > 2) {
                s.delete(dot + 3, text.length());
                return;
            }
        }
        // A zero followed by a dot stays, so "0.5" is kept, while "007" loses one zero per pass
        // and ends as "7".
        if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
            s.delete(0, 1);
        }
    }
}
