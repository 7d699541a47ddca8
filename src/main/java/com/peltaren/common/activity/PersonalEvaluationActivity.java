/*
 * Collects a personal evaluation. On load it posts a request for questionnaire items and turns
 * each item into a group of six fixed-label options, each carrying that item's score for the
 * option. The groups are shown in a grouped grid where tapping an option selects it and clears the
 * rest of its group. On commit, the selected options are gathered and checked against the group
 * count. If they match, the list is serialised to JSON, the scores are summed, and both are posted
 * under either the id or the rid and companyId pair. On success the success screen opens and this
 * one finishes.
 */
package com.peltaren.common.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.EvaluateSnapshotReq;
import com.selnoto.entry.request.EvaluationTypeReq;
import com.selnoto.entry.response.GroupQuestionnaireResp;
import com.selnoto.entry.response.MeToCompanyEntry;
import com.selnoto.entry.response.QuestionnaireResp;
import com.peltaren.common.R;
import com.peltaren.common.adapter.GroupQuestionnaireAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.enterprise.HighInterviewPersonalAddApi;
import com.peltaren.common.api.enterprise.PeopleToBusinessApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.listener.OnItemGroupClickListener;
import com.peltaren.widget.view.SimpleRatingBar;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 个人评价
 **/
public class PersonalEvaluationActivity extends AppActivity {
    private TitleBar title;
    private TextView tvJobName;
    private RecyclerView recyclerView;
    private GroupQuestionnaireAdapter adapter;
    /**
     * Groups built by getData and handed to the adapter. getData only appends, so each successful
     * request adds its groups after any already present.
     */
    private ArrayList<GroupQuestionnaireResp> arrayList =new ArrayList<>();
    private AppCompatButton btnCommit;
    private TextView tvCompanyName;
    private SimpleRatingBar startView;
    /**
     * commitData sends id when it is non-empty; otherwise it sends rid and companyId, which only
     * the third start overload fills.
     */
    private String id,companyId,rid;
    private MeToCompanyEntry entry;

    @Override
    @SingleClick
    public void onClick(View view) {
        if (view == btnCommit){
            // Reads the adapter's data, whose selection flags are updated by the child click
            // handler.
            ArrayList<GroupQuestionnaireResp> listData = adapter.getData();
            List<EvaluateSnapshotReq> mList=new ArrayList<>();

            // Each selected option becomes one snapshot with its group's title and subtitle. The
            // click handler keeps at most one selection per group, so mList matches listData in
            // size only when every group has an answer; for example, three groups with two
            // answered give sizes 3 and 2.
            for (int i = 0; i < listData.size(); i++) {
              ArrayList<EvaluationTypeReq> data = listData.get(i).getArrayList();
              for (int j=0;j<data.size();j++) {
                  if (data.get(j).isSelect()) {
                      EvaluateSnapshotReq bean=new EvaluateSnapshotReq(listData.get(i).getTitle(),listData.get(i).getSubTitle(),
                              data.get(j).getName(),data.get(j).getFraction());
                      mList.add(bean);
                  }
              }
          }
          // every question must have exactly one selected answer
          if(listData.size()!=mList.size()){
              toast("您还没有完成评价，请完成后提交");
          }else {
              String details=new Gson().toJson(mList);
              // Sums the chosen options' fractions; choices worth 5, 4 and 3 give 15, sent as the
              // string "15".
              int score=0;
              for (int i = 0; i < mList.size(); i++) {
                  score+=mList.get(i).getFraction();
              }
              Log.d("提交后数据",details+"----"+score);
              commitData(String.valueOf(score),details);
          }

        }
    }




    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PersonalEvaluationActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Also passes the entry, which initView uses only to show the job name.
     */
    public static void start(Context context, String id, MeToCompanyEntry entry) {
        Intent intent = new Intent(context, PersonalEvaluationActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }

    /**
     * Leaves id unset, so commitData takes the rid and companyId branch.
     */
    public static void start(Context context, String companyId,String rid) {
        Intent intent = new Intent(context, PersonalEvaluationActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("rid", rid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_evaluation;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        companyId = getIntent().getStringExtra("companyId");
        rid = getIntent().getStringExtra("rid");
        // The entry is null when started through the first or third overload, hence the check
        // before it is read.
        entry = (MeToCompanyEntry) getIntent().getSerializableExtra("entry");


        title=findViewById(R.id.title);
        tvJobName=findViewById(R.id.tv_job_name);
        recyclerView=findViewById(R.id.recyclerView);
        btnCommit=findViewById(R.id.btn_commit);
        tvCompanyName =findViewById(R.id.tv_company_name);
        startView =findViewById(R.id.start_view);
        adapter=new GroupQuestionnaireAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Grid with four spans per row; the adapter is passed in so the manager can tell headers
        // from children.
        GroupedGridLayoutManager manager = new GroupedGridLayoutManager(this, 4, adapter);
        recyclerView.setLayoutManager(manager);
            adapter.setOnItemGroupClickListener(new OnItemGroupClickListener() {
                @Override
                public void onChildClick(int groupPosition, int childPosition) {
                    // single choice within a group
                    List<EvaluationTypeReq> options = adapter.getData().get(groupPosition).getArrayList();
                    // Tapping child 2 sets index 2 to selected and every other option in that
                    // group to unselected.
                    for (int i = 0; i < options.size(); i++) {
                        if (i == childPosition){
                            options.get(i).setSelect(true);
                        }else {
                            options.get(i).setSelect(false);
                        }
                    }
                    // Redraws so the new selection state is shown.
                    adapter.notifyDataChanged();//刷新
                }

                @Override
                public void onHeadClick(int groupPosition) {

                }
            });
        setOnClickListener(btnCommit);
        if(entry!=null){
            tvJobName.setText(entry.getWorkName());
        }
        // The rating bar is disabled so it only displays, and nothing here sets its value.
        startView.setEnabled(false);

    }

    @Override
    protected void initData() {
        getData();
    }
    private void getData(){
        EasyHttp.post(this).api(new PeopleToBusinessApi()
        ).request(new HttpCallback<HttpData<List<QuestionnaireResp>>>(this) {
            @Override
            public void onSucceed(HttpData<List<QuestionnaireResp>> data) {
                List<QuestionnaireResp> list = data.getData();
                for (int i = 0; i < list.size(); i++) {
                    ArrayList<EvaluationTypeReq> arrayList=new ArrayList<>();
                    // Options are added in a fixed order with fixed labels, each taking its score
                    // from the matching field of the item, and all start unselected.
                    arrayList.add(new EvaluationTypeReq("非常满意",list.get(i).getSatisfaction(),false));
                    arrayList.add(new EvaluationTypeReq("满意",list.get(i).getSatisfy(),false));
                    arrayList.add(new EvaluationTypeReq("喜欢",list.get(i).getLikes(),false));
                    arrayList.add(new EvaluationTypeReq("认可",list.get(i).getRecogniz(),false));
                    arrayList.add(new EvaluationTypeReq("一般",list.get(i).getGeneral(),false));
                    arrayList.add(new EvaluationTypeReq("需改进",list.get(i).getNeedToimprove(),false));
                    // The group title comes from getTitle and the subtitle from getNorm; both are
                    // copied into each snapshot on commit.
                    PersonalEvaluationActivity.this.arrayList.add(new GroupQuestionnaireResp(list.get(i).getTitle(),list.get(i).getNorm(),arrayList));
                }
                adapter.setData(PersonalEvaluationActivity.this.arrayList);

            }

        });
    }
    private void commitData(String score,String details) {
        // isEmpty is true for both null and "", so an empty id also falls through to the rid and
        // companyId request.
        if (TextUtils.isEmpty(id)) {
            // Same score, details and constant 2 as the id branch; only the identifying fields
            // differ.
            EasyHttp.post(this).api(new HighInterviewPersonalAddApi().setRid(rid).setCompanyId(companyId).setParam(score,details,2)

            ).request(new HttpCallback<HttpData<String>>(this) {
                @Override
                public void onSucceed(HttpData<String> data) {
                    // Finishing after opening the success screen keeps Back from returning to an
                    // already submitted form.
                    startActivity(EvaluateSuccessActivity.class);
                    finish();
                }
            });
        } else {
            EasyHttp.post(this).api(new HighInterviewPersonalAddApi().setId(id).setParam(score,details,2)

            ).request(new HttpCallback<HttpData<String>>(this) {
                @Override
                public void onSucceed(HttpData<String> data) {
                    startActivity(EvaluateSuccessActivity.class);
                    finish();
                }
            });
        }
    }
}
