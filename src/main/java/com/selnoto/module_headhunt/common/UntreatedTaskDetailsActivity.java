/*
 * Shows a task's job details with a live expiry countdown, and lets the user go on to choose job
 * seekers for the task. start packs three ids and limitTime into the intent; initView reads them,
 * binds the views, and either shows the unlimited label or starts countDown. initData then
 * requests the job details by rid and fills the views and welfare tags; companyId comes from that
 * response and is handed on by onClick together with hid, oid and rid. When the countdown runs
 * out, end posts EndTheApi for oid and closes the screen once that call succeeds.
 */
package com.selnoto.module_headhunt.common;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.JobRecruitDetailsResp;
import com.selnoto.module_headhunt.R;
import com.selnoto.myapi.enterprise.EndTheApi;
import com.amap.api.maps.MapView;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.interview.InterviewNewDetailsApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.EducationSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.widget.layout.FlowLayout;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeButton;

import java.util.ArrayList;
import java.util.List;

public class UntreatedTaskDetailsActivity extends AppActivity {
    private LinearLayout content;
    private StatusLayout statusLayout;
    private TextView tvJobName;
    private TextView tvOfferAReward;
    private TextView tvMoney;
    private TextView tvAddress;
    private TextView tvExperience;
    private TextView tvEducation;
    private RelativeLayout ryCompanyDetails;
    private RoundAngleImageView imgJbCover;
    private ImageView imgJbMore;
    private TextView tvCompanyName;
    private SimpleRatingBar startView;
    private TextView tvQyMs;
    private TagFlowLayout tagFlowLayout;
    private TagAdapter welFareAdapter;
    private TextView tvDetails;
    private LinearLayout lyWelfare;
    private TagFlowLayout tagFlowLayoutWelfare;
    private MapView mapView;
    private ShapeButton btnSendTask;
    /**
     * Holds the value passed to start as uid under the "uuid" key; it is sent to
     * InterviewNewDetailsApi and is also the last argument handed to SelectJobSeekersActivity.
     */
    private String rid;
    private TextView tvSyTime;
    /**
     * Kept as a field so that both onFinish and onDestroy can cancel it.
     */
    private CountDownTimer timer;
    private String hid;
    private String oid;
    /**
     * Expiry time as text: "-1" means no limit, and an empty or null value means no countdown and
     * no label.
     */
    private String limitTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_untreated_task_details;
    }

    /**
     * The extra keys written here must match those read in initView; note that uid is stored under
     * "uuid".
     */
    public static void start(Context context,String uid,String hid,String oid,String limitTime) {
        Intent intent = new Intent(context, UntreatedTaskDetailsActivity.class);
        intent.putExtra("uuid",uid);
        intent.putExtra("oid",oid);
        intent.putExtra("hid",hid);
        intent.putExtra("limitTime",limitTime);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        rid=getIntent().getStringExtra("uuid");
        hid=getIntent().getStringExtra("hid");
        oid=getIntent().getStringExtra("oid");
        limitTime=getIntent().getStringExtra("limitTime");
        content=findViewById(R.id.content);
        statusLayout=findViewById(R.id.status_layout);
        tvJobName=findViewById(R.id.tv_job_name);
        tvOfferAReward=findViewById(R.id.tv_offer_a_reward);
        tvMoney=findViewById(R.id.tv_money);
        tvAddress=findViewById(R.id.tv_address);
        tvExperience=findViewById(R.id.tv_experience);
        tvEducation=findViewById(R.id.tv_education);
        ryCompanyDetails=findViewById(R.id.ry_company_details);
        imgJbCover=findViewById(R.id.img_jb_cover);
        imgJbMore=findViewById(R.id.img_jb_more);
        tvCompanyName=findViewById(R.id.tv_company_name);
        startView=findViewById(R.id.start_view);
        tvQyMs=findViewById(R.id.tv_qy_ms);
        tagFlowLayout=findViewById(R.id.tag_flow_layout);
        tvDetails=findViewById(R.id.tv_details);
        lyWelfare=findViewById(R.id.ly_welfare);
        tagFlowLayoutWelfare=findViewById(R.id.tag_flow_layout_welfare);
        mapView=findViewById(R.id.map_view);
        btnSendTask=findViewById(R.id.btn_send_task);
        tvSyTime=findViewById(R.id.tv_sy_time);
        startView.setEnabled(false);
        setOnClickListener(btnSendTask);
        getTitleBar().getTitleView().setTextColor(getResources().getColor(R.color.white));
        // Order of cases: "-1" shows the unlimited label, any other non-empty value starts the
        // countdown, and an empty value leaves tvSyTime untouched.
        if(!TextUtils.isEmpty(limitTime)&&"-1".equals(limitTime)){
            tvSyTime.setText("剩余失效天数：不限");
        }else if(!TextUtils.isEmpty(limitTime)){
            countDown();
        }

    }
    /**
     * Both the parsed expiry and the current time are divided by 1000, so their difference is in
     * whole seconds; the timer turns it back into milliseconds and ticks once a second. For
     * example, if limitTime parses to 90 seconds after now, countdownTime is 90 and the timer runs
     * 90,000 ms, updating the label every 1,000 ms before calling end.
     */
    private void countDown(){
        Long endTime = DateUtils.timeToStamp(limitTime) / 1000;
        Long nowTime = System.currentTimeMillis() / 1000;
        Long countdownTime = endTime - nowTime;
        Log.d("倒计时",countdownTime+"----"+limitTime+"----"+nowTime);
        timer=new CountDownTimer(countdownTime * 1000, 1000) {
            @Override
            public void onFinish() {
                timer.cancel();
                // Expiry triggers the server call that ends the task, and the screen stays open
                // until that call succeeds.
                end();
            }
            @Override
            public void onTick(long millisUntilFinished) {
                tvSyTime.setText(DateUtils.formatDuringStr(millisUntilFinished));
            }
        };
        timer.start();
    }

    /**
     * No failure handler is overridden here, so the activity finishes only when the request
     * succeeds.
     */
    private void end() {
        EasyHttp.post(this)
                .api(new EndTheApi().setUuid(oid))
                .request(new HttpCallback<HttpData<Object>>(this) {
                    @Override
                    public void onSucceed(HttpData<Object> data) {
                        finish();
                    }
                });

    }

    @Override
    @SingleClick
    public void onClick(View view) {
        // companyId is set only after the details request succeeds, so the value passed here
        // depends on that response having arrived.
        if(view==btnSendTask){
            SelectJobSeekersActivity.start(getContext(),hid,companyId,oid,rid);
        }
    }

    @Override
    protected void initData() {
        getPositionDetails(rid);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to the views and keeps onFinish from posting
        // EndTheApi after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inverts the base setting, which flips the status bar font colour for this screen.
     */
    @Override
    protected boolean isStatusBarDarkFont() {
        return !super.isStatusBarDarkFont();
    }
    /**
     * Latest details response; companyId is copied from it for use in onClick.
     */
    JobRecruitDetailsResp resp;
    private String companyId;
    private void getPositionDetails(String rid) {
        EasyHttp.post(this)
                .api(new InterviewNewDetailsApi().setParam(rid))
                .request(new HttpCallback<HttpData<JobRecruitDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<JobRecruitDetailsResp> data) {
                        resp=data.getData();
                        companyId=resp.getConpanyId();
                        tvJobName.setText(resp.getWorkName());
                        // City and area are joined with a middle dot, for example "City·District".
                        tvAddress.setText(resp.getCity()+"·"+ resp.getArea());
                        tvExperience.setText(resp.getExperience());
                        // Education arrives as a numeric string and is mapped to a display name
                        // through EducationSource; parseInt throws if the value is not an integer.
                        tvEducation.setText(EducationSource.getName(Integer.parseInt(resp.getEducation())));
                        tvMoney.setText(resp.getSalary());
                        tvCompanyName.setText(resp.getCompanyName());
                        tvDetails.setText(resp.getWorkDetails());
                        List<String> welfares=new ArrayList<>();
                        GlideUtils.setImageUrl(getContext(),imgJbCover,resp.getLogo());
                        tvOfferAReward.setText("悬赏金："+resp.getBounty());
                        DrawableUtils.setDrawableRight(getContext(),tvOfferAReward,R.drawable.transparent_bg);
                        // The comma-separated welfare string becomes one tag per entry, so "A,B,C"
                        // yields three tags; split drops trailing empty entries.
                        String[] welfareSplit= resp.getWelfare().split(",");
                        for (int i = 0; i < welfareSplit.length; i++) {
                            welfares.add(welfareSplit[i]);
                        }
                        // Each tag is inflated from item_job_welfare and cast to TextView, so that
                        // layout's root must be a TextView or the cast fails.
                        welFareAdapter=new TagAdapter<String>(welfares) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView view=(TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_job_welfare,parent,false);
                                view.setText(s);
                                return view;
                            }
                        };
                        tagFlowLayoutWelfare.setAdapter(welFareAdapter);
                        tagFlowLayoutWelfare.refreshTags();
                    }
                });
    }
}
