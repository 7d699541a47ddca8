/*
 * Lists evaluation records page by page, with pull-to-refresh and load-more, on the shared collect
 * layout with an AllCommonAdapter set to type 2. Each getData call posts
 * StoreEvaluationMaxEvaluationApi for page current, an inherited field, plus an optional time
 * range. Refresh sets current back to 1 and each non-final page advances it. The callback uses
 * current to choose between replacing and appending rows and to toggle load-more.
 */
package com.peltaren.module_shopping_mall.activity.shop;

import android.text.TextUtils;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.myapi.shopmail.StoreEvaluationMaxEvaluationApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.adapter.AllCommonAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class AllScoreActivity extends AppActivity implements StatusAction {

    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private AllCommonAdapter adapter;
    /**
     * Optional time range; empty or null bounds are sent as empty strings.
     */
    private String startTime;
    private String endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_collect;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        adapter = new AllCommonAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setType(2);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fetches whatever page current already points to, because each successful
                // response moves it forward.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 must be set before the request so the result overwrites the list.
                current=1;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    private void getData() {
        EasyHttp.post(AllScoreActivity.this)
                .api(new StoreEvaluationMaxEvaluationApi()
                        .setCurrent(current)
                        .setStartTime(TextUtils.isEmpty(startTime) ? "" : startTime)
                        .setEndTime(TextUtils.isEmpty(endTime) ? "" : endTime))
                .request(new HttpCallback<HttpData<CommonBase<FileDetailsResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<FileDetailsResp>> data) {
                        // An empty result shows the empty state and does not touch the adapter or
                        // the load-more flag.
                        if(data.getData().getTotal() == 0){
                            showEmpty();
                        }else{
                            showComplete();
                            // Page 1 resets the rows; later pages extend them.
                            if (current == 1) {
                                adapter.setData(data.getData().getRecords());
                            } else {
                                adapter.addData(data.getData().getRecords());
                            }
                            // Example with 4 pages: pages 1 to 3 each leave load-more on and move
                            // current up by one. Page 4 meets the page count, so load-more turns
                            // off and current remains 4.
                            if (current >= data.getData().getPages()) {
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
                        // Ends both spinners once the request is over, whether it came from a
                        // refresh or a load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
