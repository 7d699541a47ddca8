/*
 * Builds a dialog that lists two fixed choices in a RecyclerView, lets the user mark one, and
 * reports the marked index to a listener when the commit button is pressed. The constructor
 * inflates the layout, wires the adapter, fills it through initData, and then installs the
 * handlers. The row handler keeps one entry selected and records its index in checkPosition, which
 * the commit handler later hands to the listener. setListener has to be called before commit is
 * pressed, because the commit handler calls the listener directly. The title bar's right button
 * closes the dialog without reporting anything.
 */
package com.peltaren.wealth.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.WithdrawalTypeEntry;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.adapter.RechargeAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.wealth.R;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class RechargeDialog {
    public static final class Builder
            extends BaseDialog.Builder<Builder> {
        /**
         * Index of the chosen row; starts at 0 to match the first entry, which initData creates
         * already selected.
         */
        private int checkPosition = 0;
        private RecyclerView recyclerView;
        private AppCompatButton btnCommit;
        private TitleBar titleBar;
        private RechargeAdapter adapter;
        private OnItemsClickListener onItemsClickListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_recharge);
            recyclerView = findViewById(R.id.recyclerView);
            btnCommit = findViewById(R.id.btn_commit);
            titleBar = findViewById(R.id.title);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new RechargeAdapter(getContext());
            recyclerView.setAdapter(adapter);
            initData();
            // Tapping row pos selects only that entry and records pos: with the two entries,
            // tapping row 1 leaves entry 1 selected, entry 0 cleared and checkPosition at 1.
            adapter.setOnItemsClickListener(pos -> {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == pos) {
                        checkPosition = pos;
                        adapter.getData().get(i).setSelect(true);
                    } else {
                        adapter.getData().get(i).setSelect(false);
                    }
                }
                // Full refresh so every row redraws its new selection state.
                adapter.notifyDataSetChanged();
            });
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View view) {

                }

                @Override
                public void onTitleClick(View view) {

                }

                @Override
                public void onRightClick(View view) {
                    dismiss();
                }
            });
            // Hands checkPosition to the listener given in setListener, then closes the dialog.
            btnCommit.setOnClickListener(v -> {
                onItemsClickListener.onClick(checkPosition);
                dismiss();
            });
        }

        private void initData() {
            List<WithdrawalTypeEntry> listData = new ArrayList<>();
            // Two fixed entries with ids "1" and "2"; only the first starts selected, which agrees
            // with checkPosition's initial 0.
            listData.add(new WithdrawalTypeEntry("1", "支付宝", R.drawable.icon_alipay, true));
            listData.add(new WithdrawalTypeEntry("2", "微信", R.drawable.icon_wechat, false));
            adapter.setData(listData);
        }

        public Builder setListener(OnItemsClickListener listener) {
            onItemsClickListener = listener;
            return this;
        }
    }
}
