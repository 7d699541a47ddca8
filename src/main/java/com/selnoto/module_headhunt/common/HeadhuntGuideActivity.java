/*
 * Guide screen that shows a banner image at full screen width and sends the user to an application
 * form based on account type. initView decodes the bitmap and sizes the ImageView from the screen
 * width and the bitmap's aspect ratio. It then wires the button to open the personal or enterprise
 * apply screen and close the guide.
 */
package com.selnoto.module_headhunt.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.enterprise.EnterpriseApplyActivity;
import com.selnoto.module_headhunt.personal.PersonalApplyActivity;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.AccountTypeSource;
import com.hjq.shape.view.ShapeButton;

public class HeadhuntGuideActivity extends AppActivity {
    private ImageView img;
    private ShapeButton btnApply;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_headhunt_guide;
    }

    @Override
    protected void initView() {
        img = findViewById(R.id.img);
        btnApply = findViewById(R.id.btn_apply);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_headhunt_guide);
        setImageViewWideHigh(img, bitmap);
        btnApply.setOnClickListener(view -> {
            String accountType = AccountTypeSource.getInstance().getAccountType();
            // "0" opens the personal form and "1" the enterprise form; any other value, null
            // included, opens nothing, but the guide still finishes.
            if ("0".equals(accountType)) {
                startActivity(PersonalApplyActivity.class);
            } else if ("1".equals(accountType)) {
                startActivity(EnterpriseApplyActivity.class);
            }
            finish();
        });
    }

    /**
     * Sets the layout params before the bitmap, so the view already has its final size when the
     * image is applied.
     */
    public void setImageViewWideHigh(ImageView imageView, Bitmap bitmap) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        WindowManager windowManager = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        layoutParams.width = screenWidth;
        // Keeps the bitmap's ratio at screen width. For example, a 750x1500 bitmap on a
        // 1080-pixel-wide screen gives 1080 × (1500 / 750) = 2160. Dividing as floats keeps the
        // fraction before the result is cast to int.
        layoutParams.height = (int) (screenWidth * (height / width));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);// 居中剪裁
        imageView.setAdjustViewBounds(true);// 宽高约束，防止拉伸
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    protected void initData() {

    }
}
