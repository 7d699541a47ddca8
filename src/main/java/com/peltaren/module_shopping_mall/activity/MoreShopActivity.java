/*
 * Shows a paged, searchable list of shops. Pull-to-refresh and every edit of the search box reset
 * the page counter `current` to 1 and call getData, while load-more calls getData with `current`
 * as the last successful reply left it. The reply handler uses `current` to decide whether to
 * replace or append the adapter data, and then advances it. The counter `requestSeq` lets only the
 * newest request update the list. Tapping a shop opens OtherShopActivity with its uuid, and
 * tapping a child item opens FileDetailsActivity with the string the adapter reports.
 */
package com.peltaren.module_shopping_mall.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.MoreShopResp;
import com.selnoto.myapi.shopmail.MoreShopsApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.adapter.MoreShopAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.widget.view.ClearEditText;
import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class MoreShopActivity extends AppActivity implements StatusAction {

    private SmartRefreshLayout refreshLayout;
    private MoreShopAdapter adapter;
    private WrapRecyclerView recyclerView;
    private StatusLayout statusLayout;
    private String keyWords;
    /**
     * Incremented by each getData call. A reply is applied only if the number it captured still
     * equals this field, so if typing "ab" fires requests 1 and 2, a late reply to request 1 is
     * dropped.
     */
    private int requestSeq;

    private ClearEditText edSearch;
    private TabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_shop;
    }

    @Override
    protected void initView() {

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        edSearch = findViewById(R.id.ed_search);
        tabLayout = findViewById(R.id.tab_layout);

        adapter = new MoreShopAdapter(getContext());
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No reset here: `current` was already moved to the next page by the previous
                // reply, unless that reply found the last page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the reply replace the list instead of appending to
                // it.
                current = 1;
                getData();
            }
        });

        adapter.setOnItemsClickListener(new MoreShopAdapter.OnItemsClickListener() {
            @Override
            public void onClick(int position) {
                OtherShopActivity.start(getContext(), adapter.getItem(position).getUuid());
            }

            @Override
            public void onChildClick(String sgs) {
                FileDetailsActivity.start(getContext(), sgs);
            }
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A cleared box stores "" rather than keeping the previous keyword, so the next
                // request searches everything.
                if (!TextUtils.isEmpty(s.toString())) {
                    keyWords = s.toString();
                } else {
                    keyWords = "";
                }
                // Every keystroke restarts from page 1 and fires a request. The sequence check in
                // getData keeps an older reply from overwriting a newer one.
                current = 1;
                getData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tabLayout.addTab(tabLayout.newTab().setText("推荐"));
        tabLayout.addTab(tabLayout.newTab().setText("收藏"));
        tabLayout.addTab(tabLayout.newTab().setText("星级"));
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // Captured per call so each callback can tell whether a newer request has started since it
        // was sent.
        final int seq = ++requestSeq;
        EasyHttp.post(this)
                .api(new MoreShopsApi()
                        .setSearch(TextUtils.isEmpty(keyWords) ? "" : keyWords)
                        .setCurrent(current)
                )
                .request(new HttpCallback<HttpData<CommonBase<MoreShopResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<MoreShopResp>> result) {
                        // A stale reply changes neither the list nor `current`, but onEnd still
                        // runs and stops the spinners.
                        if (seq != requestSeq) {
                            return;
                        }
                        // With no results the empty status is shown, and the adapter, the
                        // load-more flag and `current` are left as they were.
                        if (result.getData().getTotal() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            // Page 1 replaces the adapter contents and any later page appends to
                            // them.
                            if (current == 1) {
                                adapter.setData(result.getData().getRecords());
                            } else {
                                adapter.addData(result.getData().getRecords());
                            }

                            // Example with pages = 3: page 1 sets current to 2, page 2 sets it to
                            // 3, and page 3 finds 3 >= 3 and disables load-more without
                            // incrementing.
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
                        // onEnd runs after success or failure, so both spinners are finished
                        // whichever gesture started the request.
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
