/*
 * Shows the job seeker's personal centre: a header with name, avatar and earned wealth gold, four
 * counters loaded from the server, and entries that open related screens. initView wires the views
 * and reads cached user info from Hawk and UserInfoSource. initData requests the counters, and
 * onResume redraws the avatar each time the screen returns. Taps go through the SingleClick
 * aspect: onClick builds an AspectJ join point and closure, and the aspect's around advice decides
 * whether the closure runs onClickBody, which picks an action by view identity.
 */
package com.peltaren.home.activity.jobwanted;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.PersonalStatisticsResp;
import com.selnoto.entry.response.RealNameInfoResp;
import com.selnoto.entry.response.UserInfoResp;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.resume.SelectHApi;
import com.peltaren.common.api.user.getRealInfoApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.home.R;
import com.peltaren.home.api.PersonalStatisticsApi;
import com.peltaren.widget.layout.SettingBar;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class MyJobWantedActivity extends AppActivity {

    private static Annotation onClickAnnotation;
    /**
     * Static description of the onClick execution join point, built once in the static
     * initializer; each click pairs it with the current target and argument.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private RelativeLayout relativeLayout;
    private TextView tvWithdrawal;
    private LinearLayout lyCollect;
    private LinearLayout lyFootprint;
    private LinearLayout lyDelivery;
    private LinearLayout lyEvaluate;
    private TextView tvZxJl;
    private SettingBar itemOne;
    private SettingBar itemThree;
    private SettingBar itemTwo;
    private SettingBar itemFour;
    private TextView tvRealName;
    private CircleImageView imgUserHead;
    private ImageView imgCardView;

    static {
        // Runs when the class loads, so onClickStaticPart is set before any click reaches onClick.
        initJoinPoints();
    }

    //为 onClick 的切面准备连接点信息
    private static void initJoinPoints() {
        Factory factory = new Factory("MyJobWantedActivity.java", MyJobWantedActivity.class);
        // The signature names onClick in this class, taking a View parameter called view and
        // returning void, matching the method declared below.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.jobwanted.MyJobWantedActivity",
                        "android.view.View", "view", "", "void"), 113);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_job_wanted;
    }

    @Override
    protected void initView() {
        // ly_card_view and user_head are looked up again further down into lyCardView and
        // userHead, so both field pairs point at the same views.
        relativeLayout = findViewById(R.id.ly_card_view);
        tvWithdrawal = findViewById(R.id.tv_withdrawal);
        lyCollect = findViewById(R.id.ly_collect);
        lyFootprint = findViewById(R.id.ly_footprint);
        lyDelivery = findViewById(R.id.ly_delivery);
        lyEvaluate = findViewById(R.id.ly_evaluate);
        tvZxJl = findViewById(R.id.tv_zxjl);
        itemOne = findViewById(R.id.item_one);
        itemThree = findViewById(R.id.item_three);
        itemTwo = findViewById(R.id.item_two);
        itemFour = findViewById(R.id.item_four);
        tvRealName = findViewById(R.id.tv_real_name);
        imgUserHead = findViewById(R.id.user_head);
        // Hands the ten clickable views to setOnClickListener so taps on them reach onClick.
        setOnClickListener(tvWithdrawal, lyCollect, lyFootprint, lyDelivery, lyEvaluate, tvZxJl,
                itemOne, itemThree, itemTwo, itemFour);
        // Reads the user snapshot cached in Hawk under "userInfo". Only the status string "3"
        // takes the branch that requests the name from the server; any other value shows the
        // nickname directly.
        UserInfoResp data = HawkUtil.getInstance().getSaveData("userInfo");
        if ("3".equals(data.getUserRealname())) {
            //实名
            getRealNameInfo();
        } else {
            //未实名
            tvRealName.setText(data.getUserNickname());
        }
        tvZxjl = findViewById(R.id.tv_zxjl);
        tvCfj = findViewById(R.id.tv_cfj);
        tvScNumber = findViewById(R.id.tv_sc_number);
        tvZjNumber = findViewById(R.id.tv_zj_number);
        title = findViewById(R.id.title);
        userHead = findViewById(R.id.user_head);
        lyCardView = findViewById(R.id.ly_card_view);
        tvTdNumber = findViewById(R.id.tv_td_number);
        tvPjNumber = findViewById(R.id.tv_pj_number);
        // Wealth gold is read from UserInfoSource, not from the Hawk entry used above.
        UserInfoResp userInfo = UserInfoSource.getInstance(this).getUserInfo();
        tvCfj.setText("我赚取的财富金：" + userInfo.getUserWealthgold());
    }

    @Override
    protected void initData() {
        // The counters are fetched once per activity creation, unlike the avatar, which onResume
        // redraws on every return.
        statistics();

    }

    /**
     * Static so AjcClosure1 can call it with the activity taken from its state array. It compares
     * the clicked view's reference against each stored field in turn; a view matching none of them
     * does nothing.
     */
    static final void onClickBody(MyJobWantedActivity activity, View view, JoinPoint point) {
        if (view == activity.tvWithdrawal) {
            //提现
            ARouter.getInstance().build("/module_my/Withdrawal").navigation();
        } else if (view == activity.lyCollect) {
            //我的收藏
            activity.startActivity(MyCollectActivity.class);
        } else if (view == activity.lyFootprint) {
            //我的足迹
            activity.startActivity(MyFootprintActivity.class);
        } else if (view == activity.lyDelivery) {
            //我的投递
            activity.startActivity(MyDeliveryActivity.class);
        } else if (view == activity.lyEvaluate) {
            //求职评价
            activity.startActivity(JobEvaluateActivity.class);
        } else if (view == activity.tvZxJl) {
            //在线简历
            activity.startJobIntention();
        } else if (view == activity.itemOne) {
            //求职意向
            activity.startActivity(JobIntentionActivity.class);
        } else if (view == activity.itemThree) {
            //面试邀约
            activity.startActivity(MyInterviewInvitationActivity.class);
        } else if (view == activity.itemTwo) {
            //职位委托：无操作
        } else if (view == activity.itemFour) {
            //修改状态
            activity.modifyStatus();
        }
    }

    //交给 SingleClickAspect 处理后再执行 onClickBody
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // Each click gets a fresh join point carrying this activity as target and the view as
            // argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order this, view, point must match the casts in AjcClosure1.run.
            Object[] state = {this, view, point};
            ProceedingJoinPoint joinPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            // Reflection runs only while the cache is empty; later clicks reuse the stored
            // annotation.
            if (annotation == null) {
                annotation = MyJobWantedActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            // The aspect receives the proceedable join point and the annotation; onClickBody runs
            // only if the aspect proceeds through the closure.
            aspect.aroundJoinPoint(joinPoint, (SingleClick) annotation);
        } catch (Throwable e) {
            // Anything thrown, checked or not, leaves onClick unchanged through rethrow, since
            // onClick cannot declare checked exceptions.
            throw rethrow(e);
        }
    }

    private void modifyStatus() {

    }

    private void startJobIntention() {
        // The status is read again at click time, so a value saved to Hawk after the screen opened
        // is honoured.
        UserInfoResp data = HawkUtil.getInstance().getSaveData("userInfo");
        if ("3".equals(data.getUserRealname())) {
            startActivity(MyOnlineResumeActivity.class);
        } else {
            // The dialog cannot be dismissed by back or outside taps. The user must pick confirm,
            // which closes it and routes to the real-name screen, or cancel, which only closes it.
            new MessageDialog.Builder(this)
                    .setTitle("未实名")
                    .setMessage("实名认证通过后，才能完善在线简历")
                    .setConfirm("去认证")
                    .setCancel("取消")
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            dialog.dismiss();
                            ARouter.getInstance().build("/module_my/RealName").navigation();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    //与父类相反的状态栏字体颜色
    @Override
    protected boolean isStatusBarDarkFont() {
        return !super.isStatusBarDarkFont();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks UserInfoSource to refresh. getCv then reads whatever user info it holds at that
        // moment to redraw the avatar.
        UserInfoSource.getInstance(this).getUserData();
        getCv();
    }

    private TextView tvScNumber;
    private TextView tvZjNumber;

    private void getRealNameInfo() {
        EasyHttp.post(this)
                .api(new getRealInfoApi())
                .request(new HttpCallback<HttpData<RealNameInfoResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<RealNameInfoResp> data) {
                        // A null payload leaves the nickname set by initView in place. The resume
                        // id is requested either way, but only after a successful response.
                        RealNameInfoResp mData = data.getData();
                        if (mData != null) {
                            tvRealName.setText(mData.getName());
                        }
                        getResumeId();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void getResumeId() {
        EasyHttp.post(this)
                .api(new SelectHApi())
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Stored under "resumeId", the same Hawk key MyOnlineResumeActivity writes
                        // before loading its resume sections.
                        HawkUtil.getInstance().saveData("resumeId", data.getData());
                    }
                });
    }

    private TextView tvZxjl;
    private TextView tvCfj;
    private TitleBar title;
    private CircleImageView userHead;
    private RelativeLayout lyCardView;
    private TextView tvTdNumber;
    private TextView tvPjNumber;

    private void getCv() {
        UserInfoResp data = UserInfoSource.getInstance(this).getUserInfo();
        // Draws into userHead, which refers to the same user_head view as imgUserHead.
        GlideUtils.setImageUserHead(getContext(), userHead, data.getUserAvatar());
    }

    //个人统计
    private void statistics() {
        EasyHttp.post(this)
                .api(new PersonalStatisticsApi())
                .request(new HttpCallback<HttpData<PersonalStatisticsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<PersonalStatisticsResp> data) {
                        // Each counter view gets one field of the statistics response; a failed
                        // request leaves them as laid out.
                        PersonalStatisticsResp resp = data.getData();
                        tvScNumber.setText(resp.getCollectionCount());
                        tvTdNumber.setText(resp.getDeliveryCount());
                        tvPjNumber.setText(resp.getStatistical());
                        tvZjNumber.setText(resp.getFootprint());
                    }
                });
    }

    //不声明受检异常地抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler requires no throws
        // clause, and the unchecked cast lets the original throwable propagate as is. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    // 供 SingleClick 切面回调的点击事件闭包
    public static class AjcClosure1 extends AroundClosure {
        /**
         * The args array becomes the closure's state, which run reads back.
         */
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // Ignores run's own args and uses the state captured at construction: activity, view
            // and join point, in that order. It always returns null because onClick is void.
            Object[] state = this.state;
            MyJobWantedActivity.onClickBody((MyJobWantedActivity) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
