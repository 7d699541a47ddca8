/*
 * Home tab screen: it binds three groups of cards, loads a banner list over HTTP into a carousel,
 * and sends each tap to a matching activity. Twelve views are registered in initView and sorted
 * out by identity in onClick. Entry and calculator cards open at once. Form cards go through
 * jump(), which checks login and reads the real-name status from UserInfoSource. onResume
 * refreshes that user data while logged in, so jump() sees current values. The title bar's right
 * button opens the code scanner once camera permission is in place.
 */
package com.peltaren.home.fragment;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.BannerResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.myapi.common.BannerApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.datasource.UserInfoSource;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.poi.CommonPoiSearchActivity;
import com.peltaren.home.R;
import com.peltaren.home.activity.onegold.OneGoldCalculationActivity;
import com.peltaren.home.activity.onegold.OneGoldFormActivity;
import com.peltaren.home.activity.onegold.OneGoldHomeActivity;
import com.peltaren.home.activity.scancode.ScanCodeActivity;
import com.peltaren.home.adapter.ImageNetAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

import okhttp3.Call;

/**
 * desc   : 首页界面
 */
public class HomeFirstFragment extends TitleBarFragment {

    public static HomeFirstFragment getInstance() {
        return new HomeFirstFragment();
    }

    private SmartRefreshLayout refresh;
    private AppCompatImageView imgBg;
    private TextView viewSeize;
    private com.hjq.bar.TitleBar tvTitle;
    private com.peltaren.common.widget.StatusLayout statusLayout;
    private com.peltaren.widget.view.TranslucentScrollView scrollView;
    private ImageView imgFont;
    private TextView tvTips;
    private Banner banner;
    /**
     * Each of the three groups (Sb, Sbgjj, Gzzrx) has the same fields: a JnOne/Jr pair opening its
     * home screen, a Jsq calculator and a Jn form entry.
     */
    private ShapeRelativeLayout llSbJnOne;
    private ImageView imgSbBg;
    private TextView tvSbTitle;
    private ShapeRelativeLayout llSbJr;
    private RelativeLayout lySbJsq;
    private RelativeLayout llSbJn;
    private ShapeRelativeLayout llSbgjjJnOne;
    private ImageView imgSbgjjBg;
    private TextView tvSbgjjTitle;
    private ShapeRelativeLayout llSbgjjJr;
    private RelativeLayout lySbgjjJsq;
    private RelativeLayout llSbgjjJn;
    private ShapeRelativeLayout llGzzrxJnOne;
    private ImageView imgGzzrxBg;
    private TextView tvGzzrxTitle;
    private ShapeRelativeLayout llGzzrxJr;
    private RelativeLayout lyGzzrxJsq;
    private RelativeLayout llGzzrxJn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_first;
    }

    @Override
    protected void initView() {
        refresh = findViewById(R.id.refresh);
        imgBg = findViewById(R.id.img_bg);
        viewSeize = findViewById(R.id.view_seize);
        tvTitle = findViewById(R.id.tv_title);
        statusLayout = findViewById(R.id.status_layout);
        scrollView = findViewById(R.id.scrollView);
        imgFont = findViewById(R.id.img_font);
        tvTips = findViewById(R.id.tv_tips);
        banner = findViewById(R.id.banner);
        llSbJnOne = findViewById(R.id.ll_sb_jn_one);
        imgSbBg = findViewById(R.id.img_sb_bg);
        tvSbTitle = findViewById(R.id.tv_sb_title);
        llSbJr = findViewById(R.id.ll_sb_jr);
        lySbJsq = findViewById(R.id.ly_sb_jsq);
        llSbJn = findViewById(R.id.ll_sb_jn);
        llSbgjjJnOne = findViewById(R.id.ll_sbgjj_jn_one);
        imgSbgjjBg = findViewById(R.id.img_sbgjj_bg);
        tvSbgjjTitle = findViewById(R.id.tv_sbgjj_title);
        llSbgjjJr = findViewById(R.id.ll_sbgjj_jr);
        lySbgjjJsq = findViewById(R.id.ly_sbgjj_jsq);
        llSbgjjJn = findViewById(R.id.ll_sbgjj_jn);
        llGzzrxJnOne = findViewById(R.id.ll_gzzrx_jn_one);
        imgGzzrxBg = findViewById(R.id.img_gzzrx_bg);
        tvGzzrxTitle = findViewById(R.id.tv_gzzrx_title);
        llGzzrxJr = findViewById(R.id.ll_gzzrx_jr);
        lyGzzrxJsq = findViewById(R.id.ly_gzzrx_jsq);
        llGzzrxJn = findViewById(R.id.ll_gzzrx_jn);

        // Both pull-to-refresh and load-more are off, so no gesture on this layout calls getBanner
        // again.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        // All twelve cards share this fragment as listener, and onClick tells them apart by
        // reference; a view left out here never reaches onClick.
        setOnClickListener(llSbJr, llSbgjjJr, llGzzrxJr, lySbJsq, lySbgjjJsq, lyGzzrxJsq, llSbJn, llSbgjjJn, llGzzrxJn, llSbJnOne, llSbgjjJnOne, llGzzrxJnOne);
    }


    @Override
    protected void initData() {
        // The banner is the only remote data this screen loads; the card views are static.
        getBanner();
    }


    private void getBanner() {
        // Posts BannerApi with the fragment passed to EasyHttp, and its HttpCallback reports to
        // this fragment as well.
        EasyHttp.post(HomeFirstFragment.this)
                .api(new BannerApi())
                .request(new HttpCallback<HttpData<List<BannerResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<BannerResp>> result) {
                        // A fresh ImageNetAdapter is built on each success from the response's
                        // data list; the indicator is set after it, using the host activity as
                        // context.
                        banner.setAdapter(new ImageNetAdapter(result.getData()));
                        banner.setIndicator(new CircleIndicator(getActivity()));
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }
                });
    }

    @Override
    protected void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a logged-in user's data is fetched; jump() later reads getUserInfo from this same
        // source.
        if (LoginSource.getInstance().isLogin()) {
            UserInfoSource.getInstance(getAttachActivity()).getUserData();
        }

    }

    @Permissions(Manifest.permission.CAMERA)
    @Override
    public void onRightClick(View view) {
        startActivity(ScanCodeActivity.class);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the base class choice, so status bar handling here is the opposite of the
        // TitleBarFragment default.
        return !super.isStatusBarEnabled();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Inverts the base dark-font setting in the same way as isStatusBarEnabled.
        return !super.isStatusBarDarkFont();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // The Jr card and the JnOne card of a group lead to the same home screen; for example,
        // both llSbJr and llSbJnOne open SocialSecurityHomeActivity.
        if (view == llSbJr || view == llSbJnOne) {
            startActivity(com.peltaren.home.activity.socialsecurity.SocialSecurityHomeActivity.class);
        } else if (view == llSbgjjJr || view == llSbgjjJnOne) {
            startActivity(OneGoldHomeActivity.class);
        } else if (view == llGzzrxJr || view == llGzzrxJnOne) {
            startActivity(com.peltaren.home.activity.insured.InsuredHomeActivity.class);
        } else if (view == lySbJsq) {
            startActivity(com.peltaren.home.activity.socialsecurity.SocialSecurityCalculationActivity.class);
        } else if (view == lySbgjjJsq) {
            startActivity(OneGoldCalculationActivity.class);
        } else if (view == lyGzzrxJsq) {
            startActivity(com.peltaren.home.activity.insured.InsuredCountActivity.class);
        } else if (view == llSbJn) {
            jump(1);
        } else if (view == llSbgjjJn) {
            jump(2);
        } else if (view == llGzzrxJn) {
            jump(3);
        }
    }

    /**
     * type selects the form screen: 1 opens social security, 2 opens the one-gold form and 3
     * opens insured. Any other value does nothing, even for a verified user.
     */
    private void jump(int type) {
        // If isStartLogin() returns false, nothing else runs here: no screen opens and no dialog
        // shows.
        if (LoginSource.getInstance().isStartLogin()) {
            UserInfoResp userInfo = UserInfoSource.getInstance(getAttachActivity()).getUserInfo();
            // The real-name field is compared as a string: "3" opens the form for type, "2" shows
            // a review-in-progress toast, and any other value, including null, brings up the
            // dialog.
            if ("3".equals(userInfo.getUserRealname())) {
                switch (type) {
                    case 1:
                        startActivity(com.peltaren.home.activity.socialsecurity.SocialSecurityActivity.class);
                        break;
                    case 2:
                        startActivity(OneGoldFormActivity.class);
                        break;
                    case 3:
                        startActivity(com.peltaren.home.activity.insured.InsuredActivity.class);
                        break;
                }
            } else if ("2".equals(userInfo.getUserRealname())) {
                toast("实名信息审核中");
            } else {
                showRealNameDialog();
            }
        }
    }

    /**
     * Non-cancelable confirm dialog: confirm routes through ARouter to the real-name screen, and
     * cancel only dismisses the dialog.
     */
    private void showRealNameDialog() {
        new MessageDialog.Builder(getAttachActivity())
                .setTitle("未实名")
                .setMessage("还没有实名认证，是否去认证")
                .setConfirm("去认证")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Confirm does not call dismiss here, unlike onCancel.
                        ARouter.getInstance().build("/module_my/RealName").navigation();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Permissions({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    private void startLocation() {
        CommonPoiSearchActivity.startForResult(getAttachActivity());
    }

}
