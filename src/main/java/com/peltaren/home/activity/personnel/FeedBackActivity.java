/*
 * Collects a feedback message with a chosen type and up to five images, uploads the images, then
 * posts the text, the comma-joined image URLs and the type id. initView shows the loading state,
 * and initData loads the types, marking the first one selected; tapping a tip moves the selection
 * held in checkPosition. Commit clicks go through SingleClickAspect and AjcClosure1 into
 * onClick_aroundBody0, which requires non-empty text and then either uploads the selected images
 * or commits at once. Selected images survive recreation through onSaveInstanceState and the
 * bundle that initView reads back.
 */
package com.peltaren.home.activity.personnel;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnoto.entry.response.TipsResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.adapter.GridImageAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.helper.UploadHelp;
import com.peltaren.common.http.glide.GlideEngine;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.FullyGridLayoutManager;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.TipsAdapter;
import com.peltaren.home.api.CommitFeedBackApi;
import com.peltaren.home.api.FeedBackTypeApi;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedBackActivity extends AppActivity implements StatusAction {

    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Horizontal list of feedback types backed by tipsAdapter.
     */
    private WrapRecyclerView recyclerViewOne;
    /**
     * Four-column image grid backed by mAdapter; its add callback opens the gallery picker.
     */
    private WrapRecyclerView recyclerViewTwo;
    private EditText edContent;
    private AppCompatButton btnCommit;
    private StatusLayout statusLayout;

    private GridImageAdapter mAdapter;
    private TipsAdapter tipsAdapter;

    /**
     * Caps both the grid, through setSelectMax, and the picker, through maxSelectNum, so changing
     * it here changes both.
     */
    private int maxSelectNum = 5;           // 图片最大选择数量
    /**
     * Refreshed from mAdapter.getData() on each item click and each commit click. uploadFile and
     * its success callback read it, so it must be set before uploadFile runs.
     */
    private List<LocalMedia> selectList;
    /**
     * The saved state captured in onCreate; it is null on a first launch, so the grid then starts
     * empty.
     */
    private Bundle bundle;
    /**
     * Index of the selected type in tipsAdapter's data. The start value 0 matches the first type
     * that getType marks selected, and commit reads the id at this index.
     */
    private int checkPosition = 0 ;

    static {
        ajc$preClinit();
    }

    // 单击切面的连接点信息
    private static void ajc$preClinit() {
        Factory factory = new Factory("FeedBackActivity.java", FeedBackActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.personnel.FeedBackActivity",
                "android.view.View", "view", "", "void"), 140);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {

        recyclerViewOne = findViewById(R.id.recyclerView);
        recyclerViewTwo = findViewById(R.id.recyclerViewTwo);
        btnCommit       = findViewById(R.id.btn_login_commit);
        statusLayout    = findViewById(R.id.status_layout);
        edContent       = findViewById(R.id.ed_content);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerViewOne.setLayoutManager(manager);
        tipsAdapter = new TipsAdapter(getActivity());
        recyclerViewOne.setAdapter(tipsAdapter);

        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerViewTwo.setLayoutManager(layoutManager);
        recyclerViewTwo.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(getContext(), onAddPicClickListener, 1);
        // Restores the images that onSaveInstanceState stored under "selectorList".
        if (bundle != null && bundle.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(bundle.getParcelableArrayList("selectorList"));
        }
        mAdapter.setSelectMax(maxSelectNum);
        recyclerViewTwo.setAdapter(mAdapter);
        // Tapping an image opens an external preview of the whole selection, starting at the
        // tapped position.
        mAdapter.setOnItemClickListener((v, position) -> {

            selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                PictureSelector
                        .create(FeedBackActivity.this).themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(false).imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);

            }
        });
        setOnClickListener(btnCommit);
        // The status layout shows loading until getType succeeds and calls showComplete.
        showLoading();

        tipsAdapter.setOnItemClickListener(position -> {

            // Marks only the tapped tip selected and records its index. For example, tapping 2 in
            // a list of 4 selects item 2, clears items 0, 1 and 3, and sets checkPosition to 2.
            for (int i = 0; i < tipsAdapter.getData().size(); i++) {
                if (i == position){
                    checkPosition = position;
                    tipsAdapter.getData().get(i).setSelect(true);
                }else {
                    tipsAdapter.getData().get(i).setSelect(false);
                }
            }
            tipsAdapter.notifyDataSetChanged();

        });

    }

    @Override
    protected void initData() {
        getType();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // 经由防重复点击切面执行点击逻辑
        try {
            // Builds a join point for each click, packs the state as activity, view, join point,
            // and caches the annotation in ajc$anno$0 after the first reflective lookup.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = FeedBackActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClick_aroundBody0(FeedBackActivity activity, View v, JoinPoint point) {

        // Only the commit button is handled; any other view has no effect.
        if (v == activity.btnCommit) {

            String content = activity.edContent.getText().toString().trim();

            // 如果有图片时
            activity.selectList = activity.mAdapter.getData();
            // Both branches need non-empty text and toast the field's hint when it is missing.
            // With one or more images the text is sent after the uploads finish; otherwise commit
            // runs at once with an empty image string.
            if (activity.selectList != null && activity.selectList.size() >= 1) {
                if (TextUtils.isEmpty(content)) {
                    activity.toast(activity.edContent.getHint());
                    return;
                }
                activity.uploadFile();
            } else {

                if (TextUtils.isEmpty(content)) {
                    activity.toast(activity.edContent.getHint());
                    return;
                }
                activity.commit(content,"");

            }


        }


    }

    private void clearCache() {
        // With write permission the picker's cache directory is emptied. Without it, the
        // permission is requested with request code 1 and the cache is left in place.
        boolean hasWritePermission = PermissionChecker
                .checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWritePermission) {
            PictureFileUtils.deleteAllCacheDirFile(getContext());
        } else {
            PermissionChecker.requestPermissions(FeedBackActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which runs initView, and initView reads bundle.
        bundle = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty selection is saved, so an empty grid leaves no "selectorList" key and
        // initView skips restoring.
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            // The cast requires getData to return an ArrayList; any other List type would throw
            // ClassCastException here.
            outState.putParcelableArrayList("selectorList", (ArrayList<? extends Parcelable>) mAdapter.getData());
        }
    }

    /**
     * 图片上传
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Uploads each selected file through the UploadHelp instance, and each success adds
     * KeyContact.OSS_HOST plus the returned path to imgList. When imgList holds as many entries as
     * selectList, the cache is cleared and commit runs with the URLs joined by commas; for three
     * images a, b and c the string is "a,b,c".
     */
    private void uploadFile() {

        // The dialog opens before the first upload, and onFailure hides it.
        showDialog();
        // A new attempt starts without the URLs of an earlier one.
        imgList.clear();
        for (int i = 0; i < selectList.size(); i++) {

            UploadHelp.getInstance(getActivity()).uploadFile(new File(selectList.get(i).getRealPath()));
            UploadHelp.getInstance(getActivity()).setOnSuccessListener(new UploadHelp.OnSuccessListener() {
                @Override
                public void onSuccess(String url) {

                    imgList.add(KeyContact.OSS_HOST + url);
                    // Completion is detected by matching sizes, so commit fires once when the last
                    // URL arrives, and URLs are kept in arrival order.
                    if (imgList.size() == selectList.size()) {

                        clearCache();
                        StringBuilder sb = new StringBuilder();

                        // Appends a comma after every URL except the last.
                        for (int j = 0; j < imgList.size(); j++) {
                            if (j == imgList.size() - 1) {
                                sb.append(imgList.get(j));
                            } else {
                                sb.append(imgList.get(j));
                                sb.append(",");
                            }
                        }

                        commit(edContent.getText().toString().trim(),sb.toString());

                    }

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFailure() {
                    // A failed upload hides the dialog and shows a toast. imgList keeps the URLs
                    // gathered so far until the next attempt clears it.
                    hideDialog();
                    toast("上传失败");
                }
            });

        }


    }

    /**
     * Opens the multi-image gallery with the current grid contents preselected, a camera entry and
     * compression enabled. The picked list then replaces the grid's list through MyResultCallback.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {


            PictureSelector.create(FeedBackActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .isPageStrategy(true)   // 是否开启分页策略
                    .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .selectionData(mAdapter.getData())//传递已选的数据
                    .isCamera(true) // 是否显示拍照按钮
                    .isZoomAnim(true)//开启图片选择缩放动画
                    .isCompress(true)// 是否压缩
                    .synOrAsy(false)//同步true或异步false 压缩
                    .cutOutQuality(70)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(new MyResultCallback(mAdapter));

        }
    };

    /**
     * 提交
     */
    private void commit(String content, String imgStr) {
        // Reads the type id at checkPosition, so the type list must already be loaded. The request
        // sends content, imgStr (empty when there are no images) and that id; on success it toasts
        // the server message and closes.
        String typeId = tipsAdapter.getData().get(checkPosition).getId();
        EasyHttp.post(this).api(new CommitFeedBackApi().setParam(content,imgStr,typeId)).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                toast(data.getMessage());
                finish();
            }
        });
    }
    /**
     * 图片返回
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        /**
         * Holds the adapter weakly, so a pending picker result does not keep it reachable; if the
         * adapter has been collected, the result is dropped.
         */
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            if (mAdapterWeakReference.get() != null) {
                // The result replaces the whole list, which fits selectionData having passed the
                // current list into the picker.
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * 获取反馈类型
     */
    private void getType() {
        // On success it ends the loading state, marks index 0 selected and every other item
        // unselected, then hands the list to tipsAdapter; an empty list leaves nothing selected.
        EasyHttp.post(this).api(new FeedBackTypeApi()).request(new HttpCallback<HttpData<List<TipsResp>>>(this) {
            @Override
            public void onSucceed(HttpData<List<TipsResp>> data) {
                showComplete();
                for (int i = 0; i < data.getData().size(); i++) {

                    if (i == 0){
                        data.getData().get(i).setSelect(true);
                    }else {
                        data.getData().get(i).setSelect(false);
                    }
                }
                tipsAdapter.setData(data.getData());

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Always throws, letting checked exceptions from the click routing leave onClick unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the click state for the aspect; run calls onClick_aroundBody0 with the activity, view
     * and join point in the order onClick stored them, and returns null.
     */
    public static class AjcClosure1 extends AroundClosure {

    	public AjcClosure1(Object[] args) {
    		super(args);

    	}

    	public Object run(Object[] args) {
    		Object[] state = this.state;
    		FeedBackActivity.onClick_aroundBody0((FeedBackActivity) state[0], (View) state[1], (JoinPoint) state[2]);
    		return null;
    	}



    }
}
