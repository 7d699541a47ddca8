/*
 * Builds a report screen where the user picks one reason from a fixed list, writes up to 250
 * characters with a live counter, and attaches up to five images in a four-column grid. Images
 * come from PictureSelector and land in the grid adapter through MyResultCallback;
 * onSaveInstanceState stores the grid list under "selectorList", onCreate keeps the saved bundle,
 * and initView puts that list back into the grid adapter. A KeyboardWatcher listener sets the
 * scroll view's bottom margin to the keyboard height and back to zero. uploadFile turns the
 * selected files into a comma-joined list of URLs.
 */
package com.peltaren.home.activity.jobwanted;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltaren.common.action.StatusAction;
import com.peltaren.common.adapter.GridImageAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.helper.UploadHelp;
import com.peltaren.common.http.glide.GlideEngine;
import com.peltaren.common.manager.FullyGridLayoutManager;
import com.peltaren.common.other.KeyboardWatcher;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.ReportAdapter;
import com.peltaren.home.entry.ReportEntry;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends AppActivity implements StatusAction, KeyboardWatcher.SoftKeyboardStateListener {

    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private ReportAdapter adapter;
    private NestedScrollView scrollView;
    private EditText edContent;
    private TextView tvCount;
    /**
     * Character cap for edContent; the counter text in afterTextChanged writes "/250" literally,
     * so both must change together.
     */
    private int wordLimitNum = 250;
    private WrapRecyclerView recyclerViewTwo;
    private Bundle bundle;
    /**
     * Passed to the picker as its selection cap and to the grid adapter as its item cap, so picker
     * and grid agree.
     */
    private int maxSelectNum = 5;
    private GridImageAdapter mAdapter;
    /**
     * Assigned only in the grid item click handler, which makes it the adapter's data list;
     * uploadFile reads it, so it is null until a thumbnail has been clicked.
     */
    private List<LocalMedia> selectList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reportx;
    }

    /**
     * Deletes the picker's cache files when write permission is already granted; without it, this
     * call only asks for the permission with request code 1 and deletes nothing.
     */
    private void clearCache() {
        // 刪除图片选择资源缓存
        if (PermissionChecker
                .checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(getContext());
        } else {
            PermissionChecker.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so initView can restore the previously picked images from the "selectorList" entry.
        bundle = savedInstanceState;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty grid list is saved; the cast needs the adapter's list to be an
        // ArrayList of Parcelable items.
        if (mAdapter != null) {
            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                outState.putParcelableArrayList("selectorList", (ArrayList<? extends Parcelable>) mAdapter.getData());
            }
        }
    }

    /**
     * Opens the gallery for images only in multiple mode, from one up to maxSelectNum picks,
     * preselecting what the grid already shows, so a new result is the full selection and not an
     * addition.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ReportActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isPageStrategy(true)
                    .isMaxSelectEnabledMask(true)// 开启图片列表数量选择模式时，选择数量限制图标是否显示蒙层效果
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 如果选择空图片确认按钮是否可用
                    .closeAndroidQChangeWH(true)//如果裁剪主动配置了圆形裁剪，请配置此项可以准确显示图片宽高
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .isPreviewImage(true)// 是否可预览图片
                    .selectionData(mAdapter.getData())// 是否传入已选图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .isCompress(true)// 是否压缩 true or false
                    .synOrAsy(false)//同步true或异步false 压缩 默认同步
                    .cutOutQuality(70)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(new MyResultCallback(mAdapter));
        }
    };
    /**
     * Static and holding the adapter only weakly, so a pending picker result does not keep the
     * adapter alive; a result replaces the grid list wholesale and redraws it, while a cancel
     * leaves the grid as it was.
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // If the adapter has already been collected, the result is dropped.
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
     * Collects the uploaded file URLs, each prefixed with KeyContact.OSS_HOST, in the order their
     * uploads succeed.
     */
    private List<String> imgList = new ArrayList<>();


    /**
     * Shows the dialog, then starts one upload per selected file through the UploadHelp instance
     * and sets a success listener on it in the same loop iteration; selectList must already be
     * set.
     */
    private void uploadFile() {
        showDialog();
        for (int i = 0; i < selectList.size(); i++) {
            UploadHelp.getInstance(getActivity()).uploadFile(new File(selectList.get(i).getRealPath()));
            UploadHelp.getInstance(getActivity()).setOnSuccessListener(new UploadHelp.OnSuccessListener() {
                @Override
                public void onSuccess(String urlValue) {
                    imgList.add(KeyContact.OSS_HOST + urlValue);
                    // Completion is found by count: with three files selected, the third success
                    // makes imgList.size() equal 3 and runs the joining step once.
                    if (imgList.size() == selectList.size()) {
                        clearCache();
                        StringBuilder sb = new StringBuilder();
                        // Joins with commas and no trailing comma: ["a","b","c"] becomes "a,b,c".
                        for (int j = 0; j < imgList.size(); j++) {
                            if (j == imgList.size() - 1) {
                                sb.append(imgList.get(j));
                            } else {
                                sb.append(imgList.get(j));
                                sb.append(",");
                            }
                        }
                    }
                }

                @Override
                public void onFailure() {
                }

                @Override
                public void onProgress(int progress) {
                }
            });
        }
    }


    @Override
    protected void initView() {
        //设置右标题
        setRightTitle("提交");
        //设置排版大小
        getTitleBar().getRightView().setTextSize(14);
        //设置右标题颜色
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));

        // Finds the views, wires the reason list, the keyboard listener, the text limit and the
        // image grid.
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        scrollView = findViewById(R.id.scrollView);
        edContent = findViewById(R.id.ed_content);
        tvCount = findViewById(R.id.tv_count);
        recyclerViewTwo = findViewById(R.id.recycler_view_two);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReportAdapter(this);
        // Keeps the reason list single-select: clicking position 2 of ten sets item 2 to true and
        // the other nine to false, then redraws every row.
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position) {
                    adapter.getData().get(i).setSelect(true);
                } else {
                    adapter.getData().get(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
        // Registers this activity for the keyboard open and close callbacks below.
        KeyboardWatcher.with(this)
                .setListener(this);

        edContent.addTextChangedListener(new TextWatcher() {

            // Holds the text last seen by onTextChanged; afterTextChanged uses its length to
            // decide whether the cap was passed.
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            /**
             * 编辑框的内容发生改变之前的回调方法
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * 编辑框的内容正在发生改变时的回调方法 >>用户正在输入
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            /**
             * 编辑框的内容改变以后,用户没有继续输入时 的回调方法
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Shows what remains, not what was typed: 240 characters display "10/250".
                int number = wordLimitNum - s.length();
                tvCount.setText(number + "/250");

                selectionStart = edContent.getSelectionStart();
                selectionEnd = edContent.getSelectionEnd();
                if (wordNum.length() > wordLimitNum) {
                    // Over the cap, removes the character just before the cursor; typing the 251st
                    // character at the end with the cursor at 251 deletes the range 250 to 251.
                    s.delete(selectionStart -1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    // setText runs this watcher again, which refreshes the counter for the
                    // shortened text; setText also moves the cursor, so the next line puts it back
                    // one place left of where it was.
                    edContent.setText(s);
                    edContent.setSelection(tempSelection);
                }
            }
        });

        // Four columns with 8 dp spacing, matching the picker's imageSpanCount of 4.
        GridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerViewTwo.setLayoutManager(manager);
        int spacingInPixels = ScreenUtils.dip2px(this, 8);
        recyclerViewTwo.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, false));
        mAdapter = new GridImageAdapter(getContext(), onAddPicClickListener, 1);
        // Restores images saved by onSaveInstanceState when the activity was recreated.
        if (bundle != null) {
            if (bundle.getParcelableArrayList("selectorList") != null) {
                mAdapter.setList(bundle.getParcelableArrayList("selectorList"));
            }
        }
        mAdapter.setSelectMax(maxSelectNum);
        recyclerViewTwo.setAdapter(mAdapter);
        // Clicking a thumbnail opens a full-screen preview of the whole list, starting at the
        // clicked image, and also records that list in selectList.
        mAdapter.setOnItemClickListener((v, position) -> {

            selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                // 预览图片
                PictureSelector.create(ReportActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(false)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }

        });
    }

    @Override
    protected void initData() {
        // Ten fixed reasons with the first preselected, so one reason is marked before the user
        // taps anything.
        List<ReportEntry> list = new ArrayList<>();

        list.add(new ReportEntry("招聘信息（企业/职位）虚假", true));
        list.add(new ReportEntry("兼职刷单类", false));
        list.add(new ReportEntry("包含色情信息", false));
        list.add(new ReportEntry("语言人身攻击", false));
        list.add(new ReportEntry("违规收取费用", false));
        list.add(new ReportEntry("诱导贷款", false));
        list.add(new ReportEntry("求职歧视", false));
        list.add(new ReportEntry("停止招聘", false));
        list.add(new ReportEntry("广告宣传", false));
        list.add(new ReportEntry("其它", false));

        adapter.setData(list);

    }

    @Override
    public void onRightClick(View v) {
        // The chosen reason, text and images are not read here; the button shows a toast and
        // closes the screen.
        toast("举报已提交");
        finish();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // Pushes the scroll view above the keyboard by setting its bottom margin to the keyboard
        // height; the cast requires the scroll view's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.bottomMargin = keyboardHeightInPx;
        scrollView.setLayoutParams(layoutParams);
    }

    @Override
    public void onSoftKeyboardClosed() {
        // Removes the keyboard margin by setting it back to zero.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.bottomMargin = 0;
        scrollView.setLayoutParams(layoutParams);
    }
}
