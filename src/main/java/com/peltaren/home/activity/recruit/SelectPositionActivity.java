/*
 * Lists the current company's posted positions and returns the one the user taps to the calling
 * screen. initData fetches the positions once with JobRecruitSelectCompanySApi and hands them to
 * the adapter. A tap puts that item under the "entry" extra, sets RESULT_OK and finishes.
 */
package com.peltaren.home.activity.recruit;

import android.content.Intent;

import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.CompanySource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.SelectPositionAdapter;
import com.peltaren.home.api.JobRecruitSelectCompanySApi;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SelectPositionActivity extends AppActivity {

    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private SelectPositionAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_position;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        adapter = new SelectPositionAdapter(this);
        recyclerView.setAdapter(adapter);
        // The caller reads the chosen position from the "entry" extra; leaving without a tap sets
        // no result here.
        adapter.setOnItemsClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("entry",adapter.getItem(position));
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    @Override
    protected void initData() {
        getPost();
    }

    private void getPost(){
        EasyHttp.post(this)
                .api(new JobRecruitSelectCompanySApi()
                        .setParam(CompanySource.getCompanyId()))
                .request(new HttpCallback<HttpData<List<JobRecruitDetailsResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<JobRecruitDetailsResp>> result) {
                        List<JobRecruitDetailsResp> data = result.getData();
                        // The response list replaces the adapter's data as it is; this screen adds
                        // no empty-state handling of its own.
                        adapter.setData(data);
                    }
                });
    }
}
