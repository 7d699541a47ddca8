/*
 * Shows one shop's header (avatar, name, document and favourite counts) and a paged two-column
 * grid of its documents. The list is filtered by kind, subcategory, a recommended/latest tab and
 * an integral sort. Every filter change, refresh or load-more goes through getData, which sends
 * all filters plus the page counter `current`; each reply rewrites the header and replaces or
 * appends list items. The title bar's right button goes through SingleClickAspect, which may
 * proceed into onRightClick_aroundBody0 to add or cancel the favourite. Each add or cancel, and
 * each resume while logged in, re-reads the favourite state from the server into isCollect and the
 * heart icon.
 */
package com.peltaren.module_shopping_mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.entry.response.OtherShopResp;
import com.selnoto.entry.response.SgsTotalResp;
import com.selnoto.myapi.shopmail.StoreSgsCollectAddApi;
import com.selnoto.myapi.shopmail.StoreSgsCollectCancelCollectApi;
import com.selnoto.myapi.shopmail.StoreSgsCollectIsCollectApi;
import com.selnoto.myapi.shopmail.StoreSgsOthersShopApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.TextWatcherUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.common.widget.XCollapsingToolbarLayout;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.adapter.FileAdapter;
import com.peltaren.module_shopping_mall.dialog.CommonClassifyDialog;
import com.peltaren.widget.view.SimpleRatingBar;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.annotation.Annotation;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class OtherShopActivity extends AppActivity implements XCollapsingToolbarLayout.OnScrimsListener, StatusAction {

    /**
     * Caches the SingleClick annotation of onRightClick. It is looked up by reflection on the
     * first click and reused after that.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of the onRightClick execution join point, built once by ajc$preClinit and
     * passed to Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * The shop id, read from the "sid" extra in initView (and set by the ARouter injector). Every
     * shop, favourite and state request sends it.
     */
    String sid;
    private StatusLayout statusLayout;
    private XCollapsingToolbarLayout ctlHomeBar;
    private Toolbar tbHomeTitle;
    private TitleBar title;
    private CircleImageView userHead;
    private TextView tvShopName;
    private SimpleRatingBar startView;
    private TabLayout tabLayoutChild;
    private RecyclerView readerView;

    private TextView tvFileCount;

    private TextView tvCollectCount;
    private AppCompatImageView imgCover;
    private String userName;

    private TextView tvJf;
    private ImageView imgSmallUp;
    private ImageView imgSmallDown;
    private ShapeTextView tvAllClass;
    /**
     * The category dialog's previous selections, handed back to it on the next open together with
     * selectChildJson.
     */
    private String selectJson;
    private String selectChildJson;

    private String subcategory;//二级分类
    private String kinds;// 分类
    private String times;// 推荐 最新
    /**
     * Cycled by tvJf clicks through "" → "1" → "2" → "".
     */
    private String integral; //积分排序  1：积分正序，2：积分倒序

    private FileAdapter fileAdapter;
    private SmartRefreshLayout refresh;

    /**
     * Mirrors the server's favourite state. It is reset only by loadCollectState(), never changed
     * locally.
     */
    private boolean isCollect = false;

    static {
        ajc$preClinit();
    }

    // 为 onRightClick 的 SingleClick 切面准备连接点
    private static void ajc$preClinit() {
        Factory factory = new Factory("OtherShopActivity.java", OtherShopActivity.class);
        // The method signature recorded here must match onRightClick(View), because this static
        // part is what the aspect sees for that method.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRightClick",
                        "com.peltaren.module_shopping_mall.activity.OtherShopActivity", "android.view.View", "view", "", "void"),
                325);
    }

    /**
     * Stores the id under "sid", the same key that initView and the injector read.
     */
    public static void start(Context context, String sid) {
        Intent intent = new Intent(context, OtherShopActivity.class);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_shop;
    }

    @Override
    protected void initView() {
        sid = getIntent().getStringExtra("sid");

        statusLayout = findViewById(R.id.status_layout);
        ctlHomeBar = findViewById(R.id.ctl_home_bar);
        tbHomeTitle = findViewById(R.id.tb_home_title);
        title = findViewById(R.id.title);
        userHead = findViewById(R.id.user_head);
        tvShopName = findViewById(R.id.tv_shop_name);
        startView = findViewById(R.id.start_view);
        tabLayoutChild = findViewById(R.id.tab_layout_child);
        readerView = findViewById(R.id.reader_view);
        tvFileCount = findViewById(R.id.tv_file_count);
        tvCollectCount = findViewById(R.id.tv_collect_count);
        imgCover = findViewById(R.id.img_cover);
        tvJf = findViewById(R.id.tv_jf);
        imgSmallUp = findViewById(R.id.img_small_up);
        imgSmallDown = findViewById(R.id.img_small_down);
        tvAllClass = findViewById(R.id.tv_all_class);
        refresh = findViewById(R.id.refresh);

        startView.setEnabled(false);

        // Documents are laid out two per row.
        readerView.setLayoutManager(new GridLayoutManager(this, 2));

        fileAdapter = new FileAdapter(this);
        readerView.setAdapter(fileAdapter);

        tabLayoutChild.addTab(tabLayoutChild.newTab().setText("推荐"));
        tabLayoutChild.addTab(tabLayoutChild.newTab().setText("最新"));

        ImmersionBar.setTitleBar(this, tbHomeTitle);
        ctlHomeBar.setOnScrimsListener(this);

        fileAdapter.setOnItemsClickListener(position -> {
            FileDetailsActivity.start(getContext(), fileAdapter.getItem(position).getUuid());
        });

        tabLayoutChild.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        // The "推荐" tab sends time "2" and the "最新" tab sends "1". autoRefresh then
                        // fires onRefresh, which resets `current` to 1 before reloading.
                        times = "2";
                        break;
                    case 1:
                        times = "1";
                        break;
                    default:
                        break;
                }
                refresh.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the reply replace the grid instead of appending to
                // it.
                current = 1;
                getData();
            }
        });

        tvJf.setOnClickListener(v -> {
            // Three-state cycle. The first click sets "1" and highlights the up arrow, the second
            // sets "2" and highlights the down arrow, and the third clears the sort and turns the
            // arrows and text back to grey.
            if (TextUtils.isEmpty(integral)) {
                integral = "1";
                imgSmallUp.setImageResource(R.mipmap.icon_small_new_up_select);
                imgSmallDown.setImageResource(R.mipmap.icon_small_new_down);
                tvJf.setTextColor(Color.parseColor("#0971fe"));
            } else if ("1".equals(integral)) {
                integral = "2";
                imgSmallUp.setImageResource(R.mipmap.icon_new_small_up);
                imgSmallDown.setImageResource(R.mipmap.icon_small_new_down_select);
                tvJf.setTextColor(Color.parseColor("#0971fe"));
            } else if ("2".equals(integral)) {
                integral = "";
                imgSmallUp.setImageResource(R.mipmap.icon_new_small_up);
                imgSmallDown.setImageResource(R.mipmap.icon_small_new_down);
                tvJf.setTextColor(Color.parseColor("#767985"));
            }
            // Reloads from page 1 directly rather than through autoRefresh, so no pull-to-refresh
            // animation is shown.
            current = 1;
            getData();
        });

        tvAllClass.setOnClickListener(v -> showClassifyDialog());

        refresh = findViewById(R.id.refresh);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // When the collapsed scrim shows, the bars turn opaque white and the title becomes the
        // shop owner's name plus "的店铺". Otherwise the bars become transparent and the title is
        // cleared.
        if (shown) {
            tbHomeTitle.setBackgroundColor(Color.parseColor("#ffffff"));
            getTitleBar().setBackgroundColor(Color.parseColor("#ffffff"));
            setTitle(userName + "的店铺");
        } else {
            tbHomeTitle.setBackgroundColor(Color.parseColor("#00ffffff"));
            getTitleBar().setBackgroundColor(Color.parseColor("#00ffffff"));
            setTitle("");
        }
    }

    /**
     * Unset filters are sent as empty strings rather than omitted.
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new StoreSgsOthersShopApi()
                        .setId(sid)
                        .setCurrent(current)
                        .setKind(TextUtils.isEmpty(kinds) ? "" : kinds)
                        .setTime(TextUtils.isEmpty(times) ? "" : times)
                        .setIntegral(TextUtils.isEmpty(integral) ? "" : integral)
                        .setSubcategory(TextUtils.isEmpty(subcategory) ? "" : subcategory)
                )
                .request(new HttpCallback<HttpData<OtherShopResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<OtherShopResp> result) {
                        // The header is rewritten by every reply, including load-more pages.
                        OtherShopResp shopData = result.getData();
                        FileDetailsResp userinfo = shopData.getSgsData().getUserinfo();
                        GlideUtils.setImageUrl(getContext(), userHead, userinfo.getUserAvatar());

                        SgsTotalResp total = shopData.getSgsData().getTotal();

                        tvFileCount.setText("共" + total.getSgsCount() + "份文档");
                        tvCollectCount.setText("收藏店铺：" + total.getCollectCount() + "人");

                        // Falls back to the formatted phone number when the nickname is empty. The
                        // scrim listener reuses this value for the title.
                        userName = TextUtils.isEmpty(userinfo.getUserNickname()) ?
                                TextWatcherUtils.phoneFormat(userinfo.getUserPhonenumber())
                                : userinfo.getUserNickname();

                        tvShopName.setText(userName + "\t的小店");
                        // An identity of "1" adds the icon_shop_qy drawable to the right of the
                        // shop name.
                        if ("1".equals(userinfo.getIdentity())) {
                            DrawableUtils.setDrawableRight(getContext(), tvShopName, R.mipmap.icon_shop_qy);
                        }

                        // 商品列表
                        if (shopData.getGoodsData() != null) {
                            if (shopData.getGoodsData().getTotal() == 0) {
                                showEmpty();
                            } else {
                                showComplete();
                                if (current == 1) {
                                    fileAdapter.setData(result.getData().getGoodsData().getRecords());
                                } else {
                                    fileAdapter.addData(result.getData().getGoodsData().getRecords());
                                }

                                // Example with pages = 2: page 1 sets current to 2 and keeps
                                // load-more on, then page 2 finds 2 >= 2 and turns it off.
                                if (current >= result.getData().getGoodsData().getPages()) {
                                    refresh.setEnableLoadMore(false);
                                } else {
                                    refresh.setEnableLoadMore(true);
                                    current++;
                                }
                            }
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Runs after success or failure, so the refresh and load-more spinners
                        // always stop.
                        super.onEnd(call);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }

    /**
     * 显示分类dialog
     */
    private void showClassifyDialog() {
        // Passing the stored selections in lets the dialog open with the previous choice. The
        // listener stores the new choice for next time.
        new CommonClassifyDialog.Builder(getContext())
                .setData(selectJson, selectChildJson)
                .setListener((kindName, selectJson, subcategory, selectChildJson) -> {
                    this.selectJson = selectJson;
                    this.selectChildJson = selectChildJson;
                    // "全部分类" means no kind filter, so it is sent as an empty string.
                    this.kinds = "全部分类".equals(kindName) ? "" : kindName;
                    // An empty subcategory and "全部" both clear the subcategory filter and label
                    // the button with the kind name. Any other subcategory becomes both the label
                    // and the filter.
                    if (!TextUtils.isEmpty(subcategory)) {
                        if ("全部".equals(subcategory)) {
                            tvAllClass.setText(kindName);
                            this.subcategory = "";
                        } else {
                            tvAllClass.setText(subcategory);
                            this.subcategory = subcategory;
                        }
                    } else {
                        tvAllClass.setText(kindName);
                        this.subcategory = "";
                    }
                    // A new category always starts again from page 1.
                    current = 1;
                    getData();
                })
                .show();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * Body of onRightClick, reached only when SingleClickAspect proceeds. It does nothing unless
     * isStartLogin() is true, and otherwise cancels the favourite if isCollect is set or adds it
     * if not.
     */
    static final void onRightClick_aroundBody0(OtherShopActivity activity, View view, JoinPoint joinPoint) {
        if (LoginSource.getInstance().isStartLogin()) {
            if (activity.isCollect){
                activity.escCollect();
            } else {
                activity.addCollect();
            }
        }
    }

    /**
     * Builds a join point and a closure over {this, view, joinPoint} and hands both to
     * SingleClickAspect.aroundJoinPoint. If the aspect proceeds, AjcClosure1.run calls
     * onRightClick_aroundBody0.
     */
    @SingleClick
    @Override
    public void onRightClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order this, view, joinPoint must match the casts in AjcClosure1.run.
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The annotation lookup uses reflection, so it is done once and cached in the static
            // field.
            if (annotation == null) {
                annotation = OtherShopActivity.class.getDeclaredMethod("onRightClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Anything the aspect or the body throws, checked or not, propagates unchanged instead
            // of being wrapped.
            throw rethrow$(throwable);
        }
    }

    /**
     * 收藏状态
     */
    private void loadCollectState() {
        // Sets isCollect from the server's Boolean answer and switches the heart icon to match.
        EasyHttp.post(this)
                .api(new StoreSgsCollectIsCollectApi()
                        .setSid(sid)
                )
                .request(new HttpCallback<HttpData<Boolean>>(this) {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        isCollect = result.getData();
                        if (isCollect) {
                            setRightIcon(R.mipmap.icon_aixin_select);
                        } else {
                            setRightIcon(R.mipmap.icon_aixin_unselect);
                        }
                    }
                });
    }

    private void addCollect() {
        EasyHttp.post(this)
                .api(new StoreSgsCollectAddApi()
                        .setSid(sid)
                )
                .request(new HttpCallback<HttpData<Object>>(this) {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        // Re-queries the server instead of flipping isCollect locally, so the
                        // field and icon always show the server's answer.
                        loadCollectState();
                    }
                });
    }

    private void escCollect() {
        EasyHttp.post(this)
                .api(new StoreSgsCollectCancelCollectApi()
                        .setSid(sid)
                )
                .request(new HttpCallback<HttpData<Object>>(this) {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        // Likewise re-reads the state after a cancel rather than assuming it
                        // succeeded.
                        loadCollectState();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. When logged out, only the icon is reset to unselected and
        // isCollect keeps its last value.
        if (LoginSource.getInstance().isLogin()) {
            loadCollectState();
        } else {
            setRightIcon(R.mipmap.icon_aixin_unselect);
        }
    }

    // 以非受检方式重新抛出切面中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked and erased, so the Throwable is thrown as
        // is. The declared RuntimeException return type lets callers write `throw rethrow$(...)`.
        throw (T) thrown;
    }

    /**
     * The closure that SingleClickAspect proceeds through. run ignores its args parameter and uses
     * the state array given to the constructor.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            OtherShopActivity.onRightClick_aroundBody0((OtherShopActivity)state[0], (View)state[1], (JoinPoint)state[2]);
            return null;
        }
    }
}
