/*
 * Lists delivery addresses in one of two modes chosen by the "addressType" extra: 0 manages the
 * list, and any other value picks an address for the caller. A row tap edits in manage mode, or
 * returns RESULT_OK with an empty Intent and closes in pick mode; InvoiceActivity opens it in pick
 * mode. Each row also has a delete button behind a confirmation dialog, an edit button and a
 * set-default button. The title bar's "Add" action opens AddOrEditorAddressActivity with the add
 * label.
 */
package com.peltaren.my.activity.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.my.R;
import com.peltaren.my.adapter.AddressAdapter;
import com.peltaren.my.entry.AddressEntry;
import com.peltaren.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends AppActivity {

    private RadioGroup radioGroup;
    private RadioButton radioOne;
    private RadioButton radioTwo;
    private WrapRecyclerView recyclerView;
    AddressAdapter adapter;
    private int addressType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        addressType =  getIntent().getIntExtra("addressType", 0);
        radioGroup = findViewById(R.id.radio_group);
        radioOne = findViewById(R.id.radio_one);
        radioOne = findViewById(R.id.radio_two);
        recyclerView = findViewById(R.id.recyclerView);

        //设置布局以供查看(垂直或水平;向前或向后)
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 添加到适配器
        adapter = new AddressAdapter(this);

        // Confirm removes the row at the tapped position and refreshes the list; cancel only
        // dismisses.
        adapter.setOnChildClickListener(R.id.tv_del, (recyclerView, itemView, position) -> {
            new MessageDialog.Builder(this)
                    .setTitle("删除地址")
                    .setMessage("确认要删除收获地址吗?")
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
        });

        // The edit icon opens the address editor in both modes.
        adapter.setOnChildClickListener(R.id.img_editor, (recyclerView, itemView, position) -> {
            Intent intent = new Intent(this, AddOrEditorAddressActivity.class);
            intent.putExtra("title", "编辑地址");
            startActivity(intent);
        });

        // Pick mode sends back no address data, only the OK result code.
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            if (addressType == 0) {
                Intent intent = new Intent(this, AddOrEditorAddressActivity.class);
                intent.putExtra("title", "编辑地址");
                startActivity(intent);
            } else {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
        // Makes the tapped row the only selected one: tapping position 2 of four rows leaves rows
        // 0, 1 and 3 unselected and row 2 selected.
        adapter.setOnChildClickListener(R.id.tv_default, (recyclerView, itemView, position) -> {
            for (int i = 0;i < adapter.getData().size();i ++){
                if (i == position){
                    adapter.getData().get(i).setSelect(true);
                } else {
                    adapter.getData().get(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);

        setRightTitle("新增");
        getTitleBar().getRightView().setTextSize(14);
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent(this, AddOrEditorAddressActivity.class);
        intent.putExtra("title", "新增地址");
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // The first pass adds two entries named "0", a selected one and then an unselected one, so
        // the adapter starts with four rows: "0" (selected), "0", "1", "2".
        List<AddressEntry> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (i == 0){
                list.add(new AddressEntry(i + "", true));
            }
            list.add(new AddressEntry(i + "", false));
        }
        adapter.setData(list);
    }
}
