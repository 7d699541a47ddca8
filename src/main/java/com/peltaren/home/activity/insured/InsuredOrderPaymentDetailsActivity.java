/*
 * Shows the payment details of an insurance order described by a SocialSecurityReq. entry and type
 * are filled through ARouter injection, and initView dereferences entry right away, so both must
 * be set before it runs. initView renders the prices, the head count taken from the people list,
 * the months, the occupation, and a total recomputed from these values. When type is 1 the title
 * bar gets a "下载" (download) action. A right click asks the server for the order file's URL,
 * downloads it into the public Downloads folder as a PDF and opens it with QbSdk's file reader.
 */
package com.peltaren.home.activity.insured;

import android.Manifest;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selnoto.entry.request.SocialSecurityReq;
import com.peltaren.common.aop.CheckNet;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.api.order.DownLoadOrderDetailsApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.home.R;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class InsuredOrderPaymentDetailsActivity extends AppActivity {

    /**
     * Filled from the "entry" intent extra by the generated ARouter injector.
     */
    @Autowired
    SocialSecurityReq entry;
    private TextView tvOccupation;
    private TextView tvUnitPrice;
    private TextView tvAllMoney;
    private TextView insuredAmount;
    private TextView tvCost;
    private TextView tvCostTwo;
    private TextView tvCostOne;
    private TextView tvService;
    private TextView tvPeopleCount;
    private TextView tvMonthCount;
    private File mFile;

    /**
     * When this is 1, initData adds the download title action; the injector keeps the current
     * value when the extra is absent.
     */
    @Autowired
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insured_order_payment_details;
    }

    @Override
    protected void initView() {

        tvOccupation = findViewById(R.id.tv_occupation);
        insuredAmount = findViewById(R.id.insured_amount);
        tvUnitPrice = findViewById(R.id.tv_unit_price);
        tvAllMoney = findViewById(R.id.tv_all_money);
        tvCostOne = findViewById(R.id.tv_cost_one);
        tvCostTwo = findViewById(R.id.tv_cost_two);
        tvService = findViewById(R.id.tv_service);
        tvCost = findViewById(R.id.tv_cost);
        tvPeopleCount = findViewById(R.id.tv_people_count);
        tvMonthCount = findViewById(R.id.tv_month_count);

        // Html.fromHtml renders each label in dark grey and its value in orange inside one
        // TextView.
        String costOneStr = "<font color='" + "#161616" + "'>" + "缴纳费用（月/人）：" + "</font>" +
                "<font color='" + "#FF971A" + "'>" + entry.getUnitPrice() + "元" + "</font>";
        tvCostOne.setText(Html.fromHtml(costOneStr));
        // The order total shown here comes straight from entry.getAllMoney(), not from the
        // recomputed value below.
        String costTwoStr = "<font color='" + "#161616" + "'>" + " 订单总金额 : " + "</font>" +
                "<font color='" + "#FF971A" + "'>" + entry.getAllMoney() + "元" + "</font>";
        tvCostTwo.setText(Html.fromHtml(costTwoStr));
        //投保总金额
        String orderAmout = BigDecimalUtils.mul(entry.getUnitPrice(), String.valueOf(entry.getPeopleList().size()), 2);
        String allMoney = BigDecimalUtils.mul(orderAmout, entry.getMonthCount(), 2);
        tvAllMoney.setText(allMoney + "元");
        //其他信息
        tvCost.setText(entry.getUnitPrice() + "元");
        tvService.setText(entry.getServiceChargMonth() + "元");
        tvPeopleCount.setText(entry.getPeopleList().size() + "人");
        tvMonthCount.setText(entry.getMonthCount() + "月");
        String occupation = entry.getCategory() + "\t" + entry.getOccupation();
        tvOccupation.setText(occupation);
        insuredAmount.setText(entry.getInsuredAmount() + "万");
        tvUnitPrice.setText(entry.getUnitPrice() + "（人/月）");
        // The right view's colour is set here, before initData gives it the download text.
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.textColor));

    }

    @Override
    protected void initData() {

        if(type==1){
            setRightTitle("下载");
        }
    }

    @Override
    public void onRightClick(View view) {
        downLoadOrder();
    }

    /**
     * Posts the order number to DownLoadOrderDetailsApi. On success, the response data string is
     * treated as the file URL, logged, and passed to downLoad.
     */
    private void downLoadOrder() {
        EasyHttp.post(this).api(new DownLoadOrderDetailsApi()
                        .setOrderNumber(entry.getOrderNumber()))
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        Log.d("下载文件地址", data.getData());
                        downLoad(data.getData());
                    }
                });
    }

    @CheckNet
    @Permissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    private void downLoad(String url) {
        // The file name is the current time to the second ("yyyyMMddHHmmss") plus ".pdf", so two
        // downloads in the same second map to the same file.
        mFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".pdf");
        EasyHttp.download(this).method(HttpMethod.GET)
                .file(mFile)
                .url(url)
                .listener(new OnDownloadListener() {

                    @Override
                    public void onStart(File file) {
                        showDialog();
                    }

                    @Override
                    public void onComplete(File file) {
                        hideDialog();
                        // The two boolean options are handed to QbSdk.openFileReader, and its
                        // result callback is ignored.
                        HashMap map = new HashMap<>();
                        map.put("use_speedy_classloader", true);
                        map.put("use_dexloader_service", true);
                        QbSdk.openFileReader(getActivity(), file.getAbsolutePath(), map, value -> {});
                    }

                    @Override
                    public void onError(File file, Exception e) {
                        hideDialog();
                        file.delete();
                    }

                    @Override
                    public void onEnd(File file) {
                        // hideDialog is called here as well as in onComplete and onError, so the
                        // dialog is closed on every exit path.
                        hideDialog();
                    }

                    @Override
                    public void onProgress(File file, int progress) {

                    }
                }).start();
    }
}
