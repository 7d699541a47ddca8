/*
 * Shows one tab of the user's store orders as a paged list with pull-to-refresh and load-more,
 * filtered by the tab index from the arguments plus kind and subcategory values. initView wires
 * the adapter, refresh listeners and row actions, and registers on the global event bus. initData
 * then loads the first page through getData, which replaces or appends rows and advances the page
 * counter. MyOrderWrap events either reload or first replace the filters and then reload. The
 * download action saves a file into the public Downloads directory and opens it with the QbSdk
 * file reader.
 */
package com.peltaren.module_shopping_mall.fragment.order;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.myapi.shopmail.StoreOrderListApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.aop.CheckNet;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.manager.EventBusManager;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.activity.ScoreActivity;
import com.peltaren.module_shopping_mall.activity.order.OrderDetailsActivity;
import com.peltaren.module_shopping_mall.adapter.MyOrderAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.wrap.MyOrderWrap;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends TitleBarFragment implements StatusAction {
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private int position;
    private MyOrderAdapter adapter;

    /**
     * kind and subcategory are sent with every list request, where an empty string means no
     * filter; only setMyOrderWrap changes them.
     */
    private String kind="";
    private String subcategory="";
    /**
     * Holds the target of the latest download and is overwritten by each new one.
     */
    private File mFile;

    /**
     * Stores the tab index under "position"; initView reads it back with getArguments, so the
     * fragment relies on being created here.
     */
    public static MyOrderFragment getInstance(int position){
        MyOrderFragment fragment=new MyOrderFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView() {
        recyclerView=findViewById(R.id.recyclerView);
        refreshLayout=findViewById(R.id.refresh);
        statusLayout=findViewById(R.id.status_layout);

        Bundle bundle = getArguments();
        position = bundle.getInt("position");
        adapter=new MyOrderAdapter(getContext());
        // The same index is given to the adapter through setType and sent as the request type in
        // getData.
        adapter.setType(position);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets page to 1 so getData replaces the rows; load-more keeps page,
                // which getData already advanced after the last non-empty success.
                page=1;
                getData();
            }
        });

        adapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                FileDetailsResp item = adapter.getItem(position);
                OrderDetailsActivity.start(getContext(),item.getOrderNumber());
            }

            @Override
            public void onItemScore(int position) {
                FileDetailsResp item = adapter.getItem(position);
                ScoreActivity.start(getContext(),item.getSnapshot());
            }

            @Override
            public void onItemDownload(int position) {
                FileDetailsResp item = adapter.getItem(position);

                // An empty url shows a toast and stops; otherwise the file name comes from the
                // item's snapshot JSON parsed as a FileDetailsResp, while the url comes from the
                // item itself.
                if (TextUtils.isEmpty(item.getUrl())){
                    toast("下载链接已失效");
                }else{
                    FileDetailsResp fileDetailsResp = new Gson().fromJson(item.getSnapshot(), FileDetailsResp.class);
                    downLoad(fileDetailsResp.getFileName(),item.getUrl());
                }
            }
        });
        // The guard avoids registering the same instance twice on the event bus, which EventBus
        // rejects; onDestroy removes the registration.
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().register(this);
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData(){
        // state is always "2" and current carries the page counter, so the list and the paging
        // depend on page being right before each call.
        EasyHttp.post(this)
                .api(new StoreOrderListApi().setCurrent(page).setKind(kind).setState("2").setSubcategory(subcategory).setType(String.valueOf(position)))
                .request(new HttpCallback<HttpData<CommonBase<FileDetailsResp> >>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<FileDetailsResp> > result) {

                        // An empty record list only shows the empty status; page, the adapter rows
                        // and the load-more flag are left unchanged.
                        if (result.getData().getRecords().size() == 0){
                            showEmpty();
                        } else {
                            showComplete();
                            if (page==1){
                                adapter.setData(result.getData().getRecords());
                            }else{
                                adapter.addData(result.getData().getRecords());
                            }

                            // Example: with 3 pages in total, loading page 3 gives 3 >= 3 and
                            // disables load-more; page then becomes 4 until a refresh sets it back
                            // to 1.
                            if (page>=result.getData().getPages()){
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // page advances only on a non-empty success, so after a failed request
                            // the next load-more asks for the same page again.
                            page+=1;
                        }
                    }

                    @Override
                    public void onEnd(@NonNull Call call) {
                        // onEnd runs whether the request succeeded or failed, so both the refresh
                        // and the load-more indicators are stopped in every case.
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });

    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @CheckNet
    @Permissions("android.permission.MANAGE_EXTERNAL_STORAGE")
    private void downLoad (String fileName, String url){
        // The file goes to Downloads under the snapshot's file name, so a second download of the
        // same name targets the same path.
        mFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        EasyHttp.download(this)
                .method(HttpMethod.GET)
                .file(mFile)
                .url(url)
                .listener(new OnDownloadListener() {

                    @Override
                    public void onStart(File file) {
                        showDialog();
                    }

                    @Override
                    public void onComplete(File file) {
                        hideDialog();
                        //预览文件
                        HashMap map = new HashMap<>();
                        // Option flags passed to QbSdk.openFileReader along with the downloaded
                        // file's absolute path; the result callback ignores the returned value.
                        map.put("use_speedy_classloader", true);
                        map.put("use_dexloader_service", true);
                        QbSdk.openFileReader(getActivity(), file.getAbsolutePath(), map, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                            }
                        });
                    }

                    @Override
                    public void onError(File file, Exception e) {
                        // A failed download deletes the target file so no partial file remains
                        // under that name.
                        file.delete();
                        hideDialog();
                    }

                    @Override
                    public void onEnd(File file) {
                        // onEnd hides the progress dialog as well, covering outcomes where neither
                        // onComplete nor onError ran.
                        hideDialog();
                    }

                    @Override
                    public void onProgress(File file, int progress) {

                    }
                })
                .start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded register in initView, so the instance stops receiving MyOrderWrap
        // events after destruction.
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMyOrderWrap(MyOrderWrap myOrderWrap){
        // type 1 only reloads with the current filters; any other type replaces both filters
        // first, mapping empty or "全部" to "", e.g. kind "全部" is sent as "" while any other
        // non-empty kind is sent as given.
        if (myOrderWrap.type==1){
            // autoRefresh fires the onRefresh listener, which resets page to 1 and calls getData.
            refreshLayout.autoRefresh();
        }else{
            kind=TextUtils.isEmpty(myOrderWrap.kind)||"全部".equals(myOrderWrap.kind)?"":myOrderWrap.kind;
            subcategory=TextUtils.isEmpty(myOrderWrap.subcategory)||"全部".equals(myOrderWrap.subcategory)?"":myOrderWrap.subcategory;
            refreshLayout.autoRefresh();
        }
    }
}
