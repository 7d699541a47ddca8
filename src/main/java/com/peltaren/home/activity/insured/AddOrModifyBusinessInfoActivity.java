/*
 * Drives the company form through the AppActivity lifecycle: initView fixes the mode by setting
 * id, initData prefills only in edit mode, clicks start the photo picker or commit, and
 * onActivityResult stores the uploaded licence link in photo. commit reads the form, checks it and
 * posts either the add request or the modify request depending on id, with one shared success
 * callback.
 */
package com.peltaren.home.activity.insured;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.selnoto.entry.response.CompanyResp;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.home.R;
import com.peltaren.home.api.AddBusinessDataApi;
import com.peltaren.home.api.BusinessInfoApi;
import com.peltaren.home.api.ModifyBusinessApi;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.List;

/**
 * 添加/编辑投保单位: company name, address, credit code, legal person and the business licence.
 * Opened with insuredType 1 and the company's id it saves that company, starting from the name
 * and legal person the company list holds; without them it adds a new one. The screen closes
 * once the server has the company.
 */
public class AddOrModifyBusinessInfoActivity extends AppActivity {

    /**
     * Passed to pickPicture and matched in onActivityResult; the two uses must stay the same
     * value.
     */
    private static final int REQUEST_PHOTO = 188;

    private ClearEditText edCompany;
    private ClearEditText edAddress;
    private ClearEditText edCreditCode;
    private ClearEditText edLegalPerson;
    private ImageView imgLicense;
    private AppCompatButton btnCommit;

    /**
     * The company being edited; null when adding.
     */
    private String id;
    /**
     * Link of the uploaded licence, set only by the upload callback; the edit prefill does not set
     * it, so a licence must be uploaded before any save.
     */
    private String photo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_or_modify_business_info;
    }

    @Override
    protected void initView() {
        // With any other insuredType an id extra is ignored and the screen opens in add mode.
        if (getIntent().getIntExtra("insuredType", 0) == 1) {
            id = getIntent().getStringExtra("id");
        }
        setTitle(id == null ? "添加投保单位" : "编辑投保单位");
        edCompany = findViewById(R.id.ed_company);
        edAddress = findViewById(R.id.ed_address);
        edCreditCode = findViewById(R.id.ed_credit_code);
        edLegalPerson = findViewById(R.id.ed_legal_person);
        imgLicense = findViewById(R.id.img_license);
        btnCommit = findViewById(R.id.btn_commit);
        setOnClickListener(imgLicense, btnCommit);
    }

    @Override
    protected void initData() {
        if (id == null) {
            return;
        }
        // The companies are fetched as a list with an empty parameter, and the edited one is found
        // by id; if none matches, the form stays blank.
        EasyHttp.post(this)
                .api(new BusinessInfoApi().setParam(""))
                .request(new HttpCallback<HttpData<List<CompanyResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<CompanyResp>> result) {
                        // A response without data leaves the form blank.
                        if (result.getData() == null) {
                            return;
                        }
                        for (CompanyResp resp : result.getData()) {
                            // Calling equals on id, which is non-null past the early return in
                            // initData, tolerates a company with a null id.
                            if (id.equals(resp.getId())) {
                                // Only the name and the legal person come from the list; the
                                // address and the credit code must be typed again.
                                edCompany.setText(resp.getCompany());
                                edLegalPerson.setText(resp.getNamealegalperson());
                                break;
                            }
                        }
                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == imgLicense) {
            pickPicture(REQUEST_PHOTO);
        } else if (view == btnCommit) {
            commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves any earlier licence link in place.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) {
            uploadPicked(data, imgLicense, link -> photo = link);
        }
    }

    /**
     * Checks the form in display order, stopping at the first gap with a toast.
     */
    private void commit() {
        // Values are trimmed, so input made only of spaces counts as missing.
        String company = edCompany.getText().toString().trim();
        String address = edAddress.getText().toString().trim();
        String creditCode = edCreditCode.getText().toString().trim();
        String legalPerson = edLegalPerson.getText().toString().trim();
        if (TextUtils.isEmpty(company)) {
            toast("请输入单位名称");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            toast("请输入单位地址");
            return;
        }
        if (TextUtils.isEmpty(creditCode)) {
            toast("请输入统一社会信用码");
            return;
        }
        if (TextUtils.isEmpty(legalPerson)) {
            toast("请输入法人姓名");
            return;
        }
        if (TextUtils.isEmpty(photo)) {
            toast("请上传营业执照");
            return;
        }
        // finish runs only in onSucceed, so the screen stays open with the typed values unless the
        // save succeeds.
        HttpCallback<HttpData<String>> callback = new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> result) {
                toast("保存成功");
                finish();
            }
        };
        // id chooses the request; only the modify request carries it.
        if (id == null) {
            EasyHttp.post(this)
                    .api(new AddBusinessDataApi().setCompany(company).setAddress(address)
                            .setCreditCode(creditCode).setNamealegalperson(legalPerson).setPhoto(photo))
                    .request(callback);
        } else {
            EasyHttp.post(this)
                    .api(new ModifyBusinessApi().setId(id).setCompany(company).setAddress(address)
                            .setCreditCode(creditCode).setNamealegalperson(legalPerson).setPhoto(photo))
                    .request(callback);
        }
    }
}
