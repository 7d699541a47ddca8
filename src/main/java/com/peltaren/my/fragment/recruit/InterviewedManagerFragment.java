/*
 * Shows one tab of the current company's interviewed records as a flat, paged list with
 * pull-to-refresh. It sends the same SelectEnterpriseApi request as InterviewManagerFragment: the
 * company id, the inherited page and size, and the tab index as a string. initData does nothing;
 * onResume triggers autoRefresh, whose onRefresh resets page to 1 and calls getData, while
 * load-more calls getData with the advanced page. Tapping a row opens the accepted-interview
 * details for that row's id.
 */
package com.peltaren.my.fragment.recruit;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.api.delivery.SelectEnterpriseApi;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.datasource.CompanySource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.my.R;
import com.peltaren.my.adapter.InterviewedManagerAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class InterviewedManagerFragment extends TitleBarFragment implements StatusAction {

    private WrapRecyclerView recyclerView;
    private StatusLayout statusLayout;
    /**
     * Tab index from the arguments, sent to the API as a string.
     */
    private int position;
    private SmartRefreshLayout refreshLayout;
    private InterviewedManagerAdapter adapter;


    public static InterviewedManagerFragment getInstance(int position) {
        InterviewedManagerFragment fragment = new InterviewedManagerFragment();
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
        adapter = new InterviewedManagerAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // Row positions index adapter.getData(). The lambda parameter shadows the position field,
        // which holds the tab index.
        adapter.setOnItemsClickListener(position -> {
            String uuid = adapter.getData().get(position).getId();
            ARouter.getInstance().build("/module_home/InterviewAcceptedDetails").withString("uuid", uuid).navigation();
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

    /**
     * Page 1 replaces the rows and later pages append. Load-more is disabled once page reaches the
     * total page count, and then page advances. Example with a single page: the rows are set,
     * load-more turns off, and page becomes 2.
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new SelectEnterpriseApi()
                        .setParam(CompanySource.getCompanyId(), page, String.valueOf(position), size))
                .request(new HttpCallback<HttpData<CommonBase<JobRecruitDetailsResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<CommonBase<JobRecruitDetailsResp>> data) {
                        // An empty result shows the empty state without advancing page.
                        if (data.getData().getRecords().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            if (page == 1) {
                                adapter.setData(data.getData().getRecords());
                            } else {
                                adapter.addData(data.getData().getRecords());
                            }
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
                        // Runs after the request ends, so the refresh and load-more indicators
                        // stop whether the call succeeded or failed.
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, which is also how the first load
        // happens.
        refreshLayout.autoRefresh();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
