/*
 * Edits the company profile in place: initData loads the saved record into the views and into the
 * fields logo, introduce and address, and commit reads those three fields but takes nature, scale
 * and welfare from the SettingBar texts. Nature and scale are chosen in a dialog that choose
 * builds from LocalSource lists; the logo, introduction, address and welfare come back from other
 * screens through onActivityResult. The save merges the user's values with the uuid, company name
 * and photo carried over from the loaded record.
 */
package com.peltaren.home.activity.recruit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selnoto.entry.response.EnterpriseDataResp;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.enterprise.EnterpriseDataQueryApi;
import com.peltaren.common.api.enterprise.EnterpriseModifyApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.LocalSource;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.home.R;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业基础资料: the company's logo, short name, nature, size, welfare tags, introduction and
 * detailed address. The form starts from the company's saved data and "保存" sends it back; type 1
 * opens it for changing data already filled in, any other type for completing it.
 */
public class AddOrModifyEnterpriseDetailsActivity extends AppActivity {

    /**
     * Each code must equal the one its result comes back under, or onActivityResult drops that
     * result.
     */
    private static final int REQUEST_LOGO = 188;
    private static final int REQUEST_INTRODUCE = 131;
    private static final int REQUEST_ADDRESS = 132;
    private static final int REQUEST_WELFARE = 123;

    /**
     * Read only in initView, where it only chooses the title.
     */
    @Autowired
    int type;

    private ImageView imgLogo;
    private ClearEditText edOutsideName;
    private SettingBar itemNature;
    private SettingBar itemScale;
    private SettingBar itemWelfare;
    private SettingBar itemIntroduce;
    private SettingBar itemAddress;
    private AppCompatButton btnCommit;

    /**
     * The saved company data; null until it has loaded.
     */
    private EnterpriseDataResp data;
    /**
     * These hold what the views cannot show: the logo link behind the image, the full introduction
     * behind the "已填写" marker, and the address as it was sent back.
     */
    private String logo;
    private String introduce;
    private String address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_or_modify_enterprise_details;
    }

    @Override
    protected void initView() {
        setTitle(type == 1 ? "修改企业信息" : "完善企业信息");
        imgLogo = findViewById(R.id.img_logo);
        edOutsideName = findViewById(R.id.ed_outside_name);
        itemNature = findViewById(R.id.item_nature);
        itemScale = findViewById(R.id.item_scale);
        itemWelfare = findViewById(R.id.item_welfare);
        itemIntroduce = findViewById(R.id.item_introduce);
        itemAddress = findViewById(R.id.item_address);
        btnCommit = findViewById(R.id.btn_commit);
        setOnClickListener(imgLogo, itemNature, itemScale, itemWelfare, itemIntroduce, itemAddress, btnCommit);
    }

    @Override
    protected void initData() {
        // The record is requested without parameters; a response without data leaves data null and
        // the form empty.
        EasyHttp.post(this)
                .api(new EnterpriseDataQueryApi())
                .request(new HttpCallback<HttpData<EnterpriseDataResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<EnterpriseDataResp> result) {
                        data = result.getData();
                        if (data == null) {
                            return;
                        }
                        logo = data.getLogo();
                        introduce = data.getCompanyIntroduce();
                        address = data.getAddress();
                        // An empty logo leaves the image view as the layout set it.
                        if (!TextUtils.isEmpty(logo)) {
                            GlideUtils.setImageUrl(getContext(), imgLogo, logo);
                        }
                        edOutsideName.setText(data.getOutsideName());
                        itemNature.setRightText(data.getCompanyNature());
                        itemScale.setRightText(data.getCompanyScale());
                        itemWelfare.setRightText(data.getWelfareLabel());
                        // The row shows a marker, not the text, which lives in introduce.
                        itemIntroduce.setRightText(TextUtils.isEmpty(introduce) ? "" : "已填写");
                        itemAddress.setRightText(address);
                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == imgLogo) {
            pickPicture(REQUEST_LOGO);
        } else if (view == itemNature) {
            choose("请选择公司性质", LocalSource.getEnterpriseNature(), itemNature);
        } else if (view == itemScale) {
            choose("请选择公司规模", LocalSource.getScale(), itemScale);
        } else if (view == itemWelfare) {
            WelfareActivity.startForResult(this, 1);
        } else if (view == itemIntroduce) {
            Intent intent = new Intent(this, CompanyIntroduceActivity.class);
            // The current text goes along so the editor starts from it; the edited text comes back
            // under the same extra key.
            intent.putExtra("companyIntroduce", introduce);
            startActivityForResult(intent, REQUEST_INTRODUCE);
        } else if (view == itemAddress) {
            DetailedAddressActivity.startForResult(this, address);
        } else if (view == btnCommit) {
            commit();
        }
    }

    /**
     * Lets the user pick one of the names, with the one now shown marked, and shows the pick.
     */
    private void choose(String title, List<String> names, SettingBar item) {
        // The shown text decides which entry starts checked: with names ["A", "B"] and "B" shown,
        // the second entry is checked.
        String current = item.getRightText().toString();
        List<NatureEntry> list = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            // Entry ids are the list positions as strings, e.g. "0" and "1".
            list.add(new NatureEntry(String.valueOf(i), names.get(i), names.get(i).equals(current)));
        }
        // The dialog reports a position, which is mapped back to its name for the row.
        new NatureDialog.Builder<NatureEntry>(this)
                .setTitle(title)
                .setData(list)
                .setListener(position -> item.setRightText(list.get(position).getName()))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A missing intent is ignored as well, so every branch below can read extras; a cancelled
        // pick keeps the earlier value.
        if (resultCode != RESULT_OK || intent == null) {
            return;
        }
        // uploadPicked hands the uploaded link to the lambda, which makes it the logo that commit
        // checks.
        if (requestCode == REQUEST_LOGO) {
            uploadPicked(intent, imgLogo, link -> logo = link);
        } else if (requestCode == REQUEST_INTRODUCE) {
            introduce = intent.getStringExtra("companyIntroduce");
            // Clearing the introduction removes the marker, and commit then refuses to save.
            itemIntroduce.setRightText(TextUtils.isEmpty(introduce) ? "" : "已填写");
        } else if (requestCode == REQUEST_ADDRESS) {
            address = intent.getStringExtra("content");
            itemAddress.setRightText(address);
        } else if (requestCode == REQUEST_WELFARE) {
            // Welfare is kept only as the row text, which commit sends.
            itemWelfare.setRightText(intent.getStringExtra("welFare"));
        }
    }

    /**
     * Checks the form in display order, stopping at the first gap with a toast, then saves it.
     */
    private void commit() {
        // Checks the link, so a logo counts once it was loaded or its upload reported a link.
        if (TextUtils.isEmpty(logo)) {
            toast("请上传公司logo");
            return;
        }
        String outsideName = edOutsideName.getText().toString().trim();
        if (TextUtils.isEmpty(outsideName)) {
            toast("请输入公司简称");
            return;
        }
        if (TextUtils.isEmpty(itemNature.getRightText().toString().trim())) {
            toast("请选择公司性质");
            return;
        }
        if (TextUtils.isEmpty(itemScale.getRightText().toString().trim())) {
            toast("请选择公司规模");
            return;
        }
        // Welfare and address are not required and are sent as they are, the address possibly
        // null.
        if (TextUtils.isEmpty(introduce)) {
            toast("请填写公司介绍");
            return;
        }
        // The fields the form does not edit come from the loaded record and are sent as null if it
        // never loaded.
        EasyHttp.post(this)
                .api(new EnterpriseModifyApi()
                        .setUuid(data == null ? null : data.getUuid())
                        .setCompanyName(data == null ? null : data.getCompanyName())
                        .setPhoto(data == null ? null : data.getPhoto())
                        .setLogo(logo)
                        .setOutsideName(outsideName)
                        .setCompanyNature(itemNature.getRightText().toString().trim())
                        .setCompanyScale(itemScale.getRightText().toString().trim())
                        .setWelFareLabel(itemWelfare.getRightText().toString().trim())
                        .setCompanyIntroduce(introduce)
                        .setAddress(address))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // finish runs only on success, so a failed save keeps the form open.
                        toast("企业信息已保存");
                        finish();
                    }
                });
    }
}
