/*
 * Lists collect records page by page, with pull-to-refresh and load-more. getData posts
 * StoreCollectMaxCollectApi with the page index current and an optional time range. It then shows
 * the empty state or fills an AllCommonAdapter set to type 3. current is an inherited field and
 * the one piece of shared state: refresh resets it to 1, and each page that is not the last
 * advances it. The callback compares current with the page count to choose between replacing and
 * appending rows and to decide whether load-more stays on.
 */
package com.peltaren.module_shopping_mall.activity.shop;

import android.text.TextUtils;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.myapi.shopmail.StoreCollectMaxCollectApi;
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

public class AllCollectActivity extends AppActivity implements StatusAction {

    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private AllCommonAdapter adapter;
    /**
     * Optional range bounds; a null or empty value is sent as an empty string.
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
        // The loading state stays up until the first response switches to the empty or complete
        // state.
        showLoading();
        adapter.setType(3);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No increment here, because the previous successful response already advanced
                // current to the next page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before fetching so that the response replaces the list instead of
                // appending to it.
                current=1;
                getData();
            }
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

    private void getData() {
        EasyHttp.post(AllCollectActivity.this)
                .api(new StoreCollectMaxCollectApi()
                        .setCurrent(current)
                        .setStartTime(TextUtils.isEmpty(startTime) ? "" : startTime)
                        .setEndTime(TextUtils.isEmpty(endTime) ? "" : endTime))
                .request(new HttpCallback<HttpData<CommonBase<FileDetailsResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<FileDetailsResp>> data) {
                        // A total of zero shows the empty state and leaves the adapter rows and
                        // the load-more flag unchanged.
                        if(data.getData().getTotal() == 0){
                            showEmpty();
                        }else{
                            showComplete();
                            if (current == 1) {
                                adapter.setData(data.getData().getRecords());
                            } else {
                                adapter.addData(data.getData().getRecords());
                            }
                            // Example with 3 pages: after page 1, current becomes 2 and load-more
                            // stays on. After page 3, current equals pages, so load-more is
                            // switched off and current stays at 3 until a refresh.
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
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
