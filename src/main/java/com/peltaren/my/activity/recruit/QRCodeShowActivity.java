/*
 * Shows one job's QR code and switches between two payloads with a two-segment tab. The job
 * details and starting tab arrive through autowiring. initView parses the chosen JSON payload into
 * a QrCodeEntry, sets its id to the job's company id, serializes it again and draws a square
 * bitmap of 247 dp. Selecting a tab repeats the same steps for that tab's payload.
 */
package com.peltaren.my.activity.recruit;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.entry.QrCodeEntry;
import com.peltaren.common.utils.QRCodeUtils;
import com.peltaren.my.R;
import com.peltaren.widget.utils.SizeUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;

public class QRCodeShowActivity extends AppActivity {

    private AppCompatImageView imgQrCode;
    private Bitmap bitmap;
    private SegmentTabLayout tabLayout;
    private String qrCode;
    /**
     * Index 0 matches the getDes payload and index 1 the getDesEntry payload in onTabSelect.
     */
    private final String[] mTitles = {"面试二维码", "入职二维码"};
    private TextView tvJobName;

    @Autowired
    JobRecruitDetailsResp interview;
    @Autowired
    int classify;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_show;
    }

    @Override
    protected void initView() {
        imgQrCode = findViewById(R.id.img_qr_code);
        tabLayout = findViewById(R.id.seg_tab_layout);
        tvJobName = findViewById(R.id.tv_job_name);
        tvJobName.setText(interview.getWorkName());
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.textColor));
        Gson gson = new Gson();
        QrCodeEntry entry = null;
        // Example: classify 1 parses getDesEntry and opens on tab 1, while classify 0 parses
        // getDes and opens on tab 0.
        if (classify == 1){
             entry = gson.fromJson(interview.getDesEntry(), QrCodeEntry.class);
        }else{
             entry = gson.fromJson(interview.getDes(), QrCodeEntry.class);
        }
        entry.setId(interview.getConpanyId());
        qrCode = gson.toJson(entry);
        // Width and height both convert 247 dp to pixels, so the bitmap is square; the tab
        // listener passes the same arguments.
        bitmap = QRCodeUtils.createQRCodeBitmap(qrCode, SizeUtils.dip2pxs(this, 247), SizeUtils.dip2pxs(this, 247), "UTF-8",
                "H", "0", Color.BLACK, Color.WHITE);
        imgQrCode.setImageBitmap(bitmap);
        tabLayout.setTabData(mTitles);
        // Set before the listener is attached, so the first bitmap comes only from the code above.
        tabLayout.setCurrentTab(classify);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 0 builds the interview code from the interview payload.
                if(position == 0){
                    QrCodeEntry entry = gson.fromJson(interview.getDes(), QrCodeEntry.class);
                    entry.setId(interview.getConpanyId());
                    bitmap = QRCodeUtils.createQRCodeBitmap( gson.toJson(entry), SizeUtils.dip2pxs(getContext(), 247), SizeUtils.dip2pxs(getContext(), 247), "UTF-8",
                            "H", "0", Color.BLACK, Color.WHITE);
                    imgQrCode.setImageBitmap(bitmap);
                }else if (position == 1){
                    QrCodeEntry entry = gson.fromJson(interview.getDesEntry(), QrCodeEntry.class);
                    entry.setId(interview.getConpanyId());
                    String qrCode = gson.toJson(entry);
                    bitmap = QRCodeUtils.createQRCodeBitmap( qrCode, SizeUtils.dip2pxs(getContext(), 247), SizeUtils.dip2pxs(getContext(), 247), "UTF-8",
                            "H", "0", Color.BLACK, Color.WHITE);
                    imgQrCode.setImageBitmap(bitmap);
                }
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
    }
}
