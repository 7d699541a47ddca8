/*
 * Lets the user pick or type a school name. Each text change that leaves non-empty text stores it
 * in keyWords and runs search(), whose QuerySchoolApi response replaces the adapter's list;
 * emptying the field clears the list instead. Tapping a listed school returns that entry's name,
 * while the save action returns the typed text. Both come back as the "schoolName" extra with
 * RESULT_OK.
 */
package com.peltaren.home.activity.resume;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.selnoto.entry.response.SchoolResp;
import com.selnoto.myapi.common.QuerySchoolApi;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.SelectSchoolAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 *    desc   : 选择学校
 */
public class SelectSchoolActivity extends AppActivity {

    private ClearEditText edSchoolName;
    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private SelectSchoolAdapter adapter;
    /**
     * Holds the latest non-empty search text, which search() reads. It must therefore be set
     * before each call.
     */
    private String keyWords;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_name;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);

        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        setRightTitle("保存");
        adapter = new SelectSchoolAdapter(this);
        recyclerView.setAdapter(adapter);

        edSchoolName = findViewById(R.id.ed_school_name);
        edSchoolName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change starts its own request, so typing three letters sends three queries,
                // one per intermediate text.
                if (!TextUtils.isEmpty(s.toString())) {
                    keyWords = s.toString();
                    search();
                } else {
                    // Emptying the field only clears the shown results and sends no query.
                    // keyWords keeps its previous value.
                    if (adapter != null) {
                        adapter.clearData();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The position indexes into the list last set by search(). The returned name is therefore
        // the server's entry, not the typed text.
        adapter.setOnItemsClickListener((position) -> {
            Intent intent = new Intent();
            intent.putExtra("schoolName", adapter.getData().get(position).getName());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onRightClick(View v) {
        // Typed text is accepted as it stands, even when it matches no search result.
        if (TextUtils.isEmpty(edSchoolName.getText().toString().trim())) {
            toast("请输入学校名称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("schoolName", edSchoolName.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void search() {
        // The adapter receives the new keyword before the request starts, so it holds the new term
        // while still showing the previous results.
        adapter.setKeyWord(keyWords);
        EasyHttp.get(this).api(new QuerySchoolApi().setParam(keyWords)).request(new HttpCallback<HttpData<List<SchoolResp>>>(this) {
            @Override
            public void onSucceed(HttpData<List<SchoolResp>> data) {
                // Only success is handled here, and it replaces the whole list with the response
                // data.
                adapter.setData(data.getData());
            }
        });
    }
}
