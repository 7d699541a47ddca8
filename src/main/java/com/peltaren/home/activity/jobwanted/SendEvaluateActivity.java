/*
 * Builds an evaluation-posting screen: a "发表" title button and a list backed by StarAdapter,
 * filled with four fixed criteria labels. initData needs the adapter that initView creates.
 */
package com.peltaren.home.activity.jobwanted;

import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;
import com.peltaren.home.adapter.StarAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SendEvaluateActivity extends AppActivity {

    private StarAdapter adapter;
    private WrapRecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_evaluate;
    }

    @Override
    protected void initData() {
        // Four fixed criteria, one list row each, in this order.
        List<String> list = new ArrayList<>();
        list.add("公司环境");
        list.add("岗位符合度");
        list.add("面试官态度");
        list.add("面试难度");
        adapter.setData(list);
    }

    @Override
    protected void initView() {
        //设置右标题
        setRightTitle("发表");
        //设置排版大小
        getTitleBar().getRightView().setTextSize(14);
        //设置右标题颜色
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));

        // The adapter is created and attached here, before initData gives it its labels.
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new StarAdapter(this);

        recyclerView.setAdapter(adapter);
    }
}
