/*
 * Shows a paged, pull-to-refresh list of completed cooperation records for one company. The
 * arguments supply the company id, and an integer position that is sent as the record type. The
 * first load, refresh and load-more all call getData, which shares the page counter with the
 * refresh listener. A successful response either replaces or extends the list and sets whether
 * another page may be loaded. Tapping a row opens the completed-details screen.
 */
package com.selnoto.module_headhunt.fragment.common;

import android.os.Bundle;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.MissedOrdersEntry;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.CooperationCompletedAdapter;
import com.selnoto.module_headhunt.common.CooperationCompletedDetailsActivity;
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

public class CooperationRecordCompletedFragment extends TitleBarFragment
        implements StatusAction {
    private SmartRefreshLayout refresh;
    private WrapRecyclerView recyclerView;
    private CooperationCompletedAdapter adapter;
    private StatusLayout statusLayout;

    private String companyId;
    private int position;

    /**
     * Puts position and companyId into the arguments bundle under the keys that initView reads.
     */
    public static CooperationRecordCompletedFragment getInstance(int position,String companyId){
        CooperationRecordCompletedFragment fragment = new CooperationRecordCompletedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putString("companyId",companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_common_recycleview;
    }

    @Override
    protected void initView() {
        // Read here because every request in getData sends companyId and position.
        companyId = getArguments().getString("companyId");
        position = getArguments().getInt("position");
        refresh = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CooperationCompletedAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // The tapped row is not passed on; the details screen is started with no extras from this
        // list.
        adapter.setOnItemsClickListener(position -> {
            startActivity(CooperationCompletedDetailsActivity.class);
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the next response replace the list rather than append
                // to it.
                page = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();

    }
    private void getData(){
        EasyHttp.post(this)
                .api(new HeadhuntingorderReceivCooperationRecordsApi()
                .setCurrent(page).setCuuid(companyId)
                .setType(position))
                .request(new HttpCallback<HttpData<CommonBase<MissedOrdersEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<MissedOrdersEntry>> data) {
                        // Zero total records switches to the empty status view without clearing
                        // the adapter.
                        if (data.getData().getTotal() == 0){
                            showEmpty();
                        }else{
                            showComplete();
                            // Page 1 replaces the data and later pages are added to it, so the
                            // list grows one page per load-more.
                            if (page == 1){
                                adapter.setData(data.getData().getRecords());
                            }else{
                                adapter.addData(data.getData().getRecords());
                            }

                            // For example, with 2 pages: page 1 loads, load-more stays on and page
                            // becomes 2. Page 2 loads, 2 >= 2, and load-more is turned off.
                            if (page >= data.getData().getPages()){
                                refresh.setEnableLoadMore(false);
                            }else{
                                refresh.setEnableLoadMore(true);
                                page++;
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Called on success and on failure, so both the refresh and load-more
                        // animations always stop.
                        super.onEnd(call);
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                    }
                });
    }

    /**
     * Supplies the layout that the status views shown from getData appear in.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
