/*
 * Collects the real-name form, checks it and posts it with RealNameApi. Each photo view starts the
 * picker with its own request code. onActivityResult matches the code back to a side and passes
 * the picked result to uploadPicked, along with that side's view and a setter that stores the
 * returned link in upPhoto or downPhoto. commit reads those two fields, so a side counts as done
 * only once its upload has called the setter.
 */
package com.peltaren.my.activity.setup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.selnoto.myapi.my.RealNameApi;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.my.R;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * 实名认证: real name, ID number and both sides of the ID card. Each photo is uploaded as soon as
 * it is picked; the form is sent once all four are there, and the screen closes on success.
 */
public class RealNameNewActivity extends AppActivity {

    /**
     * Picker request codes of the portrait side and the emblem side.
     */
    private static final int REQUEST_UP_PHOTO = 188;
    private static final int REQUEST_DOWN_PHOTO = 189;

    private ClearEditText edName;
    private ClearEditText edIdNumber;
    private ImageView imgUpPhoto;
    private ImageView imgDownPhoto;
    private AppCompatButton btnCommit;

    /**
     * Full links of the uploaded photos; null until that side has been uploaded.
     */
    private String upPhoto;
    private String downPhoto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_new;
    }

    @Override
    protected void initView() {
        edName = findViewById(R.id.ed_name);
        edIdNumber = findViewById(R.id.ed_id_number);
        imgUpPhoto = findViewById(R.id.img_up_photo);
        imgDownPhoto = findViewById(R.id.img_down_photo);
        btnCommit = findViewById(R.id.btn_commit);
        setOnClickListener(imgUpPhoto, imgDownPhoto, btnCommit);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == imgUpPhoto) {
            pickPicture(REQUEST_UP_PHOTO);
        } else if (view == imgDownPhoto) {
            pickPicture(REQUEST_DOWN_PHOTO);
        } else if (view == btnCommit) {
            commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker gives a result other than RESULT_OK, so neither branch runs and
        // the side keeps whatever was uploaded before.
        if (resultCode == RESULT_OK && requestCode == REQUEST_UP_PHOTO) {
            // This lambda is the only place in this class that writes upPhoto, so commit sees a
            // link only after uploadPicked has called it.
            uploadPicked(data, imgUpPhoto, link -> upPhoto = link);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_DOWN_PHOTO) {
            uploadPicked(data, imgDownPhoto, link -> downPhoto = link);
        }
    }

    /**
     * Checks the form in display order, stopping at the first gap with a toast.
     */
    private void commit() {
        // Both fields are trimmed, so a name made only of spaces counts as empty and spaces around
        // the ID number are ignored.
        String name = edName.getText().toString().trim();
        String idNumber = edIdNumber.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入真实姓名");
            return;
        }
        // 18 characters: 17 digits and a digit or X.
        if (!idNumber.matches("\\d{17}[\\dXx]")) {
            toast("请输入正确的身份证号");
            return;
        }
        if (upPhoto == null) {
            toast("请上传身份证人像面");
            return;
        }
        if (downPhoto == null) {
            toast("请上传身份证国徽面");
            return;
        }
        // Sent only after all four checks pass, with the parameters in this order: ID number,
        // name, portrait link, emblem link.
        EasyHttp.post(this)
                .api(new RealNameApi().setParam(idNumber, name, upPhoto, downPhoto))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        toast("实名信息已提交，请等待审核");
                        // Reloads the cached user so the real-name state reads "under review".
                        UserInfoSource.getInstance(getActivity()).getUserData();
                        // Only a successful submit closes the screen; otherwise the typed fields
                        // and uploaded links stay for another try.
                        finish();
                    }
                });
    }
}
