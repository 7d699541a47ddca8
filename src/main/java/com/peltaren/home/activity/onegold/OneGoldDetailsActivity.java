/*
 * Shows the breakdown behind a one-gold order. It parses the calculation JSON kept in entry's
 * osDetail, lists the social-security and housing-fund items in two lists, and derives the
 * per-person monthly cost and the total. entry is set by the generated injector before initData
 * runs.
 */
package com.peltaren.home.activity.onegold;

import android.text.Html;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.SocialSecurityReq;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.utils.BigDecimalUtils;
import com.peltaren.home.R;
import com.peltaren.home.adapter.AccumulationCountResultAdapter;
import com.peltaren.home.adapter.SocialSecurityChildOrderAdapter;
import com.peltaren.home.entry.Calculation;
import com.google.gson.Gson;

import java.util.List;

/**
 * 一金详情
 */
public class OneGoldDetailsActivity extends AppActivity {
    private RecyclerView recyclerViewOne, recyclerViewTwo;
    private TextView tvAllPersonal, tvAllEnterprise, tvCostOne, tvCost, tvService, tvPeopleCount, tvMonthCount, tvAllMoney, tvCostTwo;
    private SocialSecurityChildOrderAdapter adapterOne;//五险一金
    private AccumulationCountResultAdapter adapterTwo;//公积金

    /**
     * Package-private so the generated injector can assign it; it also receives the personal and
     * enterprise totals computed here.
     */
    SocialSecurityReq entry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_gold_details;
    }

    @Override
    protected void initView() {
        recyclerViewOne = findViewById(R.id.recycler_view_one);//五险一金
        recyclerViewTwo = findViewById(R.id.recycler_view_two);//公积金
        tvAllPersonal = findViewById(R.id.tv_all_personal);//个人支付总计
        tvAllEnterprise = findViewById(R.id.tv_all_enterprise);//企业支付总计
        tvCostOne = findViewById(R.id.tv_cost_one);//缴纳费用
        tvCost = findViewById(R.id.tv_cost);//缴纳费用
        tvService = findViewById(R.id.tv_service);//服务费
        tvPeopleCount = findViewById(R.id.tv_people_count);//人员
        tvMonthCount = findViewById(R.id.tv_month_count);//时间
        tvAllMoney = findViewById(R.id.tv_all_money);//总费用
        tvCostTwo = findViewById(R.id.tv_cost_two);//订单总金额


        adapterOne = new SocialSecurityChildOrderAdapter(this);
        recyclerViewOne.setAdapter(adapterOne);
        adapterTwo = new AccumulationCountResultAdapter(this);
        recyclerViewTwo.setAdapter(adapterTwo);
    }

    @Override
    protected void initData() {

        // osDetail must hold JSON with both a shebao and a gongjijin section, because both are
        // dereferenced without checks.
        Calculation calculationBean = new Gson().fromJson(entry.getOsDetail(), Calculation.class);
        List<Calculation.ShebaoBean.ItemsBean> listOne = calculationBean.getShebao().getItems();
        adapterOne.setData(listOne);

        List<Calculation.GongjijinBean.ItemsBeanX> listTwo = calculationBean.getGongjijin().getItems();
        adapterTwo.setData(listTwo);

        // Each fee is rounded before it is added, so the totals shown are sums of rounded values.
        String gjPer = BigDecimalUtils.round(calculationBean.getGongjijin().getEmpFee(),2);
        String sbPer = BigDecimalUtils.round(calculationBean.getShebao().getEmpFee(),2);
        // The personal total is the sum of the two sections' empFee values, and the enterprise
        // total is the sum of their orgFee values.
        entry.setPersonal(BigDecimalUtils.add(gjPer,sbPer,2));

        String gjTot= BigDecimalUtils.round(calculationBean.getGongjijin().getOrgFee(),2);
        String sbTot = BigDecimalUtils.round(calculationBean.getShebao().getOrgFee(),2);

        entry.setEnterprise(BigDecimalUtils.add(gjTot,sbTot,2));

        tvAllPersonal.setText(entry.getPersonal());
        tvAllEnterprise.setText(entry.getEnterprise());

        // Monthly cost per person. For example, personal 100.00 and enterprise 300.00 give 400.00.
        String pr = BigDecimalUtils.add(entry.getPersonal(),entry.getEnterprise(),2);
        String html="<font color='#161616'>缴纳费用（月/人）：</font><font color='#FF971A'>"+pr+"元</font>";
        tvCostOne.setText(Html.fromHtml(html));
        tvCost.setText(pr+"元");
        tvService.setText(entry.getServicePrice()+"元");
        tvPeopleCount.setText(entry.getPeopleList().size()+"人");
        tvCostTwo.setText("订单总金额:"+entry.getMoney()+"元");
        tvMonthCount.setText(entry.getMonthCount()+"月");
        // Total cost is the monthly cost per person times people times months, so 400.00 for 2
        // people over 3 months gives 2400.00. The service charge is not included.
        String totalMoney = BigDecimalUtils.mul(BigDecimalUtils.mul(pr,String.valueOf(entry.getPeopleList().size()),2),entry.getMonthCount(),2);
        tvAllMoney.setText(totalMoney+"元");
    }
}
