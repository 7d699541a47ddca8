/*
 * Lets the user pick or type a major name and returns it to the caller as the "major" extra with
 * RESULT_OK. Each non-empty edit of the ClearEditText stores the text as the keyword and sends a
 * QueryMajorApi request; the result replaces the SelectMajorAdapter's data, and clearing the field
 * empties the list. Tapping a list row returns that row's name, while the right title button
 * returns the typed text after a non-empty check. The right-button click passes through
 * SingleClickAspect: onRightClick wraps the activity, view and join point in an AjcClosure1, and
 * the aspect decides whether onRightClickBody runs.
 */
package com.peltaren.home.activity.resume;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.MajorResp;
import com.selnoto.myapi.common.QueryMajorApi;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.home.R;
import com.peltaren.home.adapter.SelectMajorAdapter;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 专业
 */
public class MajorActivity extends AppActivity {
    private static Annotation onRightClickAnnotation;
    /**
     * Static description of the onRightClick execution, built once in initJoinPoints and shared by
     * the join point of every click.
     */
    private static JoinPoint.StaticPart onRightClickPart = null;
    private ClearEditText edZy;
    private RecyclerView recyclerView;
    private SelectMajorAdapter adapter;
    /**
     * Last non-empty search text. search() reads it, so it has to be assigned before each call.
     */
    private String keyWords;

    static {
        initJoinPoints();
    }

    // Static join point used to route onRightClick through SingleClickAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("MajorActivity.java", MajorActivity.class);
        onRightClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRightClick", "com.peltaren.home.activity.resume.MajorActivity",
                        "android.view.View", "view", "", "void"), 94);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_major;
    }

    @Override
    protected void initView() {
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        setRightTitle("保存");
        edZy = findViewById(R.id.ed_zy);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new SelectMajorAdapter(this);
        recyclerView.setAdapter(adapter);
        // Selecting a row returns its name at once. position indexes the adapter's current data,
        // which the most recent successful search has set.
        adapter.setOnItemsClickListener(position -> {
            Intent intent = new Intent();
            intent.putExtra("major",this.adapter.getData().get(position).getName());
            setResult(RESULT_OK, intent);
            finish();
        });
        edZy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A non-empty change stores the text and queries again on every keystroke. An
                // empty field clears the list rather than searching with an empty keyword.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    keyWords = charSequence.toString();
                    search();
                } else {
                    if (adapter != null) {
                        adapter.clearData();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs only when SingleClickAspect proceeds. The text is trimmed before the check, so input of
     * only spaces shows the prompt (请输入专业名称, "please enter a major name") and nothing is returned.
     */
    static final void onRightClickBody(MajorActivity activity, View view, JoinPoint joinPoint) {
        if(TextUtils.isEmpty(activity.edZy.getText().toString().trim())){
            activity.toast("请输入专业名称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("major",activity.edZy.getText().toString().trim());
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onRightClickPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The closure carries the state array, so the aspect can proceed into onRightClickBody
            // with this activity and view.
            ProceedingJoinPoint proceedingJoinPoint = new AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onRightClickAnnotation;
            // The reflective lookup happens only once, and the static cache serves every later
            // click.
            if (annotation == null) {
                annotation = MajorActivity.class.getDeclaredMethod("onRightClick", View.class)
                        .getAnnotation(SingleClick.class);
                onRightClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the aspect propagate unchanged, without wrapping,
            // even though onRightClick declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    private void search() {
        // The adapter gets the keyword before the request is sent. Only onSucceed is overridden
        // here, so the list changes only when a request succeeds.
        adapter.setKeyWord(keyWords);
        EasyHttp.get(this).api(new QueryMajorApi().setParam(keyWords)).request(new HttpCallback<HttpData<List<MajorResp>>>(this) {
            @Override
            public void onSucceed(HttpData<List<MajorResp>> result) {
                adapter.setData(result.getData());
            }
        });
    }

    /**
     * The unchecked cast to the inferred T throws the original Throwable as is. The declared
     * RuntimeException return never happens; it only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds [activity, view, joinPoint]. run ignores its args, calls onRightClickBody with the
     * stored values and returns null because the body is void.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] state) {
            super(state);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            MajorActivity.onRightClickBody((MajorActivity)state[0], (View)state[1], (JoinPoint)state[2]);
            return null;
        }
    }
}
