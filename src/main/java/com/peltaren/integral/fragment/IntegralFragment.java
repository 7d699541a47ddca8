/*
 * Drives a points and sign-in screen. On each fragment resume while logged in, it reloads the
 * points balance, the avatar and the sign-in record, and resets the seven-cell grid; when logged
 * out it shows an unselected grid and zero points. Tapping any grid cell starts a chain: isSign
 * asks whether today is already signed, signIn posts day + 1 and sets isShowDialog, and getRecord
 * then marks the first day cells, shows the success dialog and refreshes the balance. Scrolling
 * fades the title bar from transparent to opaque white over the height of the header image, which
 * is measured once after first layout. The fields day, score and isShowDialog carry state between
 * these asynchronous callbacks.
 */
package com.peltaren.integral.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.IntegralTaskListEntry;
import com.selnoto.entry.response.SelectWealthResp;
import com.selnoto.entry.response.SignInEntry;
import com.selnoto.entry.response.SignRecordResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.myapi.integral.IntegralTaskListApi;
import com.selnoto.myapi.user.ISignInApi;
import com.selnoto.myapi.user.SelectWealthApi;
import com.selnoto.myapi.user.SignInApi;
import com.selnoto.myapi.user.SignInRecordApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.integral.R;
import com.peltaren.integral.activity.SignCalendarActivity;
import com.peltaren.integral.adapter.IntegerTaskAdapter;
import com.peltaren.integral.adapter.SignAdapter;
import com.peltaren.integral.dialog.SignInSuccessDialog;
import com.peltaren.manager.EventBusManager;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.widget.view.MyScrollView;
import com.peltaren.wrap.IntegralWrap;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralFragment extends TitleBarFragment implements MyScrollView.onScrollChangedListener, StatusAction{
    private TitleBar tvTitle;
    private RelativeLayout ryIntegral;
    private MyScrollView scrollView;
    private WrapRecyclerView recyclerViewTask;
    private WrapRecyclerView recyclerViewSign;
    private IntegerTaskAdapter taskAdapter;
    private SignAdapter signAdapter;
    private StatusLayout statusLayout;
    private View viewCover;
    private CircleImageView userHead;
    private RelativeLayout imgView;
    private RelativeLayout imageView;
    private RelativeLayout ryUserData;
    private TextView tvSignMore;
    private TextView tvJf;
    private TextView tvLianXuQd;
    /**
     * Height of imgView, measured after first layout. It is 0 before that, so any positive scroll
     * falls into the fully opaque branch of onScrollChanged.
     */
    private int mHeight;
    private MyScrollView mScrollView;
    private RelativeLayout ryHead;
    private CardView llShop;

    /**
     * Streak length from the latest getRecord response; signIn sends day + 1, so it stays 0 until
     * a record has loaded.
     */
    private int day;
    /**
     * Set only by a successful signIn, so only the record reload that follows a sign-in shows the
     * dialog.
     */
    private boolean isShowDialog = false;
    /**
     * Score from the latest record; it is what the success dialog displays.
     */
    private String score;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral;
    }

    @Override
    protected void initView() {
        // Starts with the light help icon, which matches the transparent title bar at scroll
        // position 0.
        setRightIcon(R.mipmap.icon_help);
        ryHead = findViewById(R.id.ry_head);
        mScrollView = findViewById(R.id.scrollView);
        statusLayout = findViewById(R.id.status_layout);
        viewCover = findViewById(R.id.view_cover);
        userHead = findViewById(R.id.user_head);
        recyclerViewTask = findViewById(R.id.recyclerView_task);
        recyclerViewSign = findViewById(R.id.recyclerView_sign);
        imageView = findViewById(R.id.imgView);
        ryIntegral = findViewById(R.id.ry_integral);
        tvTitle = findViewById(R.id.tv_title);
        ryUserData = findViewById(R.id.ry_user_data);
        tvSignMore = findViewById(R.id.tv_sign_more);
        tvJf = findViewById(R.id.tv_jf);
        tvLianXuQd = findViewById(R.id.tv_lian_xu_qd);
        llShop = findViewById(R.id.ll_shop);

        recyclerViewTask.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        taskAdapter = new IntegerTaskAdapter(getAttachActivity());
        recyclerViewTask.setAdapter(taskAdapter);


        // Four columns with vertical scrolling off, so the seven cells lay out as rows of 4 and 3
        // and the outer scroll view does all the scrolling.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewSign.setLayoutManager(mLayoutManager);
        signAdapter = new SignAdapter(getAttachActivity());
        recyclerViewSign.setAdapter(signAdapter);

        mScrollView.addOnScrollChangedListener(this);

        // One-shot listener: it removes itself at the first callback, records the header height,
        // then reapplies the current scroll so the title bar matches a restored position.
        ryHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ryHead.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeight = imageView.getHeight();
                onScrollChanged(mScrollView.getScrollY());
            }
        });

        // The check avoids registering twice on the global bus; onDestroy undoes it.
        if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().register(this);
        }

        ryIntegral.setOnClickListener(view -> {

        });

        tvSignMore.setOnClickListener(view -> {
            // Opens the calendar only when isStartLogin returns true.
            if (LoginSource.getInstance().isStartLogin()){
                startActivity(SignCalendarActivity.class);
            }
        });

        // Every cell runs the same check; the tapped position is ignored.
        signAdapter.setOnItemsClickListener(position -> isSign());

        // Today's date in the device's default time zone, as yyyy-MM-dd, becomes the text of the
        // see-more link.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        String s = simpleDateFormat.format(d);

        tvSignMore.setText(s);

        llShop.setOnClickListener(view -> {
            ARouter.getInstance().build("/module_shopping_mall/shopping_mall_home").navigation();

        });

    }

    @Override
    protected void initData() {
        getTaskList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return super.isStatusBarDarkFont();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the base class setting for this screen.
        return !super.isStatusBarEnabled();
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // Three bands: at or above the top, the bar is transparent with white title text; within
        // the header height, alpha scales with scroll; past it, the bar is opaque with dark text.
        if (scrollY <= 0) {   //设置标题的背景颜色
            getTitleBar().setBackgroundColor(Color.argb(0, 255, 255, 255));
            getTitleBar().getTitleView().setTextColor(Color.argb(255,255, 255, 255));
            getStatusBarConfig().statusBarDarkFont(false).init();
            viewCover.setBackgroundColor(Color.argb(000, 248, 249, 250));
            setRightIcon(R.mipmap.icon_help);
        } else if (scrollY > 0 && scrollY <= mHeight) { //滑动过程中按比例渐变颜色
            // Linear fade, for example mHeight 400 and scrollY 100 give scale 0.25, alpha 63.75,
            // cast to 63 for the title text, the bar and the cover.
            float scale = (float) scrollY / mHeight;
            float alpha = (255 * scale);
            getTitleBar().getTitleView().setTextColor(Color.argb((int) alpha, 0, 0, 0));
            getTitleBar().setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            viewCover.setBackgroundColor(Color.argb((int) alpha, 248, 249, 250));
        } else {    //滑动到banner下面设置普通颜色
            getTitleBar().setBackgroundColor(Color.argb(255, 255, 255, 255));
            getTitleBar().getTitleView().setTextColor(Color.argb(255,0, 0, 0));
            viewCover.setBackgroundColor(Color.argb(255, 248, 249, 250));
            getStatusBarConfig().statusBarDarkFont(true).init();
            setRightIcon(R.mipmap.icon_help_black);

        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }


    /**
     * Shows the cached user's avatar; the not-logged-in icon while logged out or until "userInfo"
     * is cached (sign-in saves only the login info).
     */
    private void getData() {
        UserInfoResp userInfoResp = HawkUtil.getInstance().getSaveData("userInfo");
        if (LoginSource.getInstance().isLogin() && userInfoResp != null){
            GlideUtils.setImageUrl(getAttachActivity(), userHead, userInfoResp.getUserAvatar());
        }else {
            GlideUtils.setImageUrl(getAttachActivity(), userHead,
                    R.mipmap.icon_not_login);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOnIntegralWrap(final IntegralWrap eventbusMessage) {
        int code = eventbusMessage.code;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration done in initView so the bus drops this fragment.
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }

    // 获取签到记录
    private void getRecord(){
        EasyHttp.post(this)
                .api(new SignInRecordApi())
                .request(new HttpCallback<HttpData<SignRecordResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<SignRecordResp> result) {
                        SignRecordResp signRecordResp = result.getData();
                        day = signRecordResp.getDay();
                        score = signRecordResp.getScore();
                        // For each cell j, the inner loop sets it selected when j < day and
                        // unselected otherwise. With day 3, cells 0–2 are selected and 3–6 are
                        // not; with day above 7 all seven are selected. If day is 0 or less, the
                        // inner loop never runs and cells keep their current state.
                        for (int j = 0; j < signAdapter.getData().size(); j++){
                            for(int i = 0; i < day; i++){
                                if (j == i){
                                    signAdapter.getItem(j).setSelect(true);
                                    break;
                                }else {
                                    signAdapter.getItem(j).setSelect(false);
                                }
                            }
                        }
                        tvLianXuQd.setText("已连续签到 " + day + " 天");
                        signAdapter.notifyDataSetChanged();
                        // The flag is cleared before the dialog shows, so a later refresh cannot
                        // show it twice; getIntegral then picks up the points the sign-in earned.
                        if (isShowDialog) {
                            isShowDialog = false;
                            showSignSuccessDialog();
                            getIntegral();
                        }
                    }
                });
    }

    // 签到
    private void signIn(){
        // Requests the next streak day, based on day from the last record; if no record has loaded
        // yet, day is 0 and 1 is sent.
        EasyHttp.post(this)
                .api(new SignInApi()
                        .setDay(day + 1))
                .request(new HttpCallback<HttpData<Object>>(this) {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        // Success does not update the grid itself; the flag tells the following
                        // getRecord to show the dialog once fresh data arrives.
                        isShowDialog = true;
                        getRecord();
                    }
                });
    }

    // 是否签到
    private void isSign(){
        // A true result means today is already signed, which only shows a toast; false goes on to
        // signIn.
        if (LoginSource.getInstance().isStartLogin()){
            EasyHttp.post(this)
                    .api(new ISignInApi())
                    .request(new HttpCallback<HttpData<Boolean>>(this) {
                        @Override
                        public void onSucceed(HttpData<Boolean> result) {
                            if (result.getData()){
                                toast("今天你已经签到过了");
                            }else {
                                signIn();
                            }
                        }
                    });
        }
    }

    /**
     * Uses the score from the latest getRecord. getRecord clears the flag before showing the
     * dialog, so however it is dismissed, later refreshes do not show it again.
     */
    private void showSignSuccessDialog() {
        new SignInSuccessDialog.Builder(getAttachActivity())
                .setData(score)
                .setListener(position -> {
                    isShowDialog = false;
                })
                .show();
    }

    // 获取积分
    private void getIntegral(){
        // Only for a logged-in user; the balance is rounded to 0 decimal places before display.
        if(LoginSource.getInstance().isLogin()) {
            EasyHttp.post(this)
                    .api(new SelectWealthApi())
                    .request(new HttpCallback<HttpData<SelectWealthResp>>(this) {
                        @Override
                        public void onSucceed(HttpData<SelectWealthResp> result) {
                            SelectWealthResp selectWealthResp = result.getData();
                            tvJf.setText(BigDecimalUtils.round(selectWealthResp.getUserIntegral(), 0));
                        }
                    });
        }
    }

    // 任务列表
    private void getTaskList(){
        // Called only from initData, so the task list loads once and is not refreshed on resume.
        EasyHttp.post(this)
                .api(new IntegralTaskListApi())
                .request(new HttpCallback<HttpData<List<IntegralTaskListEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<IntegralTaskListEntry>> result) {
                        List<IntegralTaskListEntry> list = result.getData();
                        taskAdapter.setData(list);
                    }
                });
    }

    @Override
    protected void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
        // Logged in: the balance, avatar and record are fetched, and the grid is rebuilt from
        // fresh unselected entries, so the record's selections are applied to new items on each
        // resume.
        if (LoginSource.getInstance().isLogin()) {
            getIntegral();
            getData();
            getRecord();
            // Seven entries labelled "1" to "7", all unselected.
            List<SignInEntry> list = new ArrayList<>();
            for (int i = 1; i <= 7; i++){
                list.add(new SignInEntry(false, i + ""));
            }
            signAdapter.setData(list);
        } else {
            List<SignInEntry> list = new ArrayList<>();
            for (int i = 1; i <= 7; i++){
                list.add(new SignInEntry(false, i + ""));
            }
            signAdapter.setData(list);
            // Logged out: no requests are made, and the balance shows "0".
            tvJf.setText("0");
        }
    }
}
