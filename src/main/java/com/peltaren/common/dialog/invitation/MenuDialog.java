/*
 * Builds a bottom-sheet menu. setList hands the entries to a private MenuAdapter, which shows each
 * entry's toString in a row, and the Builder itself listens for row clicks. A tap on a row and a
 * tap on cancel both close the sheet and then report to the optional OnListener. The listener sees
 * only the position and the entry read from the adapter.
 */
package com.peltaren.common.dialog.invitation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.base.BaseAdapter;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *    desc   : 菜单选择框
 */
public class MenuDialog {

    /**
     * Bottom sheet listing menu entries above a cancel button; tapping an entry closes the sheet
     * and reports the entry and its position.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final class Builder
            extends BaseDialog.Builder<Builder> implements BaseAdapter.OnItemClickListener {
        private final TextView tvCancel;
        private final MenuAdapter adapter;
        // Stored as a raw type, so any OnListener<T> can be set. The entry passed to onSelected is
        // whatever setList put in the adapter, which is always a String here.
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_menu);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            RecyclerView recyclerView = findViewById(R.id.rv_menu_list);
            tvCancel = findViewById(R.id.tv_menu_cancel);
            adapter = new MenuAdapter(getContext());
            // Row taps come back to this builder's onItemClick.
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            setOnClickListener(tvCancel);
        }

        public Builder setList(String... data) {
            // Arrays.asList gives a fixed-size view of the array. Copying it into an ArrayList
            // gives the adapter a resizable list that is independent of the caller's array.
            adapter.setData(new ArrayList<>(Arrays.asList(data)));
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view == tvCancel) {
                dismiss();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            }
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // Closes first, then reports the adapter position. For setList("A", "B", "C"), tapping
            // the third row reports 2 and "C".
            dismiss();
            if (listener != null) {
                listener.onSelected(getDialog(), position, adapter.getItem(position));
            }
        }
    }

    /**
     * Holds items as Object and shows their toString, so the rows can display any entry type.
     */
    private static final class MenuAdapter extends AppAdapter<Object> {

        private MenuAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same layout, so viewType is not consulted.
            return new ViewHolder();
        }

        private final class ViewHolder extends AppAdapter.ViewHolder {
            private final TextView tvText;

            private ViewHolder() {
                super(R.layout.item_menu);
                tvText = findViewById(R.id.tv_menu_text);
            }

            @Override
            public void onBindView(int position) {
                tvText.setText(getItem(position).toString());
            }
        }
    }

    /**
     * T is the entry type passed back to onSelected; with this builder's setList it is String.
     */
    public interface OnListener<T> {

        /**
         * Called after the dialog closed, with the tapped entry and its position.
         */
        void onSelected(BaseDialog dialog, int position, T t);

        /**
         * Called after the cancel button closed the dialog; does nothing by default.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
