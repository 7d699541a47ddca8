/*
 * Shows one company's profile. initView reads the company id and an optional start tab from the
 * intent and binds the views, then initData shows the loading state and starts two independent
 * requests. The details request fills the header, builds the description and job-position tabs and
 * the horizontal welfare-tag row, and ends the loading state; the collect-status request runs only
 * for a logged-in user. The isCollect field is shared by the click handler, which picks between
 * the collect and cancel-collect requests, and by the scrim callback, which repaints the title bar
 * and icons as the header collapses or expands. Clicks pass through SingleClickAspect before
 * reaching onClick_aroundBody0.
 */
package com.peltaren.home.activity.jobwanted;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.CompanyDataDetailsResp;
import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.collect.CompanyCollectApi;
import com.peltaren.common.api.collect.CompanyEscCollectApi;
import com.peltaren.common.api.collect.GetCompanyDetailsApi;
import com.peltaren.common.api.collect.IsCompanyCollectApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.common.widget.XCollapsingToolbarLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.EnterpriseTipsAdapter;
import com.peltaren.home.fragment.jobwanted.CompanyDescFragment;
import com.peltaren.home.fragment.jobwanted.JobPositionFragment;
import com.peltaren.widget.layout.NestedViewPager;
import com.peltaren.widget.view.RoundAngleImageView;
import com.peltaren.widget.view.SimpleRatingBar;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

/**
 *    desc   : 企业详情
 */
public class CompanyDetailsActivity extends AppActivity
        implements XCollapsingToolbarLayout.OnScrimsListener, StatusAction {
    private XCollapsingToolbarLayout mCollapsingToolbarLayout;
    private Toolbar mToolbar;
    private TextView tvCompanyName, tvDetails, tvNature;
    private LinearLayout lyDetails, lyHead;
    private ImageView imgCollect, imgReport;
    private RoundAngleImageView imgLogo;
    private RoundAngleImageView imgJbCover;
    private CardView cardView;

    /**
     * Id of the company shown; sent as a string to the details and collect-status requests and
     * parsed to a long for the collect and cancel-collect requests, so those two need a numeric
     * id.
     */
    private String companyId;

    /**
     * Passes no tab index, so initView falls back to 0 and the first tab (简介) is selected.
     */
    public static void start(Context context, String companyId) {
        Intent intent = new Intent(context, CompanyDetailsActivity.class);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }
    /**
     * Index of the tab selected once the pager is filled; 0 is 简介 and 1 is 职位, following the order
     * in which getData adds the fragments.
     */
    private int currentPage;
    /**
     * Same as the two-argument start but also passes the tab index that initView reads into
     * currentPage.
     */
    public static void start(Context context, String companyId, int currentPage) {
        Intent intent = new Intent(context, CompanyDetailsActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("currentPage", currentPage);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_details;
    }

    @Override
    protected void initView() {
        companyId = getIntent().getStringExtra("companyId");
        currentPage = getIntent().getIntExtra("currentPage", 0);
        tabLayout = findViewById(R.id.tl_home_tab);
        viewPager = findViewById(R.id.vp_home_pager);
        lyDetails = findViewById(R.id.ly_details);
        imgCollect = findViewById(R.id.img_collect);
        imgReport = findViewById(R.id.img_report);
        mCollapsingToolbarLayout = findViewById(R.id.ctl_home_bar);
        mToolbar = findViewById(R.id.tb_home_title);
        tvCompanyName = findViewById(R.id.tv_company_name);
        imgLogo = findViewById(R.id.img_jb_cover);
        tvDetails = findViewById(R.id.tv_details);
        tvNature = findViewById(R.id.tv_nature);
        statusLayout = findViewById(R.id.status_layout);
        imgCollect.setImageResource(R.mipmap.icon_collect_white);
        setOnClickListener(imgCollect, imgReport, lyDetails);
        // 设置沉浸式
        ImmersionBar.setTitleBar(this, mToolbar);
        // Registers this activity so onScrimsStateChange runs whenever the collapsing header's
        // scrim shows or hides.
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        tagFlowLayout = findViewById(R.id.tag_flow_layout);
        ctlHomeBar = findViewById(R.id.ctl_home_bar);
        imgJbCover = findViewById(R.id.img_jb_cover);
        lyHead = findViewById(R.id.ly_head);
        cardView = findViewById(R.id.card_view);
        startView = findViewById(R.id.start_view);
        tbHomeTitle = findViewById(R.id.tb_home_title);
        title = findViewById(R.id.title);
        tlHomeTab = findViewById(R.id.tl_home_tab);
        vpHomePager = findViewById(R.id.vp_home_pager);
        // The rating bar is only displayed; disabling it keeps the user from changing the stars.
        startView.setEnabled(false);

        // A horizontal linear layout puts the welfare tags in one scrolling row instead of
        // wrapping them.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagFlowLayout.setLayoutManager(manager);
        tipsAdapter = new EnterpriseTipsAdapter(getContext());
        tagFlowLayout.setAdapter(tipsAdapter);
    }

    @Override
    protected void initData() {
        tagList = new ArrayList<>();
        // The loading state stays up until the details request succeeds and calls showComplete;
        // the collect-status query runs alongside and does not touch it.
        showLoading();
        getData();
        queryIsCollect();
    }


    /**
     * Join-point descriptor for onClick, built once in the static initializer and reused on every
     * click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private static Annotation onClickAnnotation;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("CompanyDetailsActivity.java", CompanyDetailsActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.jobwanted.CompanyDetailsActivity",
                        "android.view.View", "view", "", "void"), 172);
    }

    /**
     * Click handling that SingleClickAspect runs when it proceeds. A tap on the collect icon
     * toggles by isCollect: 1 sends the cancel request, and any other value (including the default
     * 0 before or without a status query) sends the collect request. The icon and isCollect change
     * only when that request succeeds.
     */
    static final void onClick_aroundBody0(CompanyDetailsActivity activity, View view, JoinPoint point) {
        if (view == activity.lyDetails) {

        } else if (view == activity.imgCollect) {
            if (activity.isCollect == 1) {
                activity.escCollectCompany();
            } else {
                activity.collectCompany();
            }
        } else if (view == activity.imgReport) {
            activity.startActivity(ReportActivity.class);
        }
    }

    // 通过 SingleClickAspect 切面执行点击逻辑
    @SingleClick
    @Override
    public void onClick(View view) {
        // Packs the activity, view and join point into an AjcClosure1 and hands it, with the
        // @SingleClick annotation, to SingleClickAspect.aroundJoinPoint, which decides whether
        // onClick_aroundBody0 runs. Any Throwable is thrown again through rethrow, so checked
        // exceptions are not wrapped.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] os = {this, view, point};
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(os).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            // Read once by reflection and then kept in the static field for later clicks.
            if (annotation == null) {
                annotation = CompanyDetailsActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 滚动状态改变
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // shown is true once the header has collapsed enough for the scrim. The bar then turns
        // opaque white with dark status-bar text, a title, a black back arrow and dark icons.
        // Otherwise the bar is fully transparent (alpha 00 in #00ffffff), with light status-bar
        // text, no title and white icons.
        if (shown) {
            getStatusBarConfig().statusBarDarkFont(true).init();
            getTitleBar().setBackgroundColor(Color.parseColor("#ffffff"));
            setTitle("公司详情");
            getTitleBar().setLeftIcon(R.drawable.bar_arrows_left_black);
            imgReport.setImageResource(R.mipmap.icon_report);
            if (isCollect == 1) {
                imgCollect.setImageResource(R.mipmap.icon_collect_select);
            } else {
                imgCollect.setImageResource(R.mipmap.icon_collect_unselect);
            }
        } else {
            getStatusBarConfig().statusBarDarkFont(false).init();
            getTitleBar().setBackgroundColor(Color.parseColor("#00ffffff"));
            setTitle("");
            getTitleBar().setLeftIcon(R.drawable.bar_arrows_left_white);
            imgReport.setImageResource(R.mipmap.icon_report_white);
            // Reset to white first, then replaced below when the company is collected.
            imgCollect.setImageResource(R.mipmap.icon_collect_white);
            if (isCollect == 1) {
                imgCollect.setImageResource(R.mipmap.icon_collect_select);
            } else {
                imgCollect.setImageResource(R.mipmap.icon_collect_white);
            }
        }
    }

    private TabLayout tabLayout;
    private NestedViewPager viewPager;
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;
    private StatusLayout statusLayout;
    private RecyclerView tagFlowLayout;
    private EnterpriseTipsAdapter tipsAdapter;
    ArrayList<String> tagList;


    /**
     * 1 when the current user has collected the company; any other value means not collected.
     * Written by queryIsCollect, collectCompany and escCollectCompany, and read by the click and
     * scrim handlers.
     */
    private int isCollect;        // 是否收藏

    private void getData() {
        // A fresh adapter is created before the request, but it gets its fragments and is attached
        // to the pager only inside onSucceed, so the tabs appear only after the details arrive.
        fragmentAdapter = new FragmentPagerAdapter<>(this);

        EasyHttp.post(this).api(new GetCompanyDetailsApi().setParam(companyId)).request(new HttpCallback<HttpData<CompanyDataDetailsResp>>(this) {

            @Override
            public void onSucceed(HttpData<CompanyDataDetailsResp> data) {
                showComplete();
                CompanyDataDetailsResp details = data.getData();
                GlideUtils.setImageUrl(getContext(), imgLogo, details.getLogo());
                tvCompanyName.setText(details.getCompanyName());
                // The summary joins a fixed first item, the company scale and the industry with 丨;
                // for example, scale 20-99人 and industry 互联网 give 未融资丨20-99人丨互联网.
                tvDetails.setText("未融资" + "丨" +
                        details.getCompanyScale() + "丨" +
                        details.getConpanyIndustry());
                tvNature.setText(details.getCompanyNature());

                // The fragment order fixes the tab indices that currentPage refers to: 0 is the
                // description built from details, and 1 is the job positions for this companyId.
                fragmentAdapter.addFragment(CompanyDescFragment.getInstance(details), "简介");
                fragmentAdapter.addFragment(JobPositionFragment.getInstance(companyId), "职位");

                // setupWithViewPager is called after setAdapter so the tabs are created from the
                // adapter's two titles; the pager then moves to currentPage.
                viewPager.setAdapter(fragmentAdapter);
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setCurrentItem(currentPage);
                tabLayout.getTabAt(currentPage);
                // The welfare label is a comma-separated string split into one tag per item, so
                // 五险一金,双休 becomes two tags. A label without a comma becomes a single tag, and an
                // empty or null label leaves the tag row unchanged. String.split drops trailing
                // empty pieces, so a,b, also yields two tags.
                if (!TextUtils.isEmpty(details.getWelfareLabel())) {
                    List<String> list = new ArrayList<>();
                    if (details.getWelfareLabel().contains(",")) {
                        //截取 ,
                        String[] str = details.getWelfareLabel().split(",");
                        for (int i = 0; i < str.length; i++) {
                            list.add(str[i]);
                         }
                    } else {
                        list.add(details.getWelfareLabel());
                    }
                    tipsAdapter.setData(list);
                }
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * Runs only for a logged-in user; otherwise isCollect keeps its default 0 and the icon stays
     * white as set in initView.
     */
    private void queryIsCollect() {
        if (LoginSource.getInstance().isLogin()) {
            EasyHttp.post(this).api(new IsCompanyCollectApi().setParam(companyId)).request(new HttpCallback<HttpData<Integer>>(this) {

                @Override
                public void onSucceed(HttpData<Integer> data) {
                    // The server value is stored as it comes; only 1 shows the selected icon.
                    isCollect = data.getData();
                    if (isCollect == 1) {
                        imgCollect.setImageResource(R.mipmap.icon_collect_select);
                    } else {
                        imgCollect.setImageResource(R.mipmap.icon_collect_white);
                    }
                }
            });
        }
    }

    private TabLayout tlHomeTab;
    private NestedViewPager vpHomePager;
    private XCollapsingToolbarLayout ctlHomeBar;
    private Toolbar tbHomeTitle;
    private TitleBar title;
    private SimpleRatingBar startView;

    /**
     * Parses companyId as a long, so a non-numeric id throws NumberFormatException before any
     * request is made. On success it shows the selected icon and sets isCollect to 1; on failure
     * both stay unchanged.
     */
    private void collectCompany() {
        EasyHttp.post(this).api(new CompanyCollectApi().setParam(Long.parseLong(companyId))).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
               imgCollect.setImageResource(R.mipmap.icon_collect_select);
                isCollect = 1;
            }
        });
    }

    /**
     * Counterpart of collectCompany for cancelling: on success it shows the white icon and sets
     * isCollect to 0.
     */
    private void escCollectCompany() {
        EasyHttp.post(this).api(new CompanyEscCollectApi().setParam(Long.parseLong(companyId))).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
               imgCollect.setImageResource(R.mipmap.icon_collect_white);
                isCollect = 0;
            }
        });
    }


    @Override
    protected boolean isStatusBarDarkFont() {
        // Returns the opposite of the base class's status-bar font setting.
        return !super.isStatusBarDarkFont();
    }

    @Override
    public boolean isSwipeEnable() {
        return false;
    }

    /**
     * Throws any Throwable without wrapping it by casting it to a type parameter that is inferred
     * as unchecked at the call site. The RuntimeException return type lets callers write throw
     * rethrow(...), so the catch block ends in a throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Carries the activity, view and join point in its state array; when the aspect proceeds, run
     * ignores its argument and calls onClick_aroundBody0 with that stored state.
     */
    public static class AjcClosure1 extends AroundClosure { 
    public AjcClosure1(Object[] args) {
    super(args);
    }
    public Object run(Object[] args) {
    Object[] state = this.state;
    CompanyDetailsActivity.onClick_aroundBody0((CompanyDetailsActivity) state[0], (View) state[1],  (JoinPoint) state[2]);
    return null;
    }
    }
}
