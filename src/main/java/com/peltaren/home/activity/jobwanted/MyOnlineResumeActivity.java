/*
 * Shows the user's online resume as a grouped list, one group per section and one child per saved
 * entry. Each time the screen resumes, it requests the resume id, stores it in Hawk, then loads
 * the groups into the adapter and clears the loading state shown in initView. Tapping a group head
 * opens that section's editor in add mode (type 0). Tapping a child opens it in edit mode (type 1)
 * with that entry's uuid, so returning re-runs the whole chain and shows the changes. When
 * classify is 1, the end of the section load also triggers a basic data check.
 */
package com.peltaren.home.activity.jobwanted;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnoto.entry.response.BasicResp;
import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.myapi.job.IsWorkTimeApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.api.resume.SelectHApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.IdCardUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.GroupMyOnlineResumeAdapter;
import com.peltaren.home.api.SelectCvApi;
import com.peltaren.home.api.SelectJobApi;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

public class MyOnlineResumeActivity extends AppActivity implements StatusAction {

    /**
     * When equal to 1, getJob's onEnd also runs isBasicData.
     */
    int classify;
    private LinearLayout lyBasicData;
    private StatusLayout statusLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_online_resume;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        tabLayout = findViewById(R.id.tab_layout);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupMyOnlineResumeAdapter(this);
        recyclerView.setAdapter(adapter);
        // Both handlers switch on the group's uuid, which identifies the section, from 0 for basic
        // information to 7 for self-evaluation; uuids outside 0 to 7 are ignored.
        adapter.setOnItemClickListener(new GroupMyOnlineResumeAdapter.OnItemClickListener() {
            @Override
            public void onHeadClick(int position) {
                switch (adapter.getData().get(position).getUuid()) {
                    // Basic information has no add screen; its child opens BasicDataActivity
                    // instead.
                    case 0:
                        //基本信息
                        break;
                    case 1:
                        //求职意向
                        Intent intent = new Intent(getActivity(), JobIntentionActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        //工作经历
                        Intent intent1 = new Intent(getActivity(), AddOrModifyWorkExperienceActivity.class);
                        // type 0 asks the editor for a new entry, so no uuid is passed.
                        intent1.putExtra("type", 0);
                        startActivity(intent1);
                        break;
                    case 3:
                        //项目经历
                        Intent intent2 = new Intent(getActivity(), AddOrModifyProjectExperienceActivity.class);
                        intent2.putExtra("type", 0);
                        startActivity(intent2);
                        break;
                    case 4:
                        //教育经历
                        Intent intent3 = new Intent(getActivity(), AddOrModifyEducationalExperienceActivity.class);
                        intent3.putExtra("type", 0);
                        startActivity(intent3);
                        break;
                    case 5:
                        //专业技能
                        Intent intent4 = new Intent(getActivity(), AddOrModifySkillActivity.class);
                        intent4.putExtra("type", 0);
                        startActivity(intent4);

                        break;
                    case 6:
                        //所获证书
                        Intent intent5 = new Intent(getActivity(), AddOrModifyCertificateActivity.class);
                        intent5.putExtra("type", 0);
                        startActivity(intent5);
                        break;
                    case 7:
                        //自我评价
                        Intent intent6 = new Intent(getActivity(), SelfEvaluationActivity.class);
                        intent6.putExtra("type", 0);
                        startActivity(intent6);
                        break;
                }
            }

            @Override
            public void onChildClick(int group, int position) {
                // position indexes the group's cvContent list, and that element's uuid identifies
                // the entry to edit.
                switch (adapter.getData().get(group).getUuid()) {
                    case 0:
                        // Basic data opens with type 0 and no uuid, unlike the other sections.
                        Intent intent0 = new Intent(getActivity(), BasicDataActivity.class);
                        intent0.putExtra("type", 0);
                        startActivity(intent0);
                        break;
                    case 1:
                        // Job expectation uses its own start helper with mode 1 and the entry uuid
                        // instead of intent extras.
                        JobExpectationActivity.start(getContext(), 1,
                                adapter.getData().get(group).getCvContent().get(position).getUuid());
                        break;
                    case 2:
                        Intent intent1 = new Intent(getActivity(), AddOrModifyWorkExperienceActivity.class);
                        // type 1 plus a uuid puts the editor in modify mode for that entry.
                        intent1.putExtra("type", 1);
                        intent1.putExtra("uuid", adapter.getData().get(group).getCvContent().get(position).getUuid());
                        startActivity(intent1);
                        break;
                    case 3:
                        Intent intent2 = new Intent(getActivity(), AddOrModifyProjectExperienceActivity.class);
                        intent2.putExtra("type", 1);
                        intent2.putExtra("uuid", adapter.getData().get(group).getCvContent().get(position).getUuid());
                        startActivity(intent2);
                        break;
                    case 4:
                        Intent intent3 = new Intent(getActivity(), AddOrModifyEducationalExperienceActivity.class);
                        intent3.putExtra("type", 1);
                        intent3.putExtra("uuid", adapter.getData().get(group).getCvContent().get(position).getUuid());
                        startActivity(intent3);

                        break;
                    case 5:
                        Intent intent4 = new Intent(getActivity(), AddOrModifySkillActivity.class);
                        intent4.putExtra("type", 1);
                        intent4.putExtra("uuid", adapter.getData().get(group).getCvContent().get(position).getUuid());
                        startActivity(intent4);
                        break;
                    case 6:
                        Intent intent5 = new Intent(getActivity(), AddOrModifyCertificateActivity.class);
                        intent5.putExtra("type", 1);
                        intent5.putExtra("uuid", adapter.getData().get(group).getCvContent().get(position).getUuid());
                        startActivity(intent5);
                        break;
                    case 7:
                        Intent intent6 = new Intent(getActivity(), SelfEvaluationActivity.class);
                        intent6.putExtra("type", 1);
                        intent6.putExtra("uuid", adapter.getData().get(group).getCvContent().get(position).getUuid());
                        startActivity(intent6);
                        break;
                }
            }
        });

        // statusLayout is assigned above, so the loading state can be shown here; it stays until
        // getJob succeeds.
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and after returning from any editor, so the list reloads with edits
        // made there.
        initResumeId();
    }

    private void initResumeId() {
        getResumeId();
    }

    private void getJob() {
        EasyHttp.post(this)
                .api(new SelectJobApi())
                .request(new HttpCallback<HttpData<ArrayList<GroupMyOnlineResumeEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<GroupMyOnlineResumeEntry>> data) {
                        // Replaces the adapter's data with the full server list, then hides the
                        // loading state.
                        adapter.setData(data.getData());
                        showComplete();
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Called when the request ends, after success or failure alike, so the
                        // basic data check can follow even a failed section load.
                        super.onEnd(call);
                        if (classify == 1) {
                            isBasicData();
                        }
                    }
                });
    }

    private void getCv() {
        EasyHttp.post(this)
                .api(new SelectCvApi())
                .request(new HttpCallback<HttpData<BasicResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<BasicResp> data) {
                        BasicResp mData = data.getData();
                        // getBirAgeSex parses the identity number into a map. A sexCode of "M"
                        // counts as male; any other or missing code does not.
                        Map<String, String> map = IdCardUtils.getBirAgeSex(mData.getNameNumber());
                        boolean male = "M".equals(map.get("sexCode"));
                        String age = map.get("age");
                    }
                });
    }

    private WrapRecyclerView recyclerView;
    private GroupMyOnlineResumeAdapter adapter;
    private int lastPos =0;

    @Override
    protected void initData() {

    }

    private void getResumeId() {
        // getJob is chained from the success callback, so sections load only after the id is
        // saved. A failed id request leaves the list and loading state unchanged.
        EasyHttp.post(this)
                .api(new SelectHApi())
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        HawkUtil.getInstance().saveData("resumeId", data.getData());
                        getJob();

                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * Seven titles, in the same order as sections 1 to 7 in the click handlers.
     */
    private String[] tabTitle = {"求职意向", "工作经历", "项目经历", "教育经历", "专业技能", "所获证书", "自我评价"};

    private int scrollToPosition;
    private TabLayout tabLayout;
    private LinearLayoutManager manager;


    private boolean isRecyclerScroll;
    private boolean canScroll;

    private void isBasicData() {
        EasyHttp.post(this)
                .api(new IsWorkTimeApi())
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {

                        // Opens the basic data editor in add mode only when the server answers
                        // false.
                        if (!data.getData()) {
                            Intent intent = new Intent(getActivity(), BasicDataActivity.class);
                            intent.putExtra("type", 0);
                            startActivity(intent);

                        }
                    }
                });
    }
}
