/*
 * Lists withdrawal records page by page in a pull-to-refresh list. A status layout switches to an
 * empty view when the server reports zero records. getData posts the current page number. On
 * success the first page replaces the adapter data and later pages are appended; the page counter
 * then advances until it reaches the page count, at which point load-more is turned off. Refresh
 * resets the counter to 1 before fetching. Tapping a row opens the details screen with that row's
 * uuid.
 */
package com.peltaren.my.activity.withdrawal;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.WealthGoldAndWaterEntry;
import com.selnoto.myapi.user.WealthWithdrawalAuditListApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.my.R;
import com.peltaren.my.adapter.WithdrawalRecordAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class WithdrawalRecordActivity extends AppActivity implements StatusAction {
    private SmartRefreshLayout refresh;
    private StatusLayout status_layout;
    private WrapRecyclerView recyclerView;
    private WithdrawalRecordAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activtiy_withdrawal_record;
    }

    @Override
    protected void initView() {
        refresh = findViewById(R.id.refresh);
        status_layout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);

        adapter = new WithdrawalRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        // Only the uuid is passed to the details screen, which loads the full record on its own.
        adapter.setOnItemsClickListener(position -> {
            WealthGoldAndWaterEntry entry = adapter.getItem(position);
            WithdrawalDetailsActivity.start(getActivity(),entry.getUuid());
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the next successful response replace the list rather
                // than append to it.
                current = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        EasyHttp.post(this)
                .api(new WealthWithdrawalAuditListApi()
                        .setCurrent(current))
                .request(new HttpCallback<HttpData<CommonBase<WealthGoldAndWaterEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<WealthGoldAndWaterEntry>> result) {
                        // A total of zero shows the empty view and leaves both the adapter data
                        // and the load-more setting untouched.
                        if (result.getData().getTotal() == 0){
                            showEmpty();
                        }else {
                            showComplete();
                            if (current == 1){
                                adapter.setData(result.getData().getRecords());
                            }else {
                                adapter.addData(result.getData().getRecords());
                            }
                            // The counter moves forward only after a successful page that is not
                            // the last. For example, with 3 pages the requests go 1, 2, 3, and
                            // after page 3 load-more is turned off. A request that fails does not
                            // advance the counter, so the next attempt asks for the same page
                            // again.
                            if (current >= result.getData().getPages()){
                                refresh.setEnableLoadMore(false);
                            }else {
                                refresh.setEnableLoadMore(true);
                                current++;
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Both spinners are finished here because either a refresh or a load-more
                        // gesture may have started this request.
                        super.onEnd(call);
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                    }
                });
    }

    /**
     * Supplies the layout that StatusAction's showEmpty and showComplete switch between.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return status_layout;
    }
}
