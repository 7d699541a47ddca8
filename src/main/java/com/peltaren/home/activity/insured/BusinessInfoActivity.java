/*
 * Lists the user's company records in a swipeable list, lets the user pick one, and returns its id
 * and name to the calling screen as an activity result. initView wires the views, the search box,
 * pull-to-refresh and the swipe menu. getData posts the current search text through
 * BusinessInfoApi and marks the row whose id matches companyId as selected, so a choice survives
 * searches and reloads. Row taps, the confirm button and deletes all read or write the shared
 * companyId and companyName pair. Clicks go through onClick, which hands the real handler,
 * onClick_aroundBody0, to SingleClickAspect wrapped in an AjcClosure1.
 */
package com.peltaren.home.activity.insured;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnoto.entry.response.CompanyResp;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.BusinessInfoAdapter;
import com.peltaren.home.api.BusinessInfoApi;
import com.peltaren.home.api.DelBusinessApi;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class BusinessInfoActivity extends AppActivity implements StatusAction {

    /**
     * Caches the SingleClick annotation after onClick first reads it by reflection, so later
     * clicks skip the getDeclaredMethod lookup; it is null until the first click.
     */
    private static Annotation onClickAnnotation;
    /**
     * Static description of the onClick execution, set once by the static initializer before any
     * instance exists; every click builds its runtime JoinPoint from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initOnClickJoinPoint();
    }

    private BusinessInfoAdapter adapter;
    private SwipeRecyclerView recyclerView;
    private LinearLayout lyMenu;
    private SmartRefreshLayout refresh;
    private StatusLayout status_layout;
    private ClearEditText edSearch;
    /**
     * Search text sent with every list request; it starts empty and is replaced on each edit in
     * the search box.
     */
    private String keyWords = "";
    private TextView tvBtnConfirm;
    private RelativeLayout ryAddPerson;
    /**
     * The pending choice; companyId starts from the launching intent so an earlier choice can be
     * preselected, and both values are returned on confirm.
     */
    private String companyId, companyName;

    /**
     * Describes the public onClick(View) method execution, which the aspect later receives through
     * the join point.
     */
    private static void initOnClickJoinPoint() {
        Factory factory = new Factory("BusinessInfoActivity.java", BusinessInfoActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.insured.BusinessInfoActivity",
                        "android.view.View", "view", "", "void"), 150);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insured_business;
    }

    @Override
    protected void initView() {
        // Null when the caller passes no extra; getData and the confirm check both treat an empty
        // id as no selection.
        companyId = getIntent().getStringExtra("companyId");
        edSearch = findViewById(R.id.ed_search);
        refresh = findViewById(R.id.refresh);
        status_layout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        lyMenu = findViewById(R.id.ly_menu);
        tvBtnConfirm = findViewById(R.id.tv_btn_confirm);
        ryAddPerson = findViewById(R.id.ry_add_person);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 设置菜单创建器
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        // 设置菜单Item点击监听
        recyclerView.setOnItemMenuClickListener(mItemMenuClickListener);

        adapter = new BusinessInfoAdapter(this);
        // Single-choice selection: the tapped row is flagged, every other row is cleared, and the
        // tapped row's id and name become the pending result. With three rows and a tap at
        // position 1, row 1 ends selected and rows 0 and 2 unselected. notifyDataSetChanged
        // redraws every row because several flags can change at once.
        adapter.setOnChildClickListener(R.id.ly_item, (recyclerView, childView, position) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position) {
                    companyId = adapter.getData().get(position).getId();
                    companyName = adapter.getData().get(position).getCompany();
                    adapter.getData().get(i).setSelect(true);
                } else {
                    adapter.getData().get(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        });

        recyclerView.setAdapter(adapter);
        // Opens the row's right swipe menu when the adapter reports a right-hand click at that
        // position.
        adapter.setOnItemRightClickListener(position -> {
            // 侧滑打开和关闭的监听。
            recyclerView.smoothOpenRightMenu(position);
        });

        // The loading state stays until the first response replaces it with either the empty or
        // the complete state.
        showLoading();

        // Both views are routed to this activity's onClick.
        setOnClickListener(tvBtnConfirm, ryAddPerson);

        /*开始搜索功能*/
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change reloads with the current text, so clearing the search shows the
                // full list again.
                keyWords = s.toString();
                getData();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Pull-to-refresh resets current to 1 before reloading, while load-more reloads with the
        // same search text; getData's onEnd closes both spinners.
        refresh.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                getData();
            }
        });
    }

    /**
     * Real click handling, reached from AjcClosure1.run only when SingleClickAspect lets the click
     * proceed. Confirm needs a non-empty companyId, then rescans the rows and takes the last
     * selected one, so the returned id and name match the highlighted row. If no row is selected,
     * the id from the intent or an earlier tap is returned, and companyName may then be null. The
     * add row opens AddOrModifyBusinessInfoActivity without waiting for a result.
     */
    static final void onClick_aroundBody0(BusinessInfoActivity activity, View v, JoinPoint joinPoint) {
        if (v == activity.tvBtnConfirm) {
            if (TextUtils.isEmpty(activity.companyId)) {
                activity.toast("请选择企业信息");
                return;
            }
            for (int i = 0; i < activity.adapter.getCount(); i++) {
                if (activity.adapter.getItem(i).isSelect()) {
                    activity.companyId = activity.adapter.getItem(i).getId();
                    activity.companyName = activity.adapter.getItem(i).getCompany();
                }
            }
            Intent intent = new Intent();
            intent.putExtra("companyId", activity.companyId);
            intent.putExtra("companyName", activity.companyName);
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        } else if (v == activity.ryAddPerson) {
            activity.startActivity(AddOrModifyBusinessInfoActivity.class);
        }
    }

    /**
     * Instead of running the handler directly, packs this activity, the view and a fresh JoinPoint
     * into an AjcClosure1 and passes it, with the SingleClick annotation, to
     * SingleClickAspect.aroundJoinPoint, which decides whether the click proceeds. Any Throwable,
     * checked or not, leaves unchanged through rethrow.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        // Runs the click body through SingleClickAspect
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint =
                    new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onClickAnnotation;
            // Read from onClick's own declaration on first use and then kept in the static field.
            if (annotation == null) {
                annotation = BusinessInfoActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Posts keyWords to BusinessInfoApi with a callback bound to this activity. An empty list
     * shows the empty state and hides the bottom bar; otherwise the list replaces the adapter's
     * rows and the bar is shown. It runs from initData, onResume, every search edit and both
     * refresh gestures.
     */
    private void getData() {
        EasyHttp.post(this)
                .api(new BusinessInfoApi().setParam(keyWords))
                .request(new HttpCallback<HttpData<List<CompanyResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<CompanyResp>> response) {
                        List<CompanyResp> respList = response.getData();
                        if (response.getData().size() < 1) {
                            showEmpty();
                            lyMenu.setVisibility(View.GONE);
                        } else {
                            showComplete();
                            // Reapplies the current choice to the newly fetched items so the
                            // highlight survives a search or refresh; if companyId equals the
                            // third item's id, only that item is flagged.
                            if (!TextUtils.isEmpty(companyId)) {
                                for (int i = 0; i < respList.size(); i++) {
                                    if (companyId.equals(respList.get(i).getId())) {
                                        respList.get(i).setSelect(true);
                                    }
                                }
                            }
                            adapter.setData(response.getData());
                            lyMenu.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Runs after success or failure alike, so neither the refresh nor the
                        // load-more spinner is left open.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return status_layout;
    }

    /**
     * 创建菜单：
     */
    private SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
        // Every row gets the same two right-side items, each as wide as the dp_70 dimension and as
        // tall as the row. The add order makes edit index 0 and delete index 1, which
        // mItemMenuClickListener relies on.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                .setBackground(getResources().getDrawable(R.drawable.shape_del_bg))
                .setText("删除") // 文字。
                .setTextColor(Color.WHITE) // 文字颜色。
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        SwipeMenuItem modifyItem = new SwipeMenuItem(getActivity())
                .setBackground(getResources().getDrawable(R.drawable.shape_editor_bg))
                .setText("编辑") // 文字。
                .setTextColor(Color.WHITE) // 文字颜色。
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(modifyItem);
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mItemMenuClickListener = (menuBridge, position) -> {
        // index is the item's place within the side menu, while position is the row's adapter
        // position.
        int direction = menuBridge.getDirection();
        int index = menuBridge.getPosition();
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            if (index == 0) {
                // Edit opens the form with the row id and insuredType 1; the list reloads through
                // onResume when the user returns.
                Intent intent = new Intent(this, AddOrModifyBusinessInfoActivity.class);
                intent.putExtra("insuredType", 1);
                intent.putExtra("id", adapter.getData().get(position).getId());
                startActivity(intent);
                menuBridge.closeMenu();
            } else if (index == 1) {
                // Delete asks in a dialog that back-press cannot dismiss; only its confirm button
                // calls delBusiness with the row's id and position.
                new MessageDialog.Builder(this)
                        .setTitle("删除参保人")
                        .setMessage("确认要删除企业信息吗?")
                        .setConfirm("确认")
                        .setCancel("取消")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                delBusiness(adapter.getData().get(position).getId(), position);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    };

    /**
     * On success, clears the pending choice if the deleted record was the chosen one, so confirm
     * cannot return a removed company. It then removes the row locally without refetching, and
     * when the last row goes it shows the empty state and hides the bottom bar.
     */
    private void delBusiness(String id,int position) {
        EasyHttp.post(this)
                .api(new DelBusinessApi().setParam(id))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> response) {
                        super.onSucceed(response);
                        if (id != null && id.equals(companyId)) {
                            companyId = null;
                            companyName = null;
                        }
                        adapter.removeItem(position);
                        if (adapter.getData().size()< 1){
                            showEmpty();
                            lyMenu.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so records added or edited in
        // AddOrModifyBusinessInfoActivity appear.
        getData();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Closure handed to the aspect. state holds the activity, the clicked view and the join point
     * in that order, and run unpacks them into onClick_aroundBody0, ignoring its own args.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            BusinessInfoActivity.onClick_aroundBody0((BusinessInfoActivity) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
