/*
 * Lists the insured participants passed in as a JSON string. initView sets up a vertical list with
 * a NumberDetailsAdapter and shows the loading state. initData parses insured_people into
 * InsuredResp items, writes the total (for example 共3人 for three entries) and hands the list to
 * the adapter. Both values of localOrNetWork lead through the same parsing.
 */
package com.peltaren.my.activity.order;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selnoto.entry.response.InsuredResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.my.R;
import com.peltaren.my.adapter.NumberDetailsAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 *  人员信息
 */
@Route(path = "/module_my/numberDetails")
public class NumberDetailsActivity extends AppActivity implements StatusAction {

    private StatusLayout statusLayout;
    private TextView tvPeopleCount;
    private WrapRecyclerView recyclerView;
    private NumberDetailsAdapter adapter;
    @Autowired(name = "insured_people")
    String insured_people;
    /**
     * Only compared against "0" in initData.
     */
    @Autowired(name = "localOrNetWork")
    String localOrNetWork;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_number_details;
    }

    @Override
    protected void initView() {
        tvPeopleCount = findViewById(R.id.tv_people_count);
        recyclerView = findViewById(R.id.recyclerView);
        statusLayout = findViewById(R.id.status_layout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NumberDetailsAdapter(this);
        recyclerView.setAdapter(adapter);

        showLoading();
    }

    @Override
    protected void initData() {
        if("0".equals(localOrNetWork)){
            showComplete();
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds InsuredResp
            // objects rather than untyped maps.
            Type type = new TypeToken<List<InsuredResp>>(){}.getType();
            // insured_people must hold a JSON array. Gson returns null for a null string, and the
            // size() call on the next line needs a list.
            List<InsuredResp> insuredList= gson.fromJson(insured_people,type);
            tvPeopleCount.setText("共"+insuredList.size()+"人");
            adapter.setData(insuredList);
        }else {
            showComplete();
            Gson gson = new Gson();
            Type type = new TypeToken<List<InsuredResp>>(){}.getType();
            List<InsuredResp> insuredList= gson.fromJson(insured_people,type);
            tvPeopleCount.setText("共"+insuredList.size()+"人");
            adapter.setData(insuredList);
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

}
