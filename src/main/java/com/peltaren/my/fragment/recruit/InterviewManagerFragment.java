/*
 * Shows one tab of the current company's interview records as a grouped list, where each group
 * holds the records that share a receiving time. Requests go through SelectEnterpriseApi with the
 * company id, the inherited page and size, and the tab index as a string. initData loads once;
 * refresh resets page to 1 and load-more advances it. Each page is grouped on its own before being
 * set or appended, and tapping a child opens the accepted-interview details by that record's id.
 */
package com.peltaren.my.fragment.recruit;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.GroupEntryResp;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.api.delivery.SelectEnterpriseApi;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.datasource.CompanySource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.my.R;
import com.peltaren.my.adapter.GroupInterviewManagerAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.Call;

public class InterviewManagerFragment extends TitleBarFragment implements StatusAction {

    private WrapRecyclerView recyclerView;
    private StatusLayout statusLayout;
    /**
     * Tab index from the arguments, sent to the API as a string.
     */
    private int position;
    private GroupInterviewManagerAdapter adapter;
    private SmartRefreshLayout refreshLayout;


    public static InterviewManagerFragment getInstance(int position) {
        InterviewManagerFragment fragment = new InterviewManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interview_manager;
    }

    @Override
    protected void initView() {
        position = getArguments().getInt("position");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new GroupInterviewManagerAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Group heads do nothing when tapped; only children open details.
        adapter.setOnItemsClickListener(new OnItemGroupClickListener() {
            @Override
            public void onHeadClick(int position) {

            }

            @Override
            public void onChildClick(int group, int child) {
                // group indexes the adapter's list of groups and child indexes the records inside
                // that group, both as currently loaded.
                ARouter.getInstance().build("/module_home/InterviewAcceptedDetails").withString("uuid", adapter.getData().get(group).getArrayList().get(child).getId()).navigation();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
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
                .api(new SelectEnterpriseApi()
                        .setParam(CompanySource.getCompanyId(), page, String.valueOf(position), size))
                .request(new HttpCallback<HttpData<CommonBase<JobRecruitDetailsResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<CommonBase<JobRecruitDetailsResp>> data) {
                        if (data.getData().getRecords().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            // Records are grouped by receiving time for the grouped list
                            if (page == 1) {
                                // groupingBy fills a LinkedHashMap, so groups keep the order in
                                // which the records arrive. A record with a null receiving time makes
                                // groupingBy throw.
                                List<GroupEntryResp> list = data.getData().getRecords().stream()
                                        .collect(Collectors.groupingBy(JobRecruitDetailsResp::getReceivingTime, LinkedHashMap::new, Collectors.toList()))
                                        .entrySet().stream()
                                        .map(e -> new GroupEntryResp(e.getKey(), e.getValue()))
                                        .collect(Collectors.toList());
                                adapter.setData(list);
                            } else {
                                // Only this page's records are grouped here, so records that share
                                // a receiving time across two pages arrive in separate
                                // GroupEntryResp objects.
                                List<GroupEntryResp> list = data.getData().getRecords().stream()
                                        .collect(Collectors.groupingBy(JobRecruitDetailsResp::getReceivingTime, LinkedHashMap::new, Collectors.toList()))
                                        .entrySet().stream()
                                        .map(e -> new GroupEntryResp(e.getKey(), e.getValue()))
                                        .collect(Collectors.toList());
                                adapter.addData(list);
                            }
                            // Example with 2 pages: after page 1, load-more is enabled and page
                            // becomes 2; after page 2, it is disabled and page becomes 3.
                            if (page >= data.getData().getPages()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            page++;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
