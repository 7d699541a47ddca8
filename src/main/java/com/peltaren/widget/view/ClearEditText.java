/*
 * Keeps one clear drawable and, after each text, focus or enabled change, works out again whether
 * it should sit in the right compound slot. The touch handler then treats touches in that icon's
 * area as a tap on the clear icon. The other three compound drawables are passed through
 * unchanged.
 */
package com.peltaren.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.peltaren.common.R;

/**
 * Input field that shows a clear icon at its end while it has focus and holds text; a tap on the
 * icon empties the field. A drawable set at the end from XML is replaced by the icon.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.widget_input_clear);
        int size = getResources().getDimensionPixelSize(R.dimen.widget_input_icon_size);
        // setCompoundDrawables draws each drawable at its own bounds, so the bounds are set once
        // here.
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the first state: the field starts without focus, so the right slot is emptied.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearIcon();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch zone runs from the icon's left edge to the view's right edge, that is, the
        // width minus the right padding minus the icon width.
        if (isClearIconShown() && event.getX() >= getWidth() - getPaddingRight()
                - mClearDrawable.getBounds().width()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Emptying the text fires afterTextChanged, which hides the icon again.
                setText("");
            }
            // Every event in the zone is consumed, so the press and moves before the up are not
            // handled by the text field itself.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isClearIconShown() {
        // Compared by identity with the slot at index 2, the right one.
        return getCompoundDrawables()[2] == mClearDrawable;
    }

    private void updateClearIcon() {
        // The constructor of the super class sets text before mClearDrawable exists.
        if (mClearDrawable == null) {
            return;
        }
        boolean show = isEnabled() && isFocused() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }
}
