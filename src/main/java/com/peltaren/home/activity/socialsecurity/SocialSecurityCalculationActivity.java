/*
 * Collects the inputs for a social security cost calculation and hands them to
 * SocialSecurityCalculationResultActivity. Picking a city goes through SelectCityActivity under
 * request code 101. The returned city value drives a BaseApi lookup, which fills natureEntries and
 * sets the insurance type, base limits and sbCode from the first entry. NatureDialog lets the user
 * switch between those entries. Commit is only meaningful after a successful lookup, because it
 * checks the typed base against the current limits before starting the result screen.
 */
package com.peltaren.home.activity.socialsecurity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.InputTextManager;
import com.peltaren.common.sidebar.CityResp;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.common.watcher.DoubleTextWatcher;
import com.peltaren.home.R;
import com.peltaren.home.activity.city.SelectCityActivity;
import com.peltaren.home.api.BaseApi;
import com.peltaren.home.entry.SocialSecurityEntry;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 社保计算
 */
public class SocialSecurityCalculationActivity extends AppActivity {
    private SettingBar itemCity;
    private SettingBar itemInsured;
    private TextView tvRange;
    private AppCompatButton btnCommit;
    /**
     * Code of the insurance type currently selected for the chosen city; the first type by default.
     */
    private String sbCode;
    private ClearEditText edBase;
    private String paymentCity;
    /**
     * Limits come from the insurance type currently selected; the first type of the last base
     * lookup by default.
     */
    private String maxBase;
    private String minBase;
    private CityResp childCity;
    private String cityId;
    /**
     * Rebuilt on each non-empty lookup in the same order as the response list, so a dialog
     * position indexes both this list and the original response.
     */
    List<NatureEntry> natureEntries = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_security_calculation;
    }

    @Override
    protected void initView() {
        itemCity = findViewById(R.id.item_city);
        btnCommit = findViewById(R.id.btn_commit);
        itemInsured = findViewById(R.id.item_insured);
        tvRange = findViewById(R.id.tv_base_range);
        edBase = findViewById(R.id.ed_base);
        setOnClickListener(itemCity, btnCommit, itemInsured);

        InputTextManager.with(this)
                .addView(edBase)
                .setMain(btnCommit)
                .build();

        edBase.addTextChangedListener(new DoubleTextWatcher());
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == itemCity) {
            startActivityForResult(new Intent(this, SelectCityActivity.class), 101);
        } else if (v == itemInsured) {
            // Tests the city label text rather than childCity, so the type dialog can open once
            // any city name has been shown.
            if (TextUtils.isEmpty(itemCity.getRightText().toString().trim())) {
                toast("请选择城市");
                return;
            }
            showNatureDialog();
        } else if (v == btnCommit) {
            hideKeyboard(getCurrentFocus());
            // minBase and maxBase stay null until a lookup returns at least one insurance type, so
            // this also catches a city that was picked but never loaded.
            if (childCity == null || minBase == null || maxBase == null) {
                toast("请选择城市");
                return;
            }
            String money = edBase.getText().toString().trim();
            // Compares the typed amount with each limit rounded to two places; for example, 2999.5
            // against a minimum of 3000 takes this branch and shows the rounded minimum.
            if (Double.parseDouble(money) < Double.parseDouble(BigDecimalUtils.round(minBase, 2))) {
                toast("最低缴纳基数为:" + BigDecimalUtils.round(minBase, 2) + ",请重新输入");
            } else if (Double.parseDouble(money) > Double.parseDouble(BigDecimalUtils.round(maxBase, 2))) {
                toast("最高缴纳基数为:" + BigDecimalUtils.round(maxBase, 2) + ",请重新输入");
            } else {
                // These extra keys are exactly the ones SocialSecurityCalculationResultActivity
                // reads in initView; renaming one on either side leaves that value null there.
                Intent intent = new Intent(getContext(), SocialSecurityCalculationResultActivity.class);
                intent.putExtra("base", edBase.getText().toString().trim());
                intent.putExtra("sbCode", sbCode);
                intent.putExtra("city_code", childCity.getValue());
                intent.putExtra("paymentCity", paymentCity);
                intent.putExtra("id", childCity.getId());
                startActivity(intent);
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects a non-null data intent carrying a serializable CityResp under "selectCity"
        // whenever the result is RESULT_OK.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            childCity = (CityResp) data.getSerializableExtra("selectCity");
            itemCity.setRightText(childCity.getName());
            paymentCity = childCity.getName();
            cityId = childCity.getId();
            // The lookup is keyed by the city's value, while its id only travels on to the result
            // screen.
            getBase(childCity.getValue());

        }
    }

    @Override
    protected void initData() {

    }

    private void getBase(String value) {
        EasyHttp.get(this)
                .api(new BaseApi()
                        .setParam(value))
                .request(new HttpCallback<HttpData<SocialSecurityEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<SocialSecurityEntry> result) {
                        SocialSecurityEntry socialSecurityEntry = result.getData();
                        List<SocialSecurityEntry.ShebaoBean> shebao = socialSecurityEntry.getShebao();
                        if (shebao.size() > 0) {
                            // Must come before the label and range are set, because setIsOperation
                            // blanks both and writes the unavailable text.
                            setIsOperation(true);
                            tvRange.setText("基数范围：" + shebao.get(0).getMinBase() + "-" + shebao.get(0).getMaxBase());
                            itemInsured.setRightText(shebao.get(0).getAlias());
                            natureEntries.clear();
                            for (int i = 0; i < shebao.size(); i++) {
                                // The entry id is the list index as a string, e.g. "0" for the
                                // first type.
                                NatureEntry natureEntry = new NatureEntry("" + i, shebao.get(i).getAlias(), shebao.get(i).getMaxBase(), shebao.get(i).getMinBase(), shebao.get(i).getCode());
                                natureEntries.add(natureEntry);
                            }
                            // Defaults follow the first type, matching the label and range text
                            // just shown.
                            maxBase = shebao.get(0).getMaxBase();
                            minBase = shebao.get(0).getMinBase();
                            sbCode = shebao.get(0).getCode();
                            edBase.setText("");

                        } else {
                            // An empty type list disables type selection and base input for this
                            // city.
                            toast("该城市暂未开放，请重新选择");
                            setIsOperation(false);
                        }

                    }
                });
    }

    /**
     * Lets the user switch between the loaded insurance types; the label, range text, limits and
     * code update.
     */
    private void showNatureDialog() {
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择社保类型")
                .setData(natureEntries)
                .setCancel(true)
                .setListener((position) -> {
                    itemInsured.setRightText(natureEntries.get(position).getName());
                    tvRange.setText("基数范围：" + natureEntries.get(position).getMinBase() + "-" + natureEntries.get(position).getMaxBase());
                    // Replaces the limits and code used by the commit check and the next screen
                    // with the chosen entry's values.
                    minBase = natureEntries.get(position).getMinBase();
                    maxBase = natureEntries.get(position).getMaxBase();
                    sbCode = natureEntries.get(position).getCode();
                })
                .show();

    }

    /**
     * Always clears the type label and base input and writes the unavailable range text, whatever
     * the flag; callers passing true must overwrite the range and label afterwards.
     */
    private void setIsOperation(boolean isOperation) {
        itemInsured.setRightText("");
        itemInsured.setClickable(isOperation);
        edBase.setEnabled(isOperation);
        edBase.setText("");
        tvRange.setText("基数范围：该城市暂未开放，请重新选择");
    }
}
