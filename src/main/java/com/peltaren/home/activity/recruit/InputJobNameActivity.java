/*
 * A screen where the user types a job title or picks a suggested one, and the choice goes back to
 * the calling activity as its result. The caller opens it through start, which passes the current
 * title under "name". initView fills the edit box with that title and wires the listeners. Each
 * non-empty edit stores the text in keyWords, passes it to the adapter and calls getData, which
 * fills or clears the suggestion list from JobSearchApi. A list tap or the save button ends in
 * select, which returns the chosen title and closes the screen.
 */
package com.peltaren.home.activity.recruit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selnoto.myapi.job.JobSearchApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.JobNameSearchAdapter;
import com.peltaren.home.entry.JobSearchEntry;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class InputJobNameActivity extends AppActivity {

    private ClearEditText edJobName;
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private WrapRecyclerView recyclerView;

    private JobNameSearchAdapter adapter;

    @Autowired
    String name;

    private String keyWords;

    /**
     * Callers get the chosen title in onActivityResult with request code 0x89, as the "name" extra
     * of the result intent.
     */
    public static void start(Activity activity, String name) {
        Intent intent = new Intent(activity, InputJobNameActivity.class);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, 0x89);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_job;
    }


    @Override
    protected void initView() {
        // The title is read straight from the intent here, so it is set when the screen is opened
        // through start.
        name = getIntent().getStringExtra("name");
        edJobName = findViewById(R.id.ed_school_name);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        // Pull-to-refresh and load-more are both turned off, so the layout only holds the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);


        keyWords = name;
        // The watcher is added after this call, so the preset title fills the box without starting
        // a search.
        edJobName.setText(TextUtils.isEmpty(keyWords) ? "" : keyWords);
        adapter = new JobNameSearchAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // A tap returns the suggestion's own name, not the typed text.
        adapter.setOnItemsClickListener(position -> select(adapter.getItem(position).getName()));
        edJobName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-empty change sends one request built from the latest keyWords.
                if (!TextUtils.isEmpty(s.toString())) {// 开始搜索

                    keyWords = s.toString();
                    adapter.setKeyWord(keyWords);
                    getData();
                } else {
                    // Empty text clears the list rather than searching with an empty keyword.
                    keyWords = "";
                    if (adapter != null)
                        adapter.clearData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state hides the keyboard, so the suggestions can be seen.
                hideKeyboard(edJobName);
            }
        });

        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(Color.parseColor("#0971FE"));
    }



    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View v) {
        // Blank or whitespace-only input shows a toast and keeps the screen open; otherwise the
        // trimmed text is returned, so "  Cook " comes back as "Cook".
        if (TextUtils.isEmpty(edJobName.getText().toString().trim())) {
            toast("请输入职位名称");
            return;
        }

        select(edJobName.getText().toString().trim());
    }

    /**
     * Both exits end here: RESULT_OK with the title under "name", then finish.
     */
    private void select(String name) {
        Intent data = new Intent();
        data.putExtra("name", name);
        setResult(RESULT_OK, data);
        finish();
    }

    private void getData() {
        EasyHttp.get(this)
                .api(new JobSearchApi().setValue(keyWords))
                .request(new HttpCallback<HttpData<List<JobSearchEntry>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<JobSearchEntry>> result) {
                        List<JobSearchEntry> data = result.getData();
                        // An empty reply clears the list, so matches from an earlier keyword do
                        // not stay on screen.
                        if (data.size() > 0) {
                            adapter.setData(data);
                        } else {
                            if (adapter != null)
                                adapter.clearData();
                        }
                    }
                });
    }
}
