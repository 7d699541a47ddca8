/*
 * Runs the withdrawal screen: it loads the withdrawable balance, lets the user pick a payout type
 * from a selectable list and enter an amount that is checked against the balance on every
 * keystroke. Confirming asks the server whether a pay password exists, then either prompts to set
 * one or opens the password dialog, whose result calls withdrawal. withdrawal first checks the
 * Alipay or WeChat authorization flags, which onResume refreshes from the server, and only then
 * posts the request and moves to the submitted screen. "Withdraw all" fills in the full balance
 * and goes through a real-name check before the same password step.
 */
package com.peltaren.my.activity.withdrawal;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.EmpowerResp;
import com.selnoto.entry.response.RateResp;
import com.selnoto.entry.response.SelectWealthResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.entry.response.WithdrawalApplyResp;
import com.selnoto.entry.response.WithdrawalTypeEntry;
import com.selnoto.myapi.my.WithdrawalApi;
import com.selnoto.myapi.user.EmpowerApi;
import com.selnoto.myapi.user.SelectWealthApi;
import com.selnoto.myapi.user.UpdateUserIsPayPasswordApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.money.SelectProceduresApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.AccountTypeSource;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.dialog.customer.PayPassDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.InputTextManager;
import com.peltaren.common.utils.EditTextUtil;
import com.peltaren.my.R;
import com.peltaren.my.adapter.WithdrawalTypeAdapter;
import com.peltaren.my.dialog.BankCardSelectDialog;
import com.peltaren.my.entry.BankCardEntry;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 提现中心
 */
public class WithdrawalActivity extends AppActivity {

    private RecyclerView recyclerView;
    private TextView tvAvailableMoney;//可用金额
    private TextView tvAllWithdrawal;
    private ClearEditText edMoney;
    private AppCompatButton btnConfirm;

    private WithdrawalTypeAdapter adapter;
    /**
     * Payout types shown by the adapter; each entry's select flag drives the highlight, and
     * checkPosition indexes into this list.
     */
    private List<WithdrawalTypeEntry>  list = new ArrayList<>();
    /**
     * Cards offered by the bank card dialog; filled in initData.
     */
    private List<BankCardEntry> entries = new ArrayList<>();
    /**
     * Null until getBalance succeeds, and it stays null when the user is not logged in, so every
     * use checks it first.
     */
    private BigDecimal balance;
    /**
     * Starts at 0 to match the first entry, which initData creates already selected.
     */
    private int checkPosition = 0;

    /**
     * Both flags default to false and are changed only by queryStatus; a status other than "1" or
     * "2" leaves the previous value.
     */
    private boolean aliPayEmpower;//支付宝是否授权
    private boolean weChatEmpower;//微信是否授权

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initView() {
        setRightTitle("提现记录");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        getTitleBar().getRightView().setTextSize(14);

        recyclerView = findViewById(R.id.recyclerView);
        tvAvailableMoney = findViewById(R.id.tv_available_money);
        tvAllWithdrawal = findViewById(R.id.tv_all_withdrawal);
        edMoney = findViewById(R.id.ed_money);

        adapter = new WithdrawalTypeAdapter(this);
        recyclerView.setAdapter(adapter);

        // Exactly one entry is marked selected and its index is stored, so withdrawal always reads
        // the last tapped type.
        adapter.setOnItemsClickListener( i -> {
            for (int j = 0; j < list.size(); j++) {
                if (j == i){
                    list.get(j).setSelect(true);
                    checkPosition = i;
                }else {
                    list.get(j).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();

            // The position is passed on so the card picked in the dialog rewrites this same
            // entry's title.
            if (i == 2){
                showBankSelectDialog(i);
            }
        });

        btnConfirm = findViewById(R.id.btn_confirm_withdrawal);

        setOnClickListener(btnConfirm,tvAllWithdrawal);

        edMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The input is passed through EditTextUtil.keepTwoDecimals before it is compared
                // with the balance.
                EditTextUtil.keepTwoDecimals(edMoney, 5);

                // A lone "." makes ".".startsWith(s) true, so it is handled like empty input and
                // never parsed as a number.
                if (!TextUtils.isEmpty(s) && !".".startsWith(s.toString())){
                    // Example: balance 100.00 and input "150" gives compareTo < 0, so the
                    // over-limit warning shows and both the confirm and withdraw-all controls are
                    // hidden. When balance is still null the check is skipped and the normal state
                    // is shown.
                    if (balance != null && balance.compareTo(BigDecimal.valueOf(Double.parseDouble(s.toString())))<0){
                        tvAvailableMoney.setText("输入金额超过提现金额");
                        tvAvailableMoney.setTextColor(Color.parseColor("#F44B4A"));
                        tvAllWithdrawal.setVisibility(View.GONE);
                        btnConfirm.setVisibility(View.GONE);
                    }else {
                        tvAvailableMoney.setTextColor(Color.parseColor("#767985"));
                        tvAllWithdrawal.setVisibility(View.VISIBLE);

                        tvAvailableMoney.setText("可提现金额"+String.valueOf(balance)+"元，");
                        btnConfirm.setVisibility(View.VISIBLE);
                    }
                }else {
                    tvAvailableMoney.setTextColor(Color.parseColor("#767985"));
                    tvAllWithdrawal.setVisibility(View.VISIBLE);

                    tvAvailableMoney.setText("可提现金额"+String.valueOf(balance)+"元，");
                    btnConfirm.setVisibility(View.VISIBLE);

                }



            }

            @Override
            public void afterTextChanged(Editable s) {



            }
        });


        // 输入框内容监听
        InputTextManager.with(this)
                .addView(edMoney)
                .setMain(btnConfirm)
                .build();

        // The balance is requested as soon as the views exist; the text watcher needs it to
        // validate amounts.
        getBalance();
        getRate();
    }

    @Override
    public void onRightClick(View view) {
        startActivity(WithdrawalRecordActivity.class);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnConfirm){
            // The confirm button goes straight to the pay-password check, skipping the real-name
            // check that withdraw-all runs.
            isSetupPassword();
        }else if (view == tvAllWithdrawal){
            //全部提现
            if (balance != null){
                // toPlainString keeps the amount out of exponent form. setText fires the text
                // watcher, which re-validates the amount and restores the normal display.
                edMoney.setText(balance.toPlainString());
            }
            isRealName();
        }
    }

    /**
     * 显示密码框
     */
    private void showPassDialog(){
        // The entered amount is shown as the dialog's description, and the typed password is
        // handed to withdrawal.
        new PayPassDialog.Builder(this)
                .setDesc(edMoney.getText().toString().trim())

                .setListener( (dialog,password) -> {
                        withdrawal(password);

                })
                .show();

    }

    @Override
    protected void initData() {
    // The first entry is created selected, matching checkPosition's initial 0.
    list.add(new WithdrawalTypeEntry("1","支付宝",R.drawable.icon_alipay,true));
    list.add(new WithdrawalTypeEntry("2","微信",R.drawable.icon_wechat,false));
    adapter.setData(list);

        entries.add(new BankCardEntry("建设银行","6226201600810575",true,R.mipmap.icon_bank));
        entries.add(new BankCardEntry("民生银行","6226201600810575",false,R.mipmap.icon_bank));

    }


    /**
     * 储蓄卡
     */
    private void showBankSelectDialog(int position) {
        new BankCardSelectDialog.Builder(this)
                // 设置数据
                .setData(entries)
                .setListener((i) -> {
                    BankCardEntry entry = entries.get(i);
                    // Takes the last four characters of the card number, so the number must be at
                    // least four characters long.
                    String lastFourDigits = entry.getBankNo().substring(entry.getBankNo().length()-4,entry.getBankNo().length());

                    list.get(position).setTitle(entry.getBankName()+"\t\t储蓄卡\t\t尾号("+ lastFourDigits +")");
                    adapter.notifyDataSetChanged();



                })

                .show();
    }


    /**
     * 提现
     */
    private void withdrawal(String password){
        // The selected entry's id ("1" or "2") is both the authorization key and the
        // withdrawalstatus sent to the server.
        String type = list.get(checkPosition).getId();
        //未授权
        if ("1".equals(type) && !aliPayEmpower ){
            showAlipayEmpowerDialog();
            return;
        }else if ("2".equals(type) && !weChatEmpower){
            showWeChatEmpowerDialog();
            return;
        }

        String userWalletNo = AccountTypeSource.getInstance().getAccountType();
        // Sends the trimmed amount text, the wallet number from AccountTypeSource, the payout type
        // and the entered password.
        EasyHttp.post(this)
                .api(new WithdrawalApi()
                        .setParam(edMoney.getText().toString().trim(),userWalletNo)
                        .setWithdrawalstatus(type)
                        .setUspk(password)
                )
                .request(new HttpCallback<HttpData<WithdrawalApplyResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<WithdrawalApplyResp> data) {
                        WithdrawalApplyResp applyResp = data.getData();

                        startActivity(WithdrawalSubmittedActivity.class);
                        // Finishing removes this screen, so going back from the submitted screen
                        // does not return to the form.
                        finish();
                    }
                });
    }

    private void getRate(){
        EasyHttp.post(this)
                .api(new SelectProceduresApi())
                .request(new HttpCallback<HttpData<RateResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<RateResp> data) {

                    }
                });
    }


    private void getBalance(){
        // For a logged-out user no request is made and balance stays null.
        if (LoginSource.getInstance().isLogin()){
            EasyHttp.post(this)
                    .api(new SelectWealthApi())
                    .request(new HttpCallback<HttpData<SelectWealthResp>>(this) {
                        @Override
                        public void onSucceed(HttpData<SelectWealthResp> data) {
                            SelectWealthResp wealthResp = data.getData();

                            // BigDecimal.valueOf(double) goes through the double's string form,
                            // for example 12.5 becomes 12.5 rather than a long binary expansion.
                            balance = BigDecimal.valueOf(wealthResp.getUserWealthgoldWithdraw());
                            tvAvailableMoney.setText("可提现金额"+String.valueOf(balance)+"元，");
                        }
                    });
        }

    }

    /**
     * 是否实名
     */
    private void isRealName(){
        UserInfoResp userInfo = UserInfoSource.getInstance(this).getUserInfo();

        // The real-name status "3" passes to the password check and "2" only shows a pending
        // toast. Any other value, including null, opens the real-name dialog.
        if ("3".equals(userInfo.getUserRealname())){//验证通过
            isSetupPassword();
        }else if ("2".equals(userInfo.getUserRealname())){//验证中
            toast("实名信息审核中");


        }else {
            showRealNameDialog();

        }
    }

    /**
     * 查询授权
     */
    private void queryStatus(){
        EasyHttp.post(this)
                .api(new EmpowerApi())
                .request(new HttpCallback<HttpData<EmpowerResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<EmpowerResp> data) {
                        EmpowerResp empowerResp = data.getData();
                        if ("2".equals(empowerResp.getAlipay())){
                            aliPayEmpower = false;
                        }else if ("1".equals(empowerResp.getAlipay())){
                            aliPayEmpower = true;
                        }
                        if ("2".equals(empowerResp.getWechat())){
                            weChatEmpower = false;
                        }else if ("1".equals(empowerResp.getWechat())){
                            weChatEmpower = true;
                        }
                    }
                });
    }


    /**
     * 查询是否设置密码
     */
    private void isSetupPassword(){
        EasyHttp.post(this)
                .api(new UpdateUserIsPayPasswordApi())
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        // The Boolean is unboxed: true means a pay password exists and the
                        // password dialog opens, while false shows the prompt to set one.
                        if (data.getData()){
                            showPassDialog();
                        }else {
                            showPayPassDialog();
                        }
                    }
                });
    }

    /**
     * 显示未设置支付密码的提示框
     */
    private void showPayPassDialog(){
        new MessageDialog.Builder(this)
                .setTitle("未设置支付密码")
                .setMessage("请设置支付密码后进行提现")
                // 确定按钮文本
                .setConfirm("去设置")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        ARouter.getInstance().build("/module_home/SetUpPayPass").navigation();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 显示支付宝授权
     */
    private void showAlipayEmpowerDialog(){
        new MessageDialog.Builder(this)
                .setTitle("未授权支付宝")
                .setMessage("请先授权支付宝后，再进行提现")
                // 确定按钮文本
                .setConfirm("去授权")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Opens the account and security page and then dismisses the dialog, so it
                        // is not left showing when the user comes back.
                        ARouter.getInstance().build("/module_home/AccountOrSecurity").navigation();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 显示微信授权
     */
    private void showWeChatEmpowerDialog(){
        new MessageDialog.Builder(this)
                .setTitle("未授权微信")
                .setMessage("请先授权微信后，再进行提现")
                // 确定按钮文本
                .setConfirm("去授权")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        ARouter.getInstance().build("/module_home/AccountOrSecurity").navigation();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so authorizing on another page and returning refreshes the flags
        // before the next withdrawal.
        if (LoginSource.getInstance().isLogin())
        queryStatus();
    }
}
