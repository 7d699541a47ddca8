/*
 * Searches a paged list of headhunting entries as the user types, alongside a saved history of
 * keywords. Each non-empty text change saves the keyword to SearchHeadhuntHistorySource, resets
 * current to page 1 and calls getData, while cleared text empties the list. getData posts the
 * keyword and the optional industry and position codes, replaces the list on page 1 or appends on
 * later pages, and advances current while pages remain; load-more calls getData again for that
 * page. History tags refill the edit text, which starts a search through the watcher, and list
 * taps open enterprise or personal details depending on the entry's type.
 */
package com.selnoto.module_headhunt.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.HeadhuntListResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.HeadhuntListAdapter;
import com.selnoto.module_headhunt.enterprise.EnterpriseHeadhuntDetailsActivity;
import com.selnoto.module_headhunt.personal.PersonalHeadhuntDetailsActivity;
import com.selnoto.myapi.enterprise.HeadhuntingCertificationListApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.SearchHeadhuntHistorySource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchHeadhuntListActivity extends AppActivity implements StatusAction {
    private TextView clearText;
    private TagFlowLayout tagFlowLayout;
    private ClearEditText edContent;
    private SmartRefreshLayout refreshLayout;
    private WrapRecyclerView recyclerView;
    private HeadhuntListAdapter adapter;
    private StatusLayout statusLayout;
    private LinearLayout llSearch;
    private String keyWords;
    private String industryCode;
    private String positionCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_headhuntlist;
    }

    @Override
    protected void initView() {
        clearText = findViewById(R.id.clear_text);
        tagFlowLayout = findViewById(R.id.tag_flow_layout);
        edContent = findViewById(R.id.ed_content);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        // Load-more requests the page held in current, which the last successful response
        // advanced.
        refreshLayout.setOnLoadMoreListener(layout -> getData());
        statusLayout = findViewById(R.id.status_layout);

        adapter = new HeadhuntListAdapter(this);
        recyclerView.setAdapter(adapter);

        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke that leaves non-empty text starts a fresh search from page 1 and
                // saves the text to history, so partial words are stored as well.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    keyWords = charSequence.toString();
                    SearchHeadhuntHistorySource.saveData(keyWords);
                    current = 1;
                    getData();
                } else {
                    if (adapter != null) {
                        adapter.clearData();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        llSearch = findViewById(R.id.ll_search);
        List<String> historyList = SearchHeadhuntHistorySource.getData();
        // With no saved history the section stays hidden and neither the tag adapter nor the tag
        // click listener is set.
        if (historyList.size() < 1) {
            llSearch.setVisibility(View.GONE);
        } else {
            llSearch.setVisibility(View.VISIBLE);

            // The cast requires the history source to return an ArrayList; any other List type
            // would throw ClassCastException here.
            tagAdapter = new TagAdapter<String>((ArrayList<String>) historyList) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView textView = (TextView) LayoutInflater.from(getContext())
                            .inflate(R.layout.item_textview_upload_tip, parent, false);
                    textView.setText(o);
                    return textView;
                }
            };

            tagFlowLayout.setAdapter(tagAdapter);

            tagFlowLayout.setmItemClickListener((position, item) -> {
                keyWords = (String) item;
                // Setting the text fires onTextChanged, which saves the keyword again and runs the
                // search from page 1.
                edContent.setText(keyWords);
            });
        }

        setOnClickListener(clearText);

        adapter.setOnItemsClickListener(position -> {
            HeadhuntListResp data = adapter.getData().get(position);
            // Type "2" opens the enterprise details screen; every other type, null included, opens
            // the personal one.
            if ("2".equals(data.getType())) {
                EnterpriseHeadhuntDetailsActivity.start(getContext(), data);
            } else {
                PersonalHeadhuntDetailsActivity.start(getContext(), data);
            }
        });

    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if (view == clearText) {
            // Clears the stored history and hides the section; the tag views already built are not
            // removed.
            SearchHeadhuntHistorySource.removeInfo();
            llSearch.setVisibility(View.GONE);
        }
    }

    @Override
    @SingleClick
    public void onRightClick(View view) {
        finish();
    }

    /**
     * Assigned only when history existed when the screen was created.
     */
    private TagAdapter tagAdapter;

    @Override
    protected void initData() {
    }

    private void getData() {
        // The page is captured before the request so the callback works with the page it asked
        // for, even if a keystroke resets current to 1 while the request is in flight.
        final int page = current;
        EasyHttp.post(this)
                .api(new HeadhuntingCertificationListApi()
                        .setType("")
                        .setPositionCode(TextUtils.isEmpty(positionCode) ? "" : positionCode)
                        .setIndustryCode(!TextUtils.isEmpty(industryCode) ? industryCode : "")
                        .setContent(keyWords)
                        .setParam(current))
        .request(new HttpCallback<HttpData<CommonBase<HeadhuntListResp>>>(this) {
            @Override
            public void onSucceed(HttpData<CommonBase<HeadhuntListResp>> data) {
                // The history section is hidden as soon as any search result arrives.
                llSearch.setVisibility(View.GONE);
                // A total of 0 shows the empty state and leaves both the adapter contents and the
                // load-more setting unchanged.
                if (data.getData().getTotal() == 0) {
                    showEmpty();
                } else {
                    showComplete();
                    if (page == 1) {
                        adapter.setData(data.getData().getRecords());
                    } else {
                        adapter.addData(data.getData().getRecords());
                    }
                    // Example: receiving page 2 of 3 enables load-more and sets current to 3;
                    // receiving page 3 of 3 disables it and leaves current at 3.
                    if (page >= data.getData().getPages()) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                        current = page + 1;
                    }
                }
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                llSearch.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Supplies the layout that showEmpty and showComplete switch between.
        return statusLayout;
    }
}
