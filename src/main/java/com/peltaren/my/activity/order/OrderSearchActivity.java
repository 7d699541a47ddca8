/*
 * Shows a paged list of one category of orders, filtered by a start and end date picked in
 * bottom-sheet date pickers. The category comes from the searchType intent extra. It is passed to
 * the adapter, and it chooses the detail route opened on an item tap and the global event posted
 * after a cancel. Picking a date triggers search only once both dates are set and in order, and
 * that search loads page one. Pull-to-refresh and load-more reuse the same request through the
 * shared current page counter. Clicks on the two date fields pass through SingleClickAspect before
 * onClick_aroundBody0 opens the matching picker.
 */
package com.peltaren.my.activity.order;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;
import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.OrderSearchResp;
import com.selnoto.myapi.my.OrderSearchApi;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.api.order.CancelOrderApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.manager.EventBusManager;
import com.peltaren.my.R;
import com.peltaren.my.adapter.OrderSearchAdapter;
import com.peltaren.widget.layout.TagAdapter;
import com.peltaren.widget.layout.TagFlowLayout;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.wrap.AccumulationOrderWrap;
import com.peltaren.wrap.InsuredOrderWrap;
import com.peltaren.wrap.OneGoldOrderWrap;
import com.peltaren.wrap.SocialSecurityOrderWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 订单搜索页面
 */
public class OrderSearchActivity extends AppActivity implements StatusAction {
    //防重复点击切面所需的注解缓存及连接点
    private static Annotation ajc$anno$0;
    /**
     * Built once in the static initializer to describe onClick; each click pairs it with the
     * instance and view to make the join point handed to the aspect.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private TextView tvStartTime, tvEndTime;
    private OrderSearchAdapter adapter;
    /**
     * 1, 2, 3 and 6 have detail routes and cancel events below; 0 and any other value make item
     * taps and post-cancel events do nothing.
     */
    private int searchType;
    private TagFlowLayout tagFlowLayout;
    private TagAdapter tagAdapter;
    /**
     * Filled from the text field together with endTime only when both fields are set and in order;
     * until then both stay null and a refresh sends them as they are.
     */
    private String startTime;//开始时间
    private String endTime;//结束时间
    private int monthNew;
    /**
     * Today's year, 1-based month and day, captured once in initView and used as the upper bound
     * of both pickers.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    //自定义日期控件
    private TimePickerView pvTime;
    /**
     * One request object shared by all pay taps; each tap overwrites its order number, amount and
     * countdown before passing it to the payment route.
     */
    private SocialSecurityReq entry;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("OrderSearchActivity.java", OrderSearchActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.my.activity.order.OrderSearchActivity",
                "android.view.View", "view", "", "void"), 182);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void initView() {
        entry = new SocialSecurityReq();
        // A missing extra gives 0, which leaves item taps inert.
        searchType = getIntent().getIntExtra("searchType", 0);
        refreshLayout = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderSearchAdapter(this, searchType);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //查看详情
                switch (searchType) {
                    default:
                    case 0:
                        break;
                    //社保订单详情
                    case 1:
                        // Every detail route receives orderStatus 1 and the row's order number
                        // under the key uuid.
                        ARouter.getInstance().build("/module_my/socialSecurityOrderDetails").
                                withInt("orderStatus", 1).
                                withString("uuid", adapter.getData().get(position).getOrderNumber()).navigation();
                        break;
                    //公积金订单详情
                    case 2:
                        ARouter.getInstance().build("/module_my/accumulationOrderDetails").
                                withInt("orderStatus", 1).
                                withString("uuid", adapter.getData().get(position).getOrderNumber()).navigation();
                        break;
                    //保险订单详情
                    case 3:
                        ARouter.getInstance().build("/module_my/insuredOrderDetails").
                                withInt("orderStatus", 1)
                                .withString("uuid", adapter.getData().get(position).getOrderNumber()).navigation();
                        break;


                    case 6:
                        ARouter.getInstance().build("/module_my/OneGoldOrderDetails").
                                withInt("orderStatus", 1).
                                withString("uuid", adapter.getData().get(position).getOrderNumber()).navigation();
                        break;
                }
            }

            @Override
            public void onCancelClick(int position) {
                showEscOrderDialog(position);
            }

            @Override
            public void onPayClick(int position) {
                OrderSearchResp orderSearchResp = adapter.getData().get(position);
                // The order's end time is passed as the countdown, so the payment screen gets the
                // deadline from the search result.
                entry.setOrderNumber(orderSearchResp.getOrderNumber());
                entry.setAllMoney(orderSearchResp.getOrderMoney());
                entry.setCountDownTime(orderSearchResp.getEndTime());
                ARouter.getInstance().build("/module_home/PaymentOrder").
                        withInt("commitSocialSecurityOrder", searchType).
                        withSerializable("SocialSecurityPlaceOrder", entry).navigation();
            }

            @Override
            public void onNoFeelingClick(int position) {
                //直接取消订单, 不弹确认框
                escOrder(position);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                search();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes search replace the list; load-more instead relies on
                // search having already advanced current after the last page it loaded.
                current=1;
                search();
            }
        });
        // Each field is parsed from its own format of the current date; "MM" yields 1 to 12, e.g.
        // "03" becomes 3.
        mYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
        mMonth = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
        mDay = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
        // Both date fields go to onClick and so through the aspect.
        setOnClickListener(tvStartTime, tvEndTime);
    }

    //点击事件的实际处理, 由防重复点击切面调用
    static final void onClick_aroundBody0(OrderSearchActivity activity, View view, JoinPoint point) {
        // Matches by identity against the two fields; any other view does nothing.
        if (view == activity.tvStartTime) {
            activity.showStartTimeDialog();
        } else if (view == activity.tvEndTime) {
            activity.showEndTimeDialog();
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // The state array holds the activity, view and join point in the order AjcClosure1.run
            // casts them back.
            ProceedingJoinPoint closurePoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The annotation is read by reflection only on the first click and then kept in the
            // static field for later clicks.
            if (annotation == null) {
                annotation = OrderSearchActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(closurePoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            // rethrow$ lets any Throwable, checked or not, leave onClick unchanged without being
            // wrapped.
            throw rethrow$(thrown);
        }
    }

    //取消订单弹框
    private void showEscOrderDialog(int position) {
        // The order is cancelled only after confirm; the dialog is dismissed first in both
        // branches.
        new MessageDialog.Builder(this)
                .setTitle("取消订单")
                .setMessage("确认要订单吗?")
                // 确定按钮文本
                .setConfirm("确认")
                // 取消按钮文本
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        escOrder(position);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends the row's order number and the category as text, e.g. searchType 2 becomes "2".
     */
    private void escOrder(int position) {
        //取消订单
        EasyHttp.post(this)
                .api(new CancelOrderApi().setParam(adapter.getData().get(position).getOrderNumber(), String.valueOf(searchType)))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // On success the row is marked locally with pay status "-1" instead of
                        // reloading, then the whole list is redrawn.
                        adapter.getData().get(position).setOrderPayStatus("-1");
                        adapter.notifyDataSetChanged();
                        toast(data.getMessage());

                        // Posts the response code on the global event bus, wrapped in the
                        // category's own type; 0 and other categories post nothing.
                        switch (searchType) {
                            default:
                            case 0:
                                break;
                            //社保
                            case 1:
                                EventBusManager.getInstance().getGlobalEventBus().post(SocialSecurityOrderWrap.getInstance(data.getCode()));
                                break;
                            //公积金
                            case 2:
                                EventBusManager.getInstance().getGlobalEventBus().post(AccumulationOrderWrap.getInstance(data.getCode()));
                                break;
                            //保险
                            case 3:
                                EventBusManager.getInstance().getGlobalEventBus().post(InsuredOrderWrap.getInstance(data.getCode()));
                                break;

                            case 6:
                                EventBusManager.getInstance().getGlobalEventBus().post(OneGoldOrderWrap.getInstance(data.getCode()));
                                break;
                        }

                    }
                });

    }


    @Override
    protected void initData() {
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * Requests page current with the stored date bounds and category. Page 1 replaces the adapter
     * data and later pages append to it.
     */
    private void search() {
        EasyHttp.post(this)
                .api(new OrderSearchApi()
                        .setCurrent(current)
                        .setParam(startTime, endTime)
                        .setType(searchType)
                )
                .request(new HttpCallback<HttpData<CommonBase<OrderSearchResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<OrderSearchResp>> data) {
                        // A total of 0 shows the empty state and leaves the list and the load-more
                        // setting as they were.
                        if (data.getData().getTotal() == 0) {
                            showEmpty(R.mipmap.status_empty_not_search_result_ic, R.string.string_not_search_result);
                        } else {
                            showComplete();
                            //分页
                            if (current == 1) {
                                adapter.setData(data.getData().getRecords());
                            } else {
                                adapter.addData(data.getData().getRecords());
                            }
                            //根据后台返回的总页数决定是否继续加载
                            if (current >= data.getData().getPages()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                                current++;
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Both finish calls run whenever the request ends, so whichever of refresh
                        // or load-more started it stops its indicator.
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                    }
                });
    }

    /**
     * 开始时间
     */
    private void showStartTimeDialog() {
        //开始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January; the lower bound of the range is fixed.
        startDate.set(2021, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // mMonth - 1 turns the 1-based month into Calendar's zero-based one, e.g. 3 becomes 2, so
        // the range ends on the day read in initView.
        endDate.set(mYear, mMonth - 1, mDay);
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            tvStartTime.setText(getTime(date));
            // With the end field empty, the chosen start date only stays in its field; a later end
            // pick then runs the search.
            if (!TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
                int i = TimeUtils.compareTo(tvStartTime.getText().toString().trim(),
                        tvEndTime.getText().toString().trim(), "yyyy-MM-dd");
                // A positive result is treated as start after end. The field is cleared and the
                // previous startTime and endTime are kept.
                if (i > 0) {
                    toast("开始日期选择有误，请重新选择");
                    tvStartTime.setText("");
                } else {
                    startTime = tvStartTime.getText().toString().trim();
                    endTime = tvEndTime.getText().toString().trim();
                    // This new search restarts from page 1, so the list is replaced.
                    current = 1;
                    search();
                }
            }
        })
                .setLayoutRes(R.layout.view_custom_pick_time, v -> {
                    //对自定义布局的各个控件设置内容，单击事件等;
                    TextView tv_finish = v.findViewById(R.id.tv_finish);
                    tv_finish.setOnClickListener(view -> {
                        // returnData sends the selected date to the select callback above; without
                        // it finish would only close the picker.
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                    TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                    tv_cancel.setOnClickListener(view -> pvTime.dismiss());
                })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(v -> Log.i("pvTime", "onCancelClickListener")).setRangDate(startDate, endDate)
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .build();


        Dialog mDialog = pvTime.getDialog();
        // The window and container tweaks apply only when the picker has a dialog.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            //设置dialog窗口边距及布局大小
            params.leftMargin = 0;
            params.rightMargin = 0;
            // The container spans the full width with zero side margins and sits at the bottom.
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim); // 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); // 改成Bottom,底部显示
                // The dim amount lowers the background behind the sheet to 30% darkening.
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvTime.show();

    }

    /**
     * 结束时间
     */
    private void showEndTimeDialog() {

        //开始时间
        Calendar startDate = Calendar.getInstance();
        // Same fixed lower bound as the start picker, so both pickers offer the same range.
        startDate.set(2021, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();

        endDate.set(mYear, mMonth - 1, mDay);
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            tvEndTime.setText(getTime(date));
            if (!TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
                // The arguments are swapped compared with the start picker, so a negative result
                // means the end date is before the start date.
                int i = TimeUtils.compareTo(tvEndTime.getText().toString().trim(),
                        tvStartTime.getText().toString().trim(), "yyyy-MM-dd");
                if (i < 0) {
                    toast("结束日期选择有误，请重新选择");
                    // The field is cleared and the stored bounds are left unchanged, so no search
                    // runs.
                    tvEndTime.setText("");
                } else {
                    startTime = tvStartTime.getText().toString().trim();
                    endTime = tvEndTime.getText().toString().trim();
                    // A new date pair restarts paging, so the results replace the list.
                    current = 1;
                    search();
                }
            }
        })
                .setLayoutRes(R.layout.view_custom_pick_time, v -> {
                    //对自定义布局的各个控件设置内容，单击事件等;
                    TextView tv_finish = v.findViewById(R.id.tv_finish);
                    tv_finish.setOnClickListener(view -> {
                        // Delivers the current wheel date to the select callback, which validates
                        // it and may search.
                        pvTime.returnData();
                        pvTime.dismiss();
                    });

                    TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                    tv_cancel.setOnClickListener(view -> pvTime.dismiss());
                })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(v -> Log.i("pvTime", "onCancelClickListener")).setRangDate(startDate, endDate)
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();


        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            //设置dialog窗口边距及布局大小
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim); // 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); // 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvTime.show();
    }

    /**
     * getTime:(Date转换成String)
     *
     * @return (String)
     */

    private String getTime(Date date) {

        // Uses the same yyyy-MM-dd pattern that the comparisons parse and search sends, so picker
        // text compares consistently.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(date);
    }

    //将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * Closure given to the aspect; running it performs the real click handling with the captured
     * state.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            // Indices 0, 1 and 2 match the state array built in onClick; there is no result, so it
            // returns null.
            OrderSearchActivity.onClick_aroundBody0((OrderSearchActivity) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
