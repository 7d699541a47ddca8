/*
 * Partial-shadow XPopup that offers a fixed list of nine education levels, drawn in the shared
 * view_customer_city layout through CustomerEducationAdapter. selectTitle is handed to the adapter
 * to mark the current choice. A tap passes the tapped ChildAllScreenResp to OnConfirmClickListener
 * and dismisses the popup. setOnConfirmClickListener must come before any tap, since the click
 * handler calls the listener without a null check.
 */
package com.selnoto.module_headhunt.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.ChildAllScreenResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.CustomerEducationAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;

/**
 * 自定义 学历 筛选
 */
public class CustomerEducationPopupView extends PartShadowPopupView {

    private CustomerEducationAdapter adapter;
    private RecyclerView recyclerView;
    private String selectTitle;
    private OnConfirmClickListener onConfirmClickListener;

    public CustomerEducationPopupView(Context context, String selectTitle) {
        super(context);
        this.selectTitle = selectTitle;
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
        adapter = new CustomerEducationAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setData(getEducation());
        adapter.setOnItemsClickListener(position -> {
            // The tapped item itself is sent, not its index, so the listener gets the id and label
            // directly.
            onConfirmClickListener.onConfirm(adapter.getItem(position));
            dialog.dismiss();
        });
        adapter.setTitle(selectTitle);
    }

    //获取学历筛选数据
    private ArrayList<ChildAllScreenResp> getEducation() {
        // Ids run 0 to 8 in list order, so each id equals its position. Only "学历不限" starts flagged
        // as selected.
        ArrayList<ChildAllScreenResp> education = new ArrayList<ChildAllScreenResp>();
        education.add(new ChildAllScreenResp(0, "学历不限", true));
        education.add(new ChildAllScreenResp(1, "初中及以下", false));
        education.add(new ChildAllScreenResp(2, "中专/中技", false));
        education.add(new ChildAllScreenResp(3, "高中", false));
        education.add(new ChildAllScreenResp(4, "大专", false));
        education.add(new ChildAllScreenResp(5, "本科", false));
        education.add(new ChildAllScreenResp(6, "硕士", false));
        education.add(new ChildAllScreenResp(7, "MBA/EMBA", false));
        education.add(new ChildAllScreenResp(8, "博士", false));
        return education;
    }

    public CustomerEducationPopupView setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
        return this;
    }

    /**
     * Callback that receives the chosen education entry from this popup.
     */
    public interface OnConfirmClickListener {
        void onConfirm(ChildAllScreenResp confirmResp);
    }

}
