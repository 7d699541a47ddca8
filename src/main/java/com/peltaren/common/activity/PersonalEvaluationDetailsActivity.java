/*
 * Shows a submitted personal evaluation read-only. The MeToCompanyEntry passed to start fills the
 * salary, company and job name fields, and its id is posted to the details request. The returned
 * details string is parsed as a JSON array of EvaluateSnapshotResp and given to a vertical list
 * adapter. The rating bar is disabled so it cannot be changed.
 */
package com.peltaren.common.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.EvaluateResp;
import com.selnoto.entry.response.EvaluateSnapshotResp;
import com.selnoto.entry.response.MeToCompanyEntry;
import com.peltaren.common.R;
import com.peltaren.common.adapter.EvaluatedAdapter;
import com.peltaren.common.api.recruit.HighInterviewPersonalDetailsApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.widget.view.SimpleRatingBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.List;

/**
 * @description: 个人评价详情
 **/
public class PersonalEvaluationDetailsActivity extends AppActivity {
    private TitleBar title;
    private TextView tv_job_name;
    private RecyclerView recyclerView;
    private EvaluatedAdapter adapter;
    private TextView tv_company_name;
    private SimpleRatingBar startView;
    private TextView tv_money;
    /**
     * Read from the intent in initView and used in initData without a null check, so start must be
     * called with a non-null entry.
     */
    MeToCompanyEntry entry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_evaluation_details;
    }

    public static void start(Context context, MeToCompanyEntry entry) {
        Intent intent = new Intent(context, PersonalEvaluationDetailsActivity.class);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        // The cast requires the extra to hold a MeToCompanyEntry, as put by start.
        entry = (MeToCompanyEntry) getIntent().getSerializableExtra("entry");

        recyclerView=findViewById(R.id.recyclerView);
        tv_job_name=findViewById(R.id.tv_job_name);
        tv_money=findViewById(R.id.tv_money);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tv_company_name =findViewById(R.id.tv_company_name);
        title=findViewById(R.id.title);
        startView =findViewById(R.id.start_view);
        startView.setEnabled(false);
        adapter=new EvaluatedAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Fills the header fields straight from the entry before the network request returns.
        tv_money.setText(entry.getSalary());
        tv_company_name.setText(entry.getCompanyName());
        tv_job_name.setText(entry.getWorkName());

        getData();
    }
    private void getData(){
        // The entry's id is converted to a string for the request parameter.
        EasyHttp.post(this).api(new HighInterviewPersonalDetailsApi().setParam(String.valueOf(entry.getId()))
        ).request(new HttpCallback<HttpData<EvaluateResp>>(this) {
            @Override
            public void onSucceed(HttpData<EvaluateResp> data) {
                EvaluateResp evaluateResp = data.getData();
                Log.d("返回数据",String.valueOf(evaluateResp.getDetails()));
                // The TypeToken keeps the element type, so Gson builds EvaluateSnapshotResp
                // objects rather than generic maps; details must hold a JSON array for this to
                // parse.
                List<EvaluateSnapshotResp> list = new Gson().fromJson(evaluateResp.getDetails(),
                        new TypeToken<List<EvaluateSnapshotResp>>() {
                        }.getType());
                adapter.setData(list);
            }
        });
    }
}
