/*
 * Shows a cover picture stretched to the full screen width at its own aspect ratio, with a button
 * that applies to open a shop. Pressing the button posts a registration request with no fields
 * set. On success it opens the success screen and closes this one.
 */
package com.peltaren.module_shopping_mall.activity.order;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.selnoto.myapi.shopmail.StoreSgsRegisterApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.activity.OpenSuccessActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;

public class ApplyOpenShopActivity extends AppActivity {

    private ImageView imgCover;
    private ShapeTextView tvApply;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_open_shop;
    }

    @Override
    protected void initView() {
        imgCover = findViewById(R.id.img_cover);
        // The bitmap is decoded from the resource and then sized by setImageViewWideHigh before it
        // is shown.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_open_shop_cover);
        setImageViewWideHigh(imgCover, bitmap);

        tvApply = findViewById(R.id.tv_apply);
        tvApply.setOnClickListener(view -> applyOpenShop());
    }

    @Override
    protected void initData() {

    }

    //获取图片宽和高，并且传递给imageview
    public void setImageViewWideHigh(ImageView imageView, Bitmap bitmap){
        ViewGroup.LayoutParams params=imageView.getLayoutParams();
        float bitmapWidth=bitmap.getWidth();
        float bitmapHeight=bitmap.getHeight();
        // Height-to-width ratio of the bitmap, used to keep its proportions at screen width; for
        // example, a 750×1000 bitmap gives a ratio of about 1.333.
        float ratio=bitmapHeight/bitmapWidth;
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        params.width=width;
        // The height is the screen width times the ratio, truncated to int; with a 1080-pixel
        // screen and the 750×1000 example this gives 1440.
        params.height=(int)(width*ratio);
        // Because the view bounds already match the bitmap's ratio, CENTER_CROP trims at most the
        // pixel lost when the height is truncated.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 开通商店
     */
    private void applyOpenShop() {
        // Only onSucceed is overridden, so a failed request causes no navigation and the user
        // stays on this screen.
        EasyHttp.post(this)
                .api(new StoreSgsRegisterApi())
                .request(new HttpCallback<HttpData<Object>>(this) {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        startActivity(OpenSuccessActivity.class);
                        // Finishing this activity keeps Back from returning from the success
                        // screen to the apply screen.
                        finish();
                    }
                });
    }
}
