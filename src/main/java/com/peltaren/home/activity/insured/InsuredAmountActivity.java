/*
 * Shows a list of insured-amount plans parsed from a JSON extra, lets the user pick one, and
 * returns it to the caller as an activity result. startForResult packs the JSON, a type and the
 * chosen plan id. initView reads them back, initData parses the list and preselects the matching
 * plan, and each row tap leaves only the tapped plan selected. Confirm needs a selected plan and
 * the ticked agreement box, then returns the whole list with its selection flags plus the chosen
 * item. Clicks pass through SingleClickAspect via AjcClosure1.
 */
package com.peltaren.home.activity.insured;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.common.activity.BrowserActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.KeyContact;
import com.peltaren.common.entry.InsuredAmountResp;
import com.peltaren.home.R;
import com.peltaren.home.adapter.InsuredAmountAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.shape.view.ShapeTextView;

import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class InsuredAmountActivity extends AppActivity {

    private static Annotation onClickAnnotation;
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initOnClickJoinPoint();
    }

    private RecyclerView recyclerView;
    private InsuredAmountAdapter adapter;
    private ImageView imgClose;
    private TextView tvAgreement;
    private LinearLayout llBottom;
    private RelativeLayout llHead;
    /**
     * Set only by the agreement and confirm scans; it stays null until a scan finds a selected
     * row.
     */
    private InsuredAmountResp resp;
    private int checkPosition;
    private ShapeTextView tvBtnConfirm;
    private CheckBox check;
    private String json;
    private Integer type;
    private String classIfy;
    private TextView tvBxtk;

    private static void initOnClickJoinPoint() {
        Factory factory = new Factory("InsuredAmountActivity.java", InsuredAmountActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.insured.InsuredAmountActivity",
                        "android.view.View", "view", "", "void"), 100);
    }

    /**
     * 139 is the request code the caller matches in onActivityResult. plan is stored under
     * "classIfy" and later compared with each item's id.
     */
    public static void startForResult(Activity activity, int type, String plan, String json) {
        Intent intent = new Intent(activity, InsuredAmountActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("type", type);
        intent.putExtra("classIfy", plan);
        activity.startActivityForResult(intent, 139);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insured_amount;
    }

    @Override
    protected void initView() {
        json = getIntent().getStringExtra("json");
        // Defaults to 0 when the extra is missing; it reaches the adapter before any data does.
        type = getIntent().getIntExtra("type", 0);
        classIfy = getIntent().getStringExtra("classIfy");
        llHead = findViewById(R.id.ll_head);
        imgClose = findViewById(R.id.img_close);
        recyclerView = findViewById(R.id.recyclerView);
        llBottom = findViewById(R.id.ll_bottom);
        check = findViewById(R.id.check);
        tvAgreement = findViewById(R.id.tv_agreement);
        tvBtnConfirm = findViewById(R.id.tv_btn_confirm);
        adapter = new InsuredAmountAdapter(getContext());
        adapter.setType(type);
        recyclerView.setAdapter(adapter);
        tvBxtk = findViewById(R.id.tv_bxtk);
        // Single-choice selection: the tapped item is flagged, every other item is cleared, and
        // all rows are redrawn.
        adapter.setOnItemClickListener(position -> {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (i == position) {
                    checkPosition = position;
                    adapter.getItem(i).setSelect(true);
                } else {
                    adapter.getItem(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        });

        // All four views are routed to this activity's onClick.
        setOnClickListener(imgClose, tvAgreement, tvBtnConfirm, tvBxtk);
    }

    /**
     * Close hides the header. The agreement link opens BE_CAREFUL, adding "?forehead=" and the
     * plan's getWorkdeath value when a plan is found; a plan whose value is 50 opens
     * BE_CAREFUL?forehead=50. Confirm checks for a plan first and the agreement box second,
     * showing a toast and staying open if either check fails.
     */
    static final void onClick_aroundBody0(InsuredAmountActivity activity, View v, JoinPoint joinPoint) {
        if (v == activity.imgClose) {
            activity.llHead.setVisibility(View.GONE);
        } else if (v == activity.tvAgreement) {
            for (int i = 0; i < activity.adapter.getCount(); i++) {
                if (activity.adapter.getData().get(i).isSelect()) {
                    activity.resp = activity.adapter.getItem(i);
                }
            }
            if (activity.resp == null) {
                BrowserActivity.start(activity.getContext(), KeyContact.BE_CAREFUL);
            } else {
                BrowserActivity.start(activity.getContext(),
                        KeyContact.BE_CAREFUL + "?forehead=" + activity.resp.getWorkdeath());
            }
        } else if (v == activity.tvBxtk) {
        } else if (v == activity.tvBtnConfirm) {
            for (int i = 0; i < activity.adapter.getCount(); i++) {
                if (activity.adapter.getData().get(i).isSelect()) {
                    activity.resp = activity.adapter.getItem(i);
                }
            }
            if (activity.resp == null) {
                activity.toast("至少选择一种方案");
                return;
            }
            if (!activity.check.isChecked()) {
                activity.toast("请先阅读并同意《保险条款》《注意事项》");
                return;
            }

            Intent intent = new Intent();
            // Returns every item with its select flag so the caller can reopen this screen with
            // the same list. The chosen item goes as an extra, which compiles only because
            // InsuredAmountResp is Serializable or Parcelable.
            intent.putExtra("json", new Gson().toJson(activity.adapter.getData()));
            intent.putExtra("insuredAmount", activity.resp);
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Builds a JoinPoint and an AjcClosure1 and lets SingleClickAspect decide whether
     * onClick_aroundBody0 runs. The annotation is cached after the first lookup, and any Throwable
     * is rethrown unchanged.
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
            if (annotation == null) {
                annotation = InsuredAmountActivity.class.getDeclaredMethod("onClick", View.class)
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
        // With a non-empty classIfy, the item whose id equals it is selected and every other item
        // cleared. Otherwise the flags stay as the JSON carried them, such as a selection returned
        // by an earlier confirm.
        List<InsuredAmountResp> respList = new Gson().fromJson(json, new TypeToken<List<InsuredAmountResp>>() {
        }.getType());
        if (!TextUtils.isEmpty(classIfy)) {
            for (int i = 0; i < respList.size(); i++) {
                if (classIfy.equals(respList.get(i).getId())) {
                    respList.get(i).setSelect(true);
                } else {
                    respList.get(i).setSelect(false);
                }
            }
        }
        adapter.setData(respList);
    }

    @Override
    public boolean isSwipeEnable() {
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * run unpacks state, which holds the activity, the view and the join point, into
     * onClick_aroundBody0 and returns null.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            InsuredAmountActivity.onClick_aroundBody0((InsuredAmountActivity) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
