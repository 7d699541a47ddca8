/*
 * Shows a person's introduction from the HeadhuntListResp passed in the arguments. initView reads
 * that object, sets up a horizontal industry list and writes the job string with each comma turned
 * into "丨". initData then splits the comma-separated goodIndustry into that list, so it relies on
 * resp having been read in initView.
 */
package com.selnoto.module_headhunt.fragment.personal;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.HeadhuntListResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.adapter.IndustryAdapter;
import com.peltaren.common.base.TitleBarFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonalIntroduceFragment extends TitleBarFragment {

    private RecyclerView readerViewIndustry;
    private IndustryAdapter adapter;
    private TextView tvJob;
    private HeadhuntListResp resp;//列表回传数据

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_introduce;
    }
    /**
     * Stores resp under "headhuntList", the same key initView reads back.
     */
    public static PersonalIntroduceFragment getInstance(HeadhuntListResp resp){
        PersonalIntroduceFragment fragment=new PersonalIntroduceFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("headhuntList",resp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        resp=(HeadhuntListResp) getArguments().getSerializable("headhuntList");
        readerViewIndustry=findViewById(R.id.reader_view_industry);
        tvJob=findViewById(R.id.tv_job);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getAttachActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        readerViewIndustry.setLayoutManager(linearLayoutManager);
        adapter = new IndustryAdapter(getAttachActivity());
        readerViewIndustry.setAdapter(adapter);

        // With goodjob = "a,b" the view shows "a丨b"; the value must be non-null.
        String job=resp.getGoodjob().replace(",","丨");
        tvJob.setText(job);
    }

    @Override
    protected void initData() {
        List<String> list=new ArrayList<>();
        // "x,y" gives two entries, a value with no comma gives one entry, and trailing empty
        // pieces are dropped by split.
        if(resp.getGoodIndustry().contains(",")){
            String[] arr=resp.getGoodIndustry().split(",");
            for (int i = 0; i < arr.length; i++) {
                list.add(arr[i]);
            }
        }else {
            list.add(resp.getGoodIndustry());
        }
        adapter.setData(list);
    }

}
