/*
 * Lets the user pick up to three industries and returns them to the caller. initData fetches the
 * industry groups into a list whose header holds a horizontal chip row and a counter. Tapping a
 * child in a group appends it to the chip row, and tapping a chip removes it. The count field
 * tracks the number of chips and drives both the three-item cap and the "n/3" label. Saving
 * returns the chips as a Serializable list and as JSON. That JSON can be passed back into
 * startForResult to restore the chips next time.
 */
package com.peltaren.home.activity.jobwanted;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.IndustryClassifyResp;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.IndustryClassifyAdapter;
import com.peltaren.home.adapter.IndustryClassifySelectAdapter;
import com.peltaren.home.api.IndustryClassifyApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.Serializable;
import java.util.List;

public class IndustryClassifyActivity extends AppActivity implements
        StatusAction {
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView recyclerView;
    private IndustryClassifyAdapter adapter;
    private IndustryClassifySelectAdapter selectAdapter;

    private RecyclerView recyclerViewSelect;//选择的行业
    private View headView;
    /**
     * JSON list of earlier picks. It is read from the "selectJson" extra at start and rebuilt from
     * the chips on save.
     */
    private String selectJson;
    private TextView tvSelectCount;
    /**
     * Number of chips on screen. Every add to or remove from selectAdapter must change it too, or
     * the cap and the label drift.
     */
    private int count = 0;

    /**
     * Both launchers use request code 125, so the caller sees the same code whether or not earlier
     * picks are passed.
     */
    public static void startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, IndustryClassifyActivity.class), 125);
    }

    public static void startForResult(Activity activity, String selectJson) {
        Intent intent = new Intent(activity, IndustryClassifyActivity.class);
        intent.putExtra("selectJson", selectJson);
        activity.startActivityForResult(intent, 125);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_incustry_classify;
    }

    @Override
    protected void initView() {
        selectJson = getIntent().getStringExtra("selectJson");
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The chip row and counter sit in a header view, so they scroll with the industry list.
        headView = getLayoutInflater().inflate(R.layout.view_head_industry_classify, recyclerView, false);
        recyclerView.addHeaderView(headView);
        adapter = new IndustryClassifyAdapter(this);
        recyclerView.setAdapter(adapter);
        showLoading();
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.textColor));
        recyclerViewSelect = headView.findViewById(R.id.recyclerView_select);
        tvSelectCount = headView.findViewById(R.id.tv_select_count);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewSelect.setLayoutManager(manager);
        selectAdapter = new IndustryClassifySelectAdapter(this);
        recyclerViewSelect.setAdapter(selectAdapter);
        // Restores earlier picks. For example, JSON holding two industries sets count to 2 and the
        // label to "2/3".
        if (!TextUtils.isEmpty(selectJson)) {
            List<IndustryClassifyResp> list = new Gson().fromJson(selectJson, new TypeToken<List<IndustryClassifyResp>>() {
            }.getType());
            selectAdapter.setData(list);
            count=selectAdapter.getCount();
            tvSelectCount.setText(count + "/3");
        }

        adapter.setOnItemGroupClickListener(new OnItemGroupClickListener() {
            @Override
            public void onHeadClick(int groupPosition) {
                // Flips the group's select flag, then redraws the whole list so the adapter
                // rebinds the group from that flag.
                if (adapter.getData().get(groupPosition).isSelect()) {
                    adapter.getData().get(groupPosition).setSelect(false);
                } else {
                    adapter.getData().get(groupPosition).setSelect(true);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                // A count of 0, 1 or 2 lets the tap through, so at most three chips are added. The
                // label is refreshed either way.
                if (count > 2) {
                    toast("最多可选择3个行业");
                } else {
                    selectAdapter.addItem(adapter.getData().get(groupPosition).getChildren().get(childPosition));
                    count++;
                }
                tvSelectCount.setText(count + "/3");
            }
        });

        // Removing a chip clears the flag on the child in any group that is the removed item.
        selectAdapter.setOnItemsClickListener(position -> {
            // The match below uses ==, so it finds only a grid child that is the very object added
            // as this chip.
            Object removed = selectAdapter.getData().remove(position);
            selectAdapter.notifyDataSetChanged();
            if (adapter.getData() != null) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getChildren() == null) {
                        continue;
                    }
                    for (int j = 0; j < adapter.getData().get(i).getChildren().size(); j++) {
                        if (adapter.getData().get(i).getChildren().get(j) == removed) {
                            adapter.getData().get(i).getChildren().get(j).setSelect(false);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
            // Decrementing frees a slot for onChildClick. For example, removing one of three chips
            // sets the label to "2/3".
            count--;
            tvSelectCount.setText(count + "/3");
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onRightClick(View view) {
        // With no chips, saving is refused and the screen stays open.
        if (selectAdapter.getData()==null||selectAdapter.getData().size()<1) {
            toast("至少选择一个行业");
            return;
        }

        // The result carries the chips twice: as a Serializable list under "industryClassifyList",
        // and as JSON under "selectJson", the form startForResult accepts to restore them.
        selectJson = new Gson().toJson(selectAdapter.getData());
        Intent intent = new Intent();
        intent.putExtra("industryClassifyList", (Serializable) selectAdapter.getData());
        intent.putExtra("selectJson", selectJson);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean isSwipeEnable() {
        return false;
    }

    @Nullable
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    private void getData() {
        // The fetched list replaces the adapter's groups, and the loading state shown in initView
        // is cleared when it arrives.
        EasyHttp.get(this)
                .api(new IndustryClassifyApi())
                .request(new HttpCallback<HttpData<List<IndustryClassifyResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<IndustryClassifyResp>> result) {
                        showComplete();
                        adapter.setData(result.getData());
                    }

                });
    }

}
