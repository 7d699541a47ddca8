/*
 * Drives a three-column drill-down picker for province, city and area. getData fetches the
 * province list by POST and hands it to provinceAdapter with the first item marked selected.
 * Tapping a province puts its children into cityAdapter, and tapping a city puts its children into
 * areaAdapter. Each child list gets a "全部" item at index 0 before it is shown, and tapping that
 * item in the city or area column closes the activity. Selection flags live on the Level3CityResp
 * objects themselves, which the adapters share with the lists they were built from.
 */
package com.peltaren.common.activity;

import com.selnoto.entry.response.Level3CityResp;
import com.peltaren.common.R;
import com.peltaren.common.adapter.AreaAdapter;
import com.peltaren.common.adapter.CityAdapter;
import com.peltaren.common.adapter.ProvinceAdapter;
import com.peltaren.common.api.city.SelectCityApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 *   @desc : 三级城市筛选地点
 */
public class CommCitySelectActivity extends AppActivity {

    private TitleBar title;
    private WrapRecyclerView recyclerViewOne;
    private WrapRecyclerView recyclerViewTwo;
    private WrapRecyclerView recyclerViewThree;
    /**
     * Each adapter is bound to one column in initView; the city and area adapters get data only
     * from the click listeners below.
     */
    private ProvinceAdapter  provinceAdapter;
    private CityAdapter      cityAdapter;
    private AreaAdapter      areaAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screening_cities;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        recyclerViewOne = findViewById(R.id.recyclerView_one);
        recyclerViewTwo = findViewById(R.id.recyclerView_two);
        recyclerViewThree = findViewById(R.id.recyclerView_three);
        provinceAdapter = new ProvinceAdapter(this);
        recyclerViewOne.setAdapter(provinceAdapter);
        cityAdapter = new CityAdapter(this);
        recyclerViewTwo.setAdapter(cityAdapter);
        areaAdapter = new AreaAdapter(this);
        recyclerViewThree.setAdapter(areaAdapter);


        // Single selection: the tapped province is flagged and every other one is cleared, then
        // notifyDataSetChanged redraws the column so exactly one row shows as selected.
        provinceAdapter.setOnItemsClickListener((position) -> {
            Level3CityResp p = provinceAdapter.getItem(position);
            for (int i = 0; i < provinceAdapter.getCount(); i++) {
                if (i == position) provinceAdapter.getItem(i).setSelect(true);
                else provinceAdapter.getItem(i).setSelect(false);
            }
            provinceAdapter.notifyDataSetChanged();
            // For these three codes the city column is not touched, so it keeps showing whatever
            // the previously tapped province put there.
            if ("820000".equals(p.getCode()) || "810000".equals(p.getCode()) || "710000".equals(p.getCode())) {
                //   这三个地区不展开下级城市
            } else {
                List<Level3CityResp> children = p.getChildren();
                // A null children list likewise leaves the city and area columns as they were.
                if (children != null) {
                    // The "全部" entry is inserted into the shared children list itself, so it is
                    // added only once per province. An empty children list also gets the entry.
                    if (children.isEmpty() || !children.get(0).getName().contains("全部")) {
                        Level3CityResp level3CityResp = new Level3CityResp();
                        // The inserted entry takes its id, level, leaf flag and parent id from the
                        // first province in the list, not from the tapped one.
                        level3CityResp.setId(provinceAdapter.getData().get(0).getId());
                        level3CityResp.setLevel(provinceAdapter.getData().get(0).getLevel());
                        level3CityResp.setName("全部");
                        level3CityResp.setIsLeaf(provinceAdapter.getData().get(0).getIsLeaf());
                        level3CityResp.setParentId(provinceAdapter.getData().get(0).getParentId());
                        level3CityResp.setChildren(new ArrayList<>());
                        level3CityResp.setSelect(false);
                        children.add(0, level3CityResp);
                    }
                    cityAdapter.setData(children);
                }
            }
        });

        // Mirrors the province listener one level down; picking a new province does not clear this
        // column's neighbour, so the area column can still hold areas of an earlier city until a
        // city is tapped.
        cityAdapter.setOnItemsClickListener((position) -> {
            Level3CityResp p = cityAdapter.getItem(position);
            for (int i = 0; i < cityAdapter.getCount(); i++) {
                if (i == position) cityAdapter.getItem(i).setSelect(true);
                else cityAdapter.getItem(i).setSelect(false);
            }
            cityAdapter.notifyDataSetChanged();
            // Choosing the "全部" row empties the area column and then finishes the activity.
            if ("全部".equals(p.getName())) {
               Gson gson = new Gson();
               String address = gson.toJson(cityAdapter.getData());

               if(areaAdapter != null){
                   areaAdapter.clearData();
               }

               finish();

            } else {
                // item is the same object as p; its children list becomes the area column's data.
                Level3CityResp item = cityAdapter.getItem(position);
                List<Level3CityResp> children = item.getChildren();
                if (children != null) {
                    // As with provinces, an empty children list also gets the "全部" entry.
                    if (children.isEmpty() || !children.get(0).getName().contains("全部")) {
                        Level3CityResp level3CityResp = new Level3CityResp();
                        // As at the province level, the area-level "全部" entry copies its fields
                        // from the first province in provinceAdapter.
                        level3CityResp.setId(provinceAdapter.getData().get(0).getId());
                        level3CityResp.setLevel(provinceAdapter.getData().get(0).getLevel());
                        level3CityResp.setName("全部");
                        level3CityResp.setIsLeaf(provinceAdapter.getData().get(0).getIsLeaf());
                        level3CityResp.setParentId(provinceAdapter.getData().get(0).getParentId());
                        level3CityResp.setChildren(new ArrayList<>());
                        level3CityResp.setSelect(false);
                        children.add(0, level3CityResp);
                    }
                    areaAdapter.setData(children);

                }else {
                    // A city with a null children list empties the area column, so areas from
                    // another city do not stay on screen.
                    if(areaAdapter != null){
                        areaAdapter.clearData();
                    }
                }
            }

        });

        // Only the "全部" row ends the screen; tapping any other area does nothing, and this
        // listener sets no selection flags.
        areaAdapter.setOnItemsClickListener((position) -> {
            Level3CityResp p = areaAdapter.getItem(position);
            if ("全部".equals(p.getName())) {
                Gson gson = new Gson();
                String address = gson.toJson(areaAdapter.getData());
                finish();
            }

        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData( ) {
        EasyHttp.post(this)
                .api(new SelectCityApi())
                .request(new HttpCallback<HttpData<List<Level3CityResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<Level3CityResp>> result) {
                        // For an empty list the loop does not run and an empty column is shown;
                        // otherwise index 0 is flagged, but the city column stays empty until a
                        // province is actually tapped.
                        List<Level3CityResp> data = result.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (i == 0) data.get(i).setSelect(true);
                            else data.get(i).setSelect(false);
                        }
                        provinceAdapter.setData(data);
                    }
                });
    }

    public void callBack() {

    }
}
