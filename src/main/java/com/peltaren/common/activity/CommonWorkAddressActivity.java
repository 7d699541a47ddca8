/*
 * Collects a work or interview address and returns it to the caller. startForResult passes a type
 * extra, and a value of 1 changes the heading to the interview-location text. Tapping the company
 * row opens CommonPoiSearchActivity, and its result, handled under request code 121, carries a
 * place name and coordinates. getInverseGeography reverse-geocodes those coordinates and fills
 * workAddress with province, city, district and region codes. The title bar's confirm button then
 * adds the house number, serializes workAddress with Gson and returns it as the "workAddress"
 * extra with RESULT_OK.
 */
package com.peltaren.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.AddressComponent;
import com.selnoto.entry.response.BaseGaoDeData;
import com.selnoto.entry.response.CommonPoiSearchResp;
import com.selnoto.entry.response.CommonWorkAddressResp;
import com.selnoto.entry.response.GaoDeNdlResp;
import com.peltaren.common.R;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.address.InverseGeographyApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.poi.CommonPoiSearchActivity;
import com.peltaren.widget.view.ClearEditText;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/*
 * 添加面试地点或者工作地点
 */
public class CommonWorkAddressActivity extends AppActivity {

    private TitleBar title;
    private RelativeLayout ryCompany;
    private TextView       tvTitle;
    private TextView       tvCompanyName;
    private ClearEditText      edHouseNumber;

    /**
     * Read from the "type" extra with default 0; only the value 1 changes anything.
     */
    private int                   type;
    private String                houseNumber;
    /**
     * Created up front and filled in place, first by the geocode callback and then by
     * onRightClick; a second place pick overwrites the same fields.
     */
    private CommonWorkAddressResp workAddress = new CommonWorkAddressResp();

    public static void startForResult(Activity context, int type) {
        Intent intent = new Intent(context, CommonWorkAddressActivity.class);
        intent.putExtra("type", type);
        // The caller receives this screen's result under request code 140, with the address as a
        // JSON string extra.
        context.startActivityForResult(intent, 140);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_work_address;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        title = findViewById(R.id.title);
        ryCompany = findViewById(R.id.ry_company);
        tvTitle = findViewById(R.id.tv_title);
        tvCompanyName = findViewById(R.id.tv_company_name);
        edHouseNumber = findViewById(R.id.ed_house_number);
        if(type ==1){
            tvTitle.setText("面试地点");
        }
        setRightTitle("确认");
        // The right view is recoloured after setRightTitle so the confirm text uses colorAccent.
        getTitleBar().getRightView().setTextColor( getResources().getColor(R.color.colorAccent));
        // Only ryCompany is registered here, so onClick is only reached for that row.
        setOnClickListener(ryCompany);
    }

    @Override
    protected void initData() {
    }

    @SingleClick
    @Override
    public void onClick(View view) {
         if(view == ryCompany ){
            //  选择地址
            CommonPoiSearchActivity.startForResult(this);
         }
    }

    /**
     * Confirm requires a picked place (the company name text, shown once its reverse geocoding has
     * succeeded). The house number is optional and is stored as "" when blank.
     */
    @SingleClick
    @Override
    public void onRightClick(View view) {
         if(TextUtils.isEmpty(tvCompanyName.getText().toString().trim())){
             toast(tvCompanyName.getHint());
             return;
         }
        houseNumber = edHouseNumber.getText().toString().trim();

         workAddress.setHouseNumber(TextUtils.isEmpty(houseNumber)? "" : houseNumber);

        Gson gson = new Gson();
        // The extra holds JSON text rather than the object, so a receiver has to parse it back
        // into CommonWorkAddressResp.
        String workAddressStr = gson.toJson(workAddress);
        Intent intent = new Intent();
        intent.putExtra("workAddress",workAddressStr);
        setResult(RESULT_OK,intent);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 121) {
            if (resultCode == RESULT_OK) {
                // Runs only when the pick returned RESULT_OK; a cancelled pick leaves workAddress
                // and the place label unchanged.
                CommonPoiSearchResp resp = (CommonPoiSearchResp) data.getSerializableExtra("common_poi_search");

                 String poi = resp.getPoi();

                 //拿到经纬度逆地址编码 -> 获取province city district
                 getInverseGeography(poi,resp.getLng() + "," + resp.getLat());
            }
        }
    }

    /**
     * lotAndLat is longitude first, then latitude, joined by a comma; for example lng 120.1 and
     * lat 30.2 give "120.1,30.2".
     */
    private void getInverseGeography(String poi,String lotAndLat) {
        EasyHttp.get(this)
                .api(new InverseGeographyApi()
                        .setLocation(lotAndLat))
                .request(new HttpCallback<BaseGaoDeData<GaoDeNdlResp>>(this) {

                    @Override
                    public void onSucceed(BaseGaoDeData<GaoDeNdlResp> data) {
                        AddressComponent addressComponent = data.getRegeocode().getAddressComponent();
                        // Every field is set only on success, so a failed request leaves
                        // workAddress as it was after any earlier pick.
                        workAddress.setLatitudeAndLongitude(lotAndLat);
                        workAddress.setProvince(addressComponent.getProvince());
                        workAddress.setCity(addressComponent.getCity());
                        workAddress.setArea(addressComponent.getDistrict());
                        workAddress.setAddress(poi);
                        tvCompanyName.setText(poi);//详细地址
                        // Codes are derived by padding the adcode prefix with zeros: "330106"
                        // gives province "330000", city "330100" and area "330106". substring
                        // needs an adcode of at least four characters.
                        workAddress.setProvinceCode(addressComponent.getAdcode().substring(0, 2) + "0000");
                        workAddress.setCityCode(addressComponent.getAdcode().substring(0, 4) + "00");
                        workAddress.setAreaCode(addressComponent.getAdcode());
                    }
                });
    }



}
