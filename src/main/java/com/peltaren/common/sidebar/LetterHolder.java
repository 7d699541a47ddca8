/*
 * RecyclerView holder for index rows; the item view must itself be a TextView, because the
 * constructor casts it directly.
 */
package com.peltaren.common.sidebar;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/***
 * 索引Holder
 *
 */
public class LetterHolder extends RecyclerView.ViewHolder {

    public final TextView textView;

    public LetterHolder(View view) {
        super(view);
        textView = (TextView) view;
    }
}
