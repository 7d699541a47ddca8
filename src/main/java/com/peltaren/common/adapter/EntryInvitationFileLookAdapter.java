/*
 * Lists the files an entry invitation asks for by name, with the link label chosen by whether the
 * file's URL is empty, and hands row taps to an OnItemsClickListener by position. Opening the
 * template, and ignoring rows that have none, is left to that listener.
 */
package com.peltaren.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnoto.entry.response.InformationTemplateResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.R;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;

/**
 * The files an entry invitation asks for, each with a "查看" link that opens the template; a file
 * without a template shows "暂无模板" instead.
 */
public final class EntryInvitationFileLookAdapter extends AppAdapter<InformationTemplateResp> {

    /**
     * Read when a row is tapped, so it may be set or replaced after the list is shown; while it is
     * null, taps do nothing.
     */
    public OnItemsClickListener onItemsClickListener;

    public EntryInvitationFileLookAdapter(Context context) {
        super(context);
    }

    @Override
    public EntryInvitationFileLookAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryInvitationFileLookAdapter.ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private final TextView tvName;
        private final TextView tvLook;

        private ViewHolder() {
            super(R.layout.item_entry_invitation_file_look);
            tvName = findViewById(R.id.tv_file_look_name);
            tvLook = findViewById(R.id.tv_file_look_look);
        }

        @Override
        public void onBindView(int position) {
            InformationTemplateResp file = getItem(position);
            tvName.setText(file.getName());
            // Example: a file with a null or empty URL gets entry_file_look_none, and a file with
            // a URL gets entry_file_look_look.
            tvLook.setText(TextUtils.isEmpty(file.getUrl())
                    ? R.string.entry_file_look_none : R.string.entry_file_look_look);
            // The whole row reports the tap; the caller ignores rows without a template.
            itemView.setOnClickListener(v -> {
                // The listener receives the position from this bind, not the holder's current
                // adapter position.
                if (onItemsClickListener != null) {
                    onItemsClickListener.onClick(position);
                }
            });
        }
    }
}
