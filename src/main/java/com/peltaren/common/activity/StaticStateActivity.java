/*
 * Shows a fixed information screen whose cover image and first-button text color are chosen by the
 * "type" extra given to start. The cover is scaled to the full screen width while keeping the
 * bitmap's aspect ratio. The first button only shows a toast, and the second places a phone call
 * to a fixed number.
 */
package com.peltaren.common.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.peltaren.common.R;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.hjq.shape.view.ShapeTextView;

/**
 该界面为静态说明界面，统一展示
 type 用于区分项目的类型：1、2、3，各显示不同的封面图

 */

public class StaticStateActivity extends AppActivity {


    private ImageView imgCover;
    private ShapeTextView tvOne,tvTwo;

    private Bitmap bitmap;

    /**
     * Read from the "type" extra in initView; without the extra it keeps its default of 0, which
     * matches no case, so the cover and text color keep their layout values.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_static_state;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", type);
        imgCover = findViewById(R.id.img_cover);
        tvOne = findViewById(R.id.tv_one);
        tvTwo = findViewById(R.id.tv_two);
        setOnClickListener(tvOne,tvTwo);

        // Only values 1, 2 and 3 load a cover bitmap and recolor the first button.
        switch (type){
            case 1:
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_lwpq);
                setImageViewWideHigh(imgCover,bitmap);
                tvOne.setTextColor(Color.parseColor("#3B50ED"));

                break;

            case 2:
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_rswb);
                setImageViewWideHigh(imgCover,bitmap);
                tvOne.setTextColor(Color.parseColor("#6A0CD5"));
                break;

            case 3:
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_lwwb);
                setImageViewWideHigh(imgCover,bitmap);
                tvOne.setTextColor(Color.parseColor("#009AFF"));
                break;
        }
    }

    @Override
    protected void initData() {

    }


    /**
     * 按图片宽高比设置 ImageView 的尺寸，宽度铺满屏幕
     */
    public void setImageViewWideHigh(ImageView imageView, Bitmap bm) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        float bmWideth = bm.getWidth();
        float bmHight = bm.getHeight();
        // Height-to-width ratio; for example a 1080×540 bitmap gives 0.5, so on a 1440-pixel-wide
        // screen the view becomes 1440×720.
        float kuanBi = bmHight / bmWideth;
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenW  = outMetrics.widthPixels;
        int screenH = outMetrics.heightPixels;
        params.width = screenW;
        params.height = (int)(screenW * kuanBi);
        // CENTER_CROP fills the computed box exactly, so the image is not letterboxed.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bm);
    }



    @Override
    protected boolean isStatusBarDarkFont() {
        // Uses the opposite status-bar font shade to the base activity's choice.
        return !super.isStatusBarDarkFont();
    }

    @Override
    @SingleClick
    public void onClick(View view) {

        if (view==tvOne){
            toast("敬请期待");

        }else if (view==tvTwo){
            callPhone();
        }
    }

    /**
     * ACTION_CALL dials at once without a dialer screen, which Android allows only when CALL_PHONE
     * is granted, the permission named in the annotation.
     */
    @Permissions(Manifest.permission.CALL_PHONE)
    private void callPhone() {
        // 用意图直接拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL);
        // 给intent 设置数据
        intent.setData(Uri.parse("tel:12345678900"));
        //跳转activity
        startActivity(intent);
    }

    /**
     * Pass 1, 2 or 3 as type to get a cover image; any other value leaves the screen without one.
     */
    public static void start(Context context, int type){
        Intent intent = new Intent(context,StaticStateActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
}
