/*
 * Binds address rows in which only the default marker is filled from the data. A selected entry
 * shows the selected icon with 默认地址, and any other entry shows the unselected icon with 设为默认. The
 * delete and edit views are looked up in each holder but get no text or listeners here.
 */
package com.peltaren.my.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltaren.base.BaseAdapter;
import com.peltaren.common.base.AppAdapter;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.my.R;
import com.peltaren.my.entry.AddressEntry;

import org.jetbrains.annotations.NotNull;

public class AddressAdapter extends AppAdapter<AddressEntry> {

    public AddressAdapter(@NonNull @NotNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView tvDefault;
        private TextView tvDel;
        private ImageView imgEditor;

        private ViewHolder() {
            super(R.layout.item_address);
            tvDefault = findViewById(R.id.tv_default);
            tvDel = findViewById(R.id.tv_del);
            imgEditor = findViewById(R.id.img_editor);
        }

        @Override
        public void onBindView(int position) {
            AddressEntry entry = getItem(position);
            // Both branches set the icon and the text, so a recycled holder never keeps the
            // previous row's marker.
            if (entry.isSelect()) {
                // setCompoundDrawables draws at the drawable's existing bounds, unlike the variant
                // with intrinsic bounds, so whatever bounds setDrawableLeft leaves on the icon are
                // what gets drawn.
                Drawable drawableLeft = DrawableUtils.setDrawableLeft(getContext(), tvDefault, R.mipmap.icon_address_select);
                tvDefault.setCompoundDrawables(drawableLeft,null,null,null);
                tvDefault.setText("默认地址");
            }else {
                Drawable drawableLeft = DrawableUtils.setDrawableLeft(getContext(), tvDefault, R.mipmap.icon_address_unselect);
                tvDefault.setCompoundDrawables(drawableLeft,null,null,null);
                tvDefault.setText("设为默认");
            }
        }
    }
}
