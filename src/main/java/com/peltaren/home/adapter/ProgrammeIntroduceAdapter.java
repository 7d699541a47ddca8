/*
 * Creates one item_prorammel_introduce row per string item; onBindView leaves the row untouched,
 * so each row shows the layout as inflated whatever its string.
 */
package com.peltaren.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.home.R;

public final class ProgrammeIntroduceAdapter extends AppAdapter<String> {
    public ProgrammeIntroduceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ViewHolder() {
            super(R.layout.item_prorammel_introduce);
        }
        @Override
        public void onBindView(int position) {

        }
    }
}
