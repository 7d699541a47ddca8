/*
 * Shows the user's collected files as a paged list with pull-to-refresh and load-more, and opens a
 * file's detail screen when a row is tapped. initView wires the adapter and refresh listeners,
 * initData sends the first request, and every request in this class goes through getData, which
 * reads and advances the inherited page counter. A refresh resets page to 1 so the next response
 * replaces the list, while a load-more reuses the already advanced page so its response is
 * appended. The status layout switches between the empty view and the content depending on the
 * total in the response.
 */
package com.peltaren.module_shopping_mall.fragment.collect;

import androidx.annotation.NonNull;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.myapi.shopmail.StoreSgsCollectListApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.activity.FileDetailsActivity;
import com.peltaren.module_shopping_mall.adapter.MyFileCollectAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class MyFileCollectFragment extends TitleBarFragment implements StatusAction {

    private SmartRefreshLayout refresh;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private MyFileCollectAdapter adapter;

    /**
     * Takes no arguments, so the fragment is built without a Bundle.
     */
    public static MyFileCollectFragment getInstance() {
        return new MyFileCollectFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_common_recycleview;
    }

    @Override
    protected void initView() {
        refresh = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);

        adapter = new MyFileCollectAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // Load-more leaves page alone because the last successful response has already moved it to
        // the next unread page.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With page back at 1, onSucceed calls setData and replaces the rows instead of
                // appending to them.
                page = 1;
                getData();
            }
        });

        // The uuid opens the file's detail screen.
        adapter.setOnItemsClickListener(position ->
                FileDetailsActivity.start(getContext(), adapter.getData().get(position).getUuid())
        );
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Hands the StatusLayout found in initView to StatusAction.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    private void getData(){
        // The current page goes out through setSid, and page is only incremented after a
        // successful response that still has pages left, so a failed request asks for the same
        // page again next time.
        EasyHttp.post(this)
                .api(new StoreSgsCollectListApi()
                        .setSid(page))
                .request(new HttpCallback<HttpData<CommonBase<FileDetailsResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<CommonBase<FileDetailsResp>> data) {
                        // A total of zero shows the empty view and leaves both the adapter
                        // contents and the load-more setting as they were.
                        if(data.getData().getTotal() == 0){
                            showEmpty();
                        }else {
                            showComplete();
                            if(page == 1){
                                adapter.setData(data.getData().getRecords());
                            }else {
                                adapter.addData(data.getData().getRecords());
                            }

                            // Example: with getPages() returning 3, the responses for pages 1 and
                            // 2 enable load-more and move page to 2 and then 3; the response for
                            // page 3 disables load-more and page stays at 3.
                            if(page >= data.getData().getPages()) {
                                refresh.setEnableLoadMore(false);
                            }else {
                                refresh.setEnableLoadMore(true);
                                page ++;
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Both indicators are stopped because the callback cannot tell whether a
                        // refresh or a load-more started the request.
                        super.onEnd(call);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }
}
