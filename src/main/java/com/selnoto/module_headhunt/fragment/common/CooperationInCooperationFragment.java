/*
 * Shows a paged, pull-to-refresh list of cooperation records for one company and opens a details
 * screen for a tapped row. The company id and an integer position come from the fragment
 * arguments, and position is sent as the record type of every request. The initial load, refresh
 * and load-more all go through getData. The page counter is shared with the refresh listener:
 * refresh resets it to 1, and each successful response moves it forward until the last page.
 */
package com.selnoto.module_headhunt.fragment.common;

import android.os.Bundle;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.MissedOrdersEntry;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.CooperationRecordInAdapter;
import com.selnoto.module_headhunt.common.InCooperationDetailsActivity;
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

public class CooperationInCooperationFragment extends TitleBarFragment
        implements StatusAction {
    private SmartRefreshLayout refresh;
    private WrapRecyclerView recyclerView;
    private CooperationRecordInAdapter adapter;
    private StatusLayout statusLayout;
    /**
     * Stores position and companyId in the arguments bundle under the keys that initView reads
     * back, so the values survive fragment recreation.
     */
    public static CooperationInCooperationFragment getInstance(int position,String companyId){
        CooperationInCooperationFragment fragment = new CooperationInCooperationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putString("companyId",companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String companyId;
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.view_common_recycleview;
    }

    @Override
    protected void initView() {
        // These are read before any request, because getData sends companyId and position with
        // every call.
        companyId = getArguments().getString("companyId");
        position = getArguments().getInt("position");
        refresh = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CooperationRecordInAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // The lambda parameter hides the position field: here it is the index of the tapped row,
        // used to pick that row's record.
        adapter.setOnItemsClickListener(position -> {
            InCooperationDetailsActivity.start(getAttachActivity(),adapter.getData().get(position));
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response replace the list instead of adding to
                // it.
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
                        // A total of zero only switches to the empty status view; the adapter data
                        // and the load-more setting are left as they were.
                        if (data.getData().getTotal() == 0){
                            showEmpty();
                        }else{
                            showComplete();
                            // The first page replaces the adapter's data, which drops old rows on
                            // refresh; later pages are appended.
                            if (page == 1){
                                adapter.setData(data.getData().getRecords());
                            }else{
                                adapter.addData(data.getData().getRecords());
                            }

                            // With 3 pages: page 1 loads, load-more stays on and page becomes 2.
                            // Page 2 loads and page becomes 3. Page 3 loads, 3 >= 3, so load-more
                            // is switched off.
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
                        // This runs after success or failure, so both indicators stop whichever
                        // gesture started the request.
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
