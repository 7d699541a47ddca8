/*
 * Adds or edits an invoice header, with the screen title supplied by the caller through start.
 * When the title is the edit-header label, a "Delete" action appears on the title bar. Its click
 * asks for confirmation and, on confirm, shows a "header deleted" toast and closes the screen.
 */
package com.peltaren.my.activity.invoice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.my.R;

public class AddOrInvoiceActivity extends AppActivity {



    private String title;

    /**
     * The title extra both labels the screen and, in initView, selects whether the delete action
     * appears.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, AddOrInvoiceActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_order_invoice;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        setTitle(title);

        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        getTitleBar().getTitleView().setTextSize(14);

        // Exact string match against the label InvoiceActivity passes when editing; any other
        // title, such as the add label, gets no delete action.
        if ("编辑发票抬头信息".equals(title)) {
            setRightTitle("删除");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        new MessageDialog.Builder(this)
                .setTitle("删除抬头信息")
                .setMessage("确认要删除发票抬头信息吗?")
                .setConfirm("确认")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        toast("发票抬头已删除");
                        finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) { dialog.dismiss(); }
                })
                .show();
    }
}
