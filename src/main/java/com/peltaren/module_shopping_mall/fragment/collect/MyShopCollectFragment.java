/*
 * Shows the shops the user has collected as a paged list with pull-to-refresh and load-more, and
 * opens a shop's page when a row is tapped. initView sets up the adapter and listeners, initData
 * loads the first page, and each load goes through getData, which sends the inherited page counter
 * as the current page. A refresh resets page to 1 so the next response replaces the rows, while
 * load-more sends the page already advanced by the last successful response and appends. The
 * status layout shows the empty view when the response total is zero and the content otherwise.
 */
package com.peltaren.module_shopping_mall.fragment.collect;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.myapi.shopmail.StoreCollectListApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.activity.OtherShopActivity;
import com.peltaren.module_shopping_mall.adapter.MyShopCollectAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class MyShopCollectFragment extends TitleBarFragment implements StatusAction {

    private SmartRefreshLayout refresh;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private MyShopCollectAdapter adapter;

    /**
     * Takes no arguments, so no Bundle is attached.
     */
    public static MyShopCollectFragment getInstance() {
        return new MyShopCollectFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_common_recycleview;
    }

    @Override
    protected void initView() {
        refresh = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);

        adapter = new MyShopCollectAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // Load-more calls getData without changing page, relying on the previous success to have
        // advanced it.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the next onSucceed call setData, replacing the old list.
                page = 1;
                getData();
            }
        });

        // The tapped row's uuid opens that shop in OtherShopActivity.
        adapter.setOnItemsClickListener(position ->
                OtherShopActivity.start(getContext(), adapter.getItem(position).getUuid())
                );

    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    private void getData(){
        // page is sent as the current page; it only advances after a successful response, so a
        // failed load-more asks for the same page again.
        EasyHttp.post(this)
                .api(new StoreCollectListApi()
                        .setCurrent(page))
                .request(new HttpCallback<HttpData<CommonBase<FileDetailsResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<CommonBase<FileDetailsResp>> data) {
                        // A zero total shows the empty view without clearing the adapter or
                        // changing load-more.
                        if(data.getData().getTotal() == 0){
                            showEmpty();
                        }else {
                            showComplete();
                            if(page == 1){
                                adapter.setData(data.getData().getRecords());
                            }else {
                                adapter.addData(data.getData().getRecords());
                            }

                            // Example: with 2 pages, the page 1 response enables load-more and
                            // sets page to 2; the page 2 response disables load-more and page
                            // stays at 2.
                            if(page >= data.getData().getPages()) {
                                refresh.setEnableLoadMore(false);
                            }else {
                                refresh.setEnableLoadMore(true);
                                page ++;
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Both finish calls run since either gesture may have started this
                        // request.
                        super.onEnd(call);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }

}
