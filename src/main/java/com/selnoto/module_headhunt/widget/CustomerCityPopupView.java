/*
 * Partial-shadow XPopup that lists RegionResp entries through CustomerCityAdapter and marks the
 * entry matching selectTitle. A tap passes the item's position to onItemsClickListener and
 * dismisses the popup. setOnItemsClickListener must be called before the popup is shown, because
 * the click handler calls the listener without a null check.
 */
package com.selnoto.module_headhunt.widget;

import android.content.Context;

import com.selnoto.entry.response.RegionResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.CustomerCityAdapter;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.widget.view.MaxHeightRecyclerView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义 城市区域 筛选
 */
public class CustomerCityPopupView extends PartShadowPopupView {

    private List<RegionResp> list;
    private CustomerCityAdapter adapter;
    private MaxHeightRecyclerView recyclerView;
    public OnItemsClickListener onItemsClickListener;
    private String selectTitle;

    public CustomerCityPopupView(Context context, String selectTitle, List<RegionResp> list) {
        super(context);
        this.list = list;
        this.selectTitle = selectTitle;
        // A null list is swapped for an empty one, so the adapter always gets a list.
        if (list == null) this.list = new ArrayList<>();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_customer_city;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CustomerCityAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemsClickListener((int position) -> {
            // Only the position is passed, so the caller looks it up in the same list it gave the
            // constructor.
            onItemsClickListener.onClick(position);
            dialog.dismiss();
        });
        adapter.setData(list);
        adapter.setTitle(selectTitle);
    }

    public CustomerCityPopupView setOnItemsClickListener(OnItemsClickListener listener) {
        this.onItemsClickListener = listener;
        return this;
    }

}
