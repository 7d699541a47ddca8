/*
 * Searches the resume pool by keyword and pages the results into a list. The history panel shows
 * stored keywords as tags, and tapping one fills the search field. Each non-empty change of the
 * field saves the text to history and fetches page 1, while load-more fetches the page held in
 * current. Tapping a result opens a screen chosen by the resume's state, and the clear button
 * removes the stored keywords and hides the panel.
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
import com.selnoto.entry.response.CvFindAllResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.MyResumePoolRecordAdapter;
import com.selnoto.myapi.headhunt.HeadhuntingResumeSearchApi;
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

/**
 * describe 搜索简历池 SearchResumePoolActivity
 */
public class SearchResumePoolActivity extends AppActivity implements StatusAction {

    private ClearEditText edContent;
    private LinearLayout llSearch;
    private TextView clearText;
    private TagFlowLayout tagFlowLayout;
    private TagAdapter tagAdapter;
    private WrapRecyclerView recyclerView;
    private MyResumePoolRecordAdapter adapter;
    private String keywords;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_resume_pool;
    }

    @Override
    protected void initView() {
        edContent = findViewById(R.id.ed_content);
        llSearch = findViewById(R.id.ll_search);
        clearText = findViewById(R.id.clear_text);
        tagFlowLayout = findViewById(R.id.tag_flow_layout);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        // Only load-more is wired here. Each load-more fetches the page held in current, which
        // getData advances after a success.
        refreshLayout.setOnLoadMoreListener(layout -> getData());
        statusLayout = findViewById(R.id.status_layout);

        // With no stored keywords the panel is hidden and tagAdapter stays null. The list is cast
        // to ArrayList<String>.
        List data = SearchHeadhuntHistorySource.getData();
        if (data.size() < 1) {
            llSearch.setVisibility(View.GONE);
        } else {
            llSearch.setVisibility(View.VISIBLE);
            tagAdapter = new TagAdapter<String>((ArrayList<String>) data) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView view = (TextView) LayoutInflater.from(SearchResumePoolActivity.this.getContext()).inflate(R.layout.item_textview_upload_tip, parent, false);
                    view.setText(s);
                    return view;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
            tagFlowLayout.setmItemClickListener((position, obj) -> {
                keywords = (String) obj;
                // Setting the text fires onTextChanged, which saves the keyword and searches from
                // page 1.
                edContent.setText(keywords);
                current = 1;
            });
        }

        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text is saved to history and searched from page 1; empty text clears
                // the list without sending a request.
                if (!TextUtils.isEmpty(s.toString())) {
                    keywords = s.toString();
                    SearchHeadhuntHistorySource.saveData(keywords);
                    current = 1;
                    getData();
                } else {
                    if (adapter != null) {
                        adapter.clearData();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        adapter = new MyResumePoolRecordAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemsClickListener(position -> {
            CvFindAllResp item = adapter.getItem(position);

            // States 2 and 3 open the forwarded screen with the whole item. States 1 and 4 open
            // the not-forwarded screen with the item's uuid. Any other state does nothing.
            switch (item.getState()) {
                case 2:
                case 3:
                    ResumeForwardedActivity.start(getContext(), item, String.valueOf(item.getState()));
                    break;
                case 4:
                case 1:
                    ResumeNotForwardedActivity.start(getContext(), adapter.getData().get(position).getUuid(), String.valueOf(item.getState()));
                    break;
            }

        });
        setOnClickListener(clearText);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        finish();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == clearText) {
            SearchHeadhuntHistorySource.removeInfo();
            llSearch.setVisibility(View.GONE);
        }
    }

    private void getData() {
        // The page is captured when the request is sent, so the reply is applied to the page it
        // asked for even if current changes in the meantime.
        final int page = current;
        EasyHttp.post(SearchResumePoolActivity.this)
                .api(new HeadhuntingResumeSearchApi().setCurrent(current).setContent(keywords))
                .request(new HttpCallback<HttpData<CommonBase<CvFindAllResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<CvFindAllResp>> result) {
                        // Any successful reply hides the history panel, including an empty one.
                        llSearch.setVisibility(View.GONE);
                        // An empty page shows the empty state and leaves the list, current and the
                        // load-more switch untouched.
                        if (result.getData().getRecords().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            // Page 1 replaces the list and later pages append to it.
                            if (page == 1) {
                                adapter.setData(result.getData().getRecords());
                            } else {
                                adapter.addData(result.getData().getRecords());
                            }
                            // Load-more is turned off once the fetched page reaches the page
                            // count. With 2 pages, the reply to page 2 turns it off.
                            if (page >= result.getData().getPages()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // current becomes the page after the one this reply answered, whatever
                            // value current held meanwhile.
                            current = page + 1;
                        }

                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Called after both success and failure, so the load-more spinner stops
                        // either way.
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
