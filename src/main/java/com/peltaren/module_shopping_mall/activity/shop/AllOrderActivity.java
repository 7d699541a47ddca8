/*
 * Lists order records page by page, with pull-to-refresh and load-more, reusing the collect layout
 * and an AllCommonAdapter set to type 1. getData sends StoreOrderMaxOrderApi with the inherited
 * page index current and an optional time range. The callback uses current to decide whether the
 * page replaces or extends the list, and advances it while more pages remain. Unlike the collect
 * screen, no loading state is shown before the first response.
 */
package com.peltaren.module_shopping_mall.activity.shop;

import android.text.TextUtils;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.myapi.shopmail.StoreOrderMaxOrderApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.adapter.AllCommonAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class AllOrderActivity extends AppActivity implements StatusAction {

    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private AllCommonAdapter adapter;
    /**
     * Optional range bounds; null or empty values go out as empty strings.
     */
    private String startTime;
    private String endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_collect;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        adapter = new AllCommonAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setType(1);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reuses current exactly as the last response left it, which already points at the
                // next page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page 1 first makes the response replace the rows rather than append to
                // them.
                current=1;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    private void getData() {
        EasyHttp.post(AllOrderActivity.this)
                .api(new StoreOrderMaxOrderApi()
                        .setCurrent(current)
                        .setStartTime(TextUtils.isEmpty(startTime) ? "" : startTime)
                        .setEndTime(TextUtils.isEmpty(endTime) ? "" : endTime))
                .request(new HttpCallback<HttpData<CommonBase<FileDetailsResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<FileDetailsResp>> data) {
                        // Zero records switches to the empty state; the existing rows and
                        // load-more setting are left as they were.
                        if(data.getData().getTotal() == 0){
                            showEmpty();
                        }else{
                            showComplete();
                            // The first page overwrites the adapter data; any later page is added
                            // after it.
                            if (current == 1) {
                                adapter.setData(data.getData().getRecords());
                            } else {
                                adapter.addData(data.getData().getRecords());
                            }
                            // Example with 2 pages: loading page 1 advances current to 2 and keeps
                            // load-more enabled. Loading page 2 reaches the page count, so
                            // load-more is disabled and current stops at 2.
                            if (current >= data.getData().getPages()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                                current++;
                            }
                        }

                    }

                    @Override
                    public void onEnd(Call call) {
                        // Stops both the refresh and the load-more indicators after the call ends,
                        // because either gesture may have started it.
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
