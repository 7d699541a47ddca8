/*
 * Shows the payment details of a social-security order and lets the user download the order as a
 * PDF. Fields injected from the Intent drive everything: initView fills the header from entry, and
 * initData picks where the fee breakdown comes from. When type is 0 the breakdown is fetched from
 * the server; for any other type it is parsed from the order's stored JSON. A right-title click
 * asks the server for a file URL. downLoad then passes through a network-check aspect, then a
 * permission aspect, before performDownLoad saves the file to the public Downloads folder and
 * opens it.
 */
package com.peltaren.home.activity.socialsecurity;

import android.graphics.Typeface;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selnoto.entry.request.SocialSecurityReq;
import com.peltaren.common.aop.CheckNet;
import com.peltaren.common.aop.CheckNetAspect;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.PermissionsAspect;
import com.peltaren.common.api.order.DownLoadOrderDetailsApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.home.R;
import com.peltaren.home.adapter.SocialSecurityChildOrderAdapter;
import com.peltaren.home.api.BaseCalculationApi;
import com.peltaren.home.entry.Calculation;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class SocialSecurityOrderPaymentDetailsActivity extends AppActivity {

    // 下载方法的切面连接点及注解缓存
    private static final JoinPoint.StaticPart DOWNLOAD_JOIN_POINT;
    /**
     * Both annotation caches start null and are filled the first time the matching stage runs, so
     * later downloads skip reflection.
     */
    private static Annotation checkNetAnnotation;
    private static Annotation permissionsAnnotation;

    static {
        // Builds, once per class load, the static join-point description of downLoad(String) that
        // every download call reuses.
        Factory factory = new Factory("SocialSecurityOrderPaymentDetailsActivity.java",
                SocialSecurityOrderPaymentDetailsActivity.class);
        DOWNLOAD_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "downLoad",
                        "com.peltaren.home.activity.socialsecurity.SocialSecurityOrderPaymentDetailsActivity",
                        "java.lang.String", "url", "", "void"), 180);
    }

    @Autowired(name = "entry")
    SocialSecurityReq entry;
    private RecyclerView recyclerView;
    private SocialSecurityChildOrderAdapter adapter;
    private TextView tvAllEnterprise, tvAllPersonal, tvAllMoney, tvCost, tvCostOne, tvCostTwo,
            tvService, tvPeopleCount, tvMonthCount;
    private String startDate, endDate;
    @Autowired(name = "type")
    int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_security_order_payment_details;
    }

    @Override
    protected void initView() {
        // The title bar's right view must exist here, because initData may put the download label
        // in it.
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.textColor));
        tvAllMoney = findViewById(R.id.tv_all_money);
        tvCostOne = findViewById(R.id.tv_cost_one);
        tvCostTwo = findViewById(R.id.tv_cost_two);
        tvService = findViewById(R.id.tv_service);
        tvCost = findViewById(R.id.tv_cost);
        tvPeopleCount = findViewById(R.id.tv_people_count);
        tvMonthCount = findViewById(R.id.tv_month_count);
        // The custom font is applied only to the total amount.
        Typeface typeFontWithSpacing = Typeface.createFromAsset(getAssets(), "fonts/GoogleSans-Medium.ttf");
        tvAllMoney.setTypeface(typeFontWithSpacing);
        recyclerView = findViewById(R.id.recycler_view);
        tvAllPersonal = findViewById(R.id.tv_all_personal);
        tvAllEnterprise = findViewById(R.id.tv_all_enterprise);
        adapter = new SocialSecurityChildOrderAdapter(this);
        recyclerView.setAdapter(adapter);
        // Values ending in "00" are taken as full timestamps. Otherwise they are treated as
        // year-month text and completed to the first of the month at midnight, so the same
        // "yyyy/MM" formatting works for both shapes.
        if (entry.getStartTime().endsWith("00") && entry.getEndTime().endsWith("00")) {
            startDate = TimeUtils.formatDate(entry.getStartTime(), "yyyy/MM");
            endDate = TimeUtils.formatDate(entry.getEndTime(), "yyyy/MM");
        } else {
            startDate = TimeUtils.formatDate(entry.getStartTime() + "-01 00:00:00", "yyyy/MM");
            endDate = TimeUtils.formatDate(entry.getEndTime() + "-01 00:00:00", "yyyy/MM");
        }
        String costTwo = "<font color='#161616'> 订单总金额 : </font>" + "<font color='#FF971A'>" +entry.getAllMoney() +"元</font>";
        tvCostTwo.setText(Html.fromHtml(costTwo));
        tvService.setText(entry.getServiceChargMonth() + "元");
        // The people count is the size of the people list, so entry must carry a non-null list.
        tvPeopleCount.setText(entry.getPeopleList().size() + "人");
        tvMonthCount.setText(entry.getMonthCount() + "月");
    }

    @Override
    public void onRightClick(View view) {
        downLoadOrder();
    }

    @Override
    protected void initData() {
        // Type 0 loads the breakdown from the server. Any other value uses the saved order detail,
        // and only that branch labels the right title as a download button.
        if (type == 0) {
            getBase();
        } else {
            setRightTitle("下载");
            // osDetail must hold a JSON object of the ShebaoBean shape.
            Calculation.ShebaoBean orderDetails = new Gson().fromJson(entry.getOsDetail(), Calculation.ShebaoBean.class);
            List<Calculation.ShebaoBean.ItemsBean> items = orderDetails.getItems();
            adapter.setData(items);
            tvAllEnterprise.setText(BigDecimalUtils.round(orderDetails.getOrgFee(), 2));
            tvAllPersonal.setText(BigDecimalUtils.round(orderDetails.getEmpFee(), 2));
            // Monthly cost per person is the enterprise fee plus the personal fee, each rounded to
            // two places first. For example, 300.00 + 100.00 gives 400.00.
            String monthlyCost = BigDecimalUtils.add(BigDecimalUtils.round(orderDetails.getOrgFee(), 2), BigDecimalUtils.round(orderDetails.getEmpFee(), 2), 2);
            String monthlyCostHtml = "<font color='#161616'>缴纳费用（月/人）：</font>" + "<font color='#FF971A'>" + monthlyCost + "元</font>";
            tvCostOne.setText(Html.fromHtml(monthlyCostHtml));
            tvCost.setText(monthlyCost + "元");
            // The total is monthly cost × number of people × number of months. For example, 400.00
            // with 3 people over 12 months gives 1200.00, then 14400.00.
            String totalMoney = BigDecimalUtils.mul(BigDecimalUtils.mul(monthlyCost, String.valueOf(entry.getPeopleList().size()), 2), entry.getMonthCount(), 2);
            tvAllMoney.setText(totalMoney + "元");
        }
    }

    /**
     * 获取数据
     */
    private void getBase() {
        // Sends the social-security code and base to the calculation API. Only onSucceed is
        // overridden, so a failed request leaves the views unchanged.
        EasyHttp.post(this).api(new BaseCalculationApi().setSbParam(entry.getSbCode(), entry.getBase())).request(new HttpCallback<HttpData<Calculation>>(this) {
            @Override
            public void onSucceed(HttpData<Calculation> data) {
                List<Calculation.ShebaoBean.ItemsBean> items = data.getData().getShebao().getItems();
                tvAllEnterprise.setText(BigDecimalUtils.round(data.getData().getShebao().getOrgFee(), 2));
                tvAllPersonal.setText(BigDecimalUtils.round(data.getData().getShebao().getEmpFee(), 2));
                adapter.setData(items);
                // Uses the same per-person and total formulas as the saved-detail branch in
                // initData.
                String monthlyCost = BigDecimalUtils.add(BigDecimalUtils.round(data.getData().getShebao().getOrgFee(), 2), BigDecimalUtils.round(data.getData().getShebao().getEmpFee(), 2), 2);
                String monthlyCostHtml = "<font color='#161616'>缴纳费用（月/人）：</font>" + "<font color='#FF971A'>" + monthlyCost + "元</font>";
                tvCostOne.setText(Html.fromHtml(monthlyCostHtml));
                tvCost.setText(monthlyCost + "元");
                String totalMoney = BigDecimalUtils.mul(BigDecimalUtils.mul(monthlyCost, String.valueOf(entry.getPeopleList().size()), 2), entry.getMonthCount(), 2);
                tvAllMoney.setText(totalMoney + "元");

            }
        });
    }

    /**
     * 下载订单
     */
    private void downLoadOrder() {
        // Asks the server for a download address for this order number. The address returned is
        // handed straight to downLoad.
        EasyHttp.post(this)
                .api(new DownLoadOrderDetailsApi().setOrderNumber(entry.getOrderNumber()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        Log.d("下载文件地址", data.getData());
                        downLoad(data.getData());
                    }
                });
    }

    /**
     * 先经网络检查切面，再经权限切面，最后执行实际下载
     */
    @CheckNet
    @Permissions({"android.permission.MANAGE_EXTERNAL_STORAGE"})
    private void downLoad(String url) {
        try {
            // Captures this call, its target and the URL as a join point that the aspects receive.
            JoinPoint joinPoint = Factory.makeJP(DOWNLOAD_JOIN_POINT, this, this, url);
            CheckNetAspect aspect = CheckNetAspect.aspectOf();
            Object[] state = {this, url, joinPoint};
            // AjcClosure3 carries the rest of the chain: running it starts the permission stage,
            // not the download itself.
            ProceedingJoinPoint proceedingJoinPoint = new AjcClosure3(state)
                    .linkClosureAndJoinPoint(69648);
            // The CheckNet annotation is read reflectively from downLoad only when the cache is
            // still empty.
            Annotation annotation = checkNetAnnotation;
            if (annotation == null) {
                annotation = SocialSecurityOrderPaymentDetailsActivity.class.getDeclaredMethod("downLoad", String.class)
                        .getAnnotation(CheckNet.class);
                checkNetAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (CheckNet) annotation);
        } catch (Throwable throwable) {
            // Any throwable from the aspects is rethrown as is, including checked ones, without
            // being wrapped.
            throw rethrow(throwable);
        }
    }

    static final void performDownLoad(SocialSecurityOrderPaymentDetailsActivity activity, String url,
            JoinPoint joinPoint) {
        // The file name is the current time down to the second plus ".pdf". Two downloads started
        // in the same second therefore target the same file.
        activity.mFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".pdf");

        EasyHttp.download(activity)
                .method(HttpMethod.GET)
                .file(activity.mFile)
                .url(url)
                .listener(new OnDownloadListener() {
                    @Override
                    public void onStart(File file) {

                    }

                    @Override
                    public void onProgress(File file, int progress) {

                    }

                    @Override
                    public void onComplete(File file) {
                        // Loader options passed to the X5 file reader. Its result callback does
                        // nothing.
                        HashMap map = new HashMap<>();
                        map.put("use_speedy_classloader", true);
                        map.put("use_dexloader_service", true);
                        // 打开下载的PDF
                        QbSdk.openFileReader(activity.getActivity(), file.getAbsolutePath(), map, s -> {

                        });
                    }

                    @Override
                    public void onError(File file, Exception e) {
                        // A failed download deletes its partial file.
                        file.delete();
                    }

                    @Override
                    public void onEnd(File file) {

                    }
                })
                .start();

    }

    static final void checkPermissionsAndDownLoad(SocialSecurityOrderPaymentDetailsActivity activity, String url,
            JoinPoint joinPoint) {
        try {
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            Object[] state = {activity, url, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = permissionsAnnotation;
            if (annotation == null) {
                annotation = SocialSecurityOrderPaymentDetailsActivity.class.getDeclaredMethod("downLoad", String.class)
                        .getAnnotation(Permissions.class);
                permissionsAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 不经包装地重新抛出任意异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write "throw rethrow(t)"; the method
        // never returns.
        throw (T) thrown;
    }

    /**
     * Holds the destination of the latest download, set in performDownLoad before the transfer
     * starts.
     */
    private File mFile;

    /**
     * 权限切面使用的闭包，执行实际下载
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // The state array is always built in the order activity, URL, join point; the args
            // passed to run are ignored.
            Object[] state = this.state;
            SocialSecurityOrderPaymentDetailsActivity.performDownLoad((SocialSecurityOrderPaymentDetailsActivity)state[0], (String)state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /**
     * 网络检查切面使用的闭包，继续进入权限检查
     */
    public static class AjcClosure3 extends AroundClosure {
        public AjcClosure3(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // Reads the same three-slot state as AjcClosure1 and forwards it to the permission
            // stage.
            Object[] state = this.state;
            SocialSecurityOrderPaymentDetailsActivity.checkPermissionsAndDownLoad((SocialSecurityOrderPaymentDetailsActivity)state[0], (String)state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
