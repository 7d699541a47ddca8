/*
 * Searches store goods by keyword as the user types and shows the results in a two-column grid
 * that pages in more results on load-more. Each non-empty edit resets the shared page counter
 * `current` to 1 and calls getData. getData posts the keyword and page, then replaces or appends
 * adapter data and either advances `current` or turns load-more off. Load-more reuses the same
 * getData with the advanced counter, and tapping a result opens its details by uuid.
 */
package com.peltaren.module_shopping_mall.activity.file;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.GridLayoutManager;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.myapi.shopmail.StoreGoodsSearchApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.activity.FileDetailsActivity;
import com.peltaren.module_shopping_mall.adapter.FileAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.Call;

public class FileSearchActivity extends AppActivity
        implements StatusAction {

    private ClearEditText edContent;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private FileAdapter fileAdapter;
    /**
     * Latest text of the search field; each request sends it, including load-more requests, so
     * paging continues the current search.
     */
    private String keyWords;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_search;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        fileAdapter = new FileAdapter(getContext());
        recyclerView.setAdapter(fileAdapter);
        // Load-more fetches page `current`, which the previous successful response already
        // advanced past the last loaded page.
        refreshLayout.setOnLoadMoreListener(layout -> getData());

        edContent = findViewById(R.id.ed_content);
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyWords = s.toString();
                // Empty text only clears the adapter: no request is sent and the status view and
                // load-more state stay as they were.
                if (TextUtils.isEmpty(keyWords)) {
                    if (fileAdapter != null) {
                        fileAdapter.clearData();
                    }
                } else {
                    // Restarting at page 1 makes onSucceed replace the list instead of appending
                    // to results of the old keyword.
                    current = 1;
                    getData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        fileAdapter.setOnItemsClickListener(position -> {
            // The clicked row's uuid is what the details screen receives.
            FileDetailsActivity.start(getContext(), fileAdapter.getItem(position).getUuid());
        });
    }

    @Override
    protected void initData() {

    }

    private void  getData() {
        // The page is captured when the request is sent, so the response is handled as that page
        // even if a keystroke resets `current` before it arrives.
        final int page = current;
        EasyHttp.post(this)
                .api(new StoreGoodsSearchApi()
                        .setSearch(keyWords)
                        .setCurrent(page))
                .request(new HttpCallback<HttpData<CommonBase<FileDetailsResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<FileDetailsResp>> result) {
                        // A total of zero shows the empty state; the adapter's items are not
                        // touched in this branch.
                        if (result.getData().getTotal() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            if (page == 1) {
                                fileAdapter.setData(result.getData().getRecords());
                            } else {
                                fileAdapter.addData(result.getData().getRecords());
                            }

                            // Example: with 3 pages, a response for page 1 enables load-more and
                            // sets `current` to 2, while a response for page 3 disables load-more
                            // and leaves `current` unchanged.
                            if (page >= result.getData().getPages()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                                current = page + 1;
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // onEnd runs after the request ends whether or not it succeeded, so the
                        // load-more indicator is always stopped here.
                        super.onEnd(call);
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
