/*
 * Shows a social security child-order list in a RecyclerView. The fragment reads its area code and
 * base value from the arguments built by getInstance. It sets an adapter but loads no rows in
 * initData.
 */
package com.peltaren.home.fragment.jobwanted;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.common.base.AppFragment;
import com.peltaren.home.R;
import com.peltaren.home.adapter.SocialSecurityChildOrderAdapter;

@SuppressLint("NonConstantResourceId")
public class SocialSecurityOrderDetailsFragment extends AppFragment {

    /**
     * Both strings go into the arguments under "sbCode" and "base", and initView reads them back
     * from there.
     */
    public static SocialSecurityOrderDetailsFragment getInstance(String sbCode,String base){
        Bundle bundle = new Bundle();
        bundle.putString("sbCode",sbCode);
        bundle.putString("base",base);
        SocialSecurityOrderDetailsFragment fragment = new SocialSecurityOrderDetailsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private SocialSecurityChildOrderAdapter adapter;
    private RecyclerView recyclerView;
    private String areaCode;
    private String base;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_social_security_order_details;
    }

    @Override
    protected void initView() {
        // The "sbCode" argument is kept under the name areaCode, and either value is null if the
        // caller passed null.
        areaCode = getArguments().getString("sbCode");
        base = getArguments().getString("base");
        adapter=new SocialSecurityChildOrderAdapter(getAttachActivity());
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }



}
