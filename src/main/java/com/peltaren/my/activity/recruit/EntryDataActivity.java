/*
 * Shows a fixed set of six named groups (such as 劳动合同 and 保密协议) in a grouped list and opens the
 * system content picker when a child row is tapped. initView builds the list, adapter and click
 * handling, and initData then fills the adapter with hard-coded groups. No network request or
 * refresh is involved.
 */
package com.peltaren.my.activity.recruit;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnoto.entry.response.ChildEntryDataResp;
import com.selnoto.entry.response.GroupEntryDataResp;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.my.R;
import com.peltaren.my.adapter.GroupEntryDataAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class EntryDataActivity extends AppActivity {


    private WrapRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private GroupEntryDataAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entry_data;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupEntryDataAdapter(this);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh and load-more are both turned off, so the list only ever holds what
        // initData sets.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        adapter.setOnItemGroupClickListener(new OnItemGroupClickListener() {
            // Taps on a group header are ignored.
            @Override
            public void onHeadClick(int childPosition) {

            }

            @Override
            public void onChildClick(int childPosition, int headPosition) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // The accepted MIME types are passed as a list through EXTRA_MIME_TYPES.
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword",
                        "text/plain", "application/vnd.ms-excel", "image/*"});
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Request code 1 identifies this picker's result when it comes back to the
                // activity.
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    protected void initData() {
        // One child list holding a single entry is built once, and that same instance is handed to
        // all six groups, so a change to it shows under every group.
        ArrayList<ChildEntryDataResp> children = new ArrayList<>();
        children.add(new ChildEntryDataResp(1, false));
        ArrayList<GroupEntryDataResp> groups = new ArrayList<>();
        groups.add(new GroupEntryDataResp("劳动合同", children));
        groups.add(new GroupEntryDataResp("劳务合同", children));
        groups.add(new GroupEntryDataResp("入职登记表", children));
        groups.add(new GroupEntryDataResp("保密协议", children));
        groups.add(new GroupEntryDataResp("竞价协议", children));
        groups.add(new GroupEntryDataResp("技术协议", children));

        adapter.setData(groups);
    }
}
