/*
 * Shows a paged list of wealth gold income and expense entries with pull-to-refresh and load-more.
 * initView shows the loading state and wires up the list and the refresh listeners, and initData
 * fetches the first page. Refresh resets the page counter current to 1, load-more fetches the page
 * current already points to, and both go through getData. Its success handler replaces the list on
 * page 1 and appends on later pages. It then either advances current or disables load-more once
 * the last page has arrived.
 */
package com.peltaren.wealth.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.WealthGoldAndWaterEntry;
import com.selnoto.myapi.user.QueryRecordApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.wealth.R;
import com.peltaren.wealth.adapter.WealthRecordAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class WealthRecordActivity extends AppActivity implements StatusAction {

    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private WealthRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wealth_record;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        // The loading state stays up until the first response calls showEmpty or showComplete.
        showLoading();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WealthRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With current back at 1, the next reply replaces the adapter data rather than
                // appending to it, so a refresh does not duplicate old rows.
                current = 1;
                getData();
            }
        });

    }

    @Override
    protected void initData() {
        getData();

    }

    @Override
    public StatusLayout getStatusLayout() {
        // Supplies the StatusLayout that showLoading, showEmpty and showComplete act on.
        return statusLayout;
    }

    private void getData() {
        EasyHttp.post(this)
                .api(new QueryRecordApi().setParam(current))
                .request(new HttpCallback<HttpData<CommonBase<WealthGoldAndWaterEntry>>>(this) {

                    @Override
                    public void onSucceed(HttpData<CommonBase<WealthGoldAndWaterEntry>> result) {
                        // A total of zero shows the empty view and skips both the adapter update
                        // and the paging step.
                        if (result.getData().getTotal() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            if (current == 1) {
                                adapter.setData(result.getData().getRecords());
                            } else {
                                adapter.addData(result.getData().getRecords());
                            }
                            // current is incremented only while more pages remain. With pages = 2,
                            // the first reply moves current to 2, and the second reply appends and
                            // then disables load-more because 2 >= 2.
                            if (current >= result.getData().getPages()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                                current++;
                            }
                        }
                    }

                    @Override
                    public void onEnd(@NonNull Call call) {
                        super.onEnd(call);
                        // Finishing both indicators in onEnd covers whichever of refresh or
                        // load-more triggered this request.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }
}
