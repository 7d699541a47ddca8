/*
 * Overrides the two-argument setText, which TextView's single-argument setText also goes through,
 * and sets visibility from the result: GONE for null or empty text, VISIBLE otherwise.
 */
package com.peltaren.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that hides itself while it has no text and shows again once text is set, so an empty
 * label takes no room.
 */
public class SmartTextView extends AppCompatTextView {

    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
