/*
 * Callback for long presses on RecyclerView items, receiving the holder, position and item view.
 */
package com.peltaren.common.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    // 长时间点击
    void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position, View itemView);
}
