/*
 * Displays a company's introduction, registration details and photo album from a
 * CompanyDataDetailsResp passed in the arguments bundle, and can start navigation to the company.
 * initView reads the response and wires the views. initData fills the text, taking the
 * registration fields from a JSON snapshot parsed with Gson. Tapping the location label starts an
 * asynchronous AMap POI keyword search on the address. onPoiSearched takes the first hit and hands
 * its coordinates to goGaoDeMap, which launches the Amap app by URI, or shows a toast if that app
 * is not installed.
 */
package com.peltaren.home.fragment.jobwanted;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.BusinessLicenseReq;
import com.selnoto.entry.response.CompanyDataDetailsResp;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.peltaren.common.adapter.CompanyAlbumAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppFragment;
import com.peltaren.home.R;
import com.peltaren.home.activity.view.ImagePreviewActivity;
import com.google.gson.Gson;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class CompanyDescFragment extends AppFragment implements PoiSearch.OnPoiSearchListener {
    private TextView tvDesc,tvCopy,tvAddress,tvNavigation;

    private RecyclerView recyclerView;
    private CompanyAlbumAdapter adapter;

    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private CompanyDataDetailsResp resp;

    private TextView tvCompanyName,tvClRq,tvZcZb,tvFrdb,tvGwDz;

    /**
     * The response is stored under the key "companyDetails", which initView reads back. A fragment
     * created without this factory has no arguments for initView to read.
     */
    public static CompanyDescFragment getInstance(CompanyDataDetailsResp resp){
        CompanyDescFragment fragment = new CompanyDescFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("companyDetails",resp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_desc;
    }

    @Override
    protected void initView() {
        // This must run before initData, because initData dereferences resp.
        resp = (CompanyDataDetailsResp) getArguments().getSerializable("companyDetails");
        recyclerView = findViewById(R.id.recyclerView);
        tvCopy = findViewById(R.id.tv_copy);
        tvAddress = findViewById(R.id.tv_address);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvDesc = findViewById(R.id.tv_desc);
        tvClRq = findViewById(R.id.tv_cl_rq);
        tvZcZb = findViewById(R.id.tv_zc_zb);
        tvFrdb = findViewById(R.id.tv_frdb);
        tvGwDz = findViewById(R.id.tv_gw_dz);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getAttachActivity());
        // A horizontal layout makes the album a single scrolling strip of images.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CompanyAlbumAdapter(getAttachActivity());
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            // The cast works only if the adapter's data list is an ArrayList. The tapped position
            // becomes the starting image in the preview.
            ImagePreviewActivity.start(getAttachActivity(), (ArrayList<String>) adapter.getData(), position);
        });
        recyclerView.setAdapter(adapter);
        tvNavigation = findViewById(R.id.tv_location);
        setOnClickListener(tvCopy,tvNavigation);
    }

    @Override
    protected void initData() {
        tvDesc.setText(resp.getCompanyIntroduce());
        tvAddress.setText(resp.getAddress());
        Gson gson = new Gson();
        // The snapshot field holds JSON that Gson maps onto BusinessLicenseReq. Properties missing
        // from the JSON keep their default values.
        BusinessLicenseReq businessLicenseReq = gson.fromJson(resp.getSnapshot(), BusinessLicenseReq.class);
        // This replaces the address set two lines above, so the screen shows the snapshot address.
        // Navigation still searches resp.getAddress().
        tvAddress.setText(businessLicenseReq.getAddress());
        tvCompanyName.setText("公司全称:\t"+businessLicenseReq.getUnitName());
        tvClRq.setText("成立日期:\t"+businessLicenseReq.getDateOfIncorporation());
        tvZcZb.setText("注册资本:\t"+businessLicenseReq.getRegisteredCapital());
        tvFrdb.setText("法人代表:\t"+businessLicenseReq.getLegalPerson());
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == tvCopy){
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText("http://m.baidu.com");
            toast("内容已复制到剪贴板");
        }else if (v == tvNavigation){
            doSearchQueryStart(resp.getAddress());
        }
    }
    /**
     *跳转高德app导航
     * @param context 上下文
     * @param latitude 纬度
     * @param longitude 经度
     * @param name 目的地名称
     */
    private void goGaoDeMap(Context context, double latitude, double longitude,String name) {
        if(isInstallApk(context,"com.autonavi.minimap")) {
            try {
                // The URI carries the POI snippet as the place name and the first POI's latitude
                // and longitude. The URI is parsed before launch, and a URISyntaxException is only
                // logged.
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + "&poiname=" + name + "&lat=" +latitude + "&lon=" +longitude + "&dev=0");
                context.startActivity(intent);
            } catch (URISyntaxException e) {     Log.e("goError", e.getMessage());     }
        }else {
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_SHORT).show();         }
    }

    public static boolean isInstallApk(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        // Flag 0 asks for basic package info only. That is enough here, because only packageName
        // is compared.
        List<PackageInfo> list = manager.getInstalledPackages(0);  //获取手机安装后所有应用包的信息
        // Returns true on the first package whose name matches exactly. It returns false after
        // scanning the whole list with no match.
        for (int i = 0; i < list.size(); i++) {  //循环遍历
            if (list.get(i).packageName.equals(packageName)) {  return true; }
        }
        return false;
    }

    private void doSearchQueryStart(String keyword) {
        // Empty type and city arguments make this a plain keyword search on the address text.
        query = new PoiSearch.Query(keyword, "", "");
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        // Uses the page counter, and asks for at most 10 results per page.
        query.setPageNum(page);// 设置查询页码

        // Each tap builds a new query and a new PoiSearch, replacing the previous ones. Results
        // arrive through onPoiSearched on this fragment.
        poiSearch = new PoiSearch(getContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Any code other than success is ignored, as are a null result, a null query or an empty
        // POI list. In those cases no navigation starts and no message is shown.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                List<PoiItem> poiItems = poiResult.getPois();
                if (poiItems == null || poiItems.isEmpty()) {
                    return;
                }
                // Only the first, top-ranked POI is used. Its snippet becomes the destination
                // name.
                PoiItem poiItem = poiItems.get(0);
                goGaoDeMap(getContext(),poiItem.getLatLonPoint().getLatitude(),poiItem.getLatLonPoint().getLongitude(),poiItem.getSnippet());
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
