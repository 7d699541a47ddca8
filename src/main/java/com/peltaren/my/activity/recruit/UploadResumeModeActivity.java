/*
 * Screen for choosing how to upload a resume; it only sets its layout and adds no data loading or
 * view logic.
 */
package com.peltaren.my.activity.recruit;

import com.peltaren.common.base.AppActivity;
import com.peltaren.my.R;

/*
上传简历方式
 */
public class UploadResumeModeActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_resume_mode;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
