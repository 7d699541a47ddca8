/*
 * Lets the user type a company name or pick one from live search results, and returns the choice
 * to the caller as an activity result. The starting text comes from the "companyName" intent
 * extra. Each non-empty edit stores the text in keyWordStart and posts it to SelectLikeCompanyApi;
 * the reply list and that keyword go to the adapter. Tapping a row returns the row's name plus its
 * uuid as "companyId", while the title-bar save returns only the trimmed typed name. Clearing the
 * field empties the list.
 */
package com.peltaren.home.activity.resume;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.selnoto.entry.response.EnterpriseResp;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.SelectLikeCompanyAdapter;
import com.peltaren.home.api.SelectLikeCompanyApi;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class CompanyNameActivity extends AppActivity {

    private ClearEditText editText;
    private TextView tvCount;
    private String companyName;
    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private SelectLikeCompanyAdapter adapter;
    /**
     * Last non-empty text typed in the field; it is sent as the search parameter and handed to the
     * adapter once results arrive.
     */
    private String keyWordStart;
    private String companyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_name;
    }

    @Override
    protected void initView() {
        companyName = getIntent().getStringExtra("companyName");
        editText = findViewById(R.id.ed_company_name);
        tvCount = findViewById(R.id.tv_count);

        // The text is set before the watcher is attached, so the preset name does not start a
        // search.
        editText.setText(companyName);
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));

        // Search for matching companies as the user types
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even a single space, triggers a request; an empty field
                // clears the list instead.
                if (!TextUtils.isEmpty(s.toString())) {
                    keyWordStart = s.toString();
                    queryCompanyLikeName();
                } else {
                    // The watcher is attached before the adapter is created at the end of
                    // initView, so this guards against a null adapter.
                    if (adapter != null) {
                        adapter.clearData();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);

        adapter = new SelectLikeCompanyAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemsClickListener((position) -> {
            // Name and id are read from the same adapter row, so the two extras always describe
            // one company.
            companyName = adapter.getData().get(position).getCompanyName();
            companyId = adapter.getData().get(position).getUuid();
            Intent intent = new Intent();
            intent.putExtra("companyName", companyName);
            intent.putExtra("companyId", companyId);

            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Sends one request per call, with whatever keyWordStart holds at that moment; on success the
     * list is replaced, not appended.
     */
    private void queryCompanyLikeName() {
        EasyHttp.post(this)
                .api(new SelectLikeCompanyApi().setParam(keyWordStart))
                .request(new HttpCallback<HttpData<List<EnterpriseResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<EnterpriseResp>> data) {
                        adapter.setData(data.getData());
                        adapter.setKeyWord(keyWordStart);
                    }
                });
    }

    @Override
    protected void initData() {

    }

    /**
     * Unlike a row tap, this sets no "companyId" extra, so a caller reading it gets nothing for
     * free-typed names.
     */
    @Override
    public void onRightClick(View v) {
        companyName = editText.getText().toString().trim();
        // Input of only spaces trims to "" and is rejected here with a toast, leaving the activity
        // open.
        if (TextUtils.isEmpty(companyName)) {
            toast("请输入公司名称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("companyName", companyName);
        setResult(RESULT_OK, intent);
        finish();
    }
}
