/*
 * Opens a city screen with a title bar and two recycler views, starting location updates when the
 * views are set up and stopping them in onDestroy. initData requests the city list and inserts a
 * fixed "hot" entry at its head. Location results arrive through onLocation and onError.
 */
package com.peltaren.common.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.Level3CityResp;
import com.amap.api.location.AMapLocation;
import com.peltaren.common.R;
import com.peltaren.common.api.city.SelectCityApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.LocationUtils;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class HotCityActivity extends AppActivity implements LocationUtils.OnLocationListener {


    private TitleBar title;
    private RecyclerView recyclerViewLeft;
    private RecyclerView recyclerViewRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_city;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        recyclerViewLeft = findViewById(R.id.recyclerView_left);
        recyclerViewRight = findViewById(R.id.recyclerView_right);

        // init is called before start on the shared LocationUtils instance. destroyLocation in
        // onDestroy ends the updates begun here.
        LocationUtils.getInstance(this).init();
        LocationUtils.getInstance(this).start();
    }

    @Override
    protected void initData() {
        getData();

    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {

    }

    @Override
    public void onError() {
    }

    private void getData() {
        EasyHttp.post(this).api(new SelectCityApi())
                .request(new HttpCallback<HttpData<List<Level3CityResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<Level3CityResp>> result) {
                        List<Level3CityResp> data = result.getData();
                        // Index 0 puts this fixed entry, with an empty child list, ahead of every
                        // city returned by the server. The list from getData must accept
                        // additions.
                        data.add(0, new Level3CityResp("888888", 0, "热门", 888, "0", 888, new ArrayList<>(), true));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then location updates are stopped so they do not continue
        // after the screen is gone.
        LocationUtils.getInstance(this).destroyLocation();
    }

}
