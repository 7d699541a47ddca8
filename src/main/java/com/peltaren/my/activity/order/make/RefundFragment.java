/*
 * Builds a vertical list of refund rows inside a refreshable layout. It exposes its StatusLayout
 * so the StatusAction helpers can switch between states. The view is set up first, and initData
 * then hands the adapter a fixed list.
 */
package com.peltaren.my.activity.order.make;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.my.R;
import com.peltaren.my.activity.order.MakeUpTheRefundActivity;
import com.peltaren.my.adapter.RefundAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RefundFragment extends AppFragment<MakeUpTheRefundActivity> implements StatusAction {

    private SmartRefreshLayout refreshLayout;
    private WrapRecyclerView recyclerView;
    private RefundAdapter adapter;
    private StatusLayout statusLayout;

    public static RefundFragment getInstance() {
        return new RefundFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new RefundAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // The status layout is switched to this hint image and text during view setup, before any
        // data is set on the adapter.
        showEmpty(R.mipmap.status_function_ic, R.string.string_function_result);
    }

    @Override
    protected void initData() {
        // Three empty strings give the adapter three entries; no request is made, and the refresh
        // layout is given no listener here.
        List<String> tempList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            tempList.add("");
        }
        adapter.setData(tempList);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
