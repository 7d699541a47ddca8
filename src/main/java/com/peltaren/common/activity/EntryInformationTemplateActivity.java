/*
 * Lets the user choose which entry documents and certificate types to request, then returns the
 * choices to the caller as JSON. The top list is loaded from the server for the current company
 * and supports multiple selection; entryData mirrors the selected items. The bottom three-column
 * grid starts with fixed certificate names and ends with an add entry that opens a dialog for a
 * custom name. On confirm, at least one item from each list is required. Both selections are then
 * serialized with Gson and returned with RESULT_OK. initData fills adapters that initView creates,
 * so initView must run first.
 */
package com.peltaren.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.CertificateReq;
import com.selnoto.entry.request.ChildCertReq;
import com.selnoto.entry.request.GroupCertReq;
import com.selnoto.entry.response.InformationTemplateResp;
import com.selnoto.entry.response.JobCompanyFileResp;
import com.peltaren.common.R;
import com.peltaren.common.adapter.CertificateTemplateAdapter;
import com.peltaren.common.adapter.EntryInformationTemplateAdapter;
import com.peltaren.common.api.recruit.JobInvitationSelectDataApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.CompanySource;
import com.peltaren.common.dialog.CustomerLabelDialog;
import com.peltaren.common.http.model.HttpData;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class EntryInformationTemplateActivity extends AppActivity {

    private RecyclerView recyclerViewOne;
    private RecyclerView recyclerViewTwo;
    private AppCompatButton button;
    private EntryInformationTemplateAdapter adapter;
    private CertificateTemplateAdapter certificateTemplateAdapter;
    private List<InformationTemplateResp> entryData=new ArrayList<>();


    /**
     * The caller must match its result handling against request code 131 to receive the "entry"
     * and "cert" extras.
     */
    public static void startForResult(Activity activity){

        activity.startActivityForResult(new Intent(activity,EntryInformationTemplateActivity.class),131);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entry_invitation_template;
    }

    @Override
    protected void initView() {
        recyclerViewOne=findViewById(R.id.recyclerView_one);
        button=findViewById(R.id.btn_confirm);
        adapter=new EntryInformationTemplateAdapter(this);
        recyclerViewOne.setAdapter(adapter);
        // Each tap flips the item's select flag and keeps entryData in step, adding the item on
        // select and removing it on deselect. entryData therefore holds the selected items in the
        // order they were chosen.
        adapter.setOnItemsClickListener(position -> {
            if (adapter.getData().get(position).isSelect()){
                adapter.getData().get(position).setSelect(false);
                entryData.remove(adapter.getData().get(position));
            }else {
                adapter.getData().get(position).setSelect(true);
                entryData.add(adapter.getData().get(position));
            }
            adapter.notifyDataSetChanged();
        });

        recyclerViewTwo=findViewById(R.id.recyclerView_two);
        GridLayoutManager manager=new GridLayoutManager(this,3);
        recyclerViewTwo.setLayoutManager(manager);
        certificateTemplateAdapter=new CertificateTemplateAdapter(this);
        recyclerViewTwo.setAdapter(certificateTemplateAdapter);
        certificateTemplateAdapter.setOnItemsClickListener(position -> {
            // The add entry is not a certificate. Tapping it opens the naming dialog instead of
            // toggling a selection.
            if ("新增".equals(certificateTemplateAdapter.getData().get(position).getName())){
                showCustomerCert();
            }else{
                if (certificateTemplateAdapter.getData().get(position).isSelect()){
                    certificateTemplateAdapter.getData().get(position).setSelect(false);
                }else{
                    certificateTemplateAdapter.getData().get(position).setSelect(true);
                }
            }
            certificateTemplateAdapter.notifyDataSetChanged();
        });

        setOnClickListener(button);

    }

    @Override
    protected void initData() {
        initTemplate();
        initCertTemplate();
    }

    @Override
    public void onClick(View view) {

        if (view==button){

            // Each selected certificate becomes a group. The ID card gets the two-child list and
            // every other certificate gets the one-child list. For example, selecting the ID card
            // and the education certificate yields two groups, with two and one empty children.
            List<GroupCertReq> groupCertReqList=new ArrayList<>();
            List<ChildCertReq> childCertReqList=new ArrayList<>();
            childCertReqList.add(new ChildCertReq(""));
            childCertReqList.add(new ChildCertReq(""));

            List<ChildCertReq> childCertReqListTwo=new ArrayList<>();
            childCertReqListTwo.add(new ChildCertReq(""));

            for (int i = 0; i < certificateTemplateAdapter.getData().size(); i++) {
                // The add entry is created unselected and its taps never toggle it, so it is not
                // added as a group.
                if (certificateTemplateAdapter.getData().get(i).isSelect()){

                    if ("身份证".equals(certificateTemplateAdapter.getData().get(i).getName())){
                        groupCertReqList.add(new GroupCertReq(certificateTemplateAdapter.getData().get(i).getName(),childCertReqList));
                    }else {
                        groupCertReqList.add(new GroupCertReq(certificateTemplateAdapter.getData().get(i).getName(),childCertReqListTwo));
                    }
                }
            }

            // Validation runs after the groups are built. The entry-data check comes first, so its
            // message wins when both lists are empty.
            if (entryData.size()<1){
                toast("至少选择一项可查看的资料");
                return;
            }
            if (groupCertReqList.size()<1){
                toast("至少选择一个证件");
                return;
            }
            Gson gson = new Gson();
            String s = gson.toJson(entryData);
            String d = gson.toJson(groupCertReqList);
            Intent intent = new Intent();
            intent.putExtra("entry", s);
            intent.putExtra("cert", d);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void initTemplate(){
        // Posts the current company id. On success, the adapter's data is replaced with the
        // returned list, and entryData stays empty until the user taps an item.
        EasyHttp.post(this).api(new JobInvitationSelectDataApi().setParam(CompanySource.getCompanyId())).request(new HttpCallback<HttpData<JobCompanyFileResp>>(this){
            @Override
            public void onSucceed(HttpData<JobCompanyFileResp> data) {
                adapter.setData(data.getData().getList());
            }
        });
    }

    private void initCertTemplate(){
        List<CertificateReq> templateResps=new ArrayList<>();
        // Provides three fixed certificate names, all unselected, with the add entry kept last so
        // it always ends the grid.
        templateResps.add(new CertificateReq("身份证",false));
        templateResps.add(new CertificateReq("学历证书",false));
        templateResps.add(new CertificateReq("资质证书",false));
        templateResps.add(new CertificateReq("新增",false));
        certificateTemplateAdapter.setData(templateResps);
    }

    /**
     * 添加证书
     */
    private void showCustomerCert() {
        CustomerLabelDialog.Builder builder = new CustomerLabelDialog.Builder(this);
        builder.setHint("证书")
                .setListener(content -> {
                   List<CertificateReq> data= certificateTemplateAdapter.getData();
                    // Inserts the new name just before the last entry so the add entry stays at
                    // the end. With the initial four entries, the custom certificate goes to index
                    // 3, already selected.
                    data.add(data.size()-1,new CertificateReq(content,true));
                    certificateTemplateAdapter.notifyDataSetChanged();
                }).show();
    }
}
