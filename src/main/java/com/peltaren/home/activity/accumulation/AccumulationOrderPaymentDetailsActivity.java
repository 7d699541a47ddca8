/*
 * Shows an order's fee breakdown from the SocialSecurityReq passed in the Intent, and lets the
 * user download the order as a PDF. entry and type must be injected before initView, because entry
 * is dereferenced there without a check. initView fills the summary texts from entry. initData
 * fills the item list and fee totals either from a server calculation (type 0) or from JSON
 * already stored in the entry. The title bar's right action asks the server for a file URL for the
 * order number. downLoad then passes that URL through the CheckNetAspect and PermissionsAspect
 * around advice before the body saves the file to the public Downloads folder and opens it in
 * QbSdk's file reader.
 */
package com.peltaren.home.activity.accumulation;

import android.graphics.Typeface;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.peltaren.home.adapter.AccumulationFundChildAdapter;
import com.peltaren.home.api.BaseCalculationApi;
import com.peltaren.home.entry.Calculation;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.hjq.http.listener.OnDownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import java.util.HashMap;
import org.aspectj.runtime.internal.AroundClosure;
import com.tencent.smtt.sdk.ValueCallback;

//公积金下单
public class AccumulationOrderPaymentDetailsActivity extends AppActivity {
    /**
     * The Permissions annotation of downLoad is read by reflection on first use and reused after
     * that; it is null until then.
     */
    private static Annotation permissionsAnnotation;
    private static Annotation checkNetAnnotation;
    /**
     * Built once in the static initializer and used as the shared static part of each call's
     * JoinPoint.
     */
    private static JoinPoint.StaticPart downLoadJoinPoint;
    private RecyclerView recyclerView;
    private TextView tvAllCountOne;
    private TextView tvAllCountTwo;
    private TextView tvAllMoney;
    private TextView tvCostOne;
    private TextView tvCostTwo;
    private TextView tvService;
    private TextView tvCost;
    private TextView tvPeopleCount;
    private TextView tvMonthCount;
    private AccumulationFundChildAdapter adapter;
    SocialSecurityReq entry;
    int type;
    /**
     * Target of the latest download; each downLoad call replaces it.
     */
    private File mFile;
    /**
     * Set by initView to the entry's start time reformatted as yyyy/MM; endDate is set the same
     * way from the end time.
     */
    private String startDate;
    private String endDate;

    static {
        initJoinPoints();
    }

    // Static join point describing the woven downLoad(String) method
    private static void initJoinPoints() {
        Factory factory = new Factory("AccumulationOrderPaymentDetailsActivity.java",
                AccumulationOrderPaymentDetailsActivity.class);
        downLoadJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "downLoad",
                        "com.peltaren.home.activity.accumulation.AccumulationOrderPaymentDetailsActivity", "java.lang.String",
                        "url", "", "void"), 171);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accumulation_order_payment_details;
    }

    @Override
    protected void initView() {
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.textColor));
        tvAllCountOne = findViewById(R.id.tv_all_personal);
        tvAllCountTwo = findViewById(R.id.tv_all_enterprise);
        tvAllMoney = findViewById(R.id.tv_all_money);
        tvCostOne = findViewById(R.id.tv_cost_one);
        tvCostTwo = findViewById(R.id.tv_cost_two);
        tvService = findViewById(R.id.tv_service);
        tvCost = findViewById(R.id.tv_cost);
        tvPeopleCount = findViewById(R.id.tv_people_count);
        tvMonthCount = findViewById(R.id.tv_month_count);
        //设置特殊字体
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/GoogleSans-Medium.ttf");
        tvAllMoney.setTypeface(typeface);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new AccumulationFundChildAdapter(AccumulationOrderPaymentDetailsActivity.this);
        recyclerView.setAdapter(adapter);
        tvAllMoney.setText(entry.getAllMoney() + "元");
        // Times ending in "00" are treated as full timestamps and formatted directly. Anything
        // else is taken as a year-month value and padded with "-01 00:00:00" first. If only one of
        // the two times ends in "00", both are padded.
        if (entry.getStartTime().endsWith("00") && entry.getEndTime().endsWith("00")) {
            startDate = TimeUtils.formatDate(entry.getStartTime(), "yyyy/MM");
            endDate = TimeUtils.formatDate(entry.getEndTime(), "yyyy/MM");
        } else {
            startDate = TimeUtils.formatDate(entry.getStartTime() + "-01 00:00:00", "yyyy/MM");
            endDate = TimeUtils.formatDate(entry.getEndTime() + "-01 00:00:00", "yyyy/MM");
        }
        // Html.fromHtml renders the two font spans, so the label and the amount show in different
        // colours.
        String str = "<font color='#161616'> 订单总金额 : </font><font color='#FF971A'>" + entry.getAllMoney() + "元</font>";
        tvCostTwo.setText(Html.fromHtml(str));
        tvService.setText(entry.getServiceChargMonth() + "元");
        // The head count is the size of the people list, not a stored number.
        tvPeopleCount.setText(entry.getPeopleList().size() + "人");
        tvMonthCount.setText(entry.getMonthCount() + "月");
    }


    @Override
    public void onRightClick(View view) {
        downLoadOrder();
    }

    @Override
    protected void initData() {
        if (type == 0) {
            calculation();
        } else {
            setRightTitle("下载");
            // Gson parses osDetail into the same GongjijinBean shape the server calculation
            // returns, so both branches feed the adapter and the totals the same way.
            Calculation.GongjijinBean base = new Gson().fromJson(entry.getOsDetail(), Calculation.GongjijinBean.class);
            List<Calculation.GongjijinBean.ItemsBeanX> items = base.getItems();
            adapter.setData(items);
            tvAllCountOne.setText(BigDecimalUtils.round(base.getEmpFee(), 2));
            tvAllCountTwo.setText(BigDecimalUtils.round(base.getOrgFee(), 2));
            // The monthly cost per person is the organisation fee plus the employee fee, each
            // rounded to two places and then summed to two places; for example, 100.10 and 50.25
            // give 150.35.
            String str = BigDecimalUtils.add(BigDecimalUtils.round(base.getOrgFee(), 2), BigDecimalUtils.round(base.getEmpFee(), 2), 2);
            String priceNum = "<font color='#161616'>缴纳费用（月/人）：</font><font color='#FF971A'>" + str + "元</font>";
            tvCostOne.setText(Html.fromHtml(priceNum));
            tvCost.setText(str + "元");
        }
    }

    /**
     * The list and fee texts are filled only in onSucceed, so a failed request leaves them unset.
     */
    private void calculation() {
        EasyHttp.post(this)
                .api(new BaseCalculationApi().setGjjParams(entry.getGjjCode(), entry.getBase()))
                .request(new HttpCallback<HttpData<Calculation>>(this) {
                    @Override
                    public void onSucceed(HttpData<Calculation> data) {
                        // getGongjijin() is read with no null check, so a response without that
                        // section would throw here.
                        adapter.setData(data.getData().getGongjijin().getItems());
                        tvAllCountOne.setText(BigDecimalUtils.round(data.getData().getGongjijin().getEmpFee(), 2));
                        tvAllCountTwo.setText(BigDecimalUtils.round(data.getData().getGongjijin().getOrgFee(), 2));
                        String str = BigDecimalUtils.add(BigDecimalUtils.round(data.getData().getGongjijin().getOrgFee(), 2), BigDecimalUtils.round(data.getData().getGongjijin().getEmpFee(), 2), 2);
                        String priceNum = "<font color='#161616'>缴纳费用（月/人）：</font><font color='#FF971A'>" + str + "元</font>";
                        tvCostOne.setText(Html.fromHtml(priceNum));
                        tvCost.setText(str + "元");
                    }
                });
    }

    /**
     * Downloading takes two steps: first the server turns the order number into a file URL, then
     * downLoad fetches that URL.
     */
    private void downLoadOrder() {
        EasyHttp.post(this)
                .api(new DownLoadOrderDetailsApi().setOrderNumber(entry.getOrderNumber()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        Log.d("下载文件地址", data.getData());
                        // The returned string goes to downLoad as is, so an empty or null URL
                        // reaches the download request unchanged.
                        downLoad(data.getData());

                    }
                });
    }

    // Woven entry: network check aspect first, then the permissions aspect, then the download body
    @CheckNet
    @Permissions("android.permission.MANAGE_EXTERNAL_STORAGE")
    private void downLoad(String fileUrl) {
        try {
            // Each call gets its own JoinPoint, built from the shared static part and carrying
            // this activity and the URL.
            JoinPoint joinPoint = Factory.makeJP(downLoadJoinPoint, this, this, fileUrl);
            CheckNetAspect aspect = CheckNetAspect.aspectOf();
            Object[] state = {this, fileUrl, joinPoint};
            // AjcClosure3 holds the activity, the URL and the join point. When CheckNetAspect
            // proceeds, its run calls downLoad_aroundBody2, which applies the permissions advice
            // next.
            ProceedingJoinPoint proceedingJoinPoint = new AjcClosure3(state)
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = checkNetAnnotation;
            // The CheckNet annotation is read by reflection once and cached in the static field.
            if (annotation == null) {
                annotation = AccumulationOrderPaymentDetailsActivity.class.getDeclaredMethod("downLoad", String.class)
                        .getAnnotation(CheckNet.class);
                checkNetAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (CheckNet) annotation);
        } catch (Throwable throwable) {
            // rethrow never returns normally; throwing its result lets checked exceptions from the
            // aspects leave this method unchanged.
            throw rethrow(throwable);
        }
    }

    static final void downLoad_aroundBody0(AccumulationOrderPaymentDetailsActivity activity, String fileUrl, JoinPoint joinPoint) {
        // The file is named after the current time to the second, so two downloads within the same
        // second target the same path.
        activity.mFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".pdf");
        //开始下载
        EasyHttp.download(activity)
                .method(HttpMethod.GET)
                .file(activity.mFile)
                .url(fileUrl)
                .listener(new DownloadListener(activity)).start();
    }

    /**
     * Second layer: wraps the download body in PermissionsAspect's around advice, and AjcClosure1
     * calls downLoad_aroundBody0 when that advice proceeds.
     */
    static final void downLoad_aroundBody2(AccumulationOrderPaymentDetailsActivity activity, String fileUrl, JoinPoint joinPoint) {
        try {
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            Object[] state = {activity, fileUrl, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = permissionsAnnotation;
            // Uses the same lazy, cached reflection lookup as for CheckNet, here for the
            // Permissions annotation.
            if (annotation == null) {
                annotation = AccumulationOrderPaymentDetailsActivity.class.getDeclaredMethod("downLoad", String.class)
                        .getAnnotation(Permissions.class);
                permissionsAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A static nested class holding an explicit activity reference, used to show and hide the
     * dialog and as the context for the file reader.
     */
    static class DownloadListener implements OnDownloadListener {
        final AccumulationOrderPaymentDetailsActivity activity;

        DownloadListener(AccumulationOrderPaymentDetailsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart(File file) {
            // The dialog opened here is closed by onComplete, onEnd or onError.
            activity.showDialog();
        }

        @Override
        public void onProgress(File file, int progress) {
        }

        @Override
        public void onComplete(File file) {
            activity.hideDialog();
            //调用三方pdf浏览app
            HashMap tbsReaderTemp = new HashMap<>();
            tbsReaderTemp.put("use_speedy_classloader", true);
            tbsReaderTemp.put("use_dexloader_service", true);
            QbSdk.openFileReader(activity.getActivity(),
                    file.getAbsolutePath(),
                    tbsReaderTemp,
                    new ReaderCallback(this)
            );

        }

        @Override
        public void onEnd(File file) {
            activity.hideDialog();
        }

        @Override
        public void onError(File file, Exception e) {
            activity.hideDialog();
            // Deletes the partly downloaded file; the boolean result of delete is ignored.
            file.delete();
        }
    }

    /**
     * Innermost link: run unpacks the state array in the order activity, URL, join point and calls
     * the download body; the args passed to run are not used.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            String str = (String) state[1];
            JoinPoint joinPoint = (JoinPoint) state[2];
            AccumulationOrderPaymentDetailsActivity.downLoad_aroundBody0((AccumulationOrderPaymentDetailsActivity) state[0], str, joinPoint);
            return null;
        }
    }

    /**
     * Outer link handed to CheckNetAspect: run uses the same state layout and calls
     * downLoad_aroundBody2, moving on to the permissions layer.
     */
    public static class AjcClosure3 extends AroundClosure {
        public AjcClosure3(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            String str = (String) state[1];
            JoinPoint joinPoint = (JoinPoint) state[2];
            AccumulationOrderPaymentDetailsActivity.downLoad_aroundBody2((AccumulationOrderPaymentDetailsActivity) state[0], str, joinPoint);
            return null;
        }
    }

    /**
     * Receives the file reader's result string, and its body does nothing with it.
     */
    static class ReaderCallback implements ValueCallback<String> {
        final DownloadListener outer;

        ReaderCallback(DownloadListener outer) {
            this.outer = outer;
        }

        @Override
        public void onReceiveValue(String s) {
        }
    }
}
