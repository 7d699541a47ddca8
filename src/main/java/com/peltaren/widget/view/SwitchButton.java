/*
 * Adds nothing to SwitchCompat beyond the two-argument constructor used when the view is inflated
 * from XML; all state and listener behaviour is SwitchCompat's own.
 */
package com.peltaren.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch. A tap toggles it; {@link #isChecked()} reads the state,
 * {@link #setChecked(boolean)} sets it, and the listener given to
 * {@link #setOnCheckedChangeListener} hears every change, whether from a tap or from code. Setting
 * the state it already has tells the listener nothing.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
