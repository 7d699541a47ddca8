/*
 * Shows a paged list of recharge records with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped record. initData fetches the first page. Refresh resets the page counter
 * current to 1 and fetches again, while load-more fetches whatever page current already points to.
 * Every fetch goes through getData, whose success handler replaces or appends the adapter data and
 * then advances current past the page it received. The adapter's click callback looks up the
 * tapped row's order number and hands it to RechargeRecordDetailsActivity.start.
 */
package com.peltaren.wealth.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.RechargeRecordResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.wealth.R;
import com.peltaren.wealth.adapter.RechargeRecordAdapter;
import com.peltaren.wealth.api.WealthRechargeRecordApi;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class RechargeRecordActivity extends AppActivity implements StatusAction {

    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RechargeRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RechargeRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // With current back at 1, the success handler treats the reply as the first page
                // and replaces the list instead of appending to it.
                current = 1;
                getData();
            }
        });
        adapter.setOnItemsClickListener(position -> {
            // The position indexes the adapter's current data list, so the order number comes from
            // the record the row last showed.
            RechargeRecordDetailsActivity.start(getContext(),adapter.getData().get(position).getOrderNumber());
        });
    }

    @Override
    protected void initData() {
        getData();

    }

    private void getData() {
        EasyHttp.post(this)
                .api(new WealthRechargeRecordApi().setParam(current))
                .request(new HttpCallback<HttpData<CommonBase<RechargeRecordResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<RechargeRecordResp>> result) {
                        // A total of zero shows the empty state and leaves both current and the
                        // load-more switch as they were.
                        if (result.getData().getTotal() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            if (current == 1) {
                                adapter.setData(result.getData().getRecords());
                            } else {
                                adapter.addData(result.getData().getRecords());
                            }
                            // Example with pages = 3: page 1 loads and current becomes 2, page 2
                            // appends and current becomes 3, then page 3 appends and load-more is
                            // turned off because 3 >= 3.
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
                        // Both indicators are stopped once the request ends, whichever gesture
                        // started it.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Gives StatusAction the layout that showEmpty and showComplete switch.
        return statusLayout;
    }
}
