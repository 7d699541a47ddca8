/*
 * Starts with a single id extra and inflates the same layout as EnrollmentStatusDetailsActivity.
 * It binds that layout's file card, file name, upload description, close icon, and cancel and send
 * controls to fields. No listeners or requests are set up on these views here.
 */
package com.peltaren.my.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.common.base.AppActivity;
import com.peltaren.my.R;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

public class EnrollmentStatusNewDetailsActivity extends AppActivity {

    private LinearLayout llControl;
    private ShapeTextView tvEsc;
    private ShapeTextView tvSend;
    private ImageView imgClose;

    /**
     * The id is stored under "id", which is the key initView reads back into the id field.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, EnrollmentStatusNewDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private ShapeRelativeLayout llFile,ryUpLoaded;
    private String id;
    private ImageView imgFileType;
    private TextView tvFileName;
    private TextView tvUploadDesc;

    @Override
    protected int getLayoutId() {
        // Shares the layout with EnrollmentStatusDetailsActivity, so every findViewById below uses
        // that layout's view ids.
        return R.layout.activity_enrollment_status_details;
    }

    @Override
    protected void initView() {
        // Returns null when the activity is started without the "id" extra, for example not
        // through start.
        id = getIntent().getStringExtra("id");
        llFile = findViewById(R.id.ll_file);
        ryUpLoaded = findViewById(R.id.ry_up_loaded);
        imgFileType = findViewById(R.id.img_file_type);
        tvFileName = findViewById(R.id.tv_file_name);
        tvUploadDesc = findViewById(R.id.tv_upload_desc);
        imgClose = findViewById(R.id.img_close);
        llControl = findViewById(R.id.ll_control);
        tvEsc = findViewById(R.id.tv_esc);
        tvSend = findViewById(R.id.tv_send);
    }

    @Override
    protected void initData() {

    }

    private void getData() {

    }

}
