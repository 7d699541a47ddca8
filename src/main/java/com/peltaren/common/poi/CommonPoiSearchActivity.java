/*
 * Lets the user pick a place on an AMap map and returns it to the calling screen as a
 * CommonPoiSearchResp. Device fixes from LocationManager centre the map and place a pinned marker.
 * Camera drags trigger reverse geocoding. Both feed a nearby POI list built from paged PoiSearch
 * queries within 6000 m of the point. The mLatResult/mLngResult/mPoiResult family of fields holds
 * the current choice; list taps, geocoding results, location fixes and the search screen's result
 * all write it, and save() reads it. Vertical drags on the list switch its height between two
 * dimension values.
 */
package com.peltaren.common.poi;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnoto.entry.response.CommonPoiSearchResp;
import com.selnoto.entry.response.MapNearbyInfo;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.peltaren.common.R;
import com.peltaren.common.adapter.NearbyListAdapter;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.hjq.bar.TitleBar;

import io.rong.common.RLog;
import io.rong.imkit.plugin.location.AMapLocationInfo;
import io.rong.imkit.plugin.location.IMyLocationChangedListener;
import io.rong.imkit.plugin.location.LocationManager;
import io.rong.imkit.utilities.RongUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * <pre>
 * 地图 poi 搜索界面
 * </pre>
 */
public class CommonPoiSearchActivity extends AppActivity implements LocationSource,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener
        , IMyLocationChangedListener {

    /**
     * Map widget whose lifecycle is forwarded from onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy.
     */
    private MapView mAMapView;
    /**
     * Callback that AMap hands over through activate(); onMyLocationChanged does nothing until it
     * is set.
     */
    private LocationSource.OnLocationChangedListener mLocationChangedListener;
    private TextView mLocationTip;
    private ImageView mMyLocation;
    private ImageView imgSearch;
    private ListView listViewNearby;
    private ProgressBar listLoadingView;
    /**
     * The single position marker: addLocatedMarker replaces it, selections move it, and animMarker
     * bounces it.
     */
    private Marker mMarker;
    /**
     * Gate for onCameraChangeFinish: while false, the next finish only sets it back to true and
     * skips reverse geocoding. It starts false, so the first finish is skipped too.
     */
    private boolean mUpdateNearby;
    /**
     * Current selection fields; save() copies them into the result, and several callbacks
     * overwrite them.
     */
    private String mPoiResult;
    private double mLngResult;
    private double mLatResult;
    /**
     * Last device fix; mMyPoi stays null until the first fix, which tells handleMyLocation whether
     * a fix exists.
     */
    private double mMyLat;
    private double mMyLng;
    private String mMyPoi;
    /**
     * Created in initView; location callbacks post their map and view work through it.
     */
    private Handler mHandler;
    /**
     * Start-point icon, kept so animMarker can reset the marker icon after a bounce.
     */
    private BitmapDescriptor mBitmapDescriptor;
    /**
     * Replaced by every first-page search in updateNearByView; loadNextPageNearByView appends to
     * whichever adapter is current.
     */
    private NearbyListAdapter nearbyListAdapter;
    private GeocodeSearch mGeocodeSearch;
    private AMap mAMap;
    private TitleBar title;
    private TextView tvUiConfirm;
    private String mPoiResultAddress;
    private String mProvince;
    private String mArea;
    private String mCity;

    /**
     * Page size shared by the first-page and next-page queries.
     */
    private static final int PAGE_COUNT = 20;
    /**
     * Reset to 1 by updateNearByView and pre-incremented by loadNextPageNearByView, so the first
     * scroll to the end asks for page 2.
     */
    private int currentPage = 1;
    /**
     * True from the moment a next-page search starts until its callback arrives; onScroll checks
     * it so only one page request is in flight.
     */
    private boolean mLoadingNextPage = false;
    private enum  ScrollDirection {
        SCROLL_UP,
        SCROLL_DOWN
    }

    /**
     * Gesture tracking in raw screen Y: downY is where the touch began, lastY is where a direction
     * was last handled, and currentY is the latest event.
     */
    private float lastY;
    private float downY;
    private float currentY;
    private int mTouchSlop;
    /**
     * City code from the latest fix, passed to the search screen; empty until a fix arrives.
     */
    private String cityCode = "";
    /**
     * 1 while the current drag is resizing the list, 0 otherwise; ACTION_UP resets it and consumes
     * the event.
     */
    private int flag = 0;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    /**
     * Request code for CommonSearchLocationActivity, matched in onActivityResult.
     */
    private static final int REQUEST_SEARCH_LOCATION = 1;

    /**
     * Callers receive the choice in onActivityResult under request code 121, as the
     * "common_poi_search" extra.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, CommonPoiSearchActivity.class);
        activity.startActivityForResult(intent, 121);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwards onCreate to the MapView, which AMap requires before the map is used; mAMapView
        // must already be assigned at this point.
        mAMapView.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_poi_search;
    }

    @Override
    protected void initData() {
    }

    /**
     * 加载下页附近数据集合
     */
    private void loadNextPageNearByView() {
        // POI category filter joined with "|"; updateNearByView uses the same list.
        String types = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";

        // Empty keyword and city, so results come only from the type filter and the circular
        // bound.
        PoiSearch.Query query = new PoiSearch.Query("", types, "");
        query.setPageSize(PAGE_COUNT);
        // Pre-increment: after a fresh search this requests page 2, then 3, and so on.
        query.setPageNum(++currentPage);
        PoiSearch poiSearch = new PoiSearch(this, query);
        double longitude = mLngResult;
        double latitude = mLatResult;

        // A coordinate of exactly 0.0 counts as "no point yet", so no query is sent.
        if (latitude != 0.0 && longitude != 0.0) {
            // The search circle has a radius of 6000 m around the current selection, the same as
            // for the first page.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 6000));
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int errorScode) {
                    // Cleared on every result, including failures, so a later scroll to the end
                    // can ask again.
                    mLoadingNextPage = false;
                    // An empty page adds nothing and leaves the list as it is.
                    if (result != null && result.getPois().size() > 0) {
                        List<MapNearbyInfo> dataList = new ArrayList<>();
                        List<PoiItem> poiItems = result.getPois();
                        PoiItem poiItem;
                        for (int i = 0; i < poiItems.size(); i++) {
                            poiItem = poiItems.get(i);
                            MapNearbyInfo locationInfo = new MapNearbyInfo(poiItem.getTitle(), poiItem.getSnippet());
                            locationInfo.setLongitude(poiItem.getLatLonPoint().getLongitude());
                            locationInfo.setLatitude(poiItem.getLatLonPoint().getLatitude());
                            locationInfo.setArea(poiItem.getAdName());
                            locationInfo.setCity(poiItem.getCityName());
                            locationInfo.setProvince(poiItem.getProvinceName());
                            locationInfo.setPoi(poiItem.getTitle());
                            dataList.add(locationInfo);
                        }
                        // Appends to the adapter built by updateNearByView, keeping the scroll
                        // position and check states.
                        nearbyListAdapter.addItems(dataList);
                        nearbyListAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int errorScode) {
                }
            });
            // Set before the async call so onScroll events that arrive during the request do not
            // start a second one.
            mLoadingNextPage = true;
            poiSearch.searchPOIAsyn();
        } else {
            toast(R.string.rc_location_fail);
        }
    }

    @Override
    protected void initView() {
        // Bound to the thread running initView; onMyLocationChanged posts through it.
        mHandler = new Handler();
        title = findViewById(R.id.title);
        mAMapView = findViewById(R.id.rc_ext_amap);
        mLocationTip = findViewById(R.id.rc_ext_location_marker);
        mMyLocation = findViewById(R.id.rc_ext_my_location);
        listViewNearby = findViewById(R.id.rc_list_nearby);
        listLoadingView = findViewById(R.id.rc_ext_loading);
        imgSearch = findViewById(R.id.img_search);
        tvUiConfirm = findViewById(R.id.tv_ui_confirm);
        // All views are looked up first, because the listeners that initMap registers later write
        // to mLocationTip and the list.
        initMap();
        initNearbyView();
        setOnClickListener(mMyLocation, imgSearch, tvUiConfirm);
    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // The three clickable views registered in initView: recentre on the device, open keyword
        // search, or confirm.
        if (view == mMyLocation) {
            handleMyLocation();
        } else if (view == imgSearch) {
            Intent intent = new Intent(this, CommonSearchLocationActivity.class);
            // Lets the search screen scope results to the city of the last fix; it is empty before
            // any fix.
            intent.putExtra("city_code", cityCode);
            startActivityForResult(intent, REQUEST_SEARCH_LOCATION);
        } else if (view == tvUiConfirm) {
            save();
        }
    }

    /**
     * 返回提交
     */
    private void save() {
        // Packs the current selection; if nothing has been chosen, the coordinates are still 0.0.
        CommonPoiSearchResp locationInfo = new CommonPoiSearchResp();
        locationInfo.setLat(mLatResult);
        locationInfo.setLng(mLngResult);
        locationInfo.setPoi(mPoiResult);
        locationInfo.setPoiDetails(mPoiResultAddress);
        locationInfo.setProvince(mProvince);
        locationInfo.setCity(mCity);
        locationInfo.setArea(mArea);
        // Thumbnail is a static map image URL built from the chosen point.
        locationInfo.setThumb(getMapUrl(mLatResult, mLngResult));
        Intent intent = new Intent();
        intent.putExtra("common_poi_search", locationInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 初始化地图信息
     */
    @Permissions({
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    private void initMap() {
        // Map setup lives in initMap_aroundBody4, which AjcClosure5.run also calls with the
        // activity and join point from its state array.
        initMap_aroundBody4(this, null);
    }

    /**
     * 初始化地图信息（已获得定位权限）
     */
    static final void initMap_aroundBody4(CommonPoiSearchActivity activity, JoinPoint point) {
        // All map access goes through mAMap, which is set here and used by every later callback.
        activity.mAMap = activity.mAMapView.getMap();
        // Registering this activity as the LocationSource makes AMap call activate() with the
        // listener that onMyLocationChanged feeds.
        activity.mAMap.setLocationSource(activity);// 设置定位监听
        // The my-location layer draws fixes that this activity pushes, not ones AMap gathers
        // itself.
        activity.mAMap.setMyLocationEnabled(true);
        activity.mAMap.getUiSettings().setZoomControlsEnabled(false);
        activity.mAMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        activity.mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.rc_ext_my_locator));
        myLocationStyle.strokeWidth(0);//设置圆形的边框粗细
        myLocationStyle.strokeColor(R.color.rc_main_theme);//设置圆形的边框颜色
        myLocationStyle.radiusFillColor(0);//设置圆形的填充颜色
        activity.mAMap.setMyLocationStyle(myLocationStyle);

        // Reverse-geocode results come back to onRegeocodeSearched on this activity.
        activity.mGeocodeSearch = new GeocodeSearch(activity);
        activity.mGeocodeSearch.setOnGeocodeSearchListener(activity);
        // Device fixes arrive in onMyLocationChanged; onDestroy unregisters this.
        LocationManager.getInstance().setMyLocationChangedListener(activity);
        activity.mAMap.setOnCameraChangeListener(activity);
    }

    private void initNearbyView() {
        // The list stays hidden behind the spinner until the first nearby search completes.
        listViewNearby.setVisibility(View.GONE);
        listLoadingView.setVisibility(View.VISIBLE);
        // System touch slop in pixels; drags shorter than this are not treated as resize gestures.
        mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        listViewNearby.setOnScrollListener(onScrollListener);
        // Single selection: the tapped row is checked and copied into the selection fields, all
        // other rows are unchecked, and the map moves without a new nearby search.
        listViewNearby.setOnItemClickListener((parent, view, position, id) -> {
            for (int i = 0; i < nearbyListAdapter.getCount(); i++) {
                MapNearbyInfo locationInfo = (MapNearbyInfo) nearbyListAdapter.getItem(i);
                if (i == position) {
                    locationInfo.setChecked(true);
                    mLngResult = locationInfo.getLongitude();
                    mLatResult = locationInfo.getLatitude();
                    mPoiResult = locationInfo.getPoi();
                    mPoiResultAddress = locationInfo.getAddress();
                    mProvince = locationInfo.getProvince();
                    mCity = locationInfo.getCity();
                    mArea = locationInfo.getArea();
                    updateCheckedMapView(mLngResult, mLatResult, mPoiResult);
                } else {
                    locationInfo.setChecked(false);
                }
            }
            nearbyListAdapter.notifyDataSetChanged();
        });
        // Turns vertical drags on the list into resize requests; returning true consumes the event
        // so the list does not scroll while it resizes.
        listViewNearby.setOnTouchListener((v, event) -> {
            currentY = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = currentY;
                    lastY = downY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Downward drag means past the slop from downY, net movement down and no
                    // upward step since lastY. Example: slop 16, downY 500, lastY 520, currentY
                    // 530 gives 30 > 16, 30 >= 0 and 10 >= 0, so SCROLL_DOWN. Any other move past
                    // the slop counts as SCROLL_UP.
                    if (Math.abs(currentY - downY) > mTouchSlop && currentY - downY >= 0 && currentY - lastY >= 0) {
                        lastY = currentY;
                        return handleScrollState(ScrollDirection.SCROLL_DOWN);
                    } else if (Math.abs(currentY - downY) > mTouchSlop) {
                        lastY = currentY;
                        return handleScrollState(ScrollDirection.SCROLL_UP);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    currentY = 0;
                    // flag 1 means this gesture resized the list, so the release is consumed and
                    // no row click fires.
                    if (flag == 1) {
                        //防止拖动时替换view
                        flag = 0;
                        return true;
                    }
                    lastY = 0;
                    break;
            }
            return false;
        });
    }

    private void updateCheckedMapView(double longitude, double latitude, String poi) {
        // False means the list is not reloaded and the next camera finish is skipped.
        updateToPosition(longitude, latitude, poi, false);
    }

    /**
     * 更新地图视图
     */
    private void updateToPosition(double longitude, double latitude, String poi, boolean location) {
        // A null poi, for example from a search result without the "poi" extra, ignores the whole
        // update.
        if (poi != null) {
            mLatResult = latitude;
            mLngResult = longitude;
            mPoiResult = poi;
            mLocationTip.setText(poi);
            // Stores the gate for onCameraChangeFinish: after a list tap, the next finish will not
            // reverse-geocode.
            mUpdateNearby = location;
            if (location) {
                updateNearByView(mPoiResult);
            }
            final LatLng latLng = new LatLng(mLatResult, mLngResult);
            CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
            // The camera listener is detached during the animation and only reattached in
            // onFinish.
            mAMap.setOnCameraChangeListener(null);
            mAMap.animateCamera(cameraUpdate, new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    mAMap.setOnCameraChangeListener(CommonPoiSearchActivity.this);
                    if (mMarker != null) {
                        // The marker is moved onto the target only once the camera has arrived.
                        mMarker.setPosition(latLng);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * 处理滚动状态
     */
    private boolean handleScrollState(ScrollDirection direction) {
        // Both heights come from dimension resources and are cast to whole pixels.
        int miniHeight = (int) getResources().getDimension(R.dimen.rc_ext_location_nearby_list_min_height);
        int maxHeight = (int) getResources().getDimension(R.dimen.rc_ext_location_nearby_list_max_height);
        // A downward drag collapses the list from max to min height, and an upward drag expands it
        // from min to max; the arguments are (expected current height, new height).
        if (direction == ScrollDirection.SCROLL_DOWN) {
            return updateListViewHeight(maxHeight, miniHeight);
        } else {
            return updateListViewHeight(miniHeight, maxHeight);
        }
    }

    /**
     * 更新视图高度
     */
    private boolean updateListViewHeight(int currentHeight, int setHeight) {
        // The resize needs the list's current pixel height to equal the expected starting height.
        int height = listViewNearby.getHeight();
        if (listViewNearby != null && listViewNearby.getChildAt(0) != null) {
            // A resize only starts when the first row's top is at 0 (the list is at its top), the
            // drag exceeds the slop, no resize is running, and the height matches. Example: an
            // upward drag on a min-height list starts growing it to max.
            if (listViewNearby.getChildAt(0).getTop() == 0 && Math.abs(currentY - downY) > mTouchSlop &&
                    flag == 0 && height == currentHeight) {
                flag = 1;
            }
            // Once flag is 1, each further move in the same gesture re-applies the height and
            // consumes the event until ACTION_UP clears it.
            if (flag == 1) {
                ViewGroup.LayoutParams params = listViewNearby.getLayoutParams();
                params.height = setHeight;
                listViewNearby.setLayoutParams(params);
                final LatLng latLng = new LatLng(mLatResult, mLngResult);
                if (mMarker != null) {
                    mMarker.setPosition(latLng);
                }
                FrameLayout.LayoutParams markerParams = (FrameLayout.LayoutParams) mLocationTip.getLayoutParams();
                // A growing list pulls the tip label up to a 3dp top margin; a shrinking list
                // restores 20dp. Side margins are 20dp in both cases.
                if (currentHeight < setHeight) {
                    int margin = RongUtils.dip2px(3);
                    markerParams.setMargins(RongUtils.dip2px(20),
                            margin, RongUtils.dip2px(20), 0);
                    mLocationTip.setLayoutParams(markerParams);
                } else {
                    int margin = RongUtils.dip2px(20);
                    markerParams.setMargins(RongUtils.dip2px(20), margin, RongUtils.dip2px(20), 0);
                    mLocationTip.setLayoutParams(markerParams);
                }
                return true;
            }
        }
        // False leaves the touch to the list's normal scrolling.
        return false;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Only below HONEYCOMB does the marker follow the camera target during moves; on newer
        // versions it stays pinned to the screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            mMarker.setPosition(cameraPosition.target);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        RLog.d("AMapLocationActivity", "onCameraChangeFinish");
        // Skips exactly one finish after a programmatic move that asked for no re-search, then
        // re-arms the gate.
        if (!mUpdateNearby) {
            mUpdateNearby = true;
        } else {
            LatLonPoint point = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
            // Reverse-geocodes the camera centre within 50 m; the result arrives in
            // onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(point, 50, GeocodeSearch.AMAP);
            mGeocodeSearch.getFromLocationAsyn(query);
            if (mMarker != null) {
                // Bounces the marker to show that a new point was picked.
                animMarker();
            }
        }
    }

    /**
     * 激活请求
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Kept for onMyLocationChanged; deactivate leaves it in place.
        mLocationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (regeocodeResult != null) {
            RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
            // Coordinates come from the query point, which is the camera centre, rather than from
            // the address.
            mLatResult = regeocodeResult.getRegeocodeQuery().getPoint().getLatitude();
            mLngResult = regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();
            mProvince = address.getProvince();
            mCity = address.getCity();
            mArea = address.getDistrict();
            mPoiResultAddress = address.getFormatAddress();
            // Short name: the formatted address with the province, city and district text removed.
            // Example: "ProvACityBDistCMain St 5" becomes "Main St 5".
            mPoiResult = regeocodeResult.getRegeocodeAddress().getFormatAddress()
                    .replace(address.getProvince(), "").replace(address.getCity(), "").replace(address.getDistrict(), "");
            // Reloads the list around the camera centre, with this short name as the checked first
            // row.
            updateNearByView(mPoiResult);
            mLocationTip.setText(mPoiResult);
        } else {
            toast("搜索失败");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    private String getMapUrl(double lat, double lon) {
        // Static map image of the selection: lon,lat order, zoom 16, scale 2, 408*240 size, and a
        // marker labelled A at the point.
        return "http://restapi.amap.com/v3/staticmap?location=" + lon + "," + lat + "&zoom=16&scale=2&size=408*240&markers=mid,,A:" + lon + "," + lat + "&key=YOUR_AMAP_KEY";
    }

    @Override
    public void onMyLocationChanged(final AMapLocationInfo location) {
        RLog.d("AMapLocationActivity", "onLocationChanged");
        // Fixes that arrive before AMap calls activate() are dropped.
        if (mLocationChangedListener != null) {
            // The whole update runs through mHandler, so the map, views and fields change on the
            // handler's thread.
            mHandler.post(() -> {
                if (location != null) {
                    mLatResult = location.getLat();
                    mLngResult = location.getLng();
                    mMyLat = location.getLat();
                    mMyLng = location.getLng();
                    // The display name is street plus POI name; it becomes both the current
                    // selection and the saved device place.
                    mPoiResult = location.getStreet() + location.getPoiname();
                    mMyPoi = location.getStreet() + location.getPoiname();
                    // Saved for the keyword search screen.
                    cityCode = location.getCitycode();
                    updateNearByView(mMyPoi);
                    Location gpsLocation = new Location("AMap");
                    gpsLocation.setLatitude(location.getLat());
                    gpsLocation.setLongitude(location.getLng());
                    gpsLocation.setTime(location.getTime());
                    gpsLocation.setAccuracy(location.getAccuracy());
                    // Feeds AMap's my-location layer through the LocationSource callback.
                    mLocationChangedListener.onLocationChanged(gpsLocation);

                    final LatLng latLng = new LatLng(mLatResult, mLngResult);
                    // Replaces the marker, centres it, and zooms to level 17 at the fix.
                    addLocatedMarker(latLng, mPoiResult);
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));

                } else {
                    toast(R.string.rc_location_fail);
                }
            });
        }
    }

    /**
     * 更新附近数据集合
     */
    private void updateNearByView(final String Poi) {
        // Same category filter as for the next pages.
        String types = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
        PoiSearch.Query query = new PoiSearch.Query("", types, "");
        query.setPageSize(PAGE_COUNT);
        // A new point restarts paging, so the next scroll to the end asks for page 2.
        currentPage = 1;
        query.setPageNum(currentPage);
        PoiSearch poiSearch = new PoiSearch(this, query);
        double longitude = mLngResult;
        double latitude = mLatResult;

        if (latitude != 0.0 && longitude != 0.0) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 6000));
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int errorScode) {
                    if (result != null && result.getPois().size() > 0) {
                        List<MapNearbyInfo> dataList = new ArrayList<>();
                        List<PoiItem> poiItems = result.getPois();
                        PoiItem poiItem;
                        // A synthetic first row holds the point itself, checked, named by Poi,
                        // with the current selection's coordinates.
                        MapNearbyInfo locationInfo = new MapNearbyInfo();
                        locationInfo.setName(Poi);
                        locationInfo.setChecked(true);
                        locationInfo.setLongitude(mLngResult);
                        locationInfo.setLatitude(mLatResult);
                        locationInfo.setPoi(Poi);
                        dataList.add(locationInfo);
                        // 添加seletedPoiItem到第0个位置，并取第0个为用户选择的地址
                        for (int i = 0; i < poiItems.size(); i++) {
                            poiItem = poiItems.get(i);
                            MapNearbyInfo info = new MapNearbyInfo(poiItem.getTitle(), poiItem.getSnippet());
                            info.setLongitude(poiItem.getLatLonPoint().getLongitude());
                            info.setLatitude(poiItem.getLatLonPoint().getLatitude());
                            info.setArea(poiItem.getAdName());
                            info.setCity(poiItem.getCityName());
                            info.setProvince(poiItem.getProvinceName());
                            info.setPoi(poiItem.getTitle());
                            dataList.add(info);
                        }
                        // A new adapter replaces the old one and returns the list to its top.
                        nearbyListAdapter = new NearbyListAdapter(CommonPoiSearchActivity.this, dataList);
                        listViewNearby.setAdapter(nearbyListAdapter);
                        listViewNearby.setVisibility(View.VISIBLE);
                        listLoadingView.setVisibility(View.GONE);
                    } else {
                        // With no results the list is empty, and the synthetic row is not added
                        // either.
                        nearbyListAdapter = new NearbyListAdapter(CommonPoiSearchActivity.this, new ArrayList<>());
                        listViewNearby.setAdapter(nearbyListAdapter);
                        listViewNearby.setVisibility(View.VISIBLE);
                        listLoadingView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int errorScode) {
                }
            });
            poiSearch.searchPOIAsyn();
        } else {
            // Without coordinates, only the spinner is dropped and the previous adapter stays.
            listViewNearby.setVisibility(View.VISIBLE);
            listLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 添加Marker()
     */
    private void addLocatedMarker(final LatLng latLng, final String Title) {
        // The icon is stored so animMarker can restore it when the bounce ends.
        mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.public_map_start_point);
        MarkerOptions options = new MarkerOptions().position(latLng).icon(mBitmapDescriptor);
        if (mMarker != null)
            mMarker.remove();
        mMarker = mAMap.addMarker(options);
        // Pins the marker to the map view's centre pixel, so it stays mid-screen while the map
        // pans under it.
        mMarker.setPositionByPixels(mAMapView.getWidth() / 2, mAMapView.getHeight() / 2);
        mLocationTip.setText(String.format("%s", Title));
    }

    private void animMarker() {
        // Bounce runs only above HONEYCOMB, matching the pinned-marker behaviour in
        // onCameraChange.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            // Built once and restarted later, so the start and end values use the map height at
            // the first call. Example: height 800 bounces between 400 and 370 px, 150 ms each way,
            // playing twice for about 300 ms.
            if (animator == null) {
                animator = ValueAnimator.ofFloat(mAMapView.getHeight() / 2, mAMapView.getHeight() / 2 - 30);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(150);
                animator.setRepeatCount(1);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.addUpdateListener(animation -> {
                    RLog.d("AMapLocationActivity", "onAnimationUpdate");
                    Float value = (Float) animation.getAnimatedValue();
                    mMarker.setPositionByPixels(mAMapView.getWidth() / 2, Math.round(value));
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Restores the start-point icon after the bounce.
                        mMarker.setIcon(mBitmapDescriptor);
                    }
                });
                animator.start();
            } else {
                animator.start();
            }
        }
    }

    ValueAnimator animator;

    @Override
    protected void onDestroy() {
        // Destroys the map and unregisters from LocationManager so no later fix reaches this
        // finished activity.
        mAMapView.onDestroy();
        LocationManager.getInstance().setMyLocationChangedListener(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAMapView.onSaveInstanceState(outState);
    }

    /**
     * 处理位置信息
     */
    private void handleMyLocation() {
        // A null mMyPoi means no fix yet, so a new fix is requested; it arrives in
        // onMyLocationChanged.
        if (mMyPoi != null) {
            // The camera listener is detached so this move does not trigger reverse geocoding; it
            // is reattached in onFinish.
            mAMap.setOnCameraChangeListener(null);
            CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(new LatLng(mMyLat, mMyLng));
            mAMap.animateCamera(cameraUpdate, new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    mAMap.setOnCameraChangeListener(CommonPoiSearchActivity.this);
                }

                @Override
                public void onCancel() {
                }
            });
            mLocationTip.setText(mMyPoi);
            // The saved device fix becomes the selection again, and the list is rebuilt around it.
            mLatResult = mMyLat;
            mLngResult = mMyLng;
            mPoiResult = mMyPoi;
            final LatLng latLng = new LatLng(mLatResult, mLngResult);
            updateNearByView(mMyPoi);
            if (mMarker != null) {
                mMarker.setPosition(latLng);
            }
        } else {
            LocationManager.getInstance().updateMyLocation();
        }
    }

    /**
     * 返回处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SEARCH_LOCATION) {
            // Null data, for example when the search screen is backed out of, leaves the selection
            // unchanged.
            if (data == null) {
                return;
            }
            // Missing extras default to 0.0, which makes updateNearByView skip the query.
            mLngResult = data.getDoubleExtra("longitude", 0.0);
            mLatResult = data.getDoubleExtra("latitude", 0.0);
            mPoiResult = data.getStringExtra("poi");
            resetViewHeight();
            // Passes true, so the list reloads around the chosen place.
            updateToPosition(mLngResult, mLatResult, mPoiResult, true);
        }
    }

    /**
     * 重新设置视图高度
     */
    private void resetViewHeight() {
        // Restores the collapsed state: minimum list height and a 20dp tip margin.
        if (null != listViewNearby) {
            int minHeight = (int) getResources().getDimension(R.dimen.rc_ext_location_nearby_list_min_height);
            ViewGroup.LayoutParams listViewNearbyParams = listViewNearby.getLayoutParams();
            listViewNearbyParams.height = minHeight;
            listViewNearby.setLayoutParams(listViewNearbyParams);
        }
        FrameLayout.LayoutParams markerParams = (FrameLayout.LayoutParams) mLocationTip.getLayoutParams();
        int margin = RongUtils.dip2px(20);
        markerParams.setMargins(RongUtils.dip2px(20), margin, RongUtils.dip2px(20), 0);
        // Applied through post, so the margin change waits until after pending layout work.
        mLocationTip.post(() -> mLocationTip.setLayoutParams(markerParams));
    }

    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            //滚动到最下面一行时
            if (firstVisibleItem != 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
                View viewItem = listViewNearby.getChildAt(listViewNearby.getChildCount() - 1);
                // The last child's bottom equal to the list height means the list is scrolled
                // fully to its end; mLoadingNextPage blocks repeats while a page loads.
                if (!mLoadingNextPage && viewItem != null && viewItem.getBottom() == listViewNearby.getHeight()) {
                    loadNextPageNearByView();
                }
            }
        }
    };

    /**
     * Holds the activity and a JoinPoint in its state array; run calls the map setup with them and
     * returns null because initMap returns nothing.
     */
    public static class AjcClosure5 extends AroundClosure {
        public AjcClosure5(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            CommonPoiSearchActivity.initMap_aroundBody4((CommonPoiSearchActivity) this.state[0], (JoinPoint) this.state[1]);
            return null;
        }
    }
}
