/*
 * Shows a job seeker the progress of one application: job name, salary, company, total reward and
 * a four-step timeline. initView binds the views and starts the loading state. initData posts the
 * injected uuid to the job details API. The success callback fills the header, stores the two
 * reward amounts and picks a timeline helper from the injected status code. Each helper marks all
 * four steps as reached and rewrites their labels, and tapping the reward text opens a dropdown of
 * the two stored amounts, which stay null until the first response arrives.
 */
package com.peltaren.my.activity.jobwanted;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.JobRecruitRetrieveResp;
import com.peltaren.base.BasePopupWindow;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.adapter.SpeedOfProgressAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.recruit.QueryJobRecruitDetailsApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.ListPopup;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.my.R;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 求职者页面-进度详情
 */
public class PersonInviteInActivity extends AppActivity implements StatusAction {

    /**
     * Laid out as a four-column grid and given a SpeedOfProgressAdapter in initView.
     */
    private RecyclerView recyclerViewSpeedOfProgress;
    private SpeedOfProgressAdapter adapter;
    /**
     * Second set of handles to views that the snake_case fields also hold, assigned at the end of
     * initView. The callback and the timeline helpers write only through the snake_case fields and
     * tvJobName.
     */
    private TextView tvMoney, tvOfferAReward, tvCompanyName, tvDeliveryStatusOne, timeOne, tvDeliveryStatusTwo, timeTwo, tvDeliveryStatusThree, timeThree, tvDeliveryStatusFour, timeFour;
    /**
     * getStatusLayout returns this field, so it must be bound before showLoading is called in
     * initView.
     */
    private StatusLayout statusLayout;
    private TextView tvJobName;
    private TextView tv_company_name;
    private TextView tv_money;
    private ImageView imgSpotOne;
    private ImageView imgLineOne;
    private TextView tv_delivery_status_one;
    private TextView time_one;
    private ImageView imgLineTwo;
    private ImageView imgSpotTwo;
    private TextView tv_delivery_status_two;
    private TextView time_two;
    private ImageView imgLineThree;
    private ImageView imgSpotThree;
    private TextView tv_delivery_status_three;
    private TextView time_three;
    private ImageView imgSpotFour;
    private TextView tv_delivery_status_four;
    private TextView time_four;
    /**
     * Shows the summed reward and is the only view this activity routes to its click handling.
     */
    private TextView tv_offer_a_reward;

    /**
     * Status "9" is the only branch that changes this button's visibility, making it visible.
     */
    private AppCompatButton btnLoginCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_invite_in;
    }

    // 进度详情页面单号，由 ARouter 注入
    String uuid;

    // 进度详情标记，由 ARouter 注入
    String status;

    @Override
    protected void initView() {
        // Every view that the response callback and the timeline helpers touch must be bound here
        // before getDetails' callback runs, or those calls reach null fields.
        recyclerViewSpeedOfProgress = findViewById(R.id.recyclerView_speed_of_progress);
        tvJobName = findViewById(R.id.tv_job_name);
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_money = findViewById(R.id.tv_money);
        imgSpotOne = findViewById(R.id.img_spot_one);
        imgSpotTwo = findViewById(R.id.img_spot_two);
        imgSpotThree = findViewById(R.id.img_spot_three);
        imgSpotFour = findViewById(R.id.img_spot_four);
        imgLineOne = findViewById(R.id.img_line_one);
        imgLineTwo = findViewById(R.id.img_line_two);
        imgLineThree = findViewById(R.id.img_line_three);
        tv_delivery_status_one = findViewById(R.id.tv_delivery_status_one);
        tv_delivery_status_two = findViewById(R.id.tv_delivery_status_two);
        tv_delivery_status_three = findViewById(R.id.tv_delivery_status_three);
        tv_delivery_status_four = findViewById(R.id.tv_delivery_status_four);
        time_one = findViewById(R.id.time_one);
        time_two = findViewById(R.id.time_two);
        time_three = findViewById(R.id.time_three);
        time_four = findViewById(R.id.time_four);
        // 网格布局
        recyclerViewSpeedOfProgress.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new SpeedOfProgressAdapter(this);
        recyclerViewSpeedOfProgress.setAdapter(adapter);
        statusLayout = findViewById(R.id.status_layout);
        tv_offer_a_reward = findViewById(R.id.tv_offer_a_reward);
        // Comes after statusLayout is bound just above, because getStatusLayout hands that field
        // to StatusAction. The loading state ends in showComplete when the details request
        // succeeds.
        showLoading();
        // Routes taps on the reward text to onClick.
        setOnClickListener(tv_offer_a_reward);

        tvMoney = findViewById(R.id.tv_money);
        tvOfferAReward = findViewById(R.id.tv_offer_a_reward);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvDeliveryStatusOne = findViewById(R.id.tv_delivery_status_one);
        timeOne = findViewById(R.id.time_one);
        tvDeliveryStatusTwo = findViewById(R.id.tv_delivery_status_two);
        timeTwo = findViewById(R.id.time_two);
        tvDeliveryStatusThree = findViewById(R.id.tv_delivery_status_three);
        timeThree = findViewById(R.id.time_three);
        tvDeliveryStatusFour = findViewById(R.id.tv_delivery_status_four);
        timeFour = findViewById(R.id.time_four);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Delegates to the static body so that OnClickClosure, which also supplies a JoinPoint,
        // can run the same logic. This direct call passes null for the join point, and the body
        // never reads it.
        onClickAroundBody(this, view, null);
    }

    // 点击处理逻辑，也供切面闭包调用
    static void onClickAroundBody(PersonInviteInActivity activity, View view, JoinPoint point) {
        // Compares by reference against the bound field, so only the reward text opens the popup.
        // The amounts passed are those stored by the last successful response, or null before one
        // arrives.
        if (view == activity.tv_offer_a_reward) {
            activity.showPopupWindow(activity.tv_offer_a_reward, activity.interviewM, activity.recruitM);
        }
    }

    @Override
    protected void initData() {
        // Details are requested once per call of initData, and nothing else in this class requests
        // them again.
        getDetails();
    }

    /**
     * Raw interview and hire reward strings from the last response. They are written in onSucceed
     * and read only by the click body for the breakdown popup.
     */
    private String interviewM;
    private String recruitM;

    private void getDetails() {
        // Posts the injected uuid as the request parameter. Only onSucceed is overridden, so
        // failures take whatever behaviour HttpCallback has and leave the loading state as it is.
        EasyHttp.post(this)
                .api(new QueryJobRecruitDetailsApi().setParam(uuid))
                .request(new HttpCallback<HttpData<JobRecruitRetrieveResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<JobRecruitRetrieveResp> data) {
                        // Ends the loading state started in initView before the views are filled.
                        showComplete();
                        JobRecruitRetrieveResp jobRecruit = data.getData();
                        // 设置职位名称
                        tvJobName.setText(jobRecruit.getWorkName());
                        // 设置工资
                        tv_money.setText(jobRecruit.getSalary());
                        // 设置公司名称
                        tv_company_name.setText(jobRecruit.getCompanyName());
                        // 设置悬赏金额（面试悬赏金 + 入职悬赏金）
                        String totalReward = BigDecimalUtils.add(jobRecruit.getInterviewM(), jobRecruit.getRecruitM(), 0);
                        // The header shows one total from BigDecimalUtils.add on the two amount
                        // strings. The raw strings are kept below so the popup can list both parts
                        // separately.
                        tv_offer_a_reward.setText("悬赏金:" + totalReward);
                        interviewM = jobRecruit.getInterviewM();
                        recruitM = jobRecruit.getRecruitM();
                        // Picks title and timeline from the injected status code. Codes 2, 4, 5,
                        // 6, 8, 9 and 10 redraw the timeline, 3 only sets the title, and 1, 7, 11,
                        // 12, -1 or any unlisted code leave the layout's default title and
                        // timeline. For example, "5" sets the title 拒接入职 and calls
                        // inappropriate("5"), whose fourth label then reads 拒绝入职.
                        switch (status) {
                            // 已投递
                            case "1":
                                break;
                            // 邀面试
                            case "2":
                                setTitle("邀面试");
                                inviteAnInterview();
                                break;
                            // 同意面试
                            case "3":
                                setTitle("同意面试");
                                break;
                            // 拒绝面试
                            case "4":
                                setTitle("拒绝面试");
                                // The same helper serves codes 4, 5 and 8 and receives the code so
                                // it can choose only the fourth label.
                                inappropriate("4");
                                break;
                            // 拒接入职
                            case "5":
                                setTitle("拒接入职");
                                inappropriate("5");
                                break;
                            // 同意入职
                            case "6":
                                setTitle("同意入职");
                                agreeToJoin();
                                break;
                            case "7":
                                break;
                            // 不合适
                            case "8":
                                setTitle("不合适");
                                inappropriate("8");
                                break;
                            // 邀入职
                            case "9":
                                setTitle("邀入职");
                                inviteToJoin();
                                // Only the status "9" branch reveals this button.
                                btnLoginCommit.setVisibility(View.VISIBLE);
                                break;

                            case "10":
                                // Status "10" redraws the timeline but sets no title, unlike the
                                // other redrawing branches.
                                awaitInterviewFeedback();
                                break;
                            case "11":
                                break;
                            case "12":
                                break;
                            // 已撤销
                            case "-1":
                                break;
                        }
                    }
                });
    }

    /**
     * 悬赏金明细弹窗
     *
     * @param view          弹窗锚点
     * @param interviewMoney 面试悬赏金
     * @param recruitMoney   入职悬赏金
     */
    @Override
    protected void showPopupWindow(View view, String interviewMoney, String recruitMoney) {
        // Lists the two amounts exactly as passed, each after its label, and shows the list
        // anchored below the given view. With null amounts, string concatenation prints "null"
        // after the label.
        new ListPopup.Builder(getContext())
                .setList("面试悬赏金:" + interviewMoney, "入职悬赏金:" + recruitMoney)
                .addOnShowListener(new BasePopupWindow.OnShowListener() {
                    @Override
                    public void onShow(BasePopupWindow basePopupWindow) {

                    }
                })
                .addOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss(BasePopupWindow basePopupWindow) {

                    }
                })
                .setListener(new ListPopup.OnListener<String>() {
                    @Override
                    public void onSelected(BasePopupWindow popupWindow, int position, String data) {

                    }
                })
                .showAsDropDown(view);
    }

    /**
     * 【 邀面试 】
     */
    private void inviteAnInterview() {
        // Uses the same drawables as every other timeline helper: the three connecting lines and
        // the first three spots get the selected images, and the fourth spot gets the end image.
        // Only the labels differ between helpers.
        imgLineOne.setImageResource(R.mipmap.icon_select_line);
        imgLineTwo.setImageResource(R.mipmap.icon_select_line);
        imgLineThree.setImageResource(R.mipmap.icon_select_line);
        imgSpotOne.setImageResource(R.mipmap.icon_select_spot);
        imgSpotTwo.setImageResource(R.mipmap.icon_select_spot);
        imgSpotThree.setImageResource(R.mipmap.icon_select_spot);
        imgSpotFour.setImageResource(R.mipmap.icon_select_end);
        tv_delivery_status_one.setText("已投递");
        tv_delivery_status_two.setText("被转发至企业");
        tv_delivery_status_three.setText("被查看");
        tv_delivery_status_four.setText("邀面试");
        // Only the fourth label gets the accent colour; this helper leaves the first three labels
        // in their layout colour.
        tv_delivery_status_four.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * 【 拒绝面试、拒绝入职、不合适 】
     */
    private void inappropriate(String s) {
        imgLineOne.setImageResource(R.mipmap.icon_select_line);
        imgLineTwo.setImageResource(R.mipmap.icon_select_line);
        imgLineThree.setImageResource(R.mipmap.icon_select_line);
        imgSpotOne.setImageResource(R.mipmap.icon_select_spot);
        imgSpotTwo.setImageResource(R.mipmap.icon_select_spot);
        imgSpotThree.setImageResource(R.mipmap.icon_select_spot);
        imgSpotFour.setImageResource(R.mipmap.icon_select_end);
        tv_delivery_status_one.setText("已投递");
        tv_delivery_status_two.setText("被转发至企业");
        tv_delivery_status_three.setText("被查看");
        // Only "4", "5" and "8" set the fourth label. Any other code keeps that label's previous
        // text, but the accent colour below is still applied.
        switch (s) {
            case "4":
                tv_delivery_status_four.setText("拒绝面试");
                break;
            case "5":
                tv_delivery_status_four.setText("拒绝入职");
                break;
            case "8":
                tv_delivery_status_four.setText("不合适");
                break;
        }
        tv_delivery_status_four.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * 【 邀请入职 】
     */
    private void inviteToJoin() {
        imgLineOne.setImageResource(R.mipmap.icon_select_line);
        imgLineTwo.setImageResource(R.mipmap.icon_select_line);
        imgLineThree.setImageResource(R.mipmap.icon_select_line);
        imgSpotOne.setImageResource(R.mipmap.icon_select_spot);
        imgSpotTwo.setImageResource(R.mipmap.icon_select_spot);
        imgSpotThree.setImageResource(R.mipmap.icon_select_spot);
        imgSpotFour.setImageResource(R.mipmap.icon_select_end);
        tv_delivery_status_one.setText("已投递");
        // In the hiring flow, steps two and three read 查看简历 and 面试通过 rather than the forwarding
        // and viewing steps used in the interview flows.
        tv_delivery_status_two.setText("查看简历");
        tv_delivery_status_three.setText("面试通过");
        tv_delivery_status_four.setText("邀请入职");
        tv_delivery_status_four.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * 【 邀请面试 】
     */
    private void awaitInterviewFeedback() {
        imgLineOne.setImageResource(R.mipmap.icon_select_line);
        imgLineTwo.setImageResource(R.mipmap.icon_select_line);
        imgLineThree.setImageResource(R.mipmap.icon_select_line);
        imgSpotOne.setImageResource(R.mipmap.icon_select_spot);
        imgSpotTwo.setImageResource(R.mipmap.icon_select_spot);
        imgSpotThree.setImageResource(R.mipmap.icon_select_spot);
        imgSpotFour.setImageResource(R.mipmap.icon_select_end);
        tv_delivery_status_one.setText("已投递");
        tv_delivery_status_two.setText("被转发至企业");
        // Serves status "10": the invitation sits on step three and the fourth step reports that
        // feedback is pending.
        tv_delivery_status_three.setText("邀请面试");
        tv_delivery_status_four.setText("面试结果待反馈");
        tv_delivery_status_four.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * 【 同意入职 】
     */
    private void agreeToJoin() {
        imgLineOne.setImageResource(R.mipmap.icon_select_line);
        imgLineTwo.setImageResource(R.mipmap.icon_select_line);
        imgLineThree.setImageResource(R.mipmap.icon_select_line);
        imgSpotOne.setImageResource(R.mipmap.icon_select_spot);
        imgSpotTwo.setImageResource(R.mipmap.icon_select_spot);
        imgSpotThree.setImageResource(R.mipmap.icon_select_spot);
        imgSpotFour.setImageResource(R.mipmap.icon_select_end);
        tv_delivery_status_one.setText("已投递");
        // Serves status "6": after the interview and hiring invitation steps, the fourth step
        // shows the acceptance.
        tv_delivery_status_two.setText("已面试");
        tv_delivery_status_three.setText("邀入职");
        tv_delivery_status_four.setText("同意入职");
        tv_delivery_status_four.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Stays null until initView binds the layout.
        return statusLayout;
    }

    /**
     * An AspectJ around-advice closure that runs the click body. Its state array holds the
     * activity, the view and the join point in that order, matching onClickAroundBody's
     * parameters.
     */
    public static class OnClickClosure extends AroundClosure {
      public OnClickClosure(Object[] args) {
        super(args);
      }

      @Override
      public Object run(Object[] args) {
        Object[] state = getState();
        // Each element is cast to the type at its position, so the array must keep that order. The
        // closure returns null because onClick returns nothing.
        PersonInviteInActivity.onClickAroundBody(((PersonInviteInActivity) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
        return null;
      }
    }
}
