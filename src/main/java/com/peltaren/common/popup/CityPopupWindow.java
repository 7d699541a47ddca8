/*
 * A partial-shadow drop-down popup whose content is a list. The XPopup base uses getImplLayoutId
 * for the popup's layout, and onCreate then runs initView, which binds a CityPopupAdapter built
 * from the popup's context to the height-limited RecyclerView in that layout.
 */
package com.peltaren.common.popup;

import android.content.Context;

import com.peltaren.common.R;
import com.peltaren.common.adapter.CityPopupAdapter;
import com.peltaren.widget.view.MaxHeightRecyclerView;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class CityPopupWindow extends PartShadowPopupView {

    private MaxHeightRecyclerView recyclerView;
    private CityPopupAdapter adapter;
    private String json;

    public interface OnConfirmListener {

    }

    public CityPopupWindow(Context context) {
        super(context);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_popup_window;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CityPopupAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }


}
