/*
 * Shows a three-column province, city and area picker and returns the chosen region to the caller.
 * initData posts SelectCityApi, fills the province column with the first province preselected, and
 * shows that province's cities under a leading "全部" row. Tapping a province lists its cities (with
 * "全部" first) and empties the area column; tapping a real city lists its areas the same way.
 * Choosing a "全部" row, or any real area, fills selectedCityReq and ends the screen through
 * callBack. The fields checkProvincePosition and checkCityPosition carry the parent of a "全部"
 * choice from one tap to the next.
 */
package com.peltaren.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnoto.entry.request.SelectedCityReq;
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
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class ScreeningCitiesActivity extends AppActivity {

    private WrapRecyclerView recyclerViewOne;
    private WrapRecyclerView recyclerViewTwo;
    private WrapRecyclerView recyclerViewThree;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private AreaAdapter areaAdapter;


    /**
     * Index of the last tapped province, read when a city-level "全部" is chosen to report that
     * province; it starts at 0 to match the first province that getData preselects.
     */
    private int checkProvincePosition = 0;
    /**
     * Index of the last tapped city, read when an area-level "全部" is chosen to report that city
     * instead of the area row.
     */
    private int checkCityPosition = 0;
    private int checkAreaPosition = 0;


    /**
     * Created in initView and filled only by the tap that completes a choice; it is then sent back
     * whole as the result extra.
     */
    private SelectedCityReq selectedCityReq;

    /**
     * The caller gets request code 134 in onActivityResult, with RESULT_OK and a "selectedCity"
     * extra once a choice is made.
     */
    public static void startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ScreeningCitiesActivity.class), 134);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screening_cities;
    }

    @Override
    protected void initView() {
        setTitle("地区选择");
        selectedCityReq = new SelectedCityReq();

        recyclerViewOne = findViewById(R.id.recyclerView_one);
        recyclerViewTwo = findViewById(R.id.recyclerView_two);
        recyclerViewThree = findViewById(R.id.recyclerView_three);

        recyclerViewOne.setLayoutManager(new LinearLayoutManager(getContext()));
        provinceAdapter = new ProvinceAdapter(getContext());
        recyclerViewOne.setAdapter(provinceAdapter);


        cityAdapter = new CityAdapter(getContext());
        recyclerViewTwo.setAdapter(cityAdapter);

        areaAdapter = new AreaAdapter(getContext());
        recyclerViewThree.setAdapter(areaAdapter);

        /*
            省
         */
        provinceAdapter.setOnItemsClickListener(checkProvincePosition -> {

            // The lambda parameter shadows the field of the same name, so the field is written
            // through this; the loop makes the selection single-choice by flagging only the tapped
            // row and clearing all others.
            for (int i = 0; i < provinceAdapter.getData().size(); i++) {
                if (i == checkProvincePosition) {
                    this.checkProvincePosition = checkProvincePosition;
                    this.provinceAdapter.getData().get(i).setSelect(true);

                    /*市数据*/
                    List<Level3CityResp> city = this.provinceAdapter.getData().get(checkProvincePosition).getChildren();

                    // Only index 0 is checked, so a second tap on the same province does not
                    // insert a second "全部" entry. An empty children list gets just the "全部" row.
                    if (city.isEmpty() || !city.get(0).getName().contains("全部")) {
                        // The synthetic row copies the province's id, level, leaf flag and parent
                        // id but sets no code; choosing it later reports the province read from
                        // provinceAdapter, not this row.
                        Level3CityResp all = new Level3CityResp();
                        all.setId(this.provinceAdapter.getData().get(checkProvincePosition).getId());
                        all.setLevel(this.provinceAdapter.getData().get(checkProvincePosition).getLevel());
                        all.setName("全部");
                        all.setIsLeaf(this.provinceAdapter.getData().get(checkProvincePosition).getIsLeaf());
                        all.setParentId(this.provinceAdapter.getData().get(checkProvincePosition).getParentId());
                        all.setChildren(new ArrayList<>());
                        all.setSelect(false);
                        city.add(0, all);
                    }

                    // Showing a new city list also clears the area list, so the previous
                    // city's areas are not kept.
                    cityAdapter.setData(city);
                    areaAdapter.setData(new ArrayList<>());


                } else
                    this.provinceAdapter.getData().get(i).setSelect(false);
            }


            // Redraws the province column so the selection flags set in the loop show.
            provinceAdapter.notifyDataSetChanged();
        });


        /*
            市
         */
        cityAdapter.setOnItemsClickListener(checkCityPosition -> {

            // Same single-choice marking as the province column, with the chosen city's name
            // deciding whether to drill down or finish.
            for (int i = 0; i < cityAdapter.getData().size(); i++) {
                if (i == checkCityPosition) {
                    this.checkCityPosition = checkCityPosition;
                    this.cityAdapter.getData().get(i).setSelect(true);

                    // A real city opens its areas; the "全部" row instead finishes with the whole
                    // province.
                    if (!"全部".equals(this.cityAdapter.getData().get(i).getName())) {
                        List<Level3CityResp> area = this.cityAdapter.getData().get(checkCityPosition).getChildren();

                        // As with provinces, only index 0 is checked for an existing "全部", and an
                        // empty area list gets just the "全部" row.
                        if (area.isEmpty() || !area.get(0).getName().contains("全部")) {
                            Level3CityResp all = new Level3CityResp();
                            all.setId(this.cityAdapter.getData().get(checkCityPosition).getId());
                            all.setLevel(this.cityAdapter.getData().get(checkCityPosition).getLevel());
                            all.setName("全部");
                            all.setIsLeaf(this.cityAdapter.getData().get(checkCityPosition).getIsLeaf());
                            all.setParentId(this.cityAdapter.getData().get(checkCityPosition).getParentId());
                            all.setChildren(new ArrayList<>());
                            all.setSelect(false);
                            area.add(0, all);
                        }

                        // Makes the area column visible once a real city has been picked.
                        recyclerViewThree.setVisibility(View.VISIBLE);
                        areaAdapter.setData(area);
                    } else {
                        // Example: with province 2 last tapped, head and headCode become that
                        // province's name and code and childJson is the Gson array of its children
                        // list as it is held now.
                        String j = new Gson().toJson(this.provinceAdapter.getData().get(checkProvincePosition).getChildren());
                        selectedCityReq.setHead(this.provinceAdapter.getData().get(checkProvincePosition).getName());
                        selectedCityReq.setHeadCode(this.provinceAdapter.getData().get(checkProvincePosition).getCode());
                        selectedCityReq.setChildJson(j);
                        callBack();
                    }
                } else
                    this.cityAdapter.getData().get(i).setSelect(false);
            }

            cityAdapter.notifyDataSetChanged();
        });


        /*
            区
         */
        areaAdapter.setOnItemsClickListener(checkAreaPosition -> {

            // Single-choice marking for the area column; every selected row, real or "全部", ends
            // the screen.
            for (int i = 0; i < areaAdapter.getData().size(); i++) {
                if (i == checkAreaPosition) {
                    this.checkAreaPosition = checkAreaPosition;
                    this.areaAdapter.getData().get(i).setSelect(true);

                    if (!"全部".equals(areaAdapter.getData().get(i).getName())) {
                        // A real area is the final answer itself, so its name and code are sent
                        // and childJson is left as an empty string.
                        selectedCityReq.setHead(areaAdapter.getData().get(checkAreaPosition).getName());
                        selectedCityReq.setHeadCode(areaAdapter.getData().get(checkAreaPosition).getCode());
                        selectedCityReq.setChildJson("");
                        callBack();
                    } else {
                        // "全部" here reports the city at checkCityPosition with its children as
                        // JSON, the same shape as the province-level "全部" result.
                        String j = new Gson().toJson(this.cityAdapter.getData().get(checkCityPosition).getChildren());
                        selectedCityReq.setHead(this.cityAdapter.getData().get(checkCityPosition).getName());
                        selectedCityReq.setHeadCode(this.cityAdapter.getData().get(checkCityPosition).getCode());
                        selectedCityReq.setChildJson(j);
                        callBack();
                    }

                } else
                    this.areaAdapter.getData().get(i).setSelect(false);
                areaAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the whole region tree once when the screen opens.
        getData();
    }


    private void getData() {
        // POSTs SelectCityApi; the result is the list of top-level provinces, each carrying its
        // nested children.
        EasyHttp.post(this)
                .api(new SelectCityApi())
                .request(new HttpCallback<HttpData<List<Level3CityResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<Level3CityResp>> result) {

                        /*省数据*/
                        List<Level3CityResp> head = result.getData();
                        // Flags only index 0 as selected, matching the default
                        // checkProvincePosition of 0.
                        for (int i = 0; i < head.size(); i++) {
                            if (i == 0)
                                head.get(i).setSelect(true);
                            else
                                head.get(i).setSelect(false);
                        }
                        provinceAdapter.setData(head);

                        /*市数据*/
                        List<Level3CityResp> city = result.getData().get(0).getChildren();
                        if (!city.get(0).getName().contains("全部")) {
                            Level3CityResp all = new Level3CityResp();
                            all.setId(provinceAdapter.getData().get(0).getId());
                            all.setLevel(provinceAdapter.getData().get(0).getLevel());
                            all.setName("全部");
                            all.setIsLeaf(provinceAdapter.getData().get(0).getIsLeaf());
                            all.setParentId(provinceAdapter.getData().get(0).getParentId());
                            all.setChildren(new ArrayList<>());
                            all.setSelect(false);
                            city.add(0, all);
                        }

                        cityAdapter.setData(city);

                    }
                });
    }


    /**
     * Puts selectedCityReq under "selectedCity", sets RESULT_OK and finishes, so any tap that
     * completes a choice closes the screen; the extra compiles only because SelectedCityReq is
     * Parcelable or Serializable.
     */
    private void callBack() {
        Intent intent = new Intent();
        intent.putExtra("selectedCity", selectedCityReq);
        setResult(RESULT_OK, intent);
        finish();
    }
}
