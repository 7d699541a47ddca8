/*
 * Shows five fixed report reasons in a RecyclerView through JobSeekerReportAdapter. The title
 * bar's right action confirms with a toast and closes the screen.
 */
package com.peltaren.home.activity.recruit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;
import com.peltaren.home.adapter.JobSeekerReportAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报求职者: the report reasons a company can give about a job seeker; "提交" on the title bar
 * confirms the report and closes the screen.
 */
public class JobSeekerReportActivity extends AppActivity {

    private RecyclerView recyclerView;
    private JobSeekerReportAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_seeker_report;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter is set in initView so that it already exists when initData hands it the
        // reasons.
        adapter = new JobSeekerReportAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The reasons are built in code each time the screen starts. Their order here is the order
        // shown.
        List<String> list = new ArrayList<>();
        list.add("简历信息虚假");
        list.add("包含色情信息");
        list.add("语言人身攻击");
        list.add("广告宣传");
        list.add("其它");
        adapter.setData(list);
    }

    @Override
    public void onRightClick(View view) {
        toast("举报已提交");
        finish();
    }
}
