/*
 * Lists the job positions of one company in a pull-to-refresh list that loads more pages as the
 * user scrolls. The company id comes from the fragment arguments, and getData posts it along with
 * the inherited page counter. The callback replaces the records on page 1 and appends them on
 * later pages. It then advances the counter, or turns off load-more once the last page is reached.
 * Refresh resets the counter to 1 before requesting, and tapping a row opens the post details for
 * that item's uuid.
 */
package com.peltaren.home.fragment.jobwanted;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.JobRecruitRetrieveResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.activity.jobwanted.JobPostDetailsActivity;
import com.peltaren.home.adapter.JobWantedHomeAdapter;
import com.peltaren.home.api.SelectPositionApi;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class JobPositionFragment extends AppFragment implements StatusAction {
    private String companyId;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private JobWantedHomeAdapter adapter;

    /**
     * initView reads the id back from the arguments, so the fragment must be created through this
     * method for getArguments to hold it.
     */
    public static JobPositionFragment getInstance(String companyId) {
        JobPositionFragment fragment = new JobPositionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jobposition_desc;
    }

    @Override
    protected void initView() {
        companyId = getArguments().getString("companyId");
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new JobWantedHomeAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reset comes before the request so that the result replaces the list instead
                // of being appended.
                page = 1;
                getData();
            }
        });
        adapter.setOnItemsClickListener(position -> {
            JobRecruitRetrieveResp item = adapter.getItem(position);
            // Opens the details screen with the item's uuid and 0 as the third argument.
            JobPostDetailsActivity.start(getAttachActivity(),item.getUuid(),0);
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * With 3 pages: page 1 goes through setData, load-more is turned on and page becomes 2. Page 2
     * is appended and page becomes 3. Page 3 is appended, and since 3 >= 3 load-more is turned off
     * and the counter stays at 3.
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new SelectPositionApi().setParam(companyId,page))
                .request(new HttpCallback<HttpData<CommonBase<JobRecruitRetrieveResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<JobRecruitRetrieveResp>> data) {
                        // A total of zero shows the empty state and leaves the adapter data and
                        // the load-more switch as they were.
                        if(data.getData().getTotal() == 0){
                            showEmpty();
                        }else{
                            showComplete();
                            if(page == 1){
                                adapter.setData(data.getData().getRecords());
                            }else{
                                adapter.addData(data.getData().getRecords());
                            }
                            if(page >= data.getData().getPages()){
                                refreshLayout.setEnableLoadMore(false);
                            }else{
                                refreshLayout.setEnableLoadMore(true);
                                page++;
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
