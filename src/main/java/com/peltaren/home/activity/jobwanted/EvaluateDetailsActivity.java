/*
 * Lists interviewer evaluations in a vertical recycler inside a status layout and a refresh
 * layout. initData fills the adapter with five empty strings, which gives five rows with no text
 * of their own.
 */
package com.peltaren.home.activity.jobwanted;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.EvaluateDetailsAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 面试官评价详情
 */
public class EvaluateDetailsActivity extends AppActivity implements StatusAction {

    private SmartRefreshLayout refreshLayout;
    private WrapRecyclerView recyclerView;
    private EvaluateDetailsAdapter adapter;
    private StatusLayout statusLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_details;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);

        // With nested scrolling off, the list's scroll events are not passed to a nested-scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        adapter = new EvaluateDetailsAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        List<String> jListArray = new ArrayList<>();
        // Five entries, each an empty string, so the adapter creates exactly five rows.
        for (int i = 0; i < 5; i++) {
            jListArray.add("");
        }
        adapter.setData(jListArray);

    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Returns the opposite of the base class's status-bar font setting.
        return !super.isStatusBarDarkFont();
    }

}
