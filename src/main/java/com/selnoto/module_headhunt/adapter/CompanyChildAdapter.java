/*
 * Adds no behaviour of its own: the constructor hands the context straight to
 * IntentionChildAdapter, so layout, binding and clicks all come from that class.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.peltaren.common.adapter.IntentionChildAdapter;

/**
 * The companies of one person's work experience, each row showing the company and the position:
 * the rows of {@link IntentionChildAdapter}, under the name the headhunting lists use.
 */
public class CompanyChildAdapter extends IntentionChildAdapter {

    public CompanyChildAdapter(@NonNull Context context) {
        super(context);
    }
}
