/*
 * Builds a home screen made of a banner, a horizontal menu of service shortcuts with its own
 * scroll indicator, a four-column product grid, a four-column shop grid and a four-page ranking
 * pager kept in step with a radio group. initView binds the views, wires up the adapters and
 * listeners, then requests the banner and the product list, while initData fills the menu with six
 * fixed entries. The product request's onEnd starts the shop request, so a pull-to-refresh, which
 * calls only getFileList, reloads products and then shops, while the banner is requested only
 * once. Scrolling the page fades the status spacer and the title bar from transparent to opaque
 * over the header's collapsible height.
 */
package com.peltaren.home.fragment.jobwanted;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.BannerResp;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.myapi.common.BannerApi;
import com.selnoto.myapi.home.IndexSgslistApi;
import com.selnoto.myapi.shopmail.StoreGoodsIndexListApi;
import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.activity.StaticStateActivity;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.DensityUtil;
import com.peltaren.common.widget.MyRefreshHeader;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.activity.insured.InsuredHomeActivity;
import com.peltaren.home.activity.jobwanted.JobWantedHomeActivity;
import com.peltaren.home.activity.onegold.OneGoldHomeActivity;
import com.peltaren.home.activity.recruit.RecruitHomeActivity;
import com.peltaren.home.activity.scancode.ScanCodeActivity;
import com.peltaren.home.activity.socialsecurity.SocialSecurityHomeActivity;
import com.peltaren.home.adapter.EnterpriseRankingAdapter;
import com.peltaren.home.adapter.HomeProductAdapter;
import com.peltaren.home.adapter.HomeShopAdapter;
import com.peltaren.home.adapter.HomeShoppingAdapter;
import com.peltaren.home.adapter.ImageNetAdapter;
import com.peltaren.home.adapter.PersonalRankingAdapter;
import com.peltaren.home.adapter.ShopRankingAdapter;
import com.peltaren.home.entry.HomeProductBean;
import com.peltaren.home.fragment.jobwanted.child.EnterpriseRankingFragment;
import com.peltaren.widget.view.MyHistoryViewPager;
import com.peltaren.widget.view.TranslucentScrollView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends TitleBarFragment implements TranslucentScrollView.OnScrollChangedListener, StatusAction {
    private RelativeLayout ryOne, ryTwo, ryThree, ryFour, layoutProgress;
    private ImageView imgSao;
    private StatusLayout statusLayout;
    private RadioGroup radioGroup;
    private RadioButton radioOne, radioTwo, radioThree, radioFour;
    private MyHistoryViewPager viewPager;
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;
    private AppCompatImageView imgBg;
    private TranslucentScrollView mScrollView;
    /**
     * Full header height in pixels and the toolbar height; onScrollChanged uses their difference
     * as the scroll distance over which the bars fade in.
     */
    private float headerHeight;
    private float minHeaderHeight;
    private RecyclerView recyclerViewMenu, recyclerViewShopping, recyclerViewShop;
    private HomeProductAdapter homeProductAdapter;
    private HomeShoppingAdapter homeShoppingAdapter;
    private HomeShopAdapter homeShopAdapter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayoutManager linearLayoutManager;
    private Banner banner;
    private EnterpriseRankingAdapter rankingAdapter;
    private PersonalRankingAdapter personalRankingAdapter;
    private ShopRankingAdapter shopRankingAdapter;
    private TextView viewSeize, tvSearch, itemOne, itemTwo;
    private View vProgress;
    /**
     * Filter values read by getFileList; keyWords is sent as the kind parameter.
     */
    private String keyWords, kind;
    /**
     * Any of these left empty or null is replaced by a default before sending: "2" for time and an
     * empty string for the other two.
     */
    private String time, subcategory, integral;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        recyclerViewMenu = findViewById(R.id.recycler_view_menu);
        recyclerViewShopping = findViewById(R.id.recycler_view_shopping);
        recyclerViewShop = findViewById(R.id.recycler_view_shop);
        ryOne = findViewById(R.id.ry_one);
        ryTwo = findViewById(R.id.ry_two);
        ryThree = findViewById(R.id.ry_three);
        ryFour = findViewById(R.id.ry_four);
        radioGroup = findViewById(R.id.radio_group);
        radioOne = findViewById(R.id.radio_one);
        radioTwo = findViewById(R.id.radio_two);
        radioThree = findViewById(R.id.radio_three);
        radioFour = findViewById(R.id.radio_four);
        viewPager = findViewById(R.id.viewPager);
        imgBg = findViewById(R.id.img_bg);
        mScrollView = findViewById(R.id.scrollView);
        banner = findViewById(R.id.banner);
        viewSeize = findViewById(R.id.view_seize);
        imgSao = findViewById(R.id.img_sao);
        refreshLayout = findViewById(R.id.refresh);
        tvSearch = findViewById(R.id.tv_search);
        // Load-more stays off because the home screen shows only a fixed slice of products, not a
        // paged list.
        refreshLayout.setEnableLoadMore(false);
        statusLayout = findViewById(R.id.status_layout);
        layoutProgress = findViewById(R.id.ry_layout);
        itemOne = findViewById(R.id.item_one);
        itemTwo = findViewById(R.id.item_two);
        vProgress = findViewById(R.id.v);
        MyRefreshHeader myRefreshHeader = new MyRefreshHeader(getAttachActivity());
        // A 70-unit header with a 0.8 trigger rate means a pull of 70 × 0.8 = 56 units is enough
        // to start a refresh when released.
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setHeaderTriggerRate(0.8f);
        setHeader(myRefreshHeader);
        // Pages 0–3 get ranking fragments built with arguments 1–4 and empty titles, and the
        // indices must match the four radio buttons handled below.
        fragmentAdapter = new FragmentPagerAdapter<>(this);
        fragmentAdapter.addFragment(EnterpriseRankingFragment.getInstance(1), "");
        fragmentAdapter.addFragment(EnterpriseRankingFragment.getInstance(2), "");
        fragmentAdapter.addFragment(EnterpriseRankingFragment.getInstance(3), "");
        fragmentAdapter.addFragment(EnterpriseRankingFragment.getInstance(4), "");
        viewPager.setAdapter(fragmentAdapter);
        refreshLayout.setEnableRefresh(true);

        //工具圆圈recyclerview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getAttachActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewMenu.setLayoutManager(linearLayoutManager);
        homeProductAdapter = new HomeProductAdapter(getAttachActivity());
        // Positions 0–5 match the six entries added in initData, in order; position 3 passes 2 to
        // StaticStateActivity, 4 passes 3 and 5 passes 1, and any other position shows a "coming
        // soon" toast.
        homeProductAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            switch (position) {
                case 0:
                    startActivity(SocialSecurityHomeActivity.class);
                    break;
                case 1:
                    startActivity(OneGoldHomeActivity.class);
                    break;
                case 2:
                    startActivity(InsuredHomeActivity.class);
                    break;
                case 3:
                    StaticStateActivity.start(getAttachActivity(), 2);

                    break;
                case 4:
                    StaticStateActivity.start(getAttachActivity(), 3);
                    break;
                case 5:
                    StaticStateActivity.start(getAttachActivity(), 1);
                    break;
                default:
                    toast("敬请期待");

                    break;
            }
        });
        recyclerViewMenu.setAdapter(homeProductAdapter);
        recyclerViewMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int max = recyclerView.computeHorizontalScrollRange();//可以滚动的范围
                int extent = recyclerView.computeHorizontalScrollExtent();//可见范围
                // Example: with a range of 2000 and an extent of 1000 there are 1000 pixels of
                // scroll, so an offset of 500 gives 0.5.
                float range = (float) (1.0 * recyclerView.computeHorizontalScrollOffset()) / (max - extent);//计算当前滚动位置占可滚动范围的百分比
                // Continuing the example, a 200-pixel track with a 50-pixel thumb leaves 150
                // pixels of travel, so the thumb moves 0.5 × 150 = 75 pixels.
                float margin = range * (layoutProgress.getWidth() - vProgress.getWidth());//计算当前view需要移动的距离
                vProgress.setTranslationX(margin);//移动view
            }
        });
        //商品圆圈recyclerview
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getAttachActivity(), 4);
        recyclerViewShopping.setLayoutManager(gridLayoutManager);
        homeShoppingAdapter = new HomeShoppingAdapter(getAttachActivity());
        homeShoppingAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            // Tapping a product opens its detail route, passing the product's uuid as "id".
            FileDetailsResp fileDetailsResp = homeShoppingAdapter.getItem(position);
            ARouter.getInstance().build("/module_shopping_mall/FileDetails").withString("id", fileDetailsResp.getUuid()).navigation();
        });
        recyclerViewShopping.setAdapter(homeShoppingAdapter);

        //店铺圆圈recyclerview
        gridLayoutManager = new GridLayoutManager(getAttachActivity(), 4);
        recyclerViewShop.setLayoutManager(gridLayoutManager);
        homeShopAdapter = new HomeShopAdapter(getAttachActivity());
        recyclerViewShop.setAdapter(homeShopAdapter);
        // Tapping a shop opens the other-shop route with the shop's uuid as "sid"; this adapter
        // uses its own single-argument click listener.
        homeShopAdapter.setOnItemsClickListener(position -> {
            FileDetailsResp fileDetailsResp = homeShopAdapter.getItem(position);
            ARouter.getInstance().build("/module_shopping_mall/other_shop").withString("sid", fileDetailsResp.getUuid()).navigation();

        });

        // Checking a radio button moves the pager to the matching page, 0 to 3.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_one) {
                viewPager.setCurrentItem(0);
            } else if (checkedId == R.id.radio_two) {
                viewPager.setCurrentItem(1);
            } else if (checkedId == R.id.radio_three) {
                viewPager.setCurrentItem(2);
            } else if (checkedId == R.id.radio_four) {
                viewPager.setCurrentItem(3);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step when the user swipes; this relies on the group's children
                // being in page order. The check fires the listener above, which asks for the page
                // that is already current.
                radioGroup.check(radioGroup.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mScrollView.setOnScrollChangedListener(this);
        // Must run before any scroll event, because onScrollChanged divides by the height
        // difference set here.
        initMeasure();
        // Registers the scan icon, search box, four entry tiles and the two "more" links with
        // onClick.
        setOnClickListener(imgSao, tvSearch, ryOne, ryTwo, ryThree, ryFour, itemOne, itemTwo);
        getBanner();
        // The banner and product requests start together; whichever finishes ends the refresh
        // indicator, and the product request then chains the shop request.
        getFileList();
        // A refresh reloads only products and, through their onEnd, shops; the banner is not
        // fetched again.
        refreshLayout.setOnRefreshListener(r -> getFileList());
    }

    //拿到头部视图的高度、toolbar的高度
    private void initMeasure() {
        // 76 dp converted to pixels for the current screen density.
        headerHeight = DensityUtil.dip2px(getAttachActivity(), 76);
        // Toolbar height in pixels, taken from the AppCompat default action bar height dimension.
        minHeaderHeight = getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
    }

    private void setHeader(RefreshHeader header) {
        refreshLayout.setRefreshHeader(header);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // The scan icon and the second, third and fourth tiles act only when isStartLogin returns
        // true. Search, the first tile and the two shopping links need no login.
        if (v == imgSao) {
            if (LoginSource.getInstance().isStartLogin()) {
                scanCode();
            }
        } else if (v == tvSearch) {
            toast("敬请期待");
        } else if (v == ryOne) {
            startActivity(JobWantedHomeActivity.class);
        } else if (v == ryTwo) {
            if (LoginSource.getInstance().isStartLogin()) {
                startActivity(RecruitHomeActivity.class);
            }
        } else if (v == ryThree) {
            if (LoginSource.getInstance().isStartLogin()) {
                ARouter.getInstance().build("/module_headhunt/list").navigation();
            }
        } else if (v == ryFour) {
            if (LoginSource.getInstance().isStartLogin()) {
                ARouter.getInstance().build("/module_headhunt/positionList").navigation();
            }
        } else if (v == itemOne) {
            ARouter.getInstance().build("/module_shopping_mall/shopping_mall_home").navigation();
        } else if (v == itemTwo) {
            ARouter.getInstance().build("/module_shopping_mall/MoreShop").navigation();
        }
    }

    /**
     * The annotation names the camera and external storage permissions for the scanner screen this
     * method opens.
     */
    @Permissions({"android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE"})
    private void scanCode() {
        startActivity(ScanCodeActivity.class);
    }

    @Override
    protected void initData() {
        // Labels and icons are listed in the order the menu click handler expects, so positions
        // 0–5 must keep this order.
        List<HomeProductBean> products = new ArrayList<>();
        products.add(new HomeProductBean("社保", R.mipmap.home_icon_sb));
        products.add(new HomeProductBean("社保公积金", R.mipmap.home_icon_gjj));
        products.add(new HomeProductBean("雇主责任险", R.mipmap.home_icon_gzzrx));
        products.add(new HomeProductBean("人事外包", R.mipmap.icon_rswb));
        products.add(new HomeProductBean("劳务外包", R.mipmap.icon_lwwb));
        products.add(new HomeProductBean("劳务派遣", R.mipmap.icon_lwpq));
        homeProductAdapter.setData(products);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the base class setting; the layout draws its own status-bar
        // spacer, viewSeize, which onScrollChanged fades.
        return !super.isStatusBarEnabled();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Inverts the base class's dark-font choice as well.
        return !super.isStatusBarDarkFont();
    }

    //滑动监听
    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        //计算滑动距离然后算出比例值
        float ratio = 1.0f - Math.max(((headerHeight - minHeaderHeight) - scrollView.getScrollY()) / (headerHeight - minHeaderHeight), 0);
        // Example: with d = headerHeight − minHeaderHeight, scrollY 0 gives max(d/d, 0) = 1 and
        // ratio 0, so both bars are fully transparent. A scrollY of d/2 gives ratio 0.5 and alpha
        // 127, and any scrollY of d or more is clamped by max to 0, giving ratio 1 and alpha 255.
        viewSeize.setBackgroundColor(Color.argb((int) (ratio * 255), 255, 255, 255));
        // The title bar uses the same alpha over a fixed blue, so both bars become opaque
        // together.
        getTitleBar().setBackgroundColor(Color.argb((int) (ratio * 255), 9, 113, 254));
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /*
     * 头部Banner轮播图
     * */
    private void getBanner() {
        EasyHttp.post(this)
                .api(new BannerApi())
                .request(new HttpCallback<HttpData<List<BannerResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<BannerResp>> data) {
                        // Each success swaps in a new ImageNetAdapter holding the returned list
                        // and sets a circle indicator.
                        List<BannerResp> list = data.getData();
                        banner.setAdapter(new ImageNetAdapter(list));
                        banner.setIndicator(new CircleIndicator(getActivity()));
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Ends the pull-to-refresh animation whether the request succeeded or
                        // failed, since onEnd runs in both cases.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /*
     * 店铺列表
     * */

    private void getDpList() {
        EasyHttp.post(this)
                .api(new IndexSgslistApi())
                .request(new HttpCallback<HttpData<List<FileDetailsResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<FileDetailsResp>> data) {
                        // Replaces the shop grid's data with the full returned list, which is not
                        // truncated like the product list.
                        homeShopAdapter.setData(data.getData());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Ends the refresh animation again after the last request in the chain.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /*
     * 文件列表
     * */
    private void getFileList() {
        // Sends the current page along with the filter fields, applying the defaults for empty
        // values.
        EasyHttp.post(this)
                .api(new StoreGoodsIndexListApi()
                       .setCurrent(page)
                        .setTime(TextUtils.isEmpty(time)?"2":time)
                        .setIntegral(TextUtils.isEmpty(integral)? "":integral)
                        .setSubcategory(TextUtils.isEmpty(subcategory)?"":subcategory)
                        .setKind(keyWords))
                .request(new HttpCallback<HttpData<CommonBase<FileDetailsResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<FileDetailsResp>> data) {
                        // Takes the records out of the paged wrapper for the product grid.
                        List<FileDetailsResp> list = data.getData().getRecords();
                        List<FileDetailsResp> list1 = new ArrayList<>();
                        // The grid shows at most four items, one row of the four-column layout.
                        // For example, 7 records shows the first 4, while 3 records are passed
                        // through as they are.
                        if (list.size() > 4) {
                            for (int i = 0; i < 4; i++) {
                                list1.add(list.get(i));
                            }
                            homeShoppingAdapter.setData(list1);
                        } else {
                            homeShoppingAdapter.setData(list);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // finishLoadMore is also called, though load-more was disabled in
                        // initView.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Starts the shop request only after the product request has ended,
                        // successfully or not, so every product refresh also reloads shops.
                        getDpList();
                    }
                });
    }
}
