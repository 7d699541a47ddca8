/*
 * Shows an enterprise's introduction from the HeadhuntListResp passed in the fragment arguments.
 * initView reads that object, binds the text views, sets up two horizontal lists and fills the job
 * line. initData turns the comma-separated industry string into the industry list and then
 * requests the company details by company id. When the details arrive, the callback writes the
 * description and address, and parses a JSON snapshot string for the licence fields. initData
 * relies on resp having already been read in initView, because both the industry parsing and the
 * request use it.
 */
package com.selnoto.module_headhunt.fragment.enterprise;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.BusinessLicenseReq;
import com.selnoto.entry.response.CompanyDataDetailsResp;
import com.selnoto.entry.response.HeadhuntListResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.IndustryAdapter;
import com.peltaren.common.adapter.CompanyAlbumAdapter;
import com.peltaren.common.api.collect.GetCompanyDetailsApi;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.http.model.HttpData;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseIntroduceFragment extends TitleBarFragment{

    private RecyclerView readerViewIndustry;
    private IndustryAdapter adapter;
    private TextView tvAddress,tvLocation,tvDesc,tvCompanyName,tvClRq,tvZcZb,tvFrdb,tvJob;
    private RecyclerView recyclerView;
    private CompanyAlbumAdapter companyAlbumAdapter;
    /**
     * Set once from the arguments in initView; goodjob, goodIndustry and companyId are all read
     * from it afterwards.
     */
    private HeadhuntListResp resp;//列表回传数据

    /**
     * Stores resp under the key "headhuntList", which must match the key initView reads back;
     * putSerializable requires HeadhuntListResp to be Serializable.
     */
    public static EnterpriseIntroduceFragment getInstance(HeadhuntListResp resp){
        EnterpriseIntroduceFragment fragment=new EnterpriseIntroduceFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("headhuntList",resp);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_introduce;
    }

    @Override
    protected void initView() {
        resp=(HeadhuntListResp) getArguments().getSerializable("headhuntList");
        readerViewIndustry=findViewById(R.id.reader_view_industry);
        tvAddress=findViewById(R.id.tv_address);
        tvLocation=findViewById(R.id.tv_location);
        tvDesc=findViewById(R.id.tv_desc);
        recyclerView=findViewById(R.id.recyclerView);
        tvCompanyName=findViewById(R.id.tv_company_name);
        tvClRq =findViewById(R.id.tv_cl_rq);
        tvZcZb=findViewById(R.id.tv_zc_zb);
        tvFrdb=findViewById(R.id.tv_frdb);
        tvJob=findViewById(R.id.tv_job);
        // Each horizontal list gets its own LinearLayoutManager because a RecyclerView layout
        // manager can be attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getAttachActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        readerViewIndustry.setLayoutManager(linearLayoutManager);
        adapter = new IndustryAdapter(getAttachActivity());
        readerViewIndustry.setAdapter(adapter);


        LinearLayoutManager albumLayoutManager = new LinearLayoutManager(getAttachActivity());
        albumLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(albumLayoutManager);
        companyAlbumAdapter = new CompanyAlbumAdapter(getAttachActivity());
        recyclerView.setAdapter(companyAlbumAdapter);

        // Replaces every comma with the "丨" separator, so "a,b" is shown as "a丨b"; goodjob must be
        // non-null.
        String job=resp.getGoodjob().replace(",","丨");
        tvJob.setText(job);
    }

    @Override
    protected void initData() {
        List<String> list=new ArrayList<>();
        // Splits on commas, so "IT,Finance" gives two entries; a value with no comma becomes a
        // single entry, and an empty string becomes one empty entry. String.split drops trailing
        // empty pieces, so "IT," gives just "IT". goodIndustry must be non-null.
        if(resp.getGoodIndustry().contains(",")){
            String[] arr=resp.getGoodIndustry().split(",");
            for (int i = 0; i < arr.length; i++) {
                list.add(arr[i]);
            }
        }else {
            list.add(resp.getGoodIndustry());
        }
        adapter.setData(list);
        // Sent after the industry list is set; the response fills the remaining views later, on
        // the callback.
        getDetails();
    }
    private void getDetails() {//公司信息
        // Posts the company-details request for resp's companyId, bound to this fragment as
        // lifecycle owner.
        EasyHttp.post(this)
                .api(new GetCompanyDetailsApi().setParam(resp.getCompanyId()))
                .request(new HttpCallback<HttpData<CompanyDataDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<CompanyDataDetailsResp> data) {
                        CompanyDataDetailsResp companyDataDetailsResp=data.getData();
                        tvDesc.setText(companyDataDetailsResp.getCompanyIntroduce());
                        tvAddress.setText(companyDataDetailsResp.getAddress());

                        // Each label is followed by two tab characters and then the value.
                        tvCompanyName.setText("公司全称\t\t"+companyDataDetailsResp.getCompanyName());
                        Gson gson=new Gson();
                        // The snapshot is a JSON string that Gson maps onto BusinessLicenseReq;
                        // the name, date, capital and legal-person fields below come only from it.
                        BusinessLicenseReq businessLicenseReq=gson.fromJson(companyDataDetailsResp.getSnapshot(), BusinessLicenseReq.class);
                        // This replaces the name set two lines above, so the unit name from the
                        // snapshot is the one that stays on screen.
                        tvCompanyName.setText("公司全称\t\t"+businessLicenseReq.getUnitName());
                        tvClRq.setText("成立日期\t\t"+businessLicenseReq.getDateOfIncorporation());
                        tvZcZb.setText("注册资本\t\t"+businessLicenseReq.getPaidInCapital());
                        tvFrdb.setText("法人代表\t\t"+businessLicenseReq.getLegalPerson());
                    }
                });
    }

}
