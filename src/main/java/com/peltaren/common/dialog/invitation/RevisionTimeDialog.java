/*
 * Builds a bottom dialog for picking a new interview time from a list that the caller supplies
 * through setData. It reuses the cancellation layout with its own title. Taps keep one entry
 * flagged and store its index in checkPosition. The title bar's right button passes that index,
 * not the entry itself, to the OnItemsClickListener from setListener and then dismisses.
 */
package com.peltaren.common.dialog.invitation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.RevisionTimeResp;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.common.adapter.RevisionTimeAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.List;

/**
 * desc   : 修改面试时间弹窗
 */
public class RevisionTimeDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {
        private RecyclerView recyclerView;
        public OnItemsClickListener onItemsClickListener;
        private RevisionTimeAdapter adapter;
        private TitleBar titleBar;
        /**
         * Stays 0 until an item is tapped, whatever selection flags the supplied list carries, so
         * confirming without a tap reports index 0.
         */
        private int checkPosition;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_reason_for_cancellation);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);

            recyclerView = findViewById(R.id.recyclerView);
            titleBar = findViewById(R.id.title);

            adapter = new RevisionTimeAdapter(getContext());
            recyclerView.setAdapter(adapter);

            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onTitleClick(View v) {

                }

                @Override
                public void onLeftClick(View v) {
                    dismiss();
                }

                @Override
                public void onRightClick(View v) {
                    // Only the index is passed, so it refers to positions in the list given to
                    // setData. setListener must be called before this button is pressed.
                    onItemsClickListener.onClick(checkPosition);
                    dismiss();
                }
            });
            titleBar.setTitle("修改面试时间");

            adapter.setOnItemsClickListener(position -> {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == position) {
                        checkPosition = position;
                        adapter.getData().get(i).setSelect(true);
                    } else {
                        adapter.getData().get(i).setSelect(false);
                    }
                    // Refreshes inside the loop, once per item, right after that item's flag is
                    // set.
                    adapter.notifyDataSetChanged();
                }
            });
        }

        /**
         * Hands the list to the adapter; the tap handler later changes the selection flags on the
         * entries the adapter returns from getData.
         */
        public Builder setData(List<RevisionTimeResp> datta) {
            adapter.setData(datta);
            return this;
        }

        public Builder setListener(OnItemsClickListener onItemsClickListener) {
            this.onItemsClickListener = onItemsClickListener;
            return this;
        }


    }
}
