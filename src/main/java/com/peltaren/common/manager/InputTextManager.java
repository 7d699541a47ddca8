/*
 * Enables a main view only while all watched TextViews are non-empty. The Builder collects the
 * fields and the main view; build passes them to the constructor, which attaches one shared
 * TextWatcher to every field and sets the state once right away. After that each edit of any field
 * calls notifyChanged, which rescans all fields.
 */
package com.peltaren.common.manager;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a button enabled only while every watched input field has text. Built with
 * {@code InputTextManager.with(activity).addView(edPhone).addView(edPass).setMain(btnLogin).build()};
 * the button's state is set at once and again after every edit of a watched field.
 */
public final class InputTextManager {

    private final View mMainView;
    private final List<TextView> mViews;

    private InputTextManager(View mainView, List<TextView> views) {
        mMainView = mainView;
        mViews = views;
        // One watcher serves all fields; it ignores which field changed and rechecks them all.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs once the edit is applied, so getText already holds the new
                // content.
                notifyChanged();
            }
        };
        for (TextView view : mViews) {
            view.addTextChangedListener(watcher);
        }
        // Sets the state at once; without this the main view would keep its layout state until the
        // first edit.
        notifyChanged();
    }

    /**
     * Starts a manager for views of the given screen.
     */
    public static Builder with(Activity activity) {
        return new Builder();
    }

    /**
     * Enables the main view when no watched field is empty, else disables it.
     */
    private void notifyChanged() {
        // With no main view the watchers stay attached but do nothing.
        if (mMainView == null) {
            return;
        }
        // With no fields added the loop finds nothing empty, so the main view is enabled.
        boolean enabled = true;
        for (TextView view : mViews) {
            // Only length zero counts as empty: a field holding just spaces enables the view.
            if (view.getText() == null || view.getText().length() == 0) {
                enabled = false;
                break;
            }
        }
        mMainView.setEnabled(enabled);
    }

    public static final class Builder {

        private final List<TextView> mViews = new ArrayList<>();
        private View mMainView;

        private Builder() {
        }

        /**
         * Adds a field that must have text before the main view is enabled.
         */
        public Builder addView(TextView view) {
            mViews.add(view);
            return this;
        }

        /**
         * Sets the view (usually the submit button) that is enabled or disabled.
         */
        public Builder setMain(View view) {
            mMainView = view;
            return this;
        }

        public InputTextManager build() {
            // The constructor attaches the watchers, so build is what starts the watching.
            return new InputTextManager(mMainView, mViews);
        }
    }
}
