/*
 * Shows the user's collected headhunt listings as a paged list with pull-to-refresh and load-more.
 * initData loads the first page. Refresh resets the page counter current to 1 and reloads;
 * load-more fetches whatever page current already points to. getData posts current to the
 * collection list API. On success it replaces the adapter data for page 1 or appends later pages,
 * then either turns load-more off at the last page or advances current. Tapping a row opens an
 * enterprise or a personal details screen, chosen by the item's type.
 */
package com.selnoto.module_headhunt.common;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.HeadhuntListResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.HeadhuntingCollectAdapter;
import com.selnoto.module_headhunt.enterprise.EnterpriseHeadhuntDetailsActivity;
import com.selnoto.module_headhunt.personal.PersonalHeadhuntDetailsActivity;
import com.selnoto.myapi.headhunt.HeadhuntingCollectionListApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import okhttp3.Call;

public class HeadhuntingCollectActivity extends AppActivity implements StatusAction {

    private SwipeRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private HeadhuntingCollectAdapter adapter;
    private StatusLayout statusLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_headhunt_collect;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);

        adapter = new HeadhuntingCollectAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // Both callbacks go through getData, and only refresh resets current, so load-more depends
        // on the previous success having already advanced current.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                getData();
            }
        });
        adapter.setOnItemsClickListener(position -> {
            HeadhuntListResp resp = adapter.getData().get(position);
            // Type "1" opens enterprise details; any other value, null included, opens personal
            // details.
            if("1".equals(resp.getType())){
                EnterpriseHeadhuntDetailsActivity.start(getContext(),resp);
            }else{
                PersonalHeadhuntDetailsActivity.start(getContext(),resp);
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        EasyHttp.post(this)
                .api(new HeadhuntingCollectionListApi()
                        .setCurrent(current))
                .request(new HttpCallback<HttpData<CommonBase<HeadhuntListResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<HeadhuntListResp>> result) {
                        // A total of 0 shows the empty state and leaves the adapter data, the
                        // load-more flag and current unchanged.
                        if (result.getData().getTotal() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            if (current == 1) {
                                adapter.setData(result.getData().getRecords());
                            } else {
                                adapter.addData(result.getData().getRecords());
                            }
                            // Example: with 3 pages, loading page 1 keeps load-more on and sets
                            // current to 2; loading page 3 leaves current at 3 and turns load-more
                            // off.
                            if (current >= result.getData().getPages()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                                current++;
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

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
