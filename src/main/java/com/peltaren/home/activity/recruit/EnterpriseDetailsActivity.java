/*
 * Shows a company's certification and profile details and reloads them from two separate requests
 * on every onResume. queryEnterprise parses the stored license snapshot for address, full name,
 * founding date, capital, legal person and type. queryEnterpriseData fills the logo, name,
 * introduction, nature, scale, welfare tags and photo album. Both callbacks write tv_address and
 * tv_gs_xx, so for those two views the response that arrives last wins. The right title-bar icon
 * opens the edit screen, and tapping an album photo opens a preview starting at that photo.
 */
package com.peltaren.home.activity.recruit;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.BusinessLicenseReq;
import com.selnoto.entry.response.EnterpriseDataResp;
import com.selnoto.entry.response.EnterpriseResp;
import com.peltaren.common.adapter.CompanyAlbumAdapter;
import com.peltaren.common.api.enterprise.EnterpriseDataQueryApi;
import com.peltaren.common.api.enterprise.QiYeRzQueryApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.home.R;
import com.peltaren.home.activity.view.ImagePreviewActivity;
import com.peltaren.home.adapter.EnterpriseTipsAdapter;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseDetailsActivity extends AppActivity {
    private RoundAngleImageView img_jb_cover;
    private TextView tv_company_name, tv_cl_sj, tv_qt_jc, tv_company_js, tv_address, tv_gs_xx, tv_gs_cl_rq, tv_zc_zb, tv_fr_db;
    private RecyclerView recyclerView, recyclerViewTips;
    private CompanyAlbumAdapter adapter;
    private EnterpriseTipsAdapter tipsAdapter;
    private SimpleRatingBar simpleRatingBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_details;
    }

    @Override
    protected void initView() {
        // The icon leads to onRightClick. Coming back from the edit screen calls onResume, which
        // reloads the data.
        setRightIcon(R.mipmap.icon_qyxx_editor);
        img_jb_cover = findViewById(R.id.img_jb_cover);
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_cl_sj = findViewById(R.id.tv_cl_sj);
        tv_qt_jc = findViewById(R.id.tv_qt_jc);
        tv_company_js = findViewById(R.id.tv_company_js);
        tv_address = findViewById(R.id.tv_address);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerViewTips = findViewById(R.id.recyclerView_tips);
        tv_gs_xx = findViewById(R.id.tv_gs_xx);
        tv_gs_cl_rq = findViewById(R.id.tv_gs_cl_rq);
        tv_zc_zb = findViewById(R.id.tv_zc_zb);
        tv_fr_db = findViewById(R.id.tv_fr_db);
        simpleRatingBar = findViewById(R.id.start_view);
        // Both lists scroll sideways, and each has its own layout manager because one manager can
        // serve only one RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTips.setLayoutManager(manager);
        tipsAdapter = new EnterpriseTipsAdapter(getContext());
        recyclerViewTips.setAdapter(tipsAdapter);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager1);
        adapter = new CompanyAlbumAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemsClickListener((position) -> {
            // Passes the adapter's whole list, cast to ArrayList, so the preview can page through
            // every photo, starting at the one tapped.
            ImagePreviewActivity.start(getContext(), ((ArrayList) adapter.getData()), position);
        });
        // Disabled so that touch cannot change the rating.
        simpleRatingBar.setEnabled(false);
    }

    @Override
    public void onRightClick(View view) {
        startActivity(AddOrModifyEnterpriseDetailsActivity.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean isSwipeEnable() {
        return false;
    }

    private void queryEnterpriseData() {
        EasyHttp.post(this)
                .api(new EnterpriseDataQueryApi())
                .request(new HttpCallback<HttpData<EnterpriseDataResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<EnterpriseDataResp> data) {
                        EnterpriseDataResp resp = data.getData();
                        GlideUtils.setImageUrl(getContext(), img_jb_cover, resp.getLogo());
                        tv_company_name.setText(resp.getCompanyName());
                        tv_company_js.setText(resp.getCompanyIntroduce());
                        tv_address.setText(resp.getAddress());
                        tv_gs_xx.setText("公司全称:" + resp.getCompanyName());
                        // For example, nature "Private" and scale "50-99" give "Private丨50-99丨".
                        tv_qt_jc.setText(resp.getCompanyNature() + "丨" + resp.getCompanyScale() + "丨");
                        // Comma-separated tags; an empty string clears the tag list.
                        if (!TextUtils.isEmpty(resp.getWelfareLabel())) {
                            List<String> list = new ArrayList<>();
                            // split drops trailing empty strings, so "a,b," gives two tags, while
                            // "a,,b" keeps an empty middle tag. The contains branch only matters
                            // for a single tag with no comma.
                            if (resp.getWelfareLabel().contains(",")) {
                                String[] split = resp.getWelfareLabel().split(",");
                                for (int i = 0; i < split.length; i++) {
                                    list.add(split[i]);
                                }
                            } else {
                                list.add(resp.getWelfareLabel());
                            }
                            tipsAdapter.setData(list);
                        } else {
                            tipsAdapter.setData(new ArrayList<>());
                        }
                        // Photos use the same comma format as tags; when empty the album is
                        // cleared.
                        if (!TextUtils.isEmpty(resp.getPhoto())) {
                            List<String> list = new ArrayList<>();
                            if (resp.getPhoto().contains(",")) {
                                String[] split = resp.getPhoto().split(",");
                                for (int i = 0; i < split.length; i++) {
                                    list.add(split[i]);
                                }
                            } else {
                                list.add(resp.getPhoto());
                            }
                            adapter.setData(list);
                        } else {
                            adapter.setData(new ArrayList<>());
                        }
                    }
                });
    }

    private void queryEnterprise() {
        EasyHttp.post(this)
                .api(new QiYeRzQueryApi())
                .request(new HttpCallback<HttpData<EnterpriseResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<EnterpriseResp> data) {
                        EnterpriseResp resp = data.getData();
                        // The snapshot is the JSON form of BusinessLicenseReq sent when
                        // certification was submitted; without one there is nothing to show.
                        BusinessLicenseReq req = new Gson().fromJson(resp.getSnapshot(), BusinessLicenseReq.class);
                        // Gson returns null for a null or empty snapshot, and in that case the
                        // views keep their current text.
                        if (req == null) {
                            return;
                        }
                        tv_address.setText(req.getAddress());
                        tv_gs_xx.setText("公司全称:" + "\t" + req.getUnitName());
                        tv_gs_cl_rq.setText("成立日期:" + "\t" + req.getDateOfIncorporation());
                        tv_zc_zb.setText("注册资本:" + "\t" + req.getRegisteredCapital());
                        tv_fr_db.setText("法人代表:" + "\t" + req.getLegalPerson());
                        // Shows the founding date and the type separated by two tabs.
                        tv_cl_sj.setText("成立于" + req.getDateOfIncorporation() + "\t\t" + req.getType());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run each time the screen becomes visible, and the order in which they
        // finish is not fixed.
        queryEnterprise();
        queryEnterpriseData();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Flips the base class's choice of status-bar font shade for this screen.
        return !super.isStatusBarDarkFont();
    }
}
