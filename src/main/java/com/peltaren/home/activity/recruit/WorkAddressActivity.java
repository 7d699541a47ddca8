/*
 * Lets the user pick a work address and returns it to the caller as a PostPositionReq. Tapping the
 * company row opens the POI search screen. Its result fills the address text, the coordinates and
 * the province, city and district names, then starts an asynchronous reverse geocode of the chosen
 * point. The reverse-geocode callback derives the region codes from the returned adcode and fills
 * the names only if the POI gave none. Saving from the title bar requires a chosen address and
 * packs these shared fields, plus the typed house number, into the result intent.
 */
package com.peltaren.home.activity.recruit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.request.PostPositionReq;
import com.selnoto.entry.response.CommonPoiSearchResp;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.poi.CommonPoiSearchActivity;
import com.peltaren.home.R;
import com.peltaren.widget.view.ClearEditText;

/**
 *   上班地址选择
 */

public class WorkAddressActivity extends AppActivity implements GeocodeSearch.OnGeocodeSearchListener {

    private RelativeLayout ryCompanyName;
    private RelativeLayout rySbDz;

    //省市区
    private String province;
    private String city;
    private String area;

    //省市区代码
    private String provinceCode;
    private String cityCode;
    private String areaCode;

    private ClearEditText edHouseNumber;
    /**
     * Stored as "lat,lng": lat 30.5 and lng 114.3 give "30.5,114.3".
     */
    private String latitudeAndLongitude;
    private TextView tvCompanyName;
    private GeocodeSearch geoCoderSearch;
    /**
     * Shown in tvCompanyName and sent as the detailed address; rebuilt on each POI selection.
     */
    private String formatAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_address;
    }

    @Override
    protected void initView() {
        ryCompanyName = findViewById(R.id.ry_company);
        tvCompanyName = findViewById(R.id.tv_company_name);
        edHouseNumber = findViewById(R.id.ed_house_number);
        rySbDz = findViewById(R.id.ry_company);
        setOnClickListener(ryCompanyName);


        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        setRightTitle("保存");
        setOnClickListener(ryCompanyName);

        //初始化地址逆编译器
        geoCoderSearch = new GeocodeSearch(this);
        // Registering this activity routes reverse-geocode replies to onRegeocodeSearched.
        geoCoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    protected void initData() {

    }
    /**
     * Opens this screen with request code 122; the caller receives the "postPosition" extra on
     * RESULT_OK.
     */
    public static void startForResult(Activity activity) {
        Intent i = new Intent(activity, WorkAddressActivity.class);
        activity.startActivityForResult(i, 122);
    }


    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == ryCompanyName) {
            CommonPoiSearchActivity.startForResult(this);
        }
    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        String companyName = tvCompanyName.getText().toString().trim();
        String houseNumber = edHouseNumber.getText().toString().trim();

        // Only the address text is checked; the house number may be empty, and the region codes
        // are sent as whatever onRegeocodeSearched last stored.
        if (TextUtils.isEmpty(companyName)){
            toast("请选择上班地址");
            return;
        }

        PostPositionReq postPositionReq = new PostPositionReq();
        postPositionReq.setCityCode(cityCode);
        postPositionReq.setDetailedAddress(formatAddress);
        postPositionReq.setHouseNumber(houseNumber);
        postPositionReq.setLatitudeAndLongitude(latitudeAndLongitude);
        postPositionReq.setCity(city);
        postPositionReq.setProvince(province);
        postPositionReq.setProvinceCode(provinceCode);
        postPositionReq.setAreaCode(areaCode);
        postPositionReq.setArea(area);

        Intent intent = new Intent();
        intent.putExtra("postPosition", postPositionReq);
        setResult(RESULT_OK, intent);
        finish();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 121 with RESULT_OK; any other result leaves the fields
        // untouched.
        if (requestCode == 121 && resultCode == RESULT_OK) {

            CommonPoiSearchResp search = (CommonPoiSearchResp) data.getSerializableExtra("common_poi_search");
            LatLonPoint point = new LatLonPoint(search.getLat(), search.getLng());

            latitudeAndLongitude = search.getLat() + "," + search.getLng();
            province = search.getProvince();
            city = search.getCity();
            area = search.getArea();
            // Detail text, or "" when it is empty or null, followed by the POI name: details
            // "Block 3 " and POI "Tower" give "Block 3 Tower".
            formatAddress = (TextUtils.isEmpty(search.getPoiDetails()) ? "" : search.getPoiDetails()) + "" + search.getPoi();
            tvCompanyName.setText(formatAddress);
            // The names are set before the query so onRegeocodeSearched can tell whether the POI
            // supplied them.
            inverseGeography(point);

        }


    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A failed search, or a result without a formatted address, leaves the codes and names
        // unchanged.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null) {
            if (result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                String adCode = result.getRegeocodeAddress().getAdCode();
                // The codes come from the adcode by zeroing its tail: adCode "123456" gives
                // areaCode "123456", cityCode "123400" and provinceCode "120000".
                cityCode = adCode.substring(0, 4) + "00";
                areaCode = adCode;
                provinceCode = adCode.substring(0, 2) + "0000";
                // Region names from the reverse geocode are used only when all three names from
                // the POI are empty.
                if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(area)) {
                    province = result.getRegeocodeAddress().getProvince();
                    city = result.getRegeocodeAddress().getCity();
                    area = result.getRegeocodeAddress().getDistrict();
                }

            }
        }
    }
    /**
     * 逆编译获取地址
     */
    public void inverseGeography(LatLonPoint point) {
        RegeocodeQuery query = new RegeocodeQuery(point, 500, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        query.setExtensions("all");
        // The reply arrives later in onRegeocodeSearched, so the region codes are not set yet when
        // this call returns.
        geoCoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

}
