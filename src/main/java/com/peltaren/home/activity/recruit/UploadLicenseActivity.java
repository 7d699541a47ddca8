/*
 * Lets the user pick and upload one licence photo, then returns it to the caller. startForResult
 * opens this screen under REQUEST_CODE. Tapping the image starts a picture pick under
 * REQUEST_PHOTO, and uploadPicked uploads the result, shows it in imgLicense and stores its link
 * in licensePhoto. Confirm returns nothing until that link is set.
 */
package com.peltaren.home.activity.recruit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.selnoto.entry.request.BusinessLicenseReq;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.other.IntentKey;
import com.peltaren.home.R;

/**
 * 上传营业执照: picks a photo of the business licence and uploads it; "确认" hands the licence
 * back to the caller as a BusinessLicenseReq under IntentKey.BUSINESS_LICENSE (request 126), with
 * only companyPhoto filled: the company name, address and credit code are typed on the
 * certification form.
 */
public class UploadLicenseActivity extends AppActivity {

    /**
     * Request code the certification form reads the licence back with.
     */
    public static final int REQUEST_CODE = 126;
    /**
     * Request code for the picture pick, distinct from REQUEST_CODE so that this screen can
     * recognise the picker's result in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 188;

    private ImageView imgLicense;
    private AppCompatButton btnConfirm;
    /**
     * Full link of the uploaded licence; null until the upload has succeeded.
     */
    private String licensePhoto;

    /**
     * The caller must read the licence in its own onActivityResult, under REQUEST_CODE with
     * RESULT_OK.
     */
    public static void startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UploadLicenseActivity.class), REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_license;
    }

    @Override
    protected void initView() {
        imgLicense = findViewById(R.id.img_license);
        btnConfirm = findViewById(R.id.btn_confirm);
        setOnClickListener(imgLicense, btnConfirm);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == imgLicense) {
            pickPicture(REQUEST_PHOTO);
        } else if (view == btnConfirm) {
            // licensePhoto is set only by the upload callback. While a new pick is still
            // uploading, the earlier link stays in place and is what confirm would return.
            if (licensePhoto == null) {
                toast("请上传营业执照");
                return;
            }
            BusinessLicenseReq req = new BusinessLicenseReq();
            req.setCompanyPhoto(licensePhoto);
            Intent intent = new Intent();
            intent.putExtra(IntentKey.BUSINESS_LICENSE, req);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored and leaves the current photo and link as they were.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) {
            uploadPicked(data, imgLicense, link -> licensePhoto = link);
        }
    }
}
