/*
 * Builds a two-list picker where the first list holds provinces and the second holds areas. A
 * province click marks that row as the only selected one and records its index. An area click
 * marks that row, packs both indexes and both names into a CityChoiceSelectReq, returns it under
 * "selectCity" with RESULT_OK and closes. initData is empty, and initView ends by showing the
 * loading state.
 */
package com.peltaren.home.activity.jobwanted;

import android.content.Intent;

import com.selnoto.entry.request.CityChoiceSelectReq;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.adapter.AreaAdapter;
import com.peltaren.common.adapter.ProvinceAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResidenceLocationActivity extends AppActivity implements StatusAction {
    
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerViewOne;
    private WrapRecyclerView recyclerViewTwo;
    private ProvinceAdapter adapterOne;
    private AreaAdapter adapterTwo;
    /**
     * Both indexes start at 0, so picking an area before any province reports the province at
     * position 0.
     */
    private int checkProvincePosition = 0;
    private int checkCityPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_residence_location;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        recyclerViewOne = findViewById(R.id.recyclerView_one);
        recyclerViewTwo = findViewById(R.id.recyclerView_two);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        adapterOne = new ProvinceAdapter(this);
        adapterTwo = new AreaAdapter(this);

        recyclerViewOne.setAdapter(adapterOne);
        recyclerViewTwo.setAdapter(adapterTwo);
        // Single-select for provinces: only the clicked row stays selected and its index is kept
        // for the result.
        adapterOne.setOnItemsClickListener(position -> {
            for (int i = 0; i < adapterOne.getData().size(); i++) {
                if (i == position) {
                    checkProvincePosition = position;
                    adapterOne.getData().get(i).setSelect(true);
                } else {
                    adapterOne.getData().get(i).setSelect(false);
                }
            }
            adapterOne.notifyDataSetChanged();
        });
        // The result is set and finish is called when the loop reaches the clicked row; the
        // remaining rows are still deselected and the list redrawn.
        adapterTwo.setOnItemsClickListener(position -> {
            for (int i = 0; i < adapterTwo.getData().size(); i++) {
                if (i == position) {
                    checkCityPosition = position;
                    adapterTwo.getData().get(i).setSelect(true);
                    
                    CityChoiceSelectReq cityChoiceSelectReq = new CityChoiceSelectReq();
                    cityChoiceSelectReq.setCheckProvincePosition(checkProvincePosition);
                    cityChoiceSelectReq.setCheckCityPosition(checkCityPosition);
                    // Names are read from the adapters' current data at the remembered indexes, so
                    // the province list must hold at least checkProvincePosition + 1 items.
                    cityChoiceSelectReq.setCheckProvince(adapterOne.getData().get(checkProvincePosition).getName());
                    cityChoiceSelectReq.setCheckCity(adapterTwo.getData().get(checkCityPosition).getName());
                    Intent intent = new Intent();
                    intent.putExtra("selectCity", cityChoiceSelectReq);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    adapterTwo.getData().get(i).setSelect(false);
                }
            }
            adapterTwo.notifyDataSetChanged();
        });
        // Puts the status layout into its loading state once the views are wired.
        showLoading();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

}
