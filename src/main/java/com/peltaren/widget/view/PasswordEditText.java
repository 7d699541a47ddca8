/*
 * Holds two eye drawables and a flag. setPasswordVisible sets the flag, switches the
 * transformation between masked and plain, and puts the matching eye in the right compound slot.
 * onTouchEvent turns a tap on that icon into a toggle. The constructor calls setPasswordVisible
 * with false, so every field starts masked.
 */
package com.peltaren.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.peltaren.common.R;

/**
 * Password field: the text starts masked, and an eye icon at the end shows or masks it again on
 * each tap. The cursor stays at the same place across the switch.
 */
public class PasswordEditText extends AppCompatEditText {

    private final Drawable mShowDrawable;
    private final Drawable mHideDrawable;
    private boolean mVisible;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = getResources().getDimensionPixelSize(R.dimen.widget_input_icon_size);
        mShowDrawable = ContextCompat.getDrawable(context, R.drawable.widget_password_show);
        // Bounds are needed because setCompoundDrawables draws each drawable at its own bounds;
        // both eyes get the same size.
        mShowDrawable.setBounds(0, 0, size, size);
        mHideDrawable = ContextCompat.getDrawable(context, R.drawable.widget_password_hide);
        mHideDrawable.setBounds(0, 0, size, size);
        setPasswordVisible(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The zone runs from the icon's left edge to the view's right edge. It uses the show
        // drawable's width for both icons, which holds because both were given the same bounds.
        if (isEnabled() && event.getX() >= getWidth() - getPaddingRight()
                - mShowDrawable.getBounds().width()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setPasswordVisible(!mVisible);
            }
            // While the field is enabled, every event in the zone is consumed, so only the up
            // toggles and the text field itself never sees them.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Shows the text in clear when visible is true, masks it otherwise, and swaps the icon: an
     * open eye offers to show the text, a closed one to mask it.
     */
    private void setPasswordVisible(boolean visible) {
        mVisible = visible;
        // Read before the transformation changes and set back after it.
        int selection = getSelectionEnd();
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // A negative end means there is no cursor, so nothing is restored.
        if (selection >= 0) {
            setSelection(selection);
        }
        // The other three slots are kept as they are.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1],
                visible ? mHideDrawable : mShowDrawable, drawables[3]);
    }
}
