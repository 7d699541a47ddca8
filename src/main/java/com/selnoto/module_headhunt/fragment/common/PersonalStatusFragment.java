/*
 * Shows a list backed by PersonalStatusAdapter inside a refresh layout and a status layout. The
 * factory stores a serialized CvFindAllResp in the arguments, and initView casts it back and binds
 * the adapter to the list.
 */
package com.selnoto.module_headhunt.fragment.common;

import android.os.Bundle;

import com.selnoto.entry.response.CvFindAllResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.PersonalStatusAdapter;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 带看状态
 */
public class PersonalStatusFragment extends TitleBarFragment {
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private WrapRecyclerView recyclerView;
    private PersonalStatusAdapter adapter;
    private CvFindAllResp resp;

    /**
     * initView reads resp only from these arguments, so a fragment built any other way has null
     * arguments and fails there.
     */
    public static PersonalStatusFragment getInstance(int position,CvFindAllResp resp) {
        PersonalStatusFragment fragment = new PersonalStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putSerializable("entry",resp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_status;
    }

    @Override
    protected void initView() {
        resp = (CvFindAllResp) getArguments().getSerializable("entry");
        recyclerView=findViewById(R.id.recyclerView);
        refreshLayout=findViewById(R.id.refresh);
        statusLayout=findViewById(R.id.status_layout);
        // getContext is non-null only while the fragment is attached, which holds during initView.
        adapter=new PersonalStatusAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        //TODO 假数据
        List<String> arrayList=new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            arrayList.add("");
        }
        adapter.setData(arrayList);
    }
}
