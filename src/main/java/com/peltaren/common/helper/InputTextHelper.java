/*
 * Wraps an InputTextManager.Builder so a screen can tie its fields to a button in one chain;
 * fields collect in the builder until setMain builds the manager, which starts watching them.
 */
package com.peltaren.common.helper;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.peltaren.common.manager.InputTextManager;

/**
 * Short form of {@link InputTextManager}: {@code InputTextHelper.with(this).addView(ed).setMain(btn)}
 * ties the button's enabled state to the fields having text as soon as setMain is called.
 */
public final class InputTextHelper {

    private final InputTextManager.Builder mBuilder;

    private InputTextHelper(Activity activity) {
        mBuilder = InputTextManager.with(activity);
    }

    public static InputTextHelper with(Activity activity) {
        return new InputTextHelper(activity);
    }

    /**
     * Adds a field that must have text before the main view is enabled.
     */
    public InputTextHelper addView(TextView view) {
        mBuilder.addView(view);
        return this;
    }

    /**
     * Sets the view that is enabled or disabled, and starts watching the fields.
     */
    public void setMain(View view) {
        // build runs here, so fields added after setMain are never watched; returning void ends
        // the chain.
        mBuilder.setMain(view).build();
    }
}
