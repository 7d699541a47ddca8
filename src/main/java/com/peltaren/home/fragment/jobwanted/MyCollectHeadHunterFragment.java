/*
 * Shows the same collection list layout with a headhunter adapter. It fills the list with fixed
 * local data instead of making a request, and it wires no refresh or paging.
 */
package com.peltaren.home.fragment.jobwanted;

import com.peltaren.common.base.AppFragment;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.MyCollectHeadHunterAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectHeadHunterFragment extends AppFragment {

    public static MyCollectHeadHunterFragment getInstance(){
        MyCollectHeadHunterFragment fragment = new MyCollectHeadHunterFragment();

        return fragment;
    }

    private MyCollectHeadHunterAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collect;
    }

    @Override
    protected void initView() {
        refreshLayout=findViewById(R.id.refresh);
        statusLayout=findViewById(R.id.status_layout);
        recyclerView=findViewById(R.id.recyclerView);
        adapter=new MyCollectHeadHunterAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Three empty strings give the adapter three rows; what each row shows depends only on the
        // adapter's own binding.
        List<String> list=new ArrayList<>();
        for (int i=0;i<3;i++){
            list.add("");
        }
        adapter.setData(list);
    }


    private StatusLayout statusLayout;

}
