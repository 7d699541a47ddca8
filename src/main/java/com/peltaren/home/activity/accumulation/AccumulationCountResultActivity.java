/*
 * Shows the contribution breakdown for the base and scale code passed from
 * AccumulationCountActivity, and lets the user change the scale and recalculate. initView reads
 * the extras and rebuilds the scale option list from its JSON. initData then calls calculation,
 * which posts gjjCode and base and fills the adapter and the totals. The scale dialog replaces
 * gjjCode and scalePosition and calls calculation again. The commit button leads to jump, which
 * picks its next step from the user's real-name status.
 */
package com.peltaren.home.activity.accumulation;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.UserInfoResp;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.ActivityStackManager;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.home.R;
import com.peltaren.home.adapter.AccumulationCountResultAdapter;
import com.peltaren.home.api.BaseCalculationApi;
import com.peltaren.home.entry.Calculation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.List;

public class AccumulationCountResultActivity extends AppActivity {
    private TextView tvCity, tvBaseRange, tvPaymentMoney, tvAllCountOne, tvAllCountTwo, tvAllMoney, tvJnBl;
    private RecyclerView recyclerView;
    private AppCompatButton btnLoginCommit;
    private AccumulationCountResultAdapter adapter;
    private SocialSecurityReq entry;
    /**
     * All filled from the launching intent; gjjCode and scalePosition then follow the scale
     * dialog, while base, paymentCity and cityCode stay fixed.
     */
    private String base, paymentCity, scale, cityCode, gjjCode;
    private int scalePosition;
    private List<NatureEntry> natureEntries;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accumulation_count_result;
    }

    @Override
    protected void initView() {
        gjjCode= getIntent().getStringExtra("gjjCode");
        base = getIntent().getStringExtra("base");
        paymentCity = getIntent().getStringExtra("paymentCity");
        scale = getIntent().getStringExtra("scale");
        scalePosition = getIntent().getIntExtra("scalePosition", 0);
        cityCode = getIntent().getStringExtra("city_code");
        tvCity = findViewById(R.id.tv_city);
        tvBaseRange = findViewById(R.id.tv_base_range);
        tvPaymentMoney = findViewById(R.id.tv_payment_money);
        tvAllCountOne = findViewById(R.id.tv_all_count_one);
        tvAllCountTwo = findViewById(R.id.tv_all_count_two);
        tvAllMoney = findViewById(R.id.tv_all_money);
        recyclerView = findViewById(R.id.recycler_view);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        tvJnBl = findViewById(R.id.tv_jn_bl);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccumulationCountResultAdapter(getContext());
        // Tapping an item's ly_item view only redraws the list; it changes no data.
        adapter.setOnChildClickListener(R.id.ly_item, (adapter1, view, position) -> adapter.notifyDataSetChanged());
        recyclerView.setAdapter(adapter);
        setOnClickListener(btnLoginCommit, tvJnBl);
        // TypeToken supplies the generic List<NatureEntry> type that Gson needs to rebuild the
        // list written by Gson.toJson in the count screen.
        natureEntries = new Gson().fromJson(scale, new TypeToken<List<NatureEntry>>() {
        }.getType());
        // scalePosition indexes the rebuilt list, which keeps the order of the count screen's
        // list, so the label shows the same option the user picked there.
        String scaleText = "<font color='#161616'>缴纳比例：</font><font color='#FF9B13'>" + natureEntries.get(scalePosition).getItemViewText()
                + "</font>";
        tvJnBl.setText(Html.fromHtml(scaleText));
    }

    @Override
    protected void initData() {
        calculation();
    }

    private void calculation() {
        EasyHttp.post(this)
                .api(new BaseCalculationApi().setGjjParams(gjjCode, base))
                .request(new HttpCallback<HttpData<Calculation>>(this) {
                    @Override
                    public void onSucceed(HttpData<Calculation> result) {
                        // The items and the two fee fields come from the gongjijin part of the
                        // response. Payment money and the overall total both show employee fee
                        // plus organisation fee, added by BigDecimalUtils.add with scale 2.
                        adapter.setData(result.getData().getGongjijin().getItems());
                        tvAllCountOne.setText(BigDecimalUtils.round(result.getData().getGongjijin().getEmpFee(),2));
                        tvAllCountTwo.setText(BigDecimalUtils.round(result.getData().getGongjijin().getOrgFee(),2));
                        tvPaymentMoney.setText(BigDecimalUtils.add(result.getData().getGongjijin().getEmpFee(),result.getData().getGongjijin().getOrgFee(),2));
                        tvAllMoney.setText(BigDecimalUtils.add(result.getData().getGongjijin().getEmpFee(),result.getData().getGongjijin().getOrgFee(),2));
                    }
                });
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Flips whatever the base activity returns for the status-bar font setting on this screen.
        return !super.isStatusBarDarkFont();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnLoginCommit) {
            // jump only runs when isStartLogin returns true.
            if (LoginSource.getInstance().isStartLogin()) {
                jump();
            }
        } else if (view == tvJnBl) {
            showProportionDialog();
        }
    }

    private void showProportionDialog() {
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择缴纳比例")
                .setData(natureEntries)
                .setCancel(true)
                .setListener(position -> {
                    // Only the code and label change; the base stays the same, and calculation
                    // refreshes the figures for the new code.
                    gjjCode=natureEntries.get(position).getCode();
                    String scaleText = "<font color='#161616'>缴纳比例：</font><font color='#FF9B13'>" + natureEntries.get(position).getItemViewText()
                            + "</font>";
                    tvJnBl.setText(Html.fromHtml(scaleText));
                    scalePosition = position;
                    calculation();
                })
                .show();
    }

    private void jump() {
        if (LoginSource.getInstance().isStartLogin()) {
            UserInfoResp userInfoResp = UserInfoSource.getInstance(AccumulationCountResultActivity.this).getUserInfo();
            // getUserRealname is compared with string codes: "3" continues to
            // AccumulationActivity, "2" shows a toast, and any other value opens the real-name
            // dialog.
            if ("3".equals(userInfoResp.getUserRealname())) {
                // The request carries base, city code, city name and scale position; gjjCode is
                // not set on it.
                entry = new SocialSecurityReq();
                entry.setBase(base);
                entry.setCityCode(cityCode);
                entry.setCity(paymentCity);
                entry.setScalePosition(scalePosition);
                Intent it = new Intent(this, AccumulationActivity.class);
                it.putExtra("SocialSecurityPlaceOrder", entry);
                startActivity(it);
                ActivityStackManager.getInstance().finishActivities(AccumulationActivity.class, AccumulationCountResultActivity.class);
            } else if ("2".equals(userInfoResp.getUserRealname())) {
                toast("实名信息审核中");
            } else {
                showRealNameDialog();
            }
        }
    }
}
