/*
 * Shop dashboard. initData starts three independent requests, for shop totals, the user's profile
 * and today's figures, and each callback fills only its own views, so they may finish in any
 * order. The shop uuid from the totals response is kept in shopId and later handed to the file
 * manager screen. Clicks on the six registered views go through an AspectJ join point to
 * SingleClickAspect. onClickBody then routes each click to the order, collect, score, file manager
 * or today-profit screen.
 */
package com.peltaren.module_shopping_mall.activity.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.entry.response.EarningsTodayResp;
import com.selnoto.entry.response.ShopDetailsResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.myapi.shopmail.StoreSgsDetailsApi;
import com.selnoto.myapi.shopmail.StoreSgsTodayDataApi;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.user.UserInfoApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.DrawableUtils;
import com.peltaren.common.utils.GlideUtils;
import com.peltaren.common.utils.TextWatcherUtils;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.activity.file.FileManagerActivity;
import com.peltaren.module_shopping_mall.activity.profit.TodayProfitActivity;
import com.peltaren.widget.view.SimpleRatingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class MyShopActivity extends AppActivity {

    private LinearLayout llHead;
    private SimpleRatingBar startView;
    private RelativeLayout ryAllOrder;
    private RelativeLayout ryAllCollect;
    private RelativeLayout ryAllEvaluate;
    private TextView tvSettingManager;
    private TextView tvAllJf;
    private TextView tvAllOrderCount;
    private TextView tvAllCollect;
    private TextView tvAllEvaluate;
    private TextView tvTodayJf;
    private TextView tvTodayOrderCount;
    private ShapeRelativeLayout ryTodayOrder;
    private TextView tvDpName;
    private CircleImageView tvUserHead;
    private ShapeRelativeLayout tvJrSy;

    private String shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shop;
    }

    @Override
    protected void initView() {
        llHead = findViewById(R.id.ll_head);
        startView = findViewById(R.id.start_view);
        ryAllOrder = findViewById(R.id.ry_all_order);
        ryAllCollect = findViewById(R.id.ry_all_collect);
        ryAllEvaluate = findViewById(R.id.ry_all_evaluate);
        tvSettingManager = findViewById(R.id.tv_setting_manager);
        tvAllJf = findViewById(R.id.tv_all_jf);
        tvAllOrderCount = findViewById(R.id.tv_all_order_count);
        tvAllCollect = findViewById(R.id.tv_all_collect);
        tvAllEvaluate = findViewById(R.id.tv_all_evaluate);
        tvTodayJf = findViewById(R.id.tv_today_jf);
        tvTodayOrderCount = findViewById(R.id.tv_today_order_count);
        startView.setEnabled(false);
        tvDpName = findViewById(R.id.tv_dp_name);
        tvUserHead = findViewById(R.id.tv_user_head);
        tvJrSy = findViewById(R.id.tv_jr_sy);
        ryTodayOrder = findViewById(R.id.ry_today_order);
        // onClick below handles these six views; onClickBody identifies the clicked view by
        // comparing it with these same fields.
        setOnClickListener(ryAllCollect, ryAllOrder, ryAllEvaluate, tvSettingManager, tvJrSy, ryTodayOrder);
    }

    @Override
    protected void initData() {
        // All three requests start together; none waits for another.
        getUserInfo();
        getData();
        getTodayJf();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // 返回真表示采用亮色通知栏，即黑色字体，true为黑色，false为白色
        return !super.isStatusBarDarkFont();
    }

    private void getData() {
        EasyHttp.post(this)
                .api(new StoreSgsDetailsApi())
                .request(new HttpCallback<HttpData<ShopDetailsResp>>(MyShopActivity.this) {
                    @Override
                    public void onSucceed(HttpData<ShopDetailsResp> data) {
                        ShopDetailsResp bean = data.getData();
                        tvAllCollect.setText(bean.getTotalCollect());
                        tvAllEvaluate.setText(bean.getTatalStar());
                        tvAllJf.setText(bean.getIntegral());
                        // Only the order count falls back to "0"; the other totals are shown
                        // exactly as returned.
                        tvAllOrderCount.setText(TextUtils.isEmpty(bean.getTotalOrder()) ? "0" : bean.getTotalOrder());
                        // Kept for the file manager button; until this response succeeds, shopId
                        // is null.
                        shopId = bean.getUuid();
                        // When the nickname is empty, the phone number formatted by
                        // TextWatcherUtils is used instead; a tab and a fixed suffix follow either
                        // one.
                        String dpName = TextUtils.isEmpty(bean.getUserNickname()) ? TextWatcherUtils.phoneFormat(bean.getUserPhonenumber()) : bean.getUserNickname();
                        tvDpName.setText(dpName + "\t的小店");
                    }
                });
    }

    private void getUserInfo() {
        EasyHttp.post(this)
                .api(new UserInfoApi())
                .request(new HttpCallback<HttpData<UserInfoResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserInfoResp> data) {
                        UserInfoResp resp = data.getData();
                        // Identity "1" adds a right-hand icon to the shop name; any other value
                        // leaves the name without an icon. The icon is independent of the text set
                        // by getData, so the order in which the two responses arrive does not
                        // matter.
                        if ("1".equals(resp.getIdentity())) {
                            DrawableUtils.setDrawableRight(getContext(), tvDpName, R.mipmap.icon_shop_qy);
                        }
                        GlideUtils.setImageUrl(getContext(), tvUserHead, resp.getUserAvatar());
                    }
                });
    }

    private void getTodayJf() {
        EasyHttp.post(this)
                .api(new StoreSgsTodayDataApi())
                .request(new HttpCallback<HttpData<EarningsTodayResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<EarningsTodayResp> data) {
                        EarningsTodayResp bean = data.getData();
                        // Unlike the today-profit screen, empty values fall back to "0.00" for the
                        // integral and "0" for the order total.
                        tvTodayJf.setText(TextUtils.isEmpty(bean.getToday().getIntegral()) ? "0.00" : bean.getToday().getIntegral());
                        tvTodayOrderCount.setText(TextUtils.isEmpty(bean.getToday().getTotal()) ? "0" : bean.getToday().getTotal());
                    }
                });
    }

    static {
        // Creates the static join point part before any onClick call reads ajc$tjp_0.
        ajc$preClinit();
    }

    /**
     * SingleClick annotation of onClick, cached after the first click looks it up by reflection.
     */
    private static Annotation ajc$anno$0;

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyShopActivity.java", MyShopActivity.class);
        // Describes onClick, which takes one View named view and returns void, as the
        // method-execution join point given to the aspect.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.peltaren.module_shopping_mall.activity.shop.MyShopActivity", "android.view.View", "view", "", "void"), 97);
    }

    /**
     * Click routing. Views not listed here fall through and do nothing. tvJrSy and ryTodayOrder
     * both open the today-profit screen.
     */
    static final void onClickBody(MyShopActivity myShopActivity, View view, JoinPoint joinPoint) {
        if (view == myShopActivity.ryAllOrder) {
            myShopActivity.startActivity(AllOrderActivity.class);
        } else if (view == myShopActivity.ryAllCollect) {
            myShopActivity.startActivity(AllCollectActivity.class);
        } else if (view == myShopActivity.ryAllEvaluate) {
            myShopActivity.startActivity(AllScoreActivity.class);
        } else if (view == myShopActivity.tvSettingManager) {
            // Passes shopId, which is still null if the shop details request has not succeeded.
            FileManagerActivity.start(myShopActivity.getContext(), myShopActivity.shopId);
        } else if (view == myShopActivity.tvJrSy) {
            TodayProfitActivity.start(myShopActivity.getContext());
        }else if (view == myShopActivity.ryTodayOrder) {
            TodayProfitActivity.start(myShopActivity.getContext());
        }
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    // Woven click handler: routes the click through SingleClickAspect before running onClickBody
    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            // The join point carries this activity as both this and target, and the clicked view
            // as its single argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            // The order must match AjcClosure1.run, which reads the activity, the view and the
            // join point from positions 0, 1 and 2.
            Object[] args = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = (new AjcClosure1(args)).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = MyShopActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            // Hands the join point and annotation to the aspect's around advice; proceeding from
            // there runs AjcClosure1 and so onClickBody.
            singleClickAspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Every throwable, checked ones included, propagates unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to the type parameter lets the original throwable be thrown without
     * wrapping it or declaring it. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Closure the aspect proceeds through; its state is the args array built in onClick.
     */
    public static class AjcClosure1 extends AroundClosure {

        public AjcClosure1(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            Object[] args = this.state;
            MyShopActivity.onClickBody((MyShopActivity) args[0], (View) args[1], (JoinPoint) args[2]);
            // onClickBody is void, so there is no result to pass back to the aspect.
            return null;
        }
    }
}
