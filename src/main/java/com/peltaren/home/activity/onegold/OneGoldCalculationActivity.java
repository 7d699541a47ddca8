/*
 * Collects inputs for a social security and housing fund estimate and opens the result screen with
 * them. Picking a city comes back through onActivityResult, which stores the city in the shared
 * SocialSecurityReq and calls getBase. A successful response fills three option lists, sets
 * default types, codes and base bounds, and enables the inputs. Two dialogs let the user change
 * the insurance type and the fund proportion, and each overwrites the matching bounds and code.
 * onClick passes through SingleClickAspect before onClick_aroundBody0 dispatches on the clicked
 * view. The submit branch checks both bases against the current bounds and then starts
 * OneGoldCalculationResultActivity with the request.
 */
package com.peltaren.home.activity.onegold;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.selnoto.entry.request.SocialSecurityReq;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.aop.SingleClickAspect;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.sidebar.CityResp;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.home.R;
import com.peltaren.home.activity.city.SelectCityActivity;
import com.peltaren.home.api.BaseApi;
import com.peltaren.home.entry.SocialSecurityEntry;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.widget.view.ClearEditText;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 一金测算
 */
public class OneGoldCalculationActivity extends AppActivity {
    /**
     * Holds the SingleClick annotation of onClick; it stays null until the first click reads it.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private SettingBar itemCity,itemInsured,itemJs,itemThree,itemGjjJs;
    private CityResp childCity;
    private TextView tvBaseRange,tvBaseRangeTwo;
    private AppCompatButton btnCommit;
    private ClearEditText edBase,edBaseTwo;
    /**
     * Base bounds and codes are kept as strings. They are null until getBase succeeds, then
     * updated by getBase and by the two dialogs.
     */
    private String maxSbBase,minSbBase,sbCode,maxGjjBase,minGjjBase,gjjCode;
    /**
     * Request built up across the screen: city fields come from onActivityResult, codes and
     * proportion from getBase and the dialogs, and both bases are added only on a valid submit.
     */
    private SocialSecurityReq entry;
    /**
     * Index into natureEntriesNew of the chosen proportion. getBase resets it to 0.
     */
    private int scalePosition;
    String paymentCity;
    /**
     * One entry per social security option from the response; each id is that option's index as a
     * string.
     */
    private List<NatureEntry> natureEntries = new ArrayList<>();
    /**
     * Every housing fund option of every social security option, with the id set to the index of
     * the parent option. removeDuplicate trims this list in place.
     */
    private List<NatureEntry> natureGjjEntries = new ArrayList<>();
    /**
     * Deduplicated housing fund options, used by the proportion dialog and serialized as the scale
     * on submit.
     */
    private List<NatureEntry> natureEntriesNew = new ArrayList<>();

    static {
        ajc$preClinit();
    }

    // AspectJ 织入：onClick 的连接点
    private static void ajc$preClinit() {
        Factory factory = new Factory("OneGoldCalculationActivity.java", OneGoldCalculationActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.peltaren.home.activity.onegold.OneGoldCalculationActivity",
                "android.view.View", "view", "", "void"), 86);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_gold_calculation;
    }

    @Override
    protected void initView() {
        // entry is created here; onActivityResult writes into it, so it must exist before any city
        // result arrives.
        entry = new SocialSecurityReq();
        itemCity = findViewById(R.id.item_city);
        itemInsured = findViewById(R.id.item_insured);
        itemJs = findViewById(R.id.item_js);
        edBase = findViewById(R.id.ed_base);
        tvBaseRange = findViewById(R.id.tv_base_range);
        itemThree = findViewById(R.id.item_three);
        itemGjjJs = findViewById(R.id.item_gjj_js);
        edBaseTwo = findViewById(R.id.ed_base_two);
        tvBaseRangeTwo = findViewById(R.id.tv_base_range_two);
        btnCommit = findViewById(R.id.btn_commit);
        // Only these four views send clicks to onClick. onClick_aroundBody0 tells them apart by
        // reference.
        setOnClickListener(itemCity,itemInsured,itemThree,btnCommit);
    }

    @Override
    protected void initData() {

    }

    static final void onClick_aroundBody0(OneGoldCalculationActivity activity, View view, JoinPoint point) {
        if (view == activity.itemCity) {
            // Request code 101 is the one onActivityResult handles.
            activity.startActivityForResult(new Intent(activity, SelectCityActivity.class), 101);
        } else if (view == activity.itemInsured) {
            // The city row's right text is filled only after a city result, so an empty text means
            // no city has been chosen yet.
            if (TextUtils.isEmpty(activity.itemCity.getRightText().toString().trim())) {
                activity.toast("请选择城市");
            } else {
                activity.showNatureDialog();
            }
        } else if (view == activity.itemThree) {
            if (TextUtils.isEmpty(activity.itemCity.getRightText().toString().trim())) {
                activity.toast("请选择城市");
            } else {
                activity.showProportionDialog();
            }
        } else if (view == activity.btnCommit) {
            if (TextUtils.isEmpty(activity.itemCity.getRightText().toString().trim())) {
                activity.toast("请选择缴费城市");
                return;
            }
            if (TextUtils.isEmpty(activity.edBase.getText().toString().trim())) {
                activity.toast("请输入社保缴纳基数");
                return;
            }
            String sbBase = activity.edBase.getText().toString().trim();
            try {
                // Parsing here only validates the input; a NumberFormatException is shown as the
                // same prompt as empty input.
                Double.parseDouble(sbBase);
            } catch (NumberFormatException e) {
                activity.toast("请输入社保缴纳基数");
                return;
            }
            // A base that is not a number is refused above, and min/maxSbBase are null until
            // getBase succeeds. Bounds are rounded to 2 places before comparing. For example, a
            // minimum of "3000.456" becomes 3000.46.
            if (Double.parseDouble(sbBase) < Double.parseDouble(BigDecimalUtils.round(activity.minSbBase,2))) {
                activity.toast("最低缴纳基数为:" + BigDecimalUtils.round(activity.minSbBase,2) + ",请重新输入");
                return;
            }
            // Both comparisons are strict, so a value equal to either rounded bound is accepted.
            // For example, with a rounded minimum of 3000.46, an input of "3000.46" passes.
            if (Double.parseDouble(sbBase) > Double.parseDouble(BigDecimalUtils.round(activity.maxSbBase,2))) {
                activity.toast("最高缴纳基数为:" + BigDecimalUtils.round(activity.maxSbBase,2) + ",请重新输入");
                return;
            }
            if (TextUtils.isEmpty(activity.edBaseTwo.getText().toString().trim())) {
                activity.toast("请输入公积金缴纳基数");
                return;
            }
            String gjjBase = activity.edBaseTwo.getText().toString().trim();
            try {
                Double.parseDouble(gjjBase);
            } catch (NumberFormatException e) {
                activity.toast("请输入公积金缴纳基数");
                return;
            }
            // The fund base goes through the same empty, number and range checks as the insurance
            // base, against minGjjBase and maxGjjBase.
            if (Double.parseDouble(gjjBase) < Double.parseDouble(BigDecimalUtils.round(activity.minGjjBase,2))) {
                activity.toast("最低缴纳基数为:" + BigDecimalUtils.round(activity.minGjjBase,2) + ",请重新输入");
                return;
            }
            if (Double.parseDouble(gjjBase) > Double.parseDouble(BigDecimalUtils.round(activity.maxGjjBase,2))) {
                activity.toast("最高缴纳基数为:" + BigDecimalUtils.round(activity.maxGjjBase,2) + ",请重新输入");
                return;
            }
            // These writes happen only after every check has passed. The scale is the whole
            // deduplicated list as JSON, and scalePosition marks the chosen element within it.
            activity.entry.setSbBase(sbBase);
            activity.entry.setGjjBase(gjjBase);
            activity.entry.setScale(new Gson().toJson(activity.natureEntriesNew));
            activity.entry.setScalePosition(activity.scalePosition);
            OneGoldCalculationResultActivity.start(activity,activity.entry);
        }
    }

    // 经 SingleClickAspect 防重复点击后执行 onClick_aroundBody0
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] os = {this, view, point};
            ProceedingJoinPoint proceedingPoint = new AjcClosure1(os).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = OneGoldCalculationActivity.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingPoint, (SingleClick) annotation);
        } catch (Throwable undeclared$) {
            // Any Throwable from the aspect or the handler body is thrown on unchanged through
            // rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK is handled. The city arrives as a serializable
        // CityResp under "selectCity".
        if (requestCode == 101) {
            if (RESULT_OK == resultCode) {
                childCity = (CityResp) data.getSerializableExtra("selectCity");
                itemCity.setRightText(childCity.getName());
                paymentCity = childCity.getName();
                entry.setCity(childCity.getName());
                entry.setCityId(childCity.getId());
                entry.setCityValue(childCity.getValue());
                // The city's value field, not its name or id, is the parameter sent to BaseApi.
                getBase(childCity.getValue());
            }
        }
    }
    private void getBase(String city) {
        EasyHttp.get(this).api(new BaseApi().setParam(city)).request(new HttpCallback<HttpData<SocialSecurityEntry>>(this) {
            @Override
            public void onSucceed(HttpData<SocialSecurityEntry> result) {
                List<SocialSecurityEntry.ShebaoBean> shebao = result.getData().getShebao();
                // An empty list means the city has no options. In that case the else branch
                // disables the inputs and leaves the old option lists in place.
                if (shebao.size() > 0) {
                    // setIsOperation clears the inputs and resets both range texts to "自动". It
                    // must run before the range texts and the insured label below are set, or it
                    // would erase them.
                    setIsOperation(true);
                    tvBaseRange.setText("基数范围：" + shebao.get(0).getMinBase() + "-" + shebao.get(0).getMaxBase());
                    // The lists are cleared so that choosing another city replaces the previous
                    // city's options instead of adding to them.
                    natureEntries.clear();
                    natureEntriesNew.clear();
                    natureGjjEntries.clear();
                    for (int i = 0; i < shebao.size(); i++) {
                        natureEntries.add(new NatureEntry(i + "", shebao.get(i).getAlias(),shebao.get(i).getMaxBase(),shebao.get(i).getMinBase(),shebao.get(i).getCode()));
                    }
                    //最高缴纳基数
                    maxSbBase = shebao.get(0).getMaxBase();
                    //最低缴纳基数
                    minSbBase = shebao.get(0).getMinBase();
                    //社保code
                    sbCode = shebao.get(0).getCode();
                    itemInsured.setRightText(shebao.get(0).getAlias());
                    // The first housing fund option of the first social security option supplies
                    // the default fund code and bounds.
                    SocialSecurityEntry.ShebaoBean.GongjijinBean gongjijinBean = shebao.get(0).getGongjijin().get(0);
                    //公积金code
                    gjjCode = gongjijinBean.getCode();
                    //最高缴纳基数
                    maxGjjBase = gongjijinBean.getMaxBase();
                    //最低缴纳基数
                    minGjjBase = gongjijinBean.getMinBase();
                    //公积金缴纳基数
                    tvBaseRangeTwo.setText("基数范围：" + gongjijinBean.getMinBase() + "-" + gongjijinBean.getMaxBase());
                    // Flattens the fund options of all social security options into one list, each
                    // tagged with its parent's index.
                    for (int i = 0; i < result.getData().getShebao().size(); i++) {
                        for (int j = 0; j < result.getData().getShebao().get(i).getGongjijin().size(); j++) {
                            SocialSecurityEntry.ShebaoBean.GongjijinBean gongjijin = result.getData().getShebao().get(i).getGongjijin().get(j);
                            natureGjjEntries.add(new NatureEntry(i + "", gongjijin.getAlias(),gongjijin.getMaxBase(),gongjijin.getMinBase(),gongjijin.getCode()));

                        }
                    }
                    // Example: option names {5%, 12%} and {5%, 8%} give [5%(0), 12%(0), 5%(1),
                    // 8%(1)], which deduplicates to [5%(0), 12%(0), 8%(1)]. The first element is
                    // never removed, so natureEntriesNew.get(0) is the same default option read
                    // above, and scalePosition 0 matches gjjCode.
                    natureEntriesNew.addAll(removeDuplicate(natureGjjEntries));
                    itemThree.setRightText(natureEntriesNew.get(0).getName());
                    scalePosition = 0;
                    entry.setProportion(natureEntriesNew.get(0).getName());
                    entry.setSbCode(sbCode);
                    entry.setGjjCode(gjjCode);
                } else {
                    toast("该城市暂未开放，请重新选择");
                    setIsOperation(false);
                }
            }

        });
    }
    /**
     * Both inputs and both range texts are cleared whatever the status is. status only switches
     * whether the controls can be used.
     */
    private void setIsOperation(boolean status) {
        itemInsured.setRightText("");
        itemInsured.setClickable(status);
        edBase.setEnabled(status);
        edBase.setText("");
        tvBaseRange.setText("基数范围：自动");
        tvBaseRangeTwo.setText("基数范围：自动");
        itemThree.setEnabled(status);
        edBaseTwo.setText("");
        btnCommit.setEnabled(status);
    }
    /**
     * 按名称去除重复项
     *
     * @param list 原集合，会被直接修改
     * @return 去重后的同一集合
     */
    public static List<NatureEntry> removeDuplicate(List<NatureEntry> list) {
        // 外层循环，依次取出集合中的每一个元素
        for (int i = 0; i < list.size() - 1; i++) {
            // 内层循环从最后一个元素向前比较重复数据
            for (int j = list.size() - 1; j > i; j--) {
                // 内层元素与外层循环取出的元素名称一样就把内层元素删除
                if (list.get(j).getName().equals(list.get(i).getName())) {
                    // The inner loop walks backward from the end, so removing index j never shifts
                    // an index still to be checked, and the first occurrence of each name is kept.
                    // Example: [A, B, A, C, B] becomes [A, B, C, B] at i=0, then [A, B, C] at i=1.
                    list.remove(j);
                }
            }
        }

        // 返回的集合就是删除后的集合
        return list;
    }

    /**
     * 社保类型
     */
    private void showNatureDialog() {
        // position indexes natureEntries. Changing the insurance type leaves the fund options and
        // fund bounds as they are.
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择社保类型")
                .setData(natureEntries)
                .setCancel(true)
                .setListener(position -> {
                    // Choosing an insurance type updates the label, range text, and the maxSbBase,
                    // minSbBase and sbCode used for validation and submission.
                    itemInsured.setRightText(natureEntries.get(position).getName());
                    // These bounds replace the ones from getBase and are the ones the submit
                    // checks use.
                    maxSbBase = natureEntries.get(position).getMaxBase();
                    minSbBase = natureEntries.get(position).getMinBase();
                    sbCode = natureEntries.get(position).getCode();
                    entry.setSbCode(sbCode);
                    tvBaseRange.setText("基数范围：" + natureEntries.get(position).getMinBase() + "-" + natureEntries.get(position).getMaxBase());
                }).show();

    }
    /**
     * 比例
     */
    private void showProportionDialog() {
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择缴纳比例")
                .setData(natureEntriesNew)
                .setCancel(true)
                .setListener(position -> {
                    // position indexes natureEntriesNew. It is stored so that submit can send it
                    // together with the serialized list.
                    scalePosition = position;
                    itemThree.setRightText(natureEntriesNew.get(position).getName());
                    gjjCode = natureEntriesNew.get(position).getCode();
                    maxGjjBase = natureEntriesNew.get(position).getMaxBase();
                    minGjjBase = natureEntriesNew.get(position).getMinBase();
                    // The range text is built from the same bounds the submit branch checks,
                    // before any rounding.
                    tvBaseRangeTwo.setText("基数范围：" + minGjjBase + "-" + maxGjjBase);
                    scalePosition = position;
                    entry.setGjjCode(gjjCode);
                    entry.setProportion(natureEntriesNew.get(position).getName());
                }).show();

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception can leave onClick, which
        // declares none.
        throw (T) thrown;
    }

    /**
     * Carries {activity, view, join point} from onClick to the aspect.
     */
    public static class AjcClosure1 extends AroundClosure {


        public AjcClosure1(Object[] args) {

            super(args);

        }

        public Object run(Object[] args) {

            // run ignores its parameter and uses the captured arguments, copied into a new array,
            // to call onClick_aroundBody0. It returns null because onClick is void.
            Object[] state = new Object[this.state.length];

            System.arraycopy(this.state, 0, state, 0, state.length);

            OneGoldCalculationActivity.onClick_aroundBody0((OneGoldCalculationActivity) state[0], (View) state[1], (JoinPoint) state[2]);

            return null;

        }

    }
}
