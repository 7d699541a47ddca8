/*
 * Shows one company's cooperation records for one category in a paged list with pull-to-refresh
 * and load-more, and opens a details screen when a row is tapped. getInstance packs the category
 * position and the company id into the arguments. initView reads them back and wires the list and
 * refresh callbacks, and initData starts the first fetch. getData posts the current page, company
 * id and category, then replaces or extends the adapter's items and decides whether more pages
 * remain. The page counter is shared between the gestures: refresh resets it to 1, and a
 * successful fetch advances it only while pages remain.
 */
package com.selnoto.module_headhunt.fragment.common;

import android.os.Bundle;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.MissedOrdersEntry;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.CooperationRecordMissedOrdersAdapter;
import com.selnoto.module_headhunt.common.WaitingListDetailsActivity;
import com.selnoto.myapi.common.HeadhuntingorderReceivCooperationRecordsApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class CooperationRecordHangInTheAirFragment extends TitleBarFragment implements StatusAction {

    private SmartRefreshLayout refresh;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private CooperationRecordMissedOrdersAdapter adapter;
    /**
     * Category index taken from the arguments and sent as the request type on every fetch.
     */
    private int position;
    private String companyId;

    public static CooperationRecordHangInTheAirFragment getInstance(int position,String comPanyId) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("companyId", comPanyId);
        CooperationRecordHangInTheAirFragment fragment = new CooperationRecordHangInTheAirFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_common_recycleview;
    }

    @Override
    protected void initView() {
        companyId = getArguments().getString("companyId");
        position = getArguments().getInt("position");
        refresh = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CooperationRecordMissedOrdersAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // The lambda's own position is the tapped adapter row, which shadows the category field
        // inside this block.
        adapter.setOnItemsClickListener(position -> {
            MissedOrdersEntry data = adapter.getItem(position);
            WaitingListDetailsActivity.start(getAttachActivity(), data);
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the fetch makes onSucceed treat the response as page 1, so the
                // list is replaced instead of appended.
                page = 1;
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
                .api(new HeadhuntingorderReceivCooperationRecordsApi().setCurrent(page).setCuuid(companyId).setType(position))
                .request(new HttpCallback<HttpData<CommonBase<MissedOrdersEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<MissedOrdersEntry>> result) {
                        // A total of zero shows the empty state and leaves the adapter's previous
                        // items and the page counter as they were.
                        if (result.getData().getTotal() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            if (page == 1) {
                                adapter.setData(result.getData().getRecords());
                            } else {
                                adapter.addData(result.getData().getRecords());
                            }
                            // Example: with 3 pages, pages 1 and 2 keep load-more on and advance
                            // the counter; page 3 turns load-more off and the counter stays at 3
                            // until a refresh.
                            if (page >= result.getData().getPages()) {
                                refresh.setEnableLoadMore(false);
                            } else {
                                refresh.setEnableLoadMore(true);
                                page++;
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                    }
                });

    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
