/*
 * Lets the user pick a destination on an AMap map and returns it to the caller as a PoiItem. A
 * marker is pinned to the screen center, and each time the camera finishes moving, the center is
 * reverse-geocoded. The nearby POIs then fill the first list with the first row selected, and
 * checkPosition tracks which row is chosen. Typing in the search field runs a keyword POI search
 * in the current city and fills the second list. Picking either a search result or a nearby row
 * moves the camera, which starts the reverse-geocode cycle again, and the right title button
 * finishes with the selected nearby POI.
 */
package com.peltaren.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.peltaren.common.R;
import com.peltaren.common.adapter.CustomerMarkerAdapter;
import com.peltaren.common.adapter.InverseGeographyAdapter;
import com.peltaren.common.adapter.PoiSearchAdapter;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.other.KeyboardWatcher;
import com.peltaren.widget.utils.SizeUtils;
import com.peltaren.widget.view.ClearEditText;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

/**
 *
 * 目的地位置搜索
 * */
public class PoiSearchActivity extends AppActivity implements AMap.OnMyLocationChangeListener, GeocodeSearch.OnGeocodeSearchListener, KeyboardWatcher.SoftKeyboardStateListener, PoiSearch.OnPoiSearchListener {


    private TextView tvCity;
    private TextView tvEsc;
    private ImageView imgMyLocation;
    private MapView mapView;
    private LinearLayout lyMapControl;
    private AMap aMap;
    //获取位置相关属性
    private UiSettings mUiSettings;
    private boolean isMapMove;
    /**
     * Latitude and longitude of the last location fix, saved location or picked POI; setMyLocation
     * and the nearby-list click read them to position the camera.
     */
    private double mLatitude;
    private double mLongitude;
    private MyLocationStyle myLocationStyle;
    private GeocodeSearch geoCoderSearch;
    /**
     * Stays null until the map-loaded callback adds it, so every use below checks for null first.
     */
    private Marker screenMarker = null;

    //列表适配器
    private SwipeRecyclerView recyclerViewOne;
    private SwipeRecyclerView recyclerViewTwo;
    /**
     * Lists the POIs around the map center; its items carry the selection as the indoor-map flag,
     * with exactly one row set to true after a click or a fresh geocode result.
     */
    private InverseGeographyAdapter inverseGeographyAdapter;
    private CustomerMarkerAdapter markerAdapter;
    //关键词搜索、地址搜索相关属性
    private String keyWordStart;
    /**
     * 定位  当前城市
     **/
    private String cityName;
    private ClearEditText edContent;
    private PoiSearchAdapter searchAdapter;
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private PoiResult poiResult; // poi返回的结果
    private LinearLayout lySearchControl;
    /**
     * Holds the last keyword search result, and onSoftKeyboardClosed uses it to decide whether the
     * search panel stays open. Clearing the text empties searchAdapter but leaves this list as it
     * was.
     */
    private List<PoiItem> poiItems;
    /**
     * Index into inverseGeographyAdapter's data of the row returned by the finish button, and it
     * is reset to 0 whenever a new nearby list arrives.
     */
    private int checkPosition = 0;

    /**
     * The caller gets the chosen PoiItem back in onActivityResult under request code 121 and extra
     * key poiItem, with RESULT_OK.
     */
    public static void startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity,PoiSearchActivity.class), 121);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mapView is only assigned in initView, and the map's own onCreate call below depends on
        // that having happened by the time super.onCreate returns; otherwise it would hit a null
        // view.
        super.onCreate(savedInstanceState);
        //此方法必须重写
        mapView.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi_search;
    }

    @Override
    protected void initView() {
        tvCity=findViewById(R.id.tv_city);
        tvEsc=findViewById(R.id.tv_esc);
        mapView=findViewById(R.id.map_view);
        recyclerViewOne=findViewById(R.id.recyclerView_one);
        imgMyLocation=findViewById(R.id.img_my_location);
        lyMapControl=findViewById(R.id.ly_map_control);
        recyclerViewTwo=findViewById(R.id.recyclerView_two);
        lySearchControl=findViewById(R.id.ly_search_control);
        edContent=findViewById(R.id.ed_content);

        setOnClickListener(tvEsc,imgMyLocation);


        setTitle("目的地搜索");

        setRightTitle("完成");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));

        // The map is set up before the lists so that aMap and geoCoderSearch exist before any list
        // click can call moveSpot or trigger a reverse geocode.
        initMap();
        //设置地图地理位置列表
        recyclerViewOne.setLayoutManager(new LinearLayoutManager(this));
        inverseGeographyAdapter=new InverseGeographyAdapter(this);
        recyclerViewOne.setAdapter(inverseGeographyAdapter);
        // Here checkPosition is the clicked row index and shadows the field; the field is written
        // through this.checkPosition.
        inverseGeographyAdapter.setOnItemsClickListener(checkPosition -> {

            // Walks the whole list so that only the clicked row keeps the flag set; the clicked
            // POI's coordinates become mLatitude and mLongitude.
            for (int i = 0; i < inverseGeographyAdapter.getData().size(); i++) {
              if (i==checkPosition){
                  inverseGeographyAdapter.getData().get(i).setIndoorMap(true);
                  LatLonPoint point = inverseGeographyAdapter.getData().get(i).getLatLonPoint();
                  mLatitude =point.getLatitude();
                  mLongitude =point.getLongitude();
                  this.checkPosition=checkPosition;

              }else {
                  inverseGeographyAdapter.getData().get(i).setIndoorMap(false);

              }
            }
            inverseGeographyAdapter.notifyDataSetChanged();
            // Moving the camera ends in the camera-change listener, which reverse-geocodes the new
            // center. When that geocode returns POIs, the list is replaced and checkPosition goes
            // back to 0.
            moveSpot(inverseGeographyAdapter.getData().get(this.checkPosition).getLatLonPoint().getLatitude(),inverseGeographyAdapter.getData().get(this.checkPosition).getLatLonPoint().getLongitude());
        });

        // Keyboard open and close events drive the search panel through onSoftKeyboardOpened and
        // onSoftKeyboardClosed.
        KeyboardWatcher.with(this).setListener(this);
        //搜索结果列表
        recyclerViewTwo.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter=new PoiSearchAdapter(this);
        recyclerViewTwo.setAdapter(searchAdapter);
        //搜索监听方法
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each change that leaves non-empty text starts a new asynchronous search and
                // results arrive in onPoiSearched; empty text only clears the result list.
                if (!TextUtils.isEmpty(s.toString())){
                    keyWordStart=s.toString();
                    doSearchQueryStart();
                }else {
                    if (searchAdapter!=null) {
                        searchAdapter.clearData();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        //筛选结果点击搜索到的地址
        searchAdapter.setOnItemsClickListener(checkPosition -> {

            // Picking a search result closes the search panel and moves the map to that POI. The
            // nearby list is then rebuilt from the geocode of the new center.
            lySearchControl.setVisibility(View.GONE);
            tvEsc.setVisibility(View.GONE);

            LatLonPoint point = searchAdapter.getData().get(checkPosition).getLatLonPoint();
            mLatitude =point.getLatitude();
            mLongitude =point.getLongitude();
            hideKeyboard(getCurrentFocus());
            // Resets to 0 because the coming geocode result selects its first row.
            this.checkPosition=0;
            moveSpot(mLatitude, mLongitude);

        });

    }

    /**
     * poi搜索
     */
    private void doSearchQueryStart() {
        // Searches by keyword only, with an empty type filter, bounded to cityName, which is null
        // until the first location fix with extras arrives.
        query = new PoiSearch.Query(keyWordStart, "", cityName);
        query.setPageSize(10);// 设置每页最多返回多少条poiItem
        query.setPageNum(current);// 设置查询页码

            // A new PoiSearch replaces the previous one on every call, with this activity as its
            // listener.
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();


    }

    //移动到指定地理位置
    private void moveSpot(double latitude, double longitude) {
        // Uses the same zoom 18 camera as setMyLocation, with no tilt and no bearing.
        isMapMove=false;
        final LatLng latLng = new LatLng(latitude, longitude);
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18f, 0f, 0f));
        aMap.moveCamera(update);
    }


    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v==tvEsc){
            hideKeyboard(getCurrentFocus());
            lySearchControl.setVisibility(View.GONE);
            tvEsc.setVisibility(View.GONE);

        }else if (v==imgMyLocation){
            // The saved value has the form latitude,longitude, for example 30.5,114.3, and is
            // written by onMyLocationChange.
            String locationInfo = HawkUtil.getInstance().getSaveData("locationInfo");
            // 尚未定位成功时没有保存的位置
            if (locationInfo == null) {
                return;
            }
            // split[0] is the latitude and split[1] the longitude, matching the order used when
            // the string is saved.
            String[] split = locationInfo.split(",");
            mLatitude=Double.parseDouble(split[0]) ;
            mLongitude=Double.parseDouble(split[1]);
            //设置移动到当前位置
            setMyLocation();

        }
    }

    @Permissions({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    private void initMap() {
        // Reuses an existing map object if there is one, so calling this again does not replace
        // aMap.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //地图UI相关控制事件类
        mUiSettings = aMap.getUiSettings();
        //关闭缩放按钮
        mUiSettings.setZoomControlsEnabled(false);
        //关闭我的位置按钮
        mUiSettings.setMyLocationButtonEnabled(false);
        //地理位置解析控制事件类
        geoCoderSearch = new GeocodeSearch(this);
        // Only reverse-geocode results are used, delivered to onRegeocodeSearched.
        geoCoderSearch.setOnGeocodeSearchListener(this);

        //进行定位设置
        setupLocationStyle(18);
        //设置地图加载完成事件监听
        aMap.setOnMapLoadedListener(() -> {
            //在屏幕中心添加标记
            addMarkerInScreenCenter();

        });
        // Each finished camera move, whether a drag or a programmatic moveCamera, bounces the
        // center marker and reverse-geocodes the position under it.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                Log.d("dasdasd",position+"");
                startJumpAnimation();
                LatLng target = position.target;
                inverseGeography(new LatLonPoint(target.latitude, target.longitude));
            }

            @Override
            public void onCameraChange(CameraPosition position) {
            }
        });

        //自定义获取地理位置列表地图显示样式
        markerAdapter=new CustomerMarkerAdapter(this);
        // The adapter draws the info window that onRegeocodeSearched opens on the center marker
        // after setting its title.
        aMap.setInfoWindowAdapter(markerAdapter);

    }

    //点击右边按钮完成操作
    @Override
    public void onRightClick(View v) {

        // Does nothing until a nearby list exists and checkPosition points inside it, for example
        // before the first geocode result arrives.
        if (inverseGeographyAdapter.getData() == null || checkPosition >= inverseGeographyAdapter.getData().size()) {
            return;
        }
        Intent intent=new Intent();
        // Returns the selected nearby POI, not the search result that was tapped, since tapping a
        // search result rebuilds the nearby list and selects its first row.
        intent.putExtra("poiItem",inverseGeographyAdapter.getData().get(checkPosition));
        setResult(RESULT_OK,intent);
        finish();

    }

    //------------------------定位相关方法--------------------------
    //设置地图移动到我的位置自定义相关样式
    public void setupLocationStyle(int mapZoom){
        // Turns on the location layer, whose fixes are delivered to onMyLocationChange.
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
        //自定义系统定位蓝点
        myLocationStyle = new MyLocationStyle();
        //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒
        myLocationStyle.interval(10*60*1000);
        //设置自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_location));
        //精度范围的圆形边框与填充均为透明
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // With both the stroke and the fill transparent, the accuracy circle is invisible even
        // though its width is 1.
        myLocationStyle.radiusFillColor(Color.argb(0,0,0,0));
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(1);
        //设置定位蓝点的Style
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        //将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        //设置放大级别  maxZoom = 19,最小级别是：minZoom = 3，可以设定4-18之间的级别。地图展现内容区分四个级别，
        // 洲级（数字4开始）、
        // 国家级（数字5开始）、
        // 城市级（数字8开始）、
        // 街道级（数字13开始）。
        aMap.moveCamera(CameraUpdateFactory.zoomTo(mapZoom));//说明：mapZoom=数值（3-18）。

    }



    private void addMarkerInScreenCenter() {
        // Runs from the map-loaded callback, so the camera target and the projection reflect the
        // laid-out map.
        LatLng latLng = mapView.getMap().getCameraPosition().target;
        Point screenPosition = mapView.getMap().getProjection().toScreenLocation(latLng);
        //将marker固定在屏幕中心
        screenMarker = mapView.getMap().addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.public_map_start_point)));
        // Pinning the marker by screen pixels keeps it at the view center while the map pans
        // beneath it.
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);

    }

    /**
     * 屏幕中心marker 跳动
     */
    public void startJumpAnimation() {
        if (screenMarker != null ) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = screenMarker.getPosition();
            Point point =  aMap.getProjection().toScreenLocation(latLng);
            // The jump target is the point 40dp above the marker, converted back to map
            // coordinates with the current projection.
            point.y -= SizeUtils.dip2px(PoiSearchActivity.this,40);
            LatLng target = aMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            // The fraction goes 0 at start, 0.375 at 0.25 and 0.5 at the midpoint, then about
            // 0.067 at 0.75 and 0 at the end. The marker rises halfway toward the target, roughly
            // 20dp, and drops back to where it started.
            animation.setInterpolator(input -> {
                // 模拟重加速度的interpolator
                if(input <= 0.5) {
                    return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                } else {
                    return (float) (0.5f - Math.sqrt((input - 0.5f)*(1.5f - input)));
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            screenMarker.setAnimation(animation);
            //开始动画
            screenMarker.startAnimation();

        } else {
            Log.e("amap","screenMarker is null");
        }
    }

    public void inverseGeography( LatLonPoint latLonPoint) {
        // Looks for results within 500 around the point using AMap coordinates, and "all" asks for
        // the extended result whose POI list onRegeocodeSearched reads.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
        // 设置异步逆地理编码请求
        query.setExtensions("all");
        geoCoderSearch.getFromLocationAsyn(query);
    }


    //移动到我的位置
    public void setMyLocation(){
        // Moves without animation to zoom 18; the move still fires the camera listener, so the
        // nearby list refreshes for this point.
        final LatLng latLng = new LatLng(mLatitude, mLongitude);
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18f, 0f, 0f));
        aMap.moveCamera(update);

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a layout where the map view was never found.
        if(null != mapView){
            mapView.onDestroy();
        }

    }


    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if(location != null) {

            Log.e("amap","onMyLocationChange 定位成功，" + location.getExtras());
            // Everything below runs only when the fix carries an extras bundle, so a fix without
            // extras changes nothing.
            Bundle bundle = location.getExtras();
            if(bundle != null) {
                int errorCode = bundle.getInt(MyLocationStyle.ERROR_CODE);
                String errorInfo = bundle.getString(MyLocationStyle.ERROR_INFO);
                // 定位类型，可能为GPS WIFI等，具体可以参照官网的定位SDK介绍
                int locationType = bundle.getInt(MyLocationStyle.LOCATION_TYPE);
                //存储地理位置数据

                mLatitude =location.getLatitude();
                mLongitude =location.getLongitude();
                // The city comes from the extras key City and bounds later keyword searches; it
                // can be null if the key is absent.
                cityName= bundle.getString("City");
                tvCity.setText(cityName);
                String str = location.getLatitude() + "," + location.getLongitude();
                Log.e("amap", str);
                // Saved so the my-location button can recenter the map later, even without a new
                // fix.
                HawkUtil.getInstance().saveData("locationInfo",str);
                setMyLocation();

            }



        }

    }

    /**
     * 位置搜索获取周围地点监听
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {


        // Only result code 1000 with a formatted address is handled; any other outcome leaves the
        // list, checkPosition and the marker as they were.
        if (rCode==1000){
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                String address = regeocodeResult. getRegeocodeAddress().getNeighborhood();
                String nearlyStrees = regeocodeResult. getRegeocodeAddress().getTownship();

                // With no POIs, the marker title uses the neighborhood, or the township when the
                // neighborhood is empty. The nearby list and checkPosition keep their previous
                // contents in this case.
                if (regeocodeResult. getRegeocodeAddress().getPois().size()<1){
                    //无地址情况地图显示的数据
                    if (screenMarker == null) {
                        Log.e("amap","screenMarker is null");
                    } else if (TextUtils.isEmpty(address)){
                        screenMarker.setTitle(nearlyStrees);
                    }else {
                        screenMarker.setTitle(address);
                    }

                }else {

                    for (int i = 0; i < regeocodeResult. getRegeocodeAddress().getPois().size(); i++) {
                        // The first POI is pre-selected to match the marker title set below.
                        // checkPosition is reset to the first row below.
                        if (i==0){
                            regeocodeResult. getRegeocodeAddress().getPois().get(i).setIndoorMap(true);
                        }else {
                            regeocodeResult. getRegeocodeAddress().getPois().get(i).setIndoorMap(false);
                        }
                    }
                    //设置地图地理位置列表
                    inverseGeographyAdapter.setData(regeocodeResult.getRegeocodeAddress().getPois());
                    // Kept in step with the flag set on row 0 above, so the finish button returns
                    // the row shown as selected.
                    checkPosition = 0;
                    //主动触发地图显示名称
                    if (screenMarker != null) {
                        screenMarker.setTitle(regeocodeResult. getRegeocodeAddress().getPois().get(0). getTitle());
                    }

                }

                Log.d("地图移动结束", formatAddress);
                if (screenMarker != null) {
                    // Runs on both branches, so the info window always reflects the title just
                    // set.
                    screenMarker.showInfoWindow();
                }


            }
        }
    }



    //地理解析转为地址
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // Opening the keyboard always shows the search panel and its cancel button.
        tvEsc.setVisibility(View.VISIBLE);
        lySearchControl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        //隐藏搜索结果列表
        if (poiItems==null||poiItems.size()<1){
            // The panel stays open after the keyboard closes only while the last search returned
            // at least one POI.
            tvEsc.setVisibility(View.GONE);
            lySearchControl.setVisibility(View.GONE);
        }



    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only result code 1000 with a non-null query updates the list; other results keep the
        // previous search list.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                    poiResult = result;
                    // 取得搜索到的poiitems
                    poiItems = poiResult.getPois();
                    // The highlight keyword is whatever is in keyWordStart when this callback
                    // runs, which can be newer text than the query that produced this result.
                    searchAdapter.setData(poiResult.getPois());
                    //设置高亮显示搜索关键字
                    searchAdapter.setKeyWord(keyWordStart);


            }
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

}
