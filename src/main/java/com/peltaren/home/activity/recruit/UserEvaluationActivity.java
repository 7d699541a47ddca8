/*
 * Shows a questionnaire in which the user rates a candidate by picking one option per question
 * group, beside the candidate's sex, age and photo, then submits the picks with their total score.
 * initData starts two separate requests. getData builds the groups, each with six fixed rating
 * options whose scores come from the server. getJob fills the profile from the first resume entry.
 * Selection state lives in the EvaluationTypeReq objects held by the adapter: the child-click
 * listener keeps one selected per group, and onClick reads those flags back, serializes them with
 * Gson and hands them to commitData.
 */
package com.peltaren.home.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selnoto.entry.request.EvaluateSnapshotReq;
import com.selnoto.entry.request.EvaluationTypeReq;
import com.selnoto.entry.response.GroupMyOnlineResumeEntry;
import com.selnoto.entry.response.GroupQuestionnaireResp;
import com.selnoto.entry.response.MyOnlineResumeChildEntry;
import com.selnoto.entry.response.QuestionnaireResp;
import com.peltaren.common.activity.EvaluateSuccessActivity;
import com.peltaren.common.adapter.GroupQuestionnaireAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.enterprise.BusinessToPeopleApi;
import com.peltaren.common.api.enterprise.HighInterviewPersonalAddEnterpriseApi;
import com.peltaren.common.api.recruit.SelectOtherPeopleJobApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.CompanySource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.IdCardUtils;
import com.peltaren.home.R;
import com.peltaren.widget.view.StarView;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserEvaluationActivity extends AppActivity {

    private GroupQuestionnaireAdapter adapter;
    private ArrayList<GroupQuestionnaireResp> arrayList = new ArrayList<>();

    private RecyclerView recyclerView;
    private AppCompatButton btnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_evaluation;
    }

    @Autowired
    String resumeId;

    @Autowired
    String positionId;


    /**
     * The position travels under the "rid" extra; initView copies it into positionId, which
     * commitData later sends as the rid of the evaluation.
     */
    public static void start(Context context, String resumeId,String rid) {
        Intent intent = new Intent(context, UserEvaluationActivity.class);
        intent.putExtra("resumeId", resumeId);
        intent.putExtra("rid", rid);

        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // start() sends the position as "rid", the route as "positionId" (injected); keep the
        // injected one when there is no "rid".
        resumeId = getIntent().getStringExtra("resumeId");
        positionId = getIntent().hasExtra("rid") ? getIntent().getStringExtra("rid") : positionId;

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView = findViewById(R.id.recyclerView);
        btnCommit = findViewById(R.id.btn_send);
        adapter = new GroupQuestionnaireAdapter(getContext());
        recyclerView.setAdapter(adapter);
        GroupedGridLayoutManager layoutManager = new GroupedGridLayoutManager(this, 4, adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemGroupClickListener(new OnItemGroupClickListener() {
            @Override
            public void onHeadClick(int groupPosition) {

            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {

                // This list is the adapter's own data, so the flags set here are what onClick
                // reads later. Tapping child 2 of six sets only index 2 to true and clears the
                // other five. Tapping an option that is already selected leaves it selected, so a
                // group can be changed but never emptied again.
                ArrayList<EvaluationTypeReq> item = adapter.getData().get(groupPosition).getArrayList();


                for (int i = 0; i < item.size(); i++) {
                    if (i == childPosition) {
                        item.get(i).setSelect(true);
                    } else {
                        item.get(i).setSelect(false);
                    }

                }

                adapter.notifyDataChanged();
            }
        });

        setOnClickListener(btnCommit);
        // btnSend is looked up from the same view id as btnCommit.
        userHead = findViewById(R.id.user_head);

        tvSex=findViewById(R.id.tv_sex);
        tvAge=findViewById(R.id.tv_age);
        tvWorkYear=findViewById(R.id.tv_work_year);
        tvAddress=findViewById(R.id.tv_address);
        startView=findViewById(R.id.start_view);
        tvStatus=findViewById(R.id.tv_status);
        btnSend=findViewById(R.id.btn_send);

    }

    private CircleImageView userHead;

    private TextView tvSex;
    private TextView tvAge;
    private TextView tvWorkYear;
    private TextView tvAddress;
    private StarView startView;
    private TextView tvStatus;
    private AppCompatButton btnSend;

    @Override
    protected void initData() {
        // The two requests fill different views and do not depend on each other, so their
        // responses may arrive in either order.
        getData();
        getJob();
    }


    private void getJob(){
        EasyHttp.post(this)
                .api(new SelectOtherPeopleJobApi().setParam(resumeId))
                .request(new HttpCallback<HttpData<ArrayList<GroupMyOnlineResumeEntry>>>(this) {

                    @Override
                    public void onSucceed(HttpData<ArrayList<GroupMyOnlineResumeEntry>> data) {
                        // Only the first entry of the first group is used; nothing is shown when
                        // either level is empty.
                        if (data.getData().isEmpty() || data.getData().get(0).getCvContent().isEmpty()) {
                            return;
                        }
                        MyOnlineResumeChildEntry bean= data.getData().get(0).getCvContent().get(0);
                        // Age and sex are read from the map that IdCardUtils builds from the
                        // entry's ID number. Any sex code other than "M", including a missing one,
                        // shows the female label.
                        Map<String, String> map = IdCardUtils.getBirAgeSex(bean.getNameNumber());
                        String age = map.get("age");
                        String sexCode = map.get("sexCode");
                        String sexTxt = "M".equals(sexCode) ? "男" : "女";
                        tvSex.setText(sexTxt);
                        tvAge.setText(age);
                        GlideUtils.setImageUrl(getContext(),userHead,bean.getHeadPortrait());
                    }

                });
    }
    @SingleClick
    @Override
    public void onClick(View view) {

        if (view == btnCommit) {

            // Each selected option is copied into a snapshot that holds its group's title and
            // subtitle plus the option's name and score.
            ArrayList<GroupQuestionnaireResp> item = adapter.getData();


            List<EvaluateSnapshotReq> evaluateItem = new ArrayList<>();

            for (int i = 0; i < item.size(); i++) {
                ArrayList<EvaluationTypeReq> item1 = item.get(i).getArrayList();

                for (int j = 0; j < item1.size(); j++) {

                    if (item1.get(j).isSelect()) {
                        evaluateItem.add(new EvaluateSnapshotReq(item.get(i).getTitle(), item.get(i).getSubTitle(), item1.get(j).getName(), item1.get(j).getFraction()));
                    }


                }

            }


            // The click listener allows at most one selection per group, so the two counts match
            // only when every group has a pick. With five groups and four picks, a toast is shown
            // and nothing is sent.
            if(item.size()!=evaluateItem.size()){
                toast("您还没有完成评价，请完成后提交");
                return;
            }

            String json = new Gson().toJson(evaluateItem);


            // The total is the sum of the picked scores. For example, picks worth 5, 4 and 3 give
            // 12, which is sent as the string "12".
            int sum = 0;
            for (int i = 0; i < evaluateItem.size(); i++) {
                sum += evaluateItem.get(i).getFraction();
            }

            Log.d("提交后数据", json + "----" + sum);

            commitData(String.valueOf(sum), json);

        }

    }

    private void getData() {

        EasyHttp.post(this)
                .api(new BusinessToPeopleApi())
                .request(new HttpCallback<HttpData<List<QuestionnaireResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<QuestionnaireResp>> data) {

                        // Every questionnaire row becomes one group with six options in a fixed
                        // order, from most to least favourable. Each option pairs a label with its
                        // server-supplied score and starts unselected. The groups are appended to
                        // the arrayList field, which then becomes the adapter's data.
                        List<QuestionnaireResp> item = data.getData();


                        for (int i = 0; i < item.size(); i++) {
                            ArrayList<EvaluationTypeReq> list = new ArrayList<EvaluationTypeReq>();
                            list.add(new EvaluationTypeReq("非常满意", item.get(i).getSatisfaction(), false));
                            list.add(new EvaluationTypeReq("满意", item.get(i).getSatisfy(), false));
                            list.add(new EvaluationTypeReq("喜欢", item.get(i).getLikes(), false));
                            list.add(new EvaluationTypeReq("认可", item.get(i).getRecogniz(), false));
                            list.add(new EvaluationTypeReq("一般", item.get(i).getGeneral(), false));
                            list.add(new EvaluationTypeReq("需改进", item.get(i).getNeedToimprove(), false));

                            arrayList.add(new GroupQuestionnaireResp(item.get(i).getTitle(), item.get(i).getNorm(), list));

                        }

                        adapter.setData(arrayList);


                    }

                });


    }

    /**
     * The request carries the company id from CompanySource, the JSON details, positionId as rid
     * and the total score.
     */
    private void commitData(String sum, String json) {
        EasyHttp.post(this)
                .api(new HighInterviewPersonalAddEnterpriseApi()
                        .setCompanyId(CompanySource.getCompanyId())
                        .setDetails(json)
                        .setRid(positionId)
                        .setTotalScore(sum))
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Finishing after opening the success screen keeps the user from returning
                        // to a form that was already submitted.
                        startActivity(EvaluateSuccessActivity.class);
                        finish();
                    }
                });
    }
}
