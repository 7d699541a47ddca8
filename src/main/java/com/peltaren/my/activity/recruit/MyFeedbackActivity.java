/*
 * Builds a feedback form: a horizontal single-choice list of problem categories, text and contact
 * fields, and a 4-column grid of up to maxSelectNum images chosen through PictureSelector. Tapping
 * the add cell opens the gallery with the current images preselected, and MyResultCallback
 * replaces the grid's list with the result. Tapping an image previews the whole list from that
 * position. The images survive recreation: onSaveInstanceState stores them under "selectorList",
 * onCreate keeps the restored Bundle, and initView reloads them, which works only if bundle is
 * assigned before initView reads it.
 */
package com.peltaren.my.activity.recruit;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.common.adapter.GridImageAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.glide.GlideEngine;
import com.peltaren.common.manager.FullyGridLayoutManager;
import com.peltaren.my.R;
import com.peltaren.my.adapter.ProblemClassifyAdapter;
import com.peltaren.my.entry.ProblemClassifyEntry;
import com.peltaren.widget.view.ClearEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyFeedbackActivity extends AppActivity {


    private ClearEditText edContent;
    private RecyclerView recyclerView;
    private ProblemClassifyAdapter classifyAdapter;
    private RecyclerView recyclerViewImg;
    private GridImageAdapter mAdapter;

    /**
     * Holds the Bundle restored in onCreate, or null on a fresh start. It is read only by initView
     * to restore the picked images.
     */
    private Bundle bundle;
    private ClearEditText edContact;
    /**
     * Refreshed from the adapter on every image click before previewing.
     */
    private List<LocalMedia> selectList;
    /**
     * 最多可选图片数量
     */
    private int maxSelectNum = 5;


    protected int getLayoutId() {
        return R.layout.activity_my_feed_back;
    }

    @Override
    protected void initView() {
        edContent = findViewById(R.id.ed_content);
        edContact = findViewById(R.id.ed_contact);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerViewImg = findViewById(R.id.recyclerView_img);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        classifyAdapter = new ProblemClassifyAdapter(getContext());
        recyclerView.setAdapter(classifyAdapter);
        // Marks only the tapped position as selected and clears all others, then redraws the whole
        // list, keeping exactly one category selected.
        classifyAdapter.setOnItemsClickListener(position -> {
            for (int i = 0; i < classifyAdapter.getData().size(); i++) {
                if (i == position) {
                    classifyAdapter.getData().get(i).setSelect(true);
                } else {
                    classifyAdapter.getData().get(i).setSelect(false);
                }
            }
            classifyAdapter.notifyDataSetChanged();
        });

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerViewImg.setLayoutManager(manager);
        recyclerViewImg.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        // onAddPicClickListener is declared further down, but it is a field initializer, so it
        // already holds its listener when initView runs.
        mAdapter = new GridImageAdapter(getContext(), onAddPicClickListener, 2);
        if (bundle != null) {
            // Restores the images that onSaveInstanceState stored under the same key.
            if (bundle.getParcelableArrayList("selectorList") != null) {
                mAdapter.setList(bundle.getParcelableArrayList("selectorList"));

            }
        }
        mAdapter.setSelectMax(maxSelectNum);
        recyclerViewImg.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                selectList = mAdapter.getData();
                // Guards against an empty list. The preview opens at the tapped index over every
                // selected image.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    media.getMimeType();
                    // 预览图片
                    PictureSelector.create(MyFeedbackActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(false)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList);
                }
            }
        });
    }


    /**
     * 图片回调方法
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        /**
         * Holds the adapter weakly so a pending picker result does not keep it alive. If the
         * adapter has been collected, the result is dropped.
         */
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Replaces the whole adapter list with the picker's result. This does not drop earlier
            // images, because the picker was started with them as selectionData.
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * 选择图片列表
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(MyFeedbackActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .isPageStrategy(true)
                    .isMaxSelectEnabledMask(true)
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)
                    .closeAndroidQChangeWH(true)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .selectionData(mAdapter.getData())
                    .isCamera(true)
                    .isZoomAnim(true)
                    .isCompress(true)
                    .synOrAsy(false)
                    .cutOutQuality(70)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(new MyResultCallback(mAdapter));// 结果回调
        }
    };

    @Override
    protected void initData() {
        getProblemClassify();
    }

    private void getProblemClassify() {
        // Builds three fixed categories with the first one preselected. This matches the
        // single-selection rule that the click handler keeps.
        List<ProblemClassifyEntry> problemClassifyEntries = new ArrayList<>();
        problemClassifyEntries.add(new ProblemClassifyEntry("功能建议", true));
        problemClassifyEntries.add(new ProblemClassifyEntry("性能问题", false));
        problemClassifyEntries.add(new ProblemClassifyEntry("其他", false));
        classifyAdapter.setData(problemClassifyEntries);
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // Deletes PictureSelector's cache files only when write permission is already granted.
        // Otherwise it just requests the permission with request code 1 and deletes nothing.
        if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(getContext());
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored after super.onCreate returns, for initView to read.
        bundle = savedInstanceState;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAdapter != null) {
            // Saves only when at least one image is picked, so an empty grid leaves "selectorList"
            // absent and initView skips restoring.
            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                List<LocalMedia> localMedia = mAdapter.getData();
                outState.putParcelableArrayList("selectorList", (ArrayList<? extends Parcelable>) localMedia);
            }
        }
    }
}
