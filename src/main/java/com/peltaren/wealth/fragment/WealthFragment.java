/*
 * Shows the user's balance and a task list, fades the title bar from transparent to white as the
 * content scrolls, and routes clicks on three views to other screens. Each click enters onClick,
 * which builds a join point and an OnClickClosure and hands both to SingleClickAspect; only if the
 * aspect proceeds does the closure run onClickAroundBody0, which checks login state and navigates.
 * initView wires views and a one-shot layout listener that measures imageView into mHeight, the
 * scroll distance onScrollChanged fades over. onResume reloads the balance when logged in and the
 * task list every time.
 */
package com.peltaren.wealth.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.IntegralTaskListEntry;
import com.selnoto.entry.response.SelectWealthResp;
import com.selnoto.myapi.user.SelectWealthApi;
import com.selnoto.myapi.user.WealthGoldTaskListApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.wealth.R;
import com.peltaren.wealth.activity.RechargeActivity;
import com.peltaren.wealth.activity.WealthRecordActivity;
import com.peltaren.wealth.adapter.WealTaskAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.widget.view.MyScrollView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WealthFragment extends TitleBarFragment implements MyScrollView.onScrollChangedListener, StatusAction {
    private RelativeLayout ryHead;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private RelativeLayout imageView;
    private ImageView imgHelp;
    private ImageView imgRecord;
    private MyScrollView myScrollView;
    private TextView tvWithdraw;
    private WealTaskAdapter adapter;
    private TextView tvRepayment;
    private TextView tvBalance, tvKtBalance;
    private View viewCover;
    private String withdrawal;
    private int mHeight;
    private ImageView imgAlineView;
    static {
        initJoinPoints();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the base class setting.
        return !super.isStatusBarEnabled();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return super.isStatusBarDarkFont();
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // At or above the top the bar is transparent with white title text, light icons and light
        // status bar font.
        if (scrollY <= 0) {
            getTitleBar().setBackgroundColor(Color.argb(0, 255, 255, 255));
            getTitleBar().getTitleView().setTextColor(Color.argb(255, 255, 255, 255));
            viewCover.setBackgroundColor(Color.argb(0, 255, 255, 255));
            imgHelp.setImageResource(R.mipmap.icon_help);
            imgRecord.setImageResource(R.mipmap.icon_record);
            getStatusBarConfig().statusBarDarkFont(false).init();
        } else if (scrollY > 0 && scrollY <= mHeight) {
            getTitleBar().getTitleView().setTextColor(Color.argb((int) (255f * ((float) scrollY / mHeight)), 0, 0, 0));
            getTitleBar().setBackgroundColor(Color.argb((int) (255f * ((float) scrollY / mHeight)), 255, 255, 255));
            viewCover.setBackgroundColor(Color.argb((int) (255f * ((float) scrollY / mHeight)), 255, 255, 255));
        } else {
            getTitleBar().setBackgroundColor(Color.argb(255, 255, 255, 255));
            getTitleBar().getTitleView().setTextColor(Color.argb(255, 0, 0, 0));
            viewCover.setBackgroundColor(Color.argb(255, 255, 255, 255));
            imgHelp.setImageResource(R.mipmap.icon_help_black);
            imgRecord.setImageResource(R.mipmap.icon_record_black);
            getStatusBarConfig().statusBarDarkFont(true).init();
        }
    }

    /**
     * Sizes the view to full screen width and a height that keeps the bitmap's aspect ratio: a
     * 1080-pixel-wide screen and a 500x250 bitmap give 1080x540.
     */
    public void setImageViewWideHigh(ImageView iv_positionImage, Bitmap bitmap) {
        ViewGroup.LayoutParams para = iv_positionImage.getLayoutParams();
        float bmHW = ((float) bitmap.getHeight()) / ((float) bitmap.getWidth());
        WindowManager windowManager = getAttachActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int displayHeight = outMetrics.heightPixels;
        para.width = width;
        para.height = (int) (width * bmHW);
        iv_positionImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_positionImage.setAdjustViewBounds(true);
        iv_positionImage.setLayoutParams(para); //调用ImageView的setLayoutParams()方法，设置LayoutParams
        iv_positionImage.setImageBitmap(bitmap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wealth;
    }

    /**
     * Built once in initJoinPoints and reused for every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    /**
     * Real click body, reached only through OnClickClosure. Nothing happens unless
     * LoginSource.isStartLogin() returns true; the view is then matched by identity against the
     * three fields set in initView.
     */
    static final void onClickAroundBody0(WealthFragment wealthFragment, View view, JoinPoint joinPoint) {
        if (LoginSource.getInstance().isStartLogin()){
        if (view == wealthFragment.tvWithdraw) {
            // Withdrawal lives in another module, so it is opened by ARouter path rather than by
            // class.
            ARouter.getInstance().build("/module_my/Withdrawal").navigation();
        } else if (view == wealthFragment.tvRepayment) {
            wealthFragment.startActivity(RechargeActivity.class);
        } else if (view == wealthFragment.imgRecord) {
            wealthFragment.startActivity(WealthRecordActivity.class);
        }
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // Packs this fragment, the view and the new join point into a closure so
            // SingleClickAspect can decide whether the click body runs.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            OnClickClosure closure = new OnClickClosure(new Object[]{this, view, joinPoint});
            ProceedingJoinPoint linkClosureAndJoinPoint = closure.linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAnnotation;
            // The SingleClick annotation is read by reflection only on the first click and cached
            // in the static field for later ones.
            if (annotation == null) {
                annotation = WealthFragment.class.getDeclaredMethod("onClick", new Class[]{View.class}).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(linkClosureAndJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves through rethrow without being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Lazily filled by onClick and shared by all instances.
     */
    private static Annotation clickAnnotation;
    private static void initJoinPoints() {
        Factory factory =
                new Factory("WealthFragment.java", WealthFragment.class);
        // Describes the execution of public void onClick(View view) in this class.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.peltaren.wealth.fragment.WealthFragment",
                        "android.view.View", "view", "", "void"), 106);
    }

    @Override
    protected void initView() {
        ryHead = findViewById(R.id.ry_head);
        recyclerView = findViewById(R.id.recyclerView);
        imageView = findViewById(R.id.imageView);
        viewCover = findViewById(R.id.view_cover);
        statusLayout = findViewById(R.id.status_layout);
        imgHelp = findViewById(R.id.img_help);
        imgRecord = findViewById(R.id.img_record);
        myScrollView = findViewById(R.id.scrollView);
        tvWithdraw = findViewById(R.id.tv_withdraw);
        tvRepayment = findViewById(R.id.tv_repayment);
        tvBalance = findViewById(R.id.tv_balance);
        tvKtBalance = findViewById(R.id.tv_kt_balance);
        adapter = new WealTaskAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        myScrollView.addOnScrollChangedListener(this);
        // Waits for the first layout so imageView reports a real height rather than 0.
        ryHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the measurement and restyling run only once.
                ryHead.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeight = imageView.getHeight();
                // Applies the styling for the current position now that mHeight is known.
                onScrollChanged(myScrollView.getScrollY());
            }
        });
        imgAlineView = findViewById(R.id.img_aline_view);
        // These are the three views onClickAroundBody0 tests.
        setOnClickListener(tvRepayment, tvWithdraw, imgRecord);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance needs a logged-in user; the task list is fetched on every resume regardless.
        if (LoginSource.getInstance().isLogin()) {
            getData();
        }
        getTaskList();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    private void getData() {
        if (LoginSource.getInstance().isLogin()){
            EasyHttp.post(this)
                    .api(new SelectWealthApi())
                    .request(new HttpCallback<HttpData<SelectWealthResp>>(this) {
                        @Override
                        public void onSucceed(HttpData<SelectWealthResp> data) {
                            SelectWealthResp resp = data.getData();
                            // Falls back to "0.00" only when String.valueOf of the amount gives an
                            // empty string.
                            tvBalance.setText(TextUtils.isEmpty(String.valueOf(resp.getUserWealthgold())) ? "0.00" : String.valueOf(resp.getUserWealthgold()));
                            String withdrawal = !TextUtils.isEmpty(String.valueOf(resp.getUserWealthgoldWithdraw())) ? String.valueOf(resp.getUserWealthgoldWithdraw()) : "0.00";
                            // The withdrawable amount is shown inside a fixed label.
                            tvKtBalance.setText("可提现财富金:" + withdrawal + "元");
                        }
                    });
        }
    }

    private void getTaskList() {
        EasyHttp.post(this)
                .api(new WealthGoldTaskListApi())
                .request(new HttpCallback<HttpData<List<IntegralTaskListEntry>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<IntegralTaskListEntry>> data) {
                        // Replaces the adapter's rows with the returned list.
                        adapter.setData(data.getData());
                    }
                });
    }

    // Rethrows any throwable unchecked, as the woven advice may throw checked ones
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged; the RuntimeException
        // return type lets callers write throw rethrow(...) and satisfy the compiler.
        throw (T) thrown;
    }

}
