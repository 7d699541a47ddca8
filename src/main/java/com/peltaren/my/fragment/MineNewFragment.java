/*
 * Builds the signed-in user's profile page. Each resume switches between a logged-in and a
 * logged-out panel. While logged in, it fires four independent async requests whose callbacks fill
 * the fields isOpenShop, isHeadhunting and authentication and refresh the labels. Taps pass a
 * login gate in onClick and then route by ARouter path or startActivity. The real-name status in
 * the locally stored user info, and the fields above, decide whether the recruitment, headhunter
 * and store entries open a page or show a dialog. Because those fields are written only by
 * callbacks, a tap's outcome depends on which replies have already arrived.
 */
package com.peltaren.my.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.AuthenticationResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.myapi.enterprise.JobCompanyIsOpenApi;
import com.selnoto.myapi.headhunt.HeadhuntingCertificationIsOpenApi;
import com.selnoto.myapi.shopmail.StoreSgsIsRegisterApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.aop.RealName;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.recruit.JobCompanyBasicDataApi;
import com.peltaren.common.api.user.UserInfoApi;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.my.R;
import com.peltaren.my.activity.order.MakeUpTheRefundActivity;
import com.peltaren.my.activity.recruit.PositionManagerHomeActivity;
import com.peltaren.my.activity.setup.PersonalActivity;
import com.peltaren.my.activity.setup.RealNameNewActivity;
import com.peltaren.my.activity.setup.SetupActivity;
import com.peltaren.widget.view.StarView;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills in the TitleBarFragment hooks (layout id, view binding, data loading, right-icon click)
 * and overrides the two status bar flags of its base.
 */
public class MineNewFragment extends TitleBarFragment {

    /**
     * Every view field below is bound in initView; onClick, getUserData and the request callbacks
     * all dereference them, so they rely on initView having run first.
     */
    private TitleBar title;
    private CircleImageView userHead;
    private TextView tvLogin;
    private LinearLayout lyLogin;
    private LinearLayout lyNotLogin;
    private TextView tvNickName;
    private RelativeLayout itemTwo;
    private RelativeLayout itemOne;
    private RelativeLayout itemThree;
    private RelativeLayout itemFour;
    private LinearLayout lyOne;
    private CardView cardOne;
    private ShapeTextView tvWrz;
    private ImageView imgRealStatus;
    private TextView tvTips;
    private StarView startView;
    private TextView tvCfj;
    private RelativeLayout ryCfj;
    private TextView tvJf;
    private RelativeLayout itemFive;
    private CardView cardTwo;
    private RelativeLayout ryJf;
    private CardView cardCardThree;
    private RelativeLayout itemSeven;
    private RelativeLayout ryUserData;
    private RelativeLayout ryBjOrTf;
    private RelativeLayout itemSix;
    private TextView tvLtTitle;
    private RelativeLayout itemTen;
    private TextView tvDpTitle;
    private TextView tvQzOrZp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_new;
    }

    @Override
    protected void initView() {
        // The right icon's clicks arrive in onRightClick, which opens the settings screen.
        setRightIcon(R.mipmap.icon_setup);
        itemOne = findViewById(R.id.item_one);
        itemTwo = findViewById(R.id.item_two);
        itemThree = findViewById(R.id.item_three);
        itemFour = findViewById(R.id.item_four);
        itemFive = findViewById(R.id.item_five);
        itemSeven = findViewById(R.id.item_seven);
        userHead = findViewById(R.id.user_head);
        lyLogin = findViewById(R.id.ly_login);
        lyNotLogin = findViewById(R.id.ly_not_login);
        tvLogin = findViewById(R.id.tv_login);
        tvNickName = findViewById(R.id.tv_nick_name);
        itemSix = findViewById(R.id.item_six);
        tvWrz = findViewById(R.id.tv_wrz);
        imgRealStatus = findViewById(R.id.img_real_status);
        ryCfj = findViewById(R.id.ry_cfj);
        ryJf = findViewById(R.id.ry_jf);
        ryUserData = findViewById(R.id.ry_user_data);
        ryBjOrTf = findViewById(R.id.ry_bj_or_tf);
        title = findViewById(R.id.title);
        lyOne = findViewById(R.id.ly_one);
        cardOne = findViewById(R.id.card_one);
        tvTips = findViewById(R.id.tv_tips);
        startView = findViewById(R.id.start_view);
        tvCfj = findViewById(R.id.tv_cfj);
        tvJf = findViewById(R.id.tv_jf);
        cardTwo = findViewById(R.id.card_two);
        cardCardThree = findViewById(R.id.card_card_three);
        itemTen = findViewById(R.id.item_ten);
        tvLtTitle = findViewById(R.id.tv_lt_title);
        tvQzOrZp = findViewById(R.id.tv_qz_or_zp);
        tvDpTitle = findViewById(R.id.tv_dp_title);
        // These fifteen views share the single onClick dispatcher. tvLogin matches no branch
        // there, so a tap on it runs only the login check at the top of onClick.
        setOnClickListener(itemOne, userHead, itemSeven, tvLogin, itemSix, itemTwo, itemThree, itemFour, itemFive, tvWrz, ryCfj, ryJf, ryUserData, ryBjOrTf, itemTen);
    }

    @Override
    public void onRightClick(View view) {
        // The base class's class-based startActivity is used here, while most other destinations
        // are reached by ARouter path strings.
        startActivity(SetupActivity.class);
    }

    @Override
    protected void initData() {

    }


    @SingleClick
    @Override
    public void onClick(View view) {
        // 未登录
        if (!LoginSource.getInstance().isStartLogin()) {
            return;
        }
        // Branches compare the clicked view by identity against the bound fields, so a view
        // missing from setOnClickListener can never reach its branch.
        if (view == itemOne) {
            // 我的订单
            myOrder();
        } else if (view == itemSeven) {
            // 投保订单
            ARouter.getInstance().build("/module_my/insuredOrderList").navigation();
        } else if (view == itemSix) {
            // 一口价订单
            ARouter.getInstance().build("/module_my/OneGoldOrderList").navigation();
        } else if (view == userHead) {
            startActivity(PersonalActivity.class);
        } else if (view == itemTwo) {
            //获取本地用户信息
            UserInfoResp userInfoResp = UserInfoSource.getInstance(getAttachActivity()).getUserInfo();
            // The status comes from the locally stored user info, not a fresh request. "3" is
            // certified, "2" is under review, and "1", "4" or anything else opens the real-name
            // dialog.
            if ("3".equals(userInfoResp.getUserRealname())) {
                //判断是个人还是企业
                intentPeopleOrUrge();
            } else if ("2".equals(userInfoResp.getUserRealname())) {
                toast("实名信息审核中");
            } else {
                showRealNameDialog();
            }
        } else if (view == itemThree) {
            // 进入猎头
            String loginType = HawkUtil.getInstance().getSaveData("loginType");
            // Real-name status is checked before company certification, so an uncertified user
            // never reaches the authentication switch below.
            UserInfoResp userInfoResp = UserInfoSource.getInstance(getAttachActivity()).getUserInfo();
            if ("3".equals(userInfoResp.getUserRealname())) {
                // Only loginType "1", the value that getUserData maps to the recruiting label,
                // goes through the company certification switch; any other value goes straight to
                // enterHeadhunter.
                if ("1".equals(loginType)) {
                    // authentication is filled only by loadCertifiedState, which onResume starts
                    // asynchronously; a tap before that reply lands still sees the previous value,
                    // or 0 on first show, and so falls to the not-certified dialog.
                    switch (authentication) {
                        // Status 3, a failed certification, opens the same review page as status 1
                        // but passes type 3, so one destination serves both outcomes.
                        case 3:
                            ARouter.getInstance().build("/module_home/UnderReview")
                                    .withInt("type", 3)
                                    .navigation();
                            break;
                        case 1:
                            ARouter.getInstance().build("/module_home/UnderReview").navigation();
                            break;
                        case 2:
                            enterHeadhunter();
                            break;
                        default:
                            showNotCertifiedDialog();
                            break;
                    }
                } else
                    enterHeadhunter();
            } else if ("2".equals(userInfoResp.getUserRealname())) {
                toast("实名信息审核中");
            } else {
                showRealNameDialog();
            }
        } else if (view == itemFour) {
            // 进入店铺
            String loginType = HawkUtil.getInstance().getSaveData("loginType");
            UserInfoResp userInfoResp = UserInfoSource.getInstance(getAttachActivity()).getUserInfo();
            if ("3".equals(userInfoResp.getUserRealname())) {
                if ("1".equals(loginType)) {
                    // Same gate as the headhunter branch with the cases in a different order; only
                    // status 2 reaches enterTheStore.
                    switch (authentication) {
                        case 1:
                            ARouter.getInstance().build("/module_home/UnderReview").navigation();
                            break;
                        case 2:
                            enterTheStore();
                            break;
                        case 3:
                            ARouter.getInstance().build("/module_home/UnderReview")
                                    .withInt("type", 3)
                                    .navigation();
                            break;
                        default:
                            showNotCertifiedDialog();
                            break;
                    }
                } else
                    enterTheStore();
            } else if ("2".equals(userInfoResp.getUserRealname())) {
                toast("实名信息审核中");
            } else {
                showRealNameDialog();
            }
        } else if (view == itemFive) {
            // Store favourites and the entries below need no real-name or certification check,
            // only the login gate.
            ARouter.getInstance().build("/module_shopping_mall/my_shop_collect_list").navigation();
        } else if (view == tvWrz) {
            startActivity(RealNameNewActivity.class);
        } else if (view == ryCfj || view == ryJf) {
            //积分
        } else if (view == ryUserData) {
            startActivity(PersonalActivity.class);
        } else if (view == ryBjOrTf) {
            startActivity(MakeUpTheRefundActivity.class);
        } else if (view == itemTen) {
            // 进入我的订单
            ARouter.getInstance().build("/module_shopping_mall/my_shop_order_list").navigation();
        }
    }

    private void enterTheStore() {
        // isOpenShop is set only by the loadOpenShopState request started on resume while logged
        // in; until it answers it stays false, so a quick tap opens the open-shop page even for an
        // existing store.
        if (isOpenShop) {
            ARouter.getInstance().build("/module_shopping_mall/my_shop").navigation();
        } else {
            ARouter.getInstance().build("/module_shopping_mall/open_shop").navigation();
        }
    }

    /**
     * isHeadhunting is filled by loadHeadhuntingState; it starts at 0, which enterHeadhunter sends
     * to the guide page. accountType is read from storage by getUserData and reused by
     * intentPeopleOrUrge; it stays null until a logged-in resume, and null falls to the job-seeker
     * branch.
     */
    private int isHeadhunting;
    private String accountType;

    private void enterHeadhunter() {
        // States 1 and 3 both open the submitted page, with 3 adding status 3. A value outside 0
        // to 3 matches no case, so the tap navigates nowhere.
        switch (isHeadhunting) {
            case 0:
                //进入猎头介绍页面
                ARouter.getInstance().build("/module_headhunt/guide").navigation();
                break;
            case 1: //审核中
                ARouter.getInstance().build("/module_headhunt/InformationSubmitted").navigation();
                break;
            case 2: //已认证
                ARouter.getInstance().build("/module_headhunt/headHuntManager").navigation();
                break;
            case 3:
                ARouter.getInstance().build("/module_headhunt/InformationSubmitted").withInt("status",3).navigation();
                break;
        }
    }

    /**
     * 判断该用户是否实名认证
     */
    @RealName
    private void myOrder() {
        ARouter.getInstance().build("/module_my/socialSecurityOrderList").navigation();
    }

    /**
     * The dialog cannot be dismissed by back or outside touch, so the user must pick one of the
     * two buttons; confirm routes to the real-name page.
     */
    private void showRealNameDialog() {
        new MessageDialog.Builder(getAttachActivity())
                // 标题可以不用填写
                .setTitle("未实名")
                // 内容必须要填写
                .setMessage("还没有实名认证，是否去认证")
                // 确定按钮文本
                .setConfirm("去认证")
                // 设置 null 表示不显示取消按钮
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        ARouter.getInstance().build("/module_my/RealName").navigation();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Written only in loadOpenShopState's callback and read only by enterTheStore.
     */
    private boolean isOpenShop; //是否开通店铺

    /**
     * The reply is stored before the label is set. States 0 and 1 both show the "become a
     * headhunter" title and 2 shows "my headhunter"; 3 or any other value keeps whatever text the
     * label already had.
     */
    private void loadHeadhuntingState() {
        EasyHttp.post(this).api(new HeadhuntingCertificationIsOpenApi())
                .request(new HttpCallback<HttpData<Integer>>(this) {
                    @Override
                    public void onSucceed(HttpData<Integer> data) {
                        int state = data.getData();
                        isHeadhunting = state;
                        switch (state) {
                            case 0:
                            case 1:
                                tvLtTitle.setText("成为猎头");
                                break;
                            case 2:
                                tvLtTitle.setText("我的猎头");
                                break;
                        }
                    }
                });
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the base class default, so whichever state the base enables is turned off for
        // this fragment.
        return !super.isStatusBarEnabled();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Likewise inverts the base class's dark-font choice.
        return !super.isStatusBarDarkFont();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume means returning from login, the profile or the settings screen
        // refreshes the panels and the stored state.
        getUserData();
        if (LoginSource.getInstance().isLogin()) {
            // Company certification is requested only here, while logged in; a logged-out resume
            // leaves authentication at its previous value.
            loadCertifiedState();
        }
    }

    private void getUserData() {
        // The logged-in branch starts three requests and reads the account type. The logged-out
        // branch only resets the views, putting the avatar back to the not-logged-in icon and the
        // wealth, points, headhunter and store labels to their zero or default texts.
        if (LoginSource.getInstance().isLogin()) {
            lyLogin.setVisibility(View.VISIBLE);
            lyNotLogin.setVisibility(View.GONE);
            getUserInfo();// 获取用户信息
            accountType = HawkUtil.getInstance().getSaveData("loginType");
            // "1" selects the recruitment label and any other value, including null, the
            // job-seeker label; intentPeopleOrUrge applies the same mapping on click.
            if ("1".equals(accountType)) {
                tvQzOrZp.setText("我的招聘");
            } else {
                tvQzOrZp.setText("我的求职");
            }
            // Both requests run concurrently, so their labels update in whichever order the
            // replies arrive.
            loadOpenShopState();
            loadHeadhuntingState();
        } else {
            lyLogin.setVisibility(View.GONE);
            lyNotLogin.setVisibility(View.VISIBLE);
            GlideUtils.setImageUrl(getAttachActivity(), userHead, R.mipmap.icon_not_login);
            tvCfj.setText("财富金：0.00");
            tvJf.setText("积分：0");
            tvLtTitle.setText("成为猎头");
            tvDpTitle.setText("开通店铺");
        }

    }

    /**
     * 获取用户信息并且保存本地
     */
    private void getUserInfo() {
        //获取用户信息
        EasyHttp.post(this)
                .api(new UserInfoApi())
                .request(new HttpCallback<HttpData<UserInfoResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<UserInfoResp> data) {
                        //如果用户信息是空的，清空本地保存的登录信息
                        if (data.getData() == null) {
                            HawkUtil.getInstance().remove("userInfo");
                            HawkUtil.getInstance().remove("loginInfo");
                            lyLogin.setVisibility(View.GONE);
                            lyNotLogin.setVisibility(View.VISIBLE);
                            GlideUtils.setImageUrl(getAttachActivity(), userHead, R.mipmap.icon_not_login);
                            return;
                        }
                        UserInfoResp userInfoResp = data.getData();
                        // Stored before any view is updated, so the copy is saved even if a later
                        // line in this callback fails.
                        HawkUtil.getInstance().saveData("userInfo", userInfoResp);
                        GlideUtils.setImageUrl(getAttachActivity(), userHead, userInfoResp.getUserAvatar());
                        // An empty or null nickname shows the "tap to fill in nickname" prompt
                        // instead.
                        tvNickName.setText(TextUtils.isEmpty(userInfoResp.getUserNickname()) ? "请点击填写昵称" : userInfoResp.getUserNickname());
                        //设置性别小图标
                        if ("1".equals(userInfoResp.getUserSex())) {
                            setDrawable(tvNickName, R.mipmap.icon_boy);
                        } else if ("2".equals(userInfoResp.getUserSex())) {
                            setDrawable(tvNickName, R.mipmap.icon_girl);
                        }
                        // 积分，财富金
                        tvCfj.setText("财富金：" + userInfoResp.getUserWealthgold());
                        tvJf.setText("积分：" + userInfoResp.getUserIntegral());
                        // A null status is switched as an empty string and so matches no case.
                        switch (userInfoResp.getUserRealname() == null ? "" : userInfoResp.getUserRealname()) { //1 未提交 2 审核中 3.已认证 4未通过
                            case "1":
                                tvWrz.setVisibility(View.VISIBLE);
                                imgRealStatus.setVisibility(View.GONE);
                                break;
                            case "2":
                                imgRealStatus.setVisibility(View.VISIBLE);
                                tvWrz.setVisibility(View.GONE);
                                imgRealStatus.setImageResource(R.mipmap.icon_real_loading);
                                break;
                            case "3":
                                tvWrz.setVisibility(View.GONE);
                                imgRealStatus.setVisibility(View.VISIBLE);
                                imgRealStatus.setImageResource(R.mipmap.icon_real_success);
                                break;
                            case "4":
                                tvWrz.setVisibility(View.VISIBLE);
                                imgRealStatus.setVisibility(View.GONE);
                                break;
                        }
                    }
                });
    }

    //设置tv右侧的图标
    private void setDrawable(TextView tv, int resId) {
        // Places the icon on the right side of the given TextView.
        DrawableUtils.setDrawableRight(getAttachActivity(), tv, resId);
    }

    //认证状态：0.未认证 1.已提交企业认证 2.企业认证成功 3.企业认证失败
    private int authentication;

    private void loadCertifiedState() {
        EasyHttp.post(this).api(new JobCompanyIsOpenApi())
                .request(new HttpCallback<HttpData<Integer>>(this) {
                    @Override
                    public void onSucceed(HttpData<Integer> data) {
                        // Overwrites the field on each reply, so the newest response wins even if
                        // an older one arrives later.
                        authentication = data.getData();
                    }
                });
    }

    private void intentPeopleOrUrge() {
        // Uses accountType from the last getUserData rather than rereading storage, and rewrites
        // the same label getUserData sets, before navigating.
        if ("1".equals(accountType)) {
            tvQzOrZp.setText("我的招聘");
            startJump();
        } else {
            tvQzOrZp.setText("我的求职");
            ARouter.getInstance().build("/module_home/MyJobWanted").navigation();
        }
    }

    private void startJump() {
        // 0 and any unknown value share the dialog path. Only 2 goes on to checkBasicData, which
        // adds one more request before any page opens.
        switch (authentication) { //0.未认证 1.已提交企业认证 2.企业认证成功 3.企业认证失败
            case 1:
                ARouter.getInstance().build("/module_home/UnderReview").navigation();
                break;
            case 2:
                checkBasicData();
                break;
            case 3:
                ARouter.getInstance().build("/module_home/UnderReview")
                        .withInt("type", 3)
                        .navigation();
                break;
            case 0:
            default:
                showNotCertifiedDialog();
                break;
        }
    }

    /**
     * Same non-cancelable form as the real-name dialog; the lambda listener's confirm action
     * routes to the enterprise certification page.
     */
    private void showNotCertifiedDialog() {
        new MessageDialog.Builder(getAttachActivity())
                // 标题可以不用填写
                .setTitle("企业未认证")
                // 内容必须要填写
                .setMessage("企业未认证，是否去认证？")
                // 确定按钮文本
                .setConfirm("去认证")
                // 设置 null 表示不显示取消按钮
                .setCancel("取消")
                .setCancelable(false)
                .setListener(dialog -> ARouter.getInstance().build("/module_home/EnterpriseAttestation").navigation()).show();
    }

    /**
     * 等真认证成功之后再去查询企业基础信息
     */
    private void checkBasicData() {
        // Requested on every tap that reaches it, so each tap reflects the server's current
        // basic-data state rather than a cached flag.
        EasyHttp.post(this)
                .api(new JobCompanyBasicDataApi())
                .request(new HttpCallback<HttpData<AuthenticationResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<AuthenticationResp> data) {
                        // A false fill flag shows the completion dialog; true opens the position
                        // manager home screen.
                        boolean isfillInThe = data.getData().isIsfillInThe();
                        if (!isfillInThe) {
                            showBasicDataDialog();
                        } else {
                            startActivity(PositionManagerHomeActivity.class);
                        }
                    }
                });
    }

    /**
     * Confirming routes to the page for adding or modifying the enterprise details, where that
     * basic data is filled in.
     */
    private void showBasicDataDialog() {
        new MessageDialog.Builder(getAttachActivity())
                // 标题可以不用填写
                .setTitle("基础资料未完善")
                // 内容必须要填写
                .setMessage("企业基础资料未完善，是否去完善？")
                // 确定按钮文本
                .setConfirm("去完善")
                // 设置 null 表示不显示取消按钮
                .setCancel("取消")
                .setCancelable(false)
                .setListener(dialog ->
                        ARouter.getInstance().build("/module_home/AddOrModifyEnterpriseDetails").navigation()
                ).show();
    }

    /**
     * 是否开通店铺
     */
    private void loadOpenShopState() {
        EasyHttp.post(this).api(new StoreSgsIsRegisterApi())
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        // The flag and the store title are set together, so enterTheStore's choice
                        // always matches the visible "my store" or "open store" label.
                        if (data.getData()) {
                            isOpenShop = true;
                            tvDpTitle.setText("我的店铺");
                        } else {
                            isOpenShop = false;
                            tvDpTitle.setText("开通店铺");
                        }
                    }
                });
    }

}
