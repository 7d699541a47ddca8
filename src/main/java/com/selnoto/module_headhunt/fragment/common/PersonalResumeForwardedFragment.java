/*
 * Lists the job entries tied to one forwarded resume. The factory stores a serialized
 * CvFindAllResp in the arguments, and initView casts it back and attaches a
 * GroupJobWantedPersonAdapter to a vertical list. initData then fetches the entries once by the
 * resume's cvUuid, with no paging or refresh.
 */
package com.selnoto.module_headhunt.fragment.common;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.CvFindAllResp;
import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.module_headhunt.R;
import com.peltaren.common.adapter.GroupJobWantedPersonAdapter;
import com.peltaren.common.api.recruit.SelectOtherPeopleJobApi;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;

/**
 * 转发的简历
 */
public class PersonalResumeForwardedFragment extends TitleBarFragment {
    private RecyclerView readerView;
    private GroupJobWantedPersonAdapter adapter;
    private CvFindAllResp resp;

    /**
     * Arguments set here are the only source of resp; initView casts it back, and getJob
     * dereferences it, so a null resp fails in getJob.
     */
    public static PersonalResumeForwardedFragment getInstance(int position, CvFindAllResp resp) {
        PersonalResumeForwardedFragment fragment = new PersonalResumeForwardedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("entry", resp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_resume_forwarded;
    }

    @Override
    protected void initView() {
        resp = (CvFindAllResp) getArguments().getSerializable("entry");
        readerView = findViewById(R.id.reader_view);
        readerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new GroupJobWantedPersonAdapter(getAttachActivity());
        readerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Relies on initView having already set resp and adapter.
        getJob();
    }

    private void getJob(){
        EasyHttp.post(this).api(new SelectOtherPeopleJobApi()
                .setParam(resp.getCvUuid())).request(new HttpCallback<HttpData<ArrayList<GroupMyOnlineResumeEntry>>>(this) {
            @Override
            public void onSucceed(HttpData<ArrayList<GroupMyOnlineResumeEntry>> data) {
                // Replaces the whole list with the server result.
                adapter.setData(data.getData());
            }
        });
    }
}
