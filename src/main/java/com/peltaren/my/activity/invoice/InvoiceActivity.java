/*
 * Invoice-header screen with two modes set by the "invoiceType" extra. With 0 it only manages
 * headers: the commit button and form item are hidden, and tapping a row opens the header editor.
 * Any other value makes it an invoice request: the rows become a single-choice list, the address
 * item opens AddressActivity in pick mode, and commit shows a submitted toast and closes. The
 * second radio group shows the address item only for its fourth option. Clicks on the address item
 * and the commit button pass through SingleClickAspect before reaching onClick_aroundBody0.
 */
package com.peltaren.my.activity.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.my.R;
import com.peltaren.my.adapter.InvoiceAdapter;
import com.peltaren.my.entry.InvoiceEntry;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.widget.layout.WrapRecyclerView;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class InvoiceActivity extends AppActivity {

    /**
     * Cached SingleClick annotation of onClick, read by reflection on the first click and reused
     * afterwards.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of onClick's execution, set once by ajc$preClinit at class load and
     * reused for every click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private RadioGroup radioGroup;
    private RadioButton radioOne;
    private RadioButton radioTwo;
    private RadioGroup radioGroupTwo;
    private RadioButton radioThree;
    private RadioButton radioFour;
    private WrapRecyclerView recyclerView;
    private AppCompatButton btnCommit;

    private SettingBar itemType;
    private SettingBar itemForm;
    private SettingBar itemAddress;

    private int invoiceType;

    /**
     * Rows built by initData and passed to the adapter; the single-choice click changes their
     * select flags through this list.
     */
    List<InvoiceEntry> list = new ArrayList<>();

    private InvoiceAdapter adapter;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("InvoiceActivity.java", InvoiceActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.my.activity.invoice.InvoiceActivity",
                        "android.view.View", "view", "", "void"), 134);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initView() {
        invoiceType = getIntent().getIntExtra("invoiceType", 0);
        recyclerView = findViewById(R.id.recyclerView);
        itemAddress = findViewById(R.id.item_address);
        btnCommit = findViewById(R.id.btn_commit);
        itemType = findViewById(R.id.item_type);
        itemForm = findViewById(R.id.item_form);

        radioGroup = findViewById(R.id.radio_group);
        radioOne = findViewById(R.id.radio_one);
        radioTwo = findViewById(R.id.radio_two);
        radioGroupTwo = findViewById(R.id.radio_group_two);
        radioThree = findViewById(R.id.radio_three);
        radioFour = findViewById(R.id.radio_four);


        // Mode 0 hides both the commit button and the form item; any other value shows them.
        if (invoiceType == 0) {
            btnCommit.setVisibility(View.GONE);
            itemForm.setVisibility(View.GONE);
        } else {
            btnCommit.setVisibility(View.VISIBLE);
            itemForm.setVisibility(View.VISIBLE);
        }

        // radio_three hides the address item and radio_four shows it; any other checked id leaves
        // its visibility unchanged.
        radioGroupTwo.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_three) {
                itemAddress.setVisibility(View.GONE);

            } else if (checkedId == R.id.radio_four) {
                itemAddress.setVisibility(View.VISIBLE);
            }
        });


        adapter = new InvoiceAdapter(getContext());
        // In mode 0 a row tap opens the header editor. Otherwise it marks only the tapped row
        // selected and refreshes; for example, tapping position 3 of six rows clears rows 0–2 and
        // 4–5 and selects row 3.
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            if (invoiceType == 0) {
                // editor
                AddOrInvoiceActivity.start(this, "编辑发票抬头信息");
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setSelect(true);
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The edit icon opens the header editor in both modes.
        adapter.setOnChildClickListener(R.id.img_editor, (recyclerView, itemView, position) -> {
            AddOrInvoiceActivity.start(this, "编辑发票抬头信息");
        });

        recyclerView.setAdapter(adapter);



        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        getTitleBar().getRightView().setTextSize(14);
        setRightTitle("新增");

        // Both views route to onClick, which goes through SingleClickAspect.
        setOnClickListener(itemAddress, btnCommit);
    }

    @Override
    protected void initData() {
        // Mode 0 gives five unselected rows, "0" to "4". Any other mode adds an extra selected "0"
        // first, giving six rows with the first one selected.
        for (int i = 0; i < 5; i++) {
            if (invoiceType == 0) {
                list.add(new InvoiceEntry(i + "", false));
            } else {
                if (i == 0) {
                    list.add(new InvoiceEntry(i + "", true));
                }
                list.add(new InvoiceEntry(i + "", false));
            }
        }
        adapter.setData(list);
    }

    /**
     * Click body, reached only through AjcClosure1.run after SingleClickAspect allows the click.
     * The address item opens AddressActivity with addressType 1 and a result callback that does
     * nothing; commit shows the submitted toast and finishes.
     */
    static final void onClick_aroundBody0(InvoiceActivity activity, View view, JoinPoint joinPoint) {
        if (view == activity.itemAddress) {
            Intent intent = new Intent(activity, AddressActivity.class);
            intent.putExtra("addressType", 1);
            activity.startActivityForResult(intent, (resultCode, data) -> {});
        } else if (view == activity.btnCommit) {
            // submit
            activity.toast("开票申请已提交");
            activity.finish();
        }
    }

    // The click body runs through SingleClickAspect, which drops repeated clicks
    @SingleClick
    @Override
    public void onClick(View view) {
        // Packs the activity, view and join point as closure state in the order AjcClosure1.run
        // unpacks them, then lets the aspect decide whether that closure runs.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint =
                    new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // Reflection happens only while the cache is empty, on the first click.
            if (annotation == null) {
                annotation = InvoiceActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow$ lets any throwable, checked ones included, leave onClick without being
            // wrapped.
            throw rethrow$(throwable);
        }
    }

    /**
     * The title bar's "Add" action opens the header editor with the add label, so
     * AddOrInvoiceActivity shows no delete action.
     */
    @Override
    public void onRightClick(View view) {
        AddOrInvoiceActivity.start(this, "新增发票抬头信息");
    }

    /**
     * The unchecked cast to T is erased, so any Throwable is thrown as it is without a throws
     * clause; the RuntimeException return type only allows throw rethrow$(...) at the call site.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Closure passed to the aspect; run ignores its args and calls onClick_aroundBody0 with the
     * activity, view and join point stored in state slots 0, 1 and 2.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            InvoiceActivity.onClick_aroundBody0((InvoiceActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
            return null;
        }
    }
}
