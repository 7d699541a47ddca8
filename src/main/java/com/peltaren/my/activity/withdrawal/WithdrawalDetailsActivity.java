/*
 * Shows the details of one withdrawal record, identified by a uuid that arrives as an intent
 * extra. start stores the uuid under the key "uuid", initView reads it back and finds the views,
 * and initData then posts a single detail request. The success callback fills in the status, the
 * amount, the payout channel label, the creation time, the order number and the remark. The
 * order-number row and the remark row are collapsed when their field is empty.
 */
package com.peltaren.my.activity.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.WealthGoldAndWaterEntry;
import com.selnoto.myapi.user.WealthSelectRecordDetailsApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.my.R;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

public class WithdrawalDetailsActivity extends AppActivity {
    private String uuid;
    private TextView tvStatus;
    private TextView tvMoney;
    private TextView tvOne;
    private TextView tvTime;
    private TextView tvNo;
    private TextView tvRemark;

    private RelativeLayout ryOrderNo;
    private RelativeLayout ryRemark;

    /**
     * Opens the screen. initView reads the uuid from exactly the key "uuid", so a missing extra
     * leaves uuid null for the request.
     */
    public static void start(Context context,String uuid) {
        Intent intent = new Intent(context, WithdrawalDetailsActivity.class);
        intent.putExtra("uuid",uuid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_details;
    }

    @Override
    protected void initView() {
        uuid = getIntent().getStringExtra("uuid");
        tvStatus = findViewById(R.id.tv_status);
        tvMoney = findViewById(R.id.tv_money);
        tvOne = findViewById(R.id.tv_one);
        tvTime = findViewById(R.id.tv_time);
        tvNo = findViewById(R.id.tv_no);
        tvRemark = findViewById(R.id.tv_remark);
        ryOrderNo = findViewById(R.id.ry_order_no);
        ryRemark = findViewById(R.id.ry_remark);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Sends one POST for the record named by uuid. The views are only touched inside onSucceed,
     * which runs after initView has already looked them up.
     */
    private void getData(){
        EasyHttp.post(this)
                .api(new WealthSelectRecordDetailsApi()
                        .setUuid(uuid))
                .request(new HttpCallback<HttpData<WealthGoldAndWaterEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<WealthGoldAndWaterEntry> result) {
                        WealthGoldAndWaterEntry entry = result.getData();

                        // States 0, 1 and 2 map to under review, success and failure. Any other
                        // value leaves the status text as the layout supplies it.
                        switch (entry.getState()){
                            case 0:
                                tvStatus.setText("审核中");
                                break;
                            case 1:
                                tvStatus.setText("提现成功");
                                break;
                            case 2:
                                tvStatus.setText("提现失败");
                                break;
                        }
                        // The amount gets a leading minus sign, so an amount of 50 shows as -50.
                        tvMoney.setText("-"+entry.getAmount());
                        // Way "1" selects the first channel label. Every other value, null
                        // included, falls to the second label.
                        if ("1".equals(entry.getWay())){
                            tvOne.setText("支付宝");
                        }else {
                            tvOne.setText("微信");
                        }
                        tvTime.setText(entry.getCreateTime());
                        // The order-number row is shown only when the number is non-empty.
                        // Otherwise it is collapsed, so no blank line appears.
                        if (!TextUtils.isEmpty(entry.getOrderNumber())){
                            ryOrderNo.setVisibility(View.VISIBLE);
                            tvNo.setText(!TextUtils.isEmpty(entry.getOrderNumber()) ? entry.getOrderNumber() : "");
                        }else {
                            ryOrderNo.setVisibility(View.GONE);
                            tvNo.setText(!TextUtils.isEmpty(entry.getOrderNumber()) ? entry.getOrderNumber() : "");
                        }
                        // The remark row follows the same rule and takes its text from the
                        // represent field.
                        if (!TextUtils.isEmpty(entry.getRepresent())){
                            ryRemark.setVisibility(View.VISIBLE);
                            tvRemark.setText(entry.getRepresent());
                        }else {
                            ryRemark.setVisibility(View.GONE);

                        }
                    }
                });
    }
}
