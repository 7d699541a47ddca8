/*
 * Shows a list screen by attaching a SocialSecurityChildOrderAdapter to the layout's recycler
 * view. initData loads nothing, so no code in this class ever fills the adapter.
 */
package com.peltaren.home.fragment.jobwanted;

import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.common.base.AppFragment;
import com.peltaren.home.R;
import com.peltaren.home.adapter.SocialSecurityChildOrderAdapter;

public class AccumulationOrderDetailsFragment  extends AppFragment{

    private RecyclerView recyclerView;
    private SocialSecurityChildOrderAdapter adapter;

    public static AccumulationOrderDetailsFragment getInstance(){
        return new AccumulationOrderDetailsFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accumulation_order_details;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        // The adapter is built with the host activity, so initView has to run after the fragment
        // is attached.
        adapter = new SocialSecurityChildOrderAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }
}
