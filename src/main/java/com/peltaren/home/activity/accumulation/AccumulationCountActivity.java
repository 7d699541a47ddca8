/*
 * Collects a payment city, a contribution scale and a base amount, checks the base against the
 * city's range, then opens AccumulationCountResultActivity with them. Tapping itemOne opens
 * SelectCityActivity. Its result stores the city and calls getBase, which loads that city's base
 * range, a default scale code and a list of scale options with duplicate names removed. itemThree
 * opens a dialog over that list, and its choice replaces gjjCode and scalePosition. The confirm
 * button reads the shared fields minBase, maxBase, gjjCode, scalePosition and childCity, so it
 * only has values after a city has loaded.
 */
package com.peltaren.home.activity.accumulation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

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
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class AccumulationCountActivity extends AppActivity {
    private SettingBar itemOne, itemTwo, itemThree;
    private AppCompatButton btnConfirm;
    private TextView tvBaseRange;
    private CityResp childCity;
    /**
     * minBase and maxBase are kept as server strings and only turned into numbers, rounded to zero
     * decimals, when confirm is pressed; gjjCode starts as the first option's code and is replaced
     * by each dialog pick.
     */
    private String minBase, maxBase, gjjCode;
    private ClearEditText edBase;
    /**
     * Index into natureEntriesNew, reset to 0 on every city load; index 0 is the entry whose code
     * getBase sets as the default, because removeDuplicate always keeps the earliest occurrence.
     */
    private int scalePosition = 0;
    /**
     * removeDuplicate deletes from this list in place and returns it, so after getBase both lists
     * hold the same deduplicated entries.
     */
    List<NatureEntry> natureEntries = new ArrayList<>();
    List<NatureEntry> natureEntriesNew = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accumulation_count;
    }

    @Override
    protected void initView() {
        itemOne = findViewById(R.id.item_one);
        itemTwo = findViewById(R.id.item_two);
        itemThree = findViewById(R.id.item_three);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvBaseRange = findViewById(R.id.tv_base_range);
        edBase = findViewById(R.id.ed_base);
        setOnClickListener(itemOne, itemTwo, itemThree, btnConfirm);
        InputTextManager.with(this)
                .addView(edBase)
                .setMain(btnConfirm)
                .build();
        edBase.addTextChangedListener(new DoubleTextWatcher());
    }

    @Override
    protected void initData() {
        
    }

    @Override
    public void onClick(View view) {
        if (view == itemOne) {
            // Request code 101 is the one onActivityResult checks for.
            startActivityForResult(new Intent(this, SelectCityActivity.class), 101);
        } else if (view == itemTwo) {

        } else if (view == itemThree) {
            // The scale options only exist once a city has been chosen, and itemOne's right text
            // is only set when a city is picked.
            if (TextUtils.isEmpty(itemOne.getRightText().toString().trim())) {
                toast("请选择缴费城市");
                return;
            }
            showProportionDialog();
        } else if (view == btnConfirm) {
            // parseDouble throws on an empty base, so this relies on InputTextManager, which
            // enables the button only when the field has text.
            String baseText = edBase.getText().toString().trim();
            // Both bounds are inclusive: with a rounded minimum of 2000, a base of 1999.5 shows
            // the minimum toast and stays on screen, while exactly 2000 passes.
            if (Double.parseDouble(baseText) < Integer.parseInt(BigDecimalUtils.round(minBase, 0))) {
                toast("最低缴纳基数为:" + BigDecimalUtils.round(minBase, 0) + ",请重新输入");
            } else if (Double.parseDouble(baseText) > Integer.parseInt(BigDecimalUtils.round(maxBase, 0))) {
                toast("最高缴纳基数为:" + BigDecimalUtils.round(maxBase, 0) + ",请重新输入");
            } else {
                // The extra keys here must match the ones AccumulationCountResultActivity reads in
                // initView.
                Intent intent = new Intent(getContext(), AccumulationCountResultActivity.class);
                intent.putExtra("base", edBase.getText().toString().trim());
                intent.putExtra("paymentCity", paymentCity);
                intent.putExtra("gjjCode",gjjCode);
                // The option list is sent as Gson JSON so the result screen can rebuild the same
                // list and reopen the same dialog with matching positions.
                intent.putExtra("scale", new Gson().toJson(natureEntriesNew));
                intent.putExtra("scalePosition", scalePosition);
                intent.putExtra("city_code", childCity.getValue());
                startActivity(intent);
            }
        }
    }

    String paymentCity;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the city picker counts; a cancel keeps the previous city, range
        // and options.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            childCity = (CityResp) data.getSerializableExtra("selectCity");
            itemOne.setRightText(childCity.getName());
            paymentCity = childCity.getName();
            // Each new city reloads the range and options, so any earlier scale choice and base
            // entry are replaced.
            getBase(childCity.getValue());
        }
    }

    private void getBase(String cityCode) {
        EasyHttp.get(this)
                .api(new BaseApi().setParam(cityCode))
                .request(new HttpCallback<HttpData<SocialSecurityEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<SocialSecurityEntry> result) {
                        // Two server shapes count as an unsupported city: an empty shebao list, or
                        // a first shebao entry with no gongjijin items; both disable the scale and
                        // base input.
                        if (result.getData().getShebao().size() > 0) {
                            // This must run before the fields below, because it blanks itemThree,
                            // the base field and the range label, which the following lines then
                            // fill in again.
                            setIsOperation(true);
                            if (result.getData().getShebao().get(0).getGongjijin().size() > 0) {
                                SocialSecurityEntry.ShebaoBean.GongjijinBean gjj = result.getData().getShebao().get(0).getGongjijin().get(0);
                                itemThree.setRightText(gjj.getAlias());
                                minBase = gjj.getMinBase();
                                maxBase = gjj.getMaxBase();
                                gjjCode=gjj.getCode();
                                scalePosition = 0;
                                natureEntries.clear();
                                natureEntriesNew.clear();
                                // Every gongjijin item of every shebao entry is added, tagged with
                                // its group index as a string; two groups each offering aliases A
                                // and B give "0"A, "0"B, "1"A, "1"B, and deduplication by name
                                // leaves "0"A, "0"B.
                                for (int i = 0; i < result.getData().getShebao().size(); i++) {
                                    for (int j = 0; j < result.getData().getShebao().get(i).getGongjijin().size(); j++) {
                                        natureEntries.add(new NatureEntry("" + i,
                                                result.getData().getShebao().get(i).getGongjijin().get(j).getAlias(),
                                                result.getData().getShebao().get(i).getGongjijin().get(j).getCode()));
                                    }
                                }
                                // Both lists were cleared above, so picking several cities in a
                                // row does not pile up options.
                                natureEntriesNew.addAll(removeDuplicate(natureEntries));
                                tvBaseRange.setText("基数范围：" + minBase + "-" + maxBase);
                                // Clears the old base, since it was checked against the previous
                                // city's range.
                                edBase.setText("");
                            } else {
                                toast("该城市暂未开放，请重新选择");
                                setIsOperation(false);
                            }
                        } else {
                            toast("该城市暂未开放，请重新选择");
                            setIsOperation(false);
                        }
                    }
                });
    }

    private void showProportionDialog() {
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择缴纳比例")
                .setData(natureEntriesNew)
                .setCancel(true)
                .setListener(position -> {
                    // position indexes natureEntriesNew, the same list given to setData.
                    itemThree.setRightText(natureEntriesNew.get(position).getName());
                    gjjCode=natureEntriesNew.get(position).getCode();
                    scalePosition = position;
                })
                .show();
    }

    /**
     * 包含重复数据的list可以用该方法去掉重复数据
     *
     * @param list 是一个带有重复项的list对象
     * @return 去重后的list
     */
    public static List<NatureEntry> removeDuplicate(List<NatureEntry> list) {
        // Keeps the first entry with each name. For each i, j walks backward from the end, so a
        // removal never shifts an index still to be visited: [A,B,A,C,B] becomes [A,B,C,B] at i=0
        // and [A,B,C] at i=1. For an empty or one-item list the loop does not run. Runtime is
        // quadratic in the list size.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getName().equals(list.get(i).getName())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * Both outcomes pass through here and clear the scale label and base field. The not-open range
     * message it sets is overwritten by the success path straight after.
     */
    private void setIsOperation(boolean is) {
        itemThree.setRightText("");
        itemThree.setClickable(is);
        edBase.setEnabled(is);
        edBase.setText("");
        tvBaseRange.setText("基数范围：该城市暂未开放，请重新选择");
    }
}
