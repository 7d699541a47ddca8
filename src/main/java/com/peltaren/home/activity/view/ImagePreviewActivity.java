/*
 * Pages through a list of picture addresses in a ViewPager2 fed by ImagePreviewAdapter. start
 * packs the list and the first page into the intent. initData fills the adapter, jumps to that
 * page without animation and sets the counter, and from then on the page callback keeps the
 * counter current. A tap on any picture closes the screen.
 */
package com.peltaren.home.activity.view;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.peltaren.common.adapter.ImagePreviewAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;

import java.util.ArrayList;

/**
 * Shows pictures full screen, one page each, starting at the given one; the counter reads the
 * current page out of the total, e.g. "2/5".
 */
public class ImagePreviewActivity extends AppActivity {

    private ViewPager2 viewPager;
    private TextView tvIndicator;
    private ImagePreviewAdapter adapter;

    /**
     * The picture addresses travel under "images" and the first page shown under "position".
     */
    public static void start(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.vp_image_preview);
        tvIndicator = findViewById(R.id.tv_image_indicator);
        adapter = new ImagePreviewAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The counter is one-based, so page index 1 of 5 pictures reads 2/5.
                tvIndicator.setText((position + 1) + "/" + adapter.getCount());
            }
        });
        // Tapping the picture closes the preview.
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> finish());
    }

    @Override
    protected void initData() {
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        // With no pictures there is nothing to page, so the screen closes before the adapter is
        // filled.
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        adapter.setData(images);
        int position = getIntent().getIntExtra("position", 0);
        // false jumps straight to the page without the scrolling animation.
        viewPager.setCurrentItem(position, false);
        // The counter reads getCurrentItem rather than position, so it shows the page the pager
        // actually settled on.
        tvIndicator.setText((viewPager.getCurrentItem() + 1) + "/" + images.size());
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // false keeps the status bar's icons light.
        return false;
    }
}
