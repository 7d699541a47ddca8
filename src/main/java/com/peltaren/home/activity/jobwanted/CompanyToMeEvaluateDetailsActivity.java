/*
 * Shows the details of an employer's rating of the applicant as a StarAdapter list fed three fixed
 * criteria.
 */
package com.peltaren.home.activity.jobwanted;

import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;
import com.peltaren.home.adapter.StarAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 单位对我的评价详情
 */
public class CompanyToMeEvaluateDetailsActivity extends AppActivity {

    private WrapRecyclerView recyclerView;
    private StarAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_to_me_evaluate_details;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);


        adapter = new StarAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Three fixed criteria labels, one row each: communication, technical skill and
        // punctuality.
        List<String> starArray = new ArrayList<>();
        starArray.add("面试者沟通能力");
        starArray.add("面试者技术能力");
        starArray.add("面试者时间观念");
        adapter.setData(starArray);

    }

}
