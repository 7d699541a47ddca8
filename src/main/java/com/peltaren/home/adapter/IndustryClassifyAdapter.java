/*
 * Shows industry categories as expandable rows. Each IndustryClassifyResp gives a title and a tag
 * flow of its children, visible only while the parent's select flag is true. A tap on the row
 * calls onHeadClick with its position, leaving the caller to change the flag and rebind. A tap on
 * a child tag toggles that child's flag and, only when the flag turns on, calls onChildClick with
 * both positions.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.IndustryClassifyResp;
import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.peltaren.home.R;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;

import java.util.ArrayList;

public final class IndustryClassifyAdapter extends AppAdapter<IndustryClassifyResp> {

    public OnItemGroupClickListener onItemGroupClickListener;

    public IndustryClassifyAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public IndustryClassifyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public void setOnItemGroupClickListener(OnItemGroupClickListener onItemGroupClickListener) {
        this.onItemGroupClickListener = onItemGroupClickListener;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TagFlowLayout flowLayout;
        TextView tvTitle;
        private boolean collapsed = false;

        private ViewHolder() {
            super(R.layout.item_industry_classify_select);
            tvTitle = findViewById(R.id.tv_industry);
        }

        @Override
        public void onBindView(int position) {
            IndustryClassifyResp itemInfo = getItem(position);
            tvTitle.setText(itemInfo.getName());
            ArrayList<IndustryClassifyResp> arrayList = new ArrayList<>();
            // addAll copies references, so toggling a tag changes the same child objects held by
            // the item. getChildren must not return null.
            arrayList.addAll(itemInfo.getChildren());
            // A new tag adapter is built on every bind, so the tags always match the item this
            // holder currently shows.
            TagAdapter tagAdapter = new TagAdapter<IndustryClassifyResp>(arrayList) {
                @Override
                public View getView(FlowLayout parent, int position, IndustryClassifyResp resp) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_textview_upload_tip, parent, false);
                    tv.setText(resp.getName());
                    return tv;
                }
            };

            flowLayout = findViewById(R.id.tag_flow_layout);
            flowLayout.setAdapter(tagAdapter);
            // Inside this lambda, position is the parent row from onBindView, not the tag position
            // from getView, and childPosition picks the child. For example, the third tag in row 1
            // reports onChildClick(1, 2).
            flowLayout.setmItemClickListener((childPosition, view1) -> {
                IndustryClassifyResp resp = arrayList.get(childPosition);
                if (resp.isSelect()) {
                    resp.setSelect(false);
                } else {
                    resp.setSelect(true);
                    onItemGroupClickListener.onChildClick(position, childPosition);
                }
                // Passes the list back to the tag adapter after each toggle, including a deselect,
                // which calls no listener.
                tagAdapter.refreshTags(arrayList);
            });
            flowLayout.refreshTags();
            // children are shown only for the expanded group
            if (itemInfo.isSelect()) {
                // collapsed is true while the children are hidden; it is never read in this class.
                collapsed = false;
                flowLayout.setVisibility(View.VISIBLE);
            } else {
                collapsed = true;
                flowLayout.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(v -> onItemGroupClickListener.onHeadClick(position));
        }
    }
}
