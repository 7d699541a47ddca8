/*
 * Partial-shadow XPopup that inflates the shared view_customer_city layout and, once created,
 * keeps a reference to its recyclerView.
 */
package com.selnoto.module_headhunt.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.module_headhunt.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * 自定义 工作年限 筛选
 */
public class CustomerWorkingYearsPopupView extends PartShadowPopupView {

    private RecyclerView recyclerView;

    public CustomerWorkingYearsPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_customer_city;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView runs after super.onCreate so that the layout is inflated before recyclerView is
        // looked up.
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
    }
}
