/*
 * Renders menu entries as icon-and-title cells and passes a tap on any cell to an
 * OnItemsClickListener along with that cell's position.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.my.R;
import com.peltaren.my.entry.MenuMineFirstEntry;

public class MenuMineFirstAdapter extends AppAdapter<MenuMineFirstEntry> {

    private OnItemsClickListener onItemsClickListener;

    public MenuMineFirstAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    /**
     * Returns the adapter itself, so this call can be chained with others on the same instance.
     */
    public MenuMineFirstAdapter setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;

        return this;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private ImageView imgIcon;
        private TextView itemTitle;

        private ViewHolder() {
            super(R.layout.item_menu_mine_first);
            initView();
        }

        @Override
        public void onBindView(int position) {
            MenuMineFirstEntry entry = getItem(position);

            // getIcon goes straight to setImageResource, so it must hold a drawable resource id.
            imgIcon.setImageResource(entry.getIcon());
            itemTitle.setText(entry.getName());
            // The handler captures this bind's position and reads the listener only at click time.
            itemView.setOnClickListener(v -> {
                onItemsClickListener.onClick(position);
            });
        }

        private void initView() {
            imgIcon = findViewById(R.id.img_icon);
            itemTitle = findViewById(R.id.item_title);
        }
    }

}
