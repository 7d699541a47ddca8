/*
 * Shows one insured order's details, fetched by its uuid, and lets the user cancel an unpaid
 * order, pay or buy again, open the participant list and download the policy document. initView
 * binds the views and registers on the global event bus, then initData requests the
 * customer-service phone number and the order details. Each details reply rebuilds the shared
 * entry, orderStatus and insured_people fields, which the click handlers later read. An unpaid
 * order runs a countdown that cancels the order when it reaches zero. onClick, downLoad and
 * callPhone each hand their body to an aspect (single click, network check, permission check)
 * through a closure that calls the matching static Impl method.
 */
package com.peltaren.my.activity.order.insured;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.CustomerServiceResp;
import com.selnoto.entry.response.InsuredOrderResp;
import com.selnoto.entry.response.ViewPolicyResp;
import com.selnoto.myapi.common.FindOrderNumberIsEmptyDocumentUrlApi;
import com.selnoto.myapi.my.CustomerServiceApi;
import com.selnoto.myapi.my.InsuredOrderDetailsApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.aop.CheckNet;
import com.peltaren.common.aop.CheckNetAspect;
import com.peltaren.common.aop.Permissions;
import com.peltaren.common.aop.PermissionsAspect;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.order.CancelOrderApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.DateUtils;
import com.peltaren.common.utils.FileNameUtils;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.manager.EventBusManager;
import com.peltaren.my.R;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.wrap.InsuredOrderWrap;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.runtime.internal.AroundClosure;

public class InsuredOrderDetailsActivity extends AppActivity {
  // Cached annotations read reflectively by the woven advice
  private static Annotation onClickAnnotation;
  private static Annotation callPhoneAnnotation;
  private static Annotation downLoadPermissionsAnnotation;
  private static Annotation downLoadCheckNetAnnotation;
  /**
   * Built once in initJoinPoints; each advised call passes its part to Factory.makeJP to describe
   * that call to the aspect.
   */
  private static JoinPoint.StaticPart onClickPart;
  private static JoinPoint.StaticPart callPhonePart;
  private static JoinPoint.StaticPart downLoadPart;

  private SettingBar itemPeopleCount;
  private SettingBar itemInsuredOrderDetails;
  private View viewLine;
  private TextView tvStatus, tvTime;
  private LinearLayout lyControl;
  private TextView tvPayment;
  private TextView tvEscOrder;
  private SettingBar itemOccupation;
  private SettingBar itemInsuredAmount;
  private SettingBar itemTerm;
  private TextView itemPaymentOnBehalfAll;
  private SettingBar itemServiceMoney;
  private SettingBar itemPaymentOnBehalf;
  private TextView tvOrderNo;
  private SettingBar itemCompanyName;
  private SettingBar itemViewPolicy;
  /**
   * Filled from the intent's "uuid" extra by the companion injector; used as the key for the
   * details request and as the order number in the policy lookup.
   */
  String uuid;
  /**
   * Replaced on each load of an unpaid order; cancelled when the next details reply arrives and in
   * onDestroy.
   */
  private CountDownTimer timer;
  /**
   * Set only by the customerService reply; read by showMessageDialog and callPhoneImpl.
   */
  private String phone;
  /**
   * Snapshot of the loaded order, rebuilt on every details reply and passed whole to the payment
   * screens.
   */
  private SocialSecurityReq entry;
  private SettingBar itemPaymentUnitPrice;
  private int orderStatus;
  /**
   * Participant list serialized to JSON with Gson, so it can travel as a plain string extra to the
   * number-details screen.
   */
  private String insured_people;
  private SettingBar itemMonthCount;

  static {
    // The join-point parts must exist before any advised method runs, so they are built when the
    // class loads.
    initJoinPoints();
  }

  /**
   * Builds one static part for each of the three advised methods, each carrying its signature:
   * modifiers, name, declaring type, parameter types and names, and return type.
   */
  private static void initJoinPoints() {
    Factory factory = new Factory("InsuredOrderDetailsActivity.java", InsuredOrderDetailsActivity.class);
    onClickPart = factory.makeSJP("method-execution",
      factory.makeMethodSig("1", "onClick",
        "com.peltaren.my.activity.order.insured.InsuredOrderDetailsActivity", "android.view.View", "view", "",
        "void"), 131);
    callPhonePart = factory.makeSJP("method-execution",
      factory.makeMethodSig("2", "callPhone",
        "com.peltaren.my.activity.order.insured.InsuredOrderDetailsActivity", "", "", "", "void"), 380);
    downLoadPart = factory.makeSJP("method-execution",
      factory.makeMethodSig("2", "downLoad",
        "com.peltaren.my.activity.order.insured.InsuredOrderDetailsActivity",
        "java.lang.String:java.lang.String", "fileName:url", "", "void"), 389);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_insured_order_details;
  }

  @Override
  protected void initView() {
    itemPeopleCount = findViewById(R.id.item_people_count);
    itemInsuredOrderDetails = findViewById(R.id.item_insured_order_details);
    viewLine = findViewById(R.id.view_line);
    tvStatus = findViewById(R.id.tv_status);
    tvTime = findViewById(R.id.tv_time);
    lyControl = findViewById(R.id.ly_control);
    tvPayment = findViewById(R.id.tv_payment);
    tvEscOrder = findViewById(R.id.tv_esc_order);
    itemOccupation = findViewById(R.id.item_occupation);
    itemInsuredAmount = findViewById(R.id.item_insured_amount);
    itemTerm = findViewById(R.id.item_term);
    itemPaymentOnBehalfAll = findViewById(R.id.item_payment_on_behalf_all);
    itemServiceMoney = findViewById(R.id.item_service_money);
    itemPaymentOnBehalf = findViewById(R.id.item_payment_on_behalf);
    tvOrderNo = findViewById(R.id.tv_order_no);
    itemCompanyName = findViewById(R.id.item_company_name);
    itemViewPolicy = findViewById(R.id.item_view_policy);
    // Registers this activity as the click listener for exactly the five views that onClickImpl
    // tells apart.
    setOnClickListener(itemPeopleCount, itemInsuredOrderDetails, tvEscOrder, tvPayment, itemViewPolicy);
    this.itemPaymentUnitPrice = findViewById(R.id.item_payment_unit_price);
    this.itemMonthCount = findViewById(R.id.item_month_count);
    // The isRegistered check keeps the same subscriber from being registered twice; onDestroy
    // reverses this.
    if (!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
      EventBusManager.getInstance().getGlobalEventBus().register(this);
    }
  }

  /**
   * The two requests are independent; their replies may arrive in either order, and each writes
   * only its own fields.
   */
  @Override
  protected void initData() {
    customerService();
    getDetails();
  }

  /**
   * Body of onClick, reached through AjcClosure1 once the single-click aspect proceeds; it
   * compares the clicked view by identity, and its navigation branches rely on entry and
   * orderStatus from the latest details reply.
   */
  static final void onClickImpl(InsuredOrderDetailsActivity activity, View view, JoinPoint joinPoint) {
    if (view == activity.itemPeopleCount) {
      ARouter.getInstance().build("/module_my/numberDetails")
        .withString("localOrNetWork", "1").withString("insured_people", activity.insured_people).navigation();
    } else if (view == activity.itemInsuredOrderDetails) {
      // type is 1 when the order is completed (status 2) and 0 otherwise.
      ARouter.getInstance().build("/module_home/InsuredOrderPayment")
        .withSerializable("entry", activity.entry).withInt("type", activity.orderStatus == 2 ? 1 : 0).navigation();
    } else if (view == activity.tvPayment) {
      // The label text, not orderStatus, picks the route; getDetails sets "再次购买" (buy again) only
      // for completed orders.
      if ("再次购买".equals(activity.tvPayment.getText().toString().trim())) {
        ARouter.getInstance().build("/module_home/Insured")
          .withString("orderNo", activity.entry.getOrderNumber()).navigation();
      } else {
        // Unpaid order: commitSocialSecurityOrder 3 and the current entry go to the payment
        // screen.
        ARouter.getInstance().build("/module_home/PaymentOrder")
          .withInt("commitSocialSecurityOrder", 3)
          .withSerializable("SocialSecurityPlaceOrder", activity.entry).navigation();
      }
    } else if (view == activity.tvEscOrder) {
      activity.showEscOrderDialog();
    } else if (view == activity.itemViewPolicy) {
      activity.viewPolicy();
    }
  }

  @SingleClick
  @Override
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
      SingleClickAspect aspect = SingleClickAspect.aspectOf();
      Object[] state = {this, view, joinPoint};
      ProceedingJoinPoint proceedingJoinPoint =
        new AjcClosure1(state).linkClosureAndJoinPoint(69648);
      Annotation annotation = onClickAnnotation;
      if (annotation == null) {
        annotation = InsuredOrderDetailsActivity.class.getDeclaredMethod("onClick", View.class)
          .getAnnotation(SingleClick.class);
        onClickAnnotation = annotation;
      }
      aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
    } catch (Throwable throwable) {
      // Any throwable from the aspect, checked or unchecked, leaves unchanged through rethrow.
      throw rethrow(throwable);
    }
  }

  /**
   * 取消订单
   */
  private void escOrder() {
    // Sends the order number with argument "3". On success it reloads the details to show the new
    // status and posts the response code. This activity also receives that event, so a code of 200
    // triggers a second reload through setInsuredOrderWrap.
    EasyHttp.post(this)
      .api(new CancelOrderApi().setParam(entry.getOrderNumber(), "3"))
      .request(new HttpCallback<HttpData<String>>(this) {
      @Override
      public void onSucceed(HttpData<String> data) {
        getDetails();
        EventBusManager.getInstance().getGlobalEventBus().post(InsuredOrderWrap.getInstance(data.getCode()));
      }
    });
  }

  /**
   * 获取详情
   */
  private void getDetails() {
    // Requests the order by uuid; the reply rebuilds entry and rewrites every detail view.
    EasyHttp.post(this)
      .api(new InsuredOrderDetailsApi().setParam(uuid))
      .request(new HttpCallback<HttpData<InsuredOrderResp>>(this) {
      @Override
      public void onSucceed(HttpData<InsuredOrderResp> data) {
        // Stops the previous countdown before a new one can start, so a reload never leaves two
        // timers writing tvTime.
        if (timer != null) {
          timer.cancel();
        }
        InsuredOrderResp insuredOrderResp = data.getData();
        // A fresh entry for each reply, so the payment screens only ever receive the latest
        // values.
        entry = new SocialSecurityReq();
        entry.setCountDownTime(insuredOrderResp.getEndTime());//倒计时
        entry.setOrderNumber(insuredOrderResp.getOrderNumber());//订单号
        entry.setAllMoney(insuredOrderResp.getMoney());//总金额
        entry.setCategory(insuredOrderResp.getCategory());
        entry.setPeopleList(insuredOrderResp.getParticipantList());
        entry.setOccupation(insuredOrderResp.getProfession());
        entry.setServiceChargMonth(insuredOrderResp.getServiceChargMonth());
        entry.setMonthCount(insuredOrderResp.getLiabilityMonth());
        entry.setInsuredAmount(insuredOrderResp.getLiabilityAmount());
        entry.setUnitPrice(insuredOrderResp.getPayCostMonth());
        entry.setCompanyName(insuredOrderResp.getCompany());
        // parseInt throws on a status that is not an integer string, and the views below would
        // then not be updated.
        orderStatus = Integer.parseInt(insuredOrderResp.getOrderStatus());
        insured_people = new Gson().toJson(insuredOrderResp.getParticipantList());

        String starTime = insuredOrderResp.getLiabilityStartDate();
        String endTime = insuredOrderResp.getLiabilityEndDate();
        // The shown count adds one to the difference: if getMonthDiff returns 2, the label
        // evaluates 2 + 1 first and reads "3月".
        int monthDiff = DateUtils.getMonthDiff(starTime, endTime);
        itemMonthCount.setRightText(monthDiff + 1 + "月");

        // Switches on the raw status string; for any other value the status views keep what the
        // layout or an earlier reply set.
        switch (insuredOrderResp.getOrderStatus()) {
          case "1"://待付款
            tvStatus.setText("待付款");
            lyControl.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            // A fresh timer starts on every reload of an unpaid order; the previous one was
            // cancelled when this reply arrived.
            countDown();
            break;
          // A completed order reuses the payment button as buy again, hides cancel, the timer and
          // the divider, and reveals the view-policy row.
          case "2"://完成
            tvStatus.setText("已完成");
            lyControl.setVisibility(View.VISIBLE);
            tvPayment.setText("再次购买");
            tvEscOrder.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);//隐藏倒计时
            viewLine.setVisibility(View.GONE);//隐藏分割线
            itemViewPolicy.setVisibility(View.VISIBLE);//显示查看保单
            break;
          // A cancelled order hides the whole control bar.
          case "-1"://已取消
            tvStatus.setText("已取消");
            lyControl.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            break;
        }

        // Each value gets its unit appended, for example a liability amount of 50 reads "50万".
        itemPeopleCount.setRightText(insuredOrderResp.getParticipantList().size() + "人");//雇员
        itemOccupation.setRightText(insuredOrderResp.getProfession());
        itemInsuredAmount.setRightText(insuredOrderResp.getLiabilityAmount() + "万");//保额
        // Both ends of the term are formatted as yyyy/MM and joined by a dash.
        itemTerm.setRightText(TimeUtils.formatDate(insuredOrderResp.getLiabilityStartDate(), "yyyy/MM") + "-"
                                + TimeUtils.formatDate(insuredOrderResp.getLiabilityEndDate(), "yyyy/MM"));//期限
        itemPaymentOnBehalf.setRightText(insuredOrderResp.getPayCost() + "元");//参保代缴
        itemServiceMoney.setRightText(insuredOrderResp.getServiceChargMonth() + "元/月");
        itemPaymentOnBehalfAll.setText(insuredOrderResp.getMoney() + "元");
        tvOrderNo.setText("订单号:" + insuredOrderResp.getOrderNumber());
        itemCompanyName.setRightText(insuredOrderResp.getCompany());
        itemPaymentUnitPrice.setRightText(insuredOrderResp.getPayCostMonth() + "元");
      }
    });
  }

  /**
   * 倒计时
   */
  private void countDown() {
    // The value from timeToStamp and the current time are both divided by 1000, so s is in
    // seconds; an end 90 s away gives s = 90 and a 90000 ms timer ticking every second.
    Long endTime = DateUtils.timeToStamp(entry.getCountDownTime()) / 1000;
    long currentTime = System.currentTimeMillis() / 1000;
    long s = endTime - currentTime;
    Log.d("倒计时", s + "----" + entry.getCountDownTime() + "----" + System.currentTimeMillis() / 1000);
    // Each tick shows the time left. If the end has already passed, s is zero or negative and
    // CountDownTimer calls onFinish at once, so escOrder runs straight away without asking the
    // user.
    timer = new CountDownTimer(s * 1000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        tvTime.setText(DateUtils.formatDuringStr(millisUntilFinished));
      }

      @Override
      public void onFinish() {
        escOrder();
        timer.cancel();
      }
    };
    timer.start();
  }

  /**
   * 取消订单对话框
   */
  private void showEscOrderDialog() {
    // Not cancellable by back or outside touch; only the confirm button calls escOrder, and both
    // buttons dismiss the dialog.
    new MessageDialog.Builder(this)
      .setTitle("取消订单")
      .setMessage("确认要取消雇主责任险订单吗?")
      .setConfirm("确认")
      .setCancel("取消")
      .setCancelable(false).setListener(new MessageDialog.OnListener() {
      @Override
      public void onConfirm(BaseDialog dialog) {
        escOrder();
        dialog.dismiss();
      }

      @Override
      public void onCancel(BaseDialog dialog) {
        dialog.dismiss();
      }
    }).show();
  }

  @Override
  public void onDestroy() {
    // Cancelled first so that a running countdown cannot call escOrder or write to views after the
    // screen is gone.
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
    if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)) {
      EventBusManager.getInstance().getGlobalEventBus().unregister(this);
    }
  }

  /**
   * Runs on the main thread for each InsuredOrderWrap posted to the global bus, including the one
   * escOrder posts; only code 200 triggers a reload.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setInsuredOrderWrap(InsuredOrderWrap wrap) {
    if (wrap.code == 200) {
      getDetails();
    }
  }

  /**
   * 查看保单
   */
  private void viewPolicy() {
    // Asks whether a policy document exists for this order, sending uuid as the order number. A
    // document whose extension contains xls, doc or pdf is downloaded under the returned order
    // number; no document, an empty extension or any other type opens the customer-service dialog.
    EasyHttp.post(this)
      .api(new FindOrderNumberIsEmptyDocumentUrlApi().setOrderNumber(uuid))
      .request(new HttpCallback<HttpData<ViewPolicyResp>>(this) {
      @Override
      public void onSucceed(HttpData<ViewPolicyResp> data) {
        ViewPolicyResp viewPolicyResp = data.getData();
        if (viewPolicyResp.isIsDocumentUrl()) {
          String extension = FileNameUtils.getExtension(viewPolicyResp.getDocumentUrl());
          if (!TextUtils.isEmpty(extension)) {
            // contains, not equals, so "xlsx" and "docx" match as well.
            if (extension.contains("xls")) {
              //保单下载
              downLoad(viewPolicyResp.getOrderNumber(), viewPolicyResp.getDocumentUrl());
            } else if (extension.contains("doc")) {
              //保单下载
              downLoad(viewPolicyResp.getOrderNumber(), viewPolicyResp.getDocumentUrl());
            } else if (extension.contains("pdf")) {
              //保单下载
              downLoad(viewPolicyResp.getOrderNumber(), viewPolicyResp.getDocumentUrl());
            } else {
              //客服弹框
              showMessageDialog();
            }
          } else {
            //客服弹框
            showMessageDialog();
          }

        } else {
          showMessageDialog();
        }
      }
    });
  }

  /**
   * Target of the current download: a file named by the order number in the public Downloads
   * directory.
   */
  private File mFile;

  @CheckNet
  @Permissions({"android.permission.MANAGE_EXTERNAL_STORAGE"})
  private void downLoad(String fileName, String url) {
    try {
      JoinPoint joinPoint = Factory.makeJP(downLoadPart, this, this, fileName, url);
      CheckNetAspect aspect = CheckNetAspect.aspectOf();
      Object[] state = {this, fileName, url, joinPoint};
      // Network check first, then the permission check, then the download itself
      ProceedingJoinPoint proceedingJoinPoint =
        new AjcClosure7(state).linkClosureAndJoinPoint(69648);
      Annotation annotation = downLoadCheckNetAnnotation;
      if (annotation == null) {
        annotation = InsuredOrderDetailsActivity.class.getDeclaredMethod("downLoad", String.class, String.class)
          .getAnnotation(CheckNet.class);
        downLoadCheckNetAnnotation = annotation;
      }
      aspect.aroundJoinPoint(proceedingJoinPoint, (CheckNet) annotation);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Innermost body, reached only after both aspects proceed. It downloads url with GET into mFile
   * while a progress dialog shows, then opens the result in QbSdk's file reader.
   */
  static final void downLoadImpl(final InsuredOrderDetailsActivity activity, String fileName, String url,
                                 JoinPoint joinPoint) {
    activity.toast("保单下载中");
    activity.mFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
    EasyHttp.download(activity).method(HttpMethod.GET).file(activity.mFile).url(url).listener(new OnDownloadListener() {
      @Override
      public void onStart(File file) {
        activity.showDialog();
      }

      @Override
      public void onComplete(File file) {
        activity.hideDialog();
        HashMap params = new HashMap();
        // Reader options for QbSdk.openFileReader; the callback below ignores the value it
        // receives.
        params.put("use_speedy_classloader", Boolean.valueOf(true));
        params.put("use_dexloader_service", Boolean.valueOf(true));
        QbSdk.openFileReader(activity.getActivity(), file.getAbsolutePath(), params, new ValueCallback<String>() {
          public void onReceiveValue(String s) {
          }
        });
      }

      @Override
      public void onProgress(File file, int i) {
      }

      @Override
      public void onError(File file, Exception e) {
        // A failed download deletes the partial file; onEnd hides the dialog again after either
        // outcome.
        file.delete();
        activity.hideDialog();
      }

      @Override
      public void onEnd(File file) {
        activity.hideDialog();
      }
    }).start();
  }

  static final void downLoadPermissionImpl(InsuredOrderDetailsActivity activity, String fileName, String url,
                                           JoinPoint joinPoint) {
    try {
      PermissionsAspect aspect = PermissionsAspect.aspectOf();
      Object[] state = {activity, fileName, url, joinPoint};
      ProceedingJoinPoint proceedingJoinPoint =
        new AjcClosure5(state).linkClosureAndJoinPoint(69648);
      Annotation annotation = downLoadPermissionsAnnotation;
      if (annotation == null) {
        annotation = InsuredOrderDetailsActivity.class.getDeclaredMethod("downLoad", String.class, String.class)
          .getAnnotation(Permissions.class);
        downLoadPermissionsAnnotation = annotation;
      }
      aspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Fetches the official customer-service number into phone; nothing else changes.
   */
  private void customerService() {
    EasyHttp.post(this)
      .api(new CustomerServiceApi())
      .request(new HttpCallback<HttpData<CustomerServiceResp>>(this) {
      @Override
      public void onSucceed(HttpData<CustomerServiceResp> data) {
        CustomerServiceResp customerServiceResp = data.getData();
        phone = customerServiceResp.getOfficialPhone();
      }
    });
  }

  /**
   * 客服弹框
   */
  private void showMessageDialog() {
    // HTML message with the phone number set in its own font tag, rendered through setMessageHtml.
    String message = "<font='#161616'>如有疑问，请拨打电话<font='#0971fe'>" + phone + "</font>进行咨询，是否拨打</font>";
    // Shown while no downloadable policy exists; confirm goes on to callPhone, and both buttons
    // dismiss.
    new MessageDialog.Builder(this)
      .setTitle("保单生成中")
      .setMessageHtml(message)
      .setConfirm("拨打")
      .setCancel("取消")
      .setCancelable(false).setListener(new MessageDialog.OnListener() {
      @Override
      public void onConfirm(BaseDialog dialog) {
        callPhone();
        dialog.dismiss();
      }

      @Override
      public void onCancel(BaseDialog dialog) {
        dialog.dismiss();
      }
    }).show();
  }

  @Permissions(Manifest.permission.CALL_PHONE)
  private void callPhone() {
    try {
      JoinPoint joinPoint = Factory.makeJP(callPhonePart, this, this);
      PermissionsAspect aspect = PermissionsAspect.aspectOf();
      Object[] state = {this, joinPoint};
      ProceedingJoinPoint proceedingJoinPoint =
        new AjcClosure3(state).linkClosureAndJoinPoint(69648);
      Annotation annotation = callPhoneAnnotation;
      if (annotation == null) {
        annotation = InsuredOrderDetailsActivity.class.getDeclaredMethod("callPhone")
          .getAnnotation(Permissions.class);
        callPhoneAnnotation = annotation;
      }
      aspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) annotation);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  static final void callPhoneImpl(InsuredOrderDetailsActivity activity, JoinPoint joinPoint) {
    // ACTION_CALL places the call straight away rather than opening the dialer, which is why the
    // CALL_PHONE permission wraps this method.
    Intent intent = new Intent(Intent.ACTION_CALL);
    intent.setData(Uri.parse("tel:" + activity.phone));
    activity.startActivity(intent);
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable passes out unchanged; the
    // method never returns normally, and the throw at each call site only ends that path.
    throw (T) thrown;
  }

    /**
     * Each closure unpacks the state array from its call site in the same order and calls one Impl
     * method; it ignores its args parameter and returns null because the advised methods are void.
     */
    public static class AjcClosure1 extends AroundClosure {  public AjcClosure1(Object[] args) { super(args); }
      public Object run(Object[] args) {
        Object[] state = this.state;
        InsuredOrderDetailsActivity activity = (InsuredOrderDetailsActivity) state[0];
        android.view.View view = (android.view.View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];

        com.peltaren.my.activity.order.insured.InsuredOrderDetailsActivity.onClickImpl(activity,view,joinPoint);
        return null;
      }
    }

    /**
     * Unpacks {activity, joinPoint} built in callPhone.
     */
    public static class AjcClosure3 extends AroundClosure {  public AjcClosure3(Object[] args) { super(args); }
      public Object run(Object[] args) {
        Object[] state = this.state;
        InsuredOrderDetailsActivity activity = (InsuredOrderDetailsActivity) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        com.peltaren.my.activity.order.insured.InsuredOrderDetailsActivity.callPhoneImpl(activity,joinPoint);
        return null;
      }
    }

    /**
     * Innermost download step: the order {activity, fileName, url, joinPoint} must match the array
     * built in downLoadPermissionImpl.
     */
    public static class AjcClosure5 extends AroundClosure {  public AjcClosure5(Object[] args) { super(args); }
      public Object run(Object[] args) {
        Object[] state = this.state;
        InsuredOrderDetailsActivity activity = (InsuredOrderDetailsActivity) state[0];
        java.lang.String fileName = (java.lang.String) state[1];
        java.lang.String url = (java.lang.String) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];

        com.peltaren.my.activity.order.insured.InsuredOrderDetailsActivity.downLoadImpl(activity,fileName,url,joinPoint);
        return null;
      }
    }

    /**
     * Outer download step: leads into the permission layer rather than straight to the download,
     * matching the array built in downLoad.
     */
    public static class AjcClosure7 extends AroundClosure {  public AjcClosure7(Object[] args) { super(args); }
      public Object run(Object[] args) {
        Object[] state = this.state;
        InsuredOrderDetailsActivity activity = (InsuredOrderDetailsActivity) state[0];
        java.lang.String fileName = (java.lang.String) state[1];
        java.lang.String url = (java.lang.String) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];

        com.peltaren.my.activity.order.insured.InsuredOrderDetailsActivity.downLoadPermissionImpl(activity,fileName,url,joinPoint);
        return null;
      }
    }
}
