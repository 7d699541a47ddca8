/*
 * Builds the card-picking sheet. The constructor sets the layout, the bottom placement and the
 * animation, then attaches a BankCardDialogAdapter whose item tap drives the whole selection.
 * setData supplies the cards and setListener the callback; they may be called in either order
 * before the sheet is shown, since the tap handler reads them only when a row is pressed.
 */
package com.peltaren.my.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.my.R;
import com.peltaren.my.adapter.BankCardDialogAdapter;
import com.peltaren.my.entry.BankCardEntry;

import java.util.List;

/**
 * Bottom sheet for choosing a bound bank card; a tap marks the card as the only selected one,
 * hands its position to the listener and closes the sheet.
 */
public class BankCardSelectDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private BankCardDialogAdapter adapter;
        private OnItemsClickListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_bank_card_select);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new BankCardDialogAdapter(getContext());
            adapter.setOnItemClickListener((view, itemView, position) -> {
                // Every card's flag is set, not just the tapped one's, so exactly one card stays
                // selected; tapping position 2 of 4 leaves the flags false, false, true, false.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(i == position);
                }
                adapter.notifyDataSetChanged();
                // A null listener is allowed; the selection still changes and the sheet still
                // closes.
                if (listener != null) {
                    listener.onClick(position);
                }
                dismiss();
            });
            recyclerView.setAdapter(adapter);
        }

        /**
         * The list is shown as given, so its selection flags change with each pick.
         */
        public Builder setData(List<BankCardEntry> data) {
            adapter.setData(data);
            return this;
        }

        public Builder setListener(OnItemsClickListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
