/*
 * Runs the insured-person form: initView sets id for edit mode, initData fills the fields and both
 * ID photos from the person's details, and two request codes send picker results to the front
 * image or the back image. commit checks the form, then posts the add or the edit request with the
 * two photo links, which come either from the loaded details or from new uploads.
 */
package com.peltaren.home.activity.personnel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.selnoto.entry.response.InsuredResp;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.home.R;
import com.peltaren.home.api.AddInsuredApi;
import com.peltaren.home.api.EditorInsuredApi;
import com.peltaren.home.api.InsuredDetailsApi;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * 添加/编辑参保人: name, ID number, phone and both sides of the ID card. Opened with insuredType 1
 * and the person's id it loads and saves that person; without them it adds a new one. The
 * screen closes once the server has the person.
 */
public class AddOrEditorPersonnelActivity extends AppActivity {

    /**
     * Distinct codes tell onActivityResult which side of the card the picked photo belongs to.
     */
    private static final int REQUEST_FRONT = 188;
    private static final int REQUEST_REVERSE = 189;

    private ClearEditText edName;
    private ClearEditText edIdNumber;
    private ClearEditText edPhone;
    private ImageView imgFront;
    private ImageView imgReverse;
    private AppCompatButton btnCommit;

    /**
     * The person being edited; null when adding.
     */
    private String id;
    /**
     * Links of the two card photos; commit needs both to be non-empty.
     */
    private String frontView;
    private String reversePhoto;

    @Override
    protected int getLayoutId() {
        return R.layout.adtivity_add_or_editor_insured;
    }

    @Override
    protected void initView() {
        // Without insuredType 1 an id extra is ignored and the screen adds a new person.
        if (getIntent().getIntExtra("insuredType", 0) == 1) {
            id = getIntent().getStringExtra("id");
        }
        setTitle(id == null ? "添加参保人" : "编辑参保人");
        edName = findViewById(R.id.ed_name);
        edIdNumber = findViewById(R.id.ed_id_number);
        edPhone = findViewById(R.id.ed_phone);
        imgFront = findViewById(R.id.img_front);
        imgReverse = findViewById(R.id.img_reverse);
        btnCommit = findViewById(R.id.btn_commit);
        setOnClickListener(imgFront, imgReverse, btnCommit);
    }

    @Override
    protected void initData() {
        if (id == null) {
            return;
        }
        // The details are requested by id; a response without data leaves the form empty.
        EasyHttp.post(this)
                .api(new InsuredDetailsApi().setParam(id))
                .request(new HttpCallback<HttpData<InsuredResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<InsuredResp> result) {
                        InsuredResp resp = result.getData();
                        if (resp == null) {
                            return;
                        }
                        edName.setText(resp.getInsuredName());
                        edIdNumber.setText(resp.getInsuredId());
                        edPhone.setText(resp.getInsuredPhonenumber());
                        // Keeping the saved links lets an edit be saved without uploading the
                        // photos again.
                        frontView = resp.getFrontView();
                        reversePhoto = resp.getReversePhoto();
                        // The images load from the saved links, so both card sides show before any
                        // new pick.
                        GlideUtils.setImageUrl(getContext(), imgFront, frontView);
                        GlideUtils.setImageUrl(getContext(), imgReverse, reversePhoto);
                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == imgFront) {
            pickPicture(REQUEST_FRONT);
        } else if (view == imgReverse) {
            pickPicture(REQUEST_REVERSE);
        } else if (view == btnCommit) {
            commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick reaches neither branch and keeps the earlier link.
        if (resultCode == RESULT_OK && requestCode == REQUEST_FRONT) {
            uploadPicked(data, imgFront, link -> frontView = link);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_REVERSE) {
            uploadPicked(data, imgReverse, link -> reversePhoto = link);
        }
    }

    /**
     * Checks the form in display order, stopping at the first gap with a toast.
     */
    private void commit() {
        // The trimmed values are both checked and sent.
        String name = edName.getText().toString().trim();
        String idNumber = edIdNumber.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入参保人姓名");
            return;
        }
        // 18 characters: 17 digits and a digit or X.
        if (!idNumber.matches("\\d{17}[\\dXx]")) {
            // Reached for anything but that shape: "12345678901234567x" passes with its lowercase
            // x, while 17 or 19 digits land here.
            toast("请输入正确的身份证号");
            return;
        }
        // Only the length is checked: "12345678901" passes and "1234567890" does not.
        if (phone.length() != 11) {
            toast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(frontView)) {
            toast("请上传身份证人像面");
            return;
        }
        if (TextUtils.isEmpty(reversePhoto)) {
            toast("请上传身份证国徽面");
            return;
        }
        // finish runs only on success, so after a failed save the screen keeps the typed values.
        HttpCallback<HttpData<String>> callback = new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> result) {
                toast("保存成功");
                finish();
            }
        };
        if (id == null) {
            // setParam takes the values by position: front link, back link, ID number, name,
            // phone.
            EasyHttp.post(this)
                    .api(new AddInsuredApi().setParam(frontView, reversePhoto, idNumber, name, phone))
                    .request(callback);
        } else {
            // The edit request takes the same values, with id in front.
            EasyHttp.post(this)
                    .api(new EditorInsuredApi().setParam(id, frontView, reversePhoto, idNumber, name, phone))
                    .request(callback);
        }
    }
}
