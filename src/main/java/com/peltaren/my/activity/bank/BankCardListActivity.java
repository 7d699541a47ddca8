/*
 * Shows the user's bank cards in a list with an add-card footer, and lets each card be edited or
 * unbound. Row taps and the footer both open AddOrEditorBankCardActivity, passing bankCardType 1
 * for edit and 0 for add. initData fills the adapter with three empty strings as rows. The unbind
 * button on a row removes that row from the adapter after a confirmation dialog.
 */
package com.peltaren.my.activity.bank;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.my.R;
import com.peltaren.my.adapter.BankCardAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BankCardListActivity extends AppActivity {

    private SmartRefreshLayout refreshLayout;
    private WrapRecyclerView recyclerView;
    private StatusLayout statusLayout;

    private RelativeLayout addBank;

    private View footerView;

    private BankCardAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);

        //设置布局以供查看(垂直或水平;向前或向后)
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 添加到适配器
        adapter = new BankCardAdapter(this);
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            Intent intent = new Intent(this, AddOrEditorBankCardActivity.class);
            intent.putExtra("bankCardType", 1);
            startActivity(intent);
        });
        // The unbind button on a row asks for confirmation before anything is removed.
        adapter.setOnChildClickListener(R.id.tv_unbind, (recyclerView, itemView, position) -> {
            showUnDingDialog(position);
        });
        recyclerView.setAdapter(adapter);

        // The add-card row lives in a footer view, so its click target is looked up inside the
        // footer and routed to onClick.
        footerView = recyclerView.addFooterView(R.layout.view_footer_add_bank);
        addBank = footerView.findViewById(R.id.ry_add_bank);

        setOnClickListener(addBank);
    }

    @Override
    public void onClick(View view) {
        if (view == addBank) {
            Intent intent = new Intent(this, AddOrEditorBankCardActivity.class);
            intent.putExtra("bankCardType", 0);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        // Three placeholder rows; the strings themselves carry no content.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add("");
        }
        adapter.setData(list);
    }

    /**
     * Confirm dismisses the dialog, removes the item at the position captured when the dialog
     * opened and refreshes the whole list; cancel only dismisses. The dialog is built with
     * setCancelable(false).
     */
    private void showUnDingDialog(int position) {
        new MessageDialog.Builder(this)
                .setTitle("解绑银行卡")
                .setMessage("确认要解绑银行卡吗?")
                .setConfirm("确认")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        adapter.removeItem(position);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) { dialog.dismiss(); }
                })
                .show();
    }

}
