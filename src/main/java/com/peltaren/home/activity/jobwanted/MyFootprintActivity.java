/*
 * Loads the user's job-browsing history from SelectFootprintApi one page at a time and shows it in
 * a recycler list with pull-to-refresh and load-more. The shared page counter current decides
 * which page is requested. A refresh resets it to 1, and each successful response advances it
 * while more pages remain. The first page's data replaces the list and later pages are appended.
 * Tapping a row opens the job detail screen for that row's recruit id.
 */
package com.peltaren.home.activity.jobwanted;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.MyCollectJobResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.MyJobWantedCollectAdapter;
import com.peltaren.home.api.SelectFootprintApi;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

/**
 * Implementing StatusAction gives access to showEmpty and showComplete, which get their view from
 * getStatusLayout.
 */
public class MyFootprintActivity extends AppActivity implements StatusAction {

    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private MyJobWantedCollectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_footprint;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new MyJobWantedCollectAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSucceed replace the list rather than add to it.
                current = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page that current points to, which onSucceed already moved forward
                // after the previous page.
                getData();
            }
        });
        adapter.setOnItemsClickListener(pos -> {
            JobPostDetailsActivity.start(MyFootprintActivity.this,adapter.getData().get(pos).getRecruitId(),0);
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        EasyHttp.post(this)
                .api(new SelectFootprintApi().setParam(current))
                .request(new HttpCallback<HttpData<CommonBase<MyCollectJobResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<MyCollectJobResp>> data) {
                        // A total of zero switches to the empty state and leaves the adapter's
                        // current rows untouched.
                        if (data.getData().getTotal() == 0 ){
                            showEmpty();
                        }else {
                            showComplete();
                            // Page 1 replaces the whole list, while any later page is appended to
                            // the rows already shown.
                            if (current == 1){
                                adapter.setData(data.getData().getRecords());
                            }else {
                                adapter.addData(data.getData().getRecords());
                            }
                            // For example, with 3 pages: after page 1, current becomes 2 and
                            // load-more stays on; after page 3, current stays 3 and load-more is
                            // turned off.
                            if (current >= data.getData().getPages()) {
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                refreshLayout.setEnableLoadMore(true);
                                current++;
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Both indicators are finished here, because the same request can come
                        // from a refresh or a load-more, and this keeps either spinner from
                        // staying open.
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
