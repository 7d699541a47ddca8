/*
 * Details screen for an in-cooperation order. start() puts the MissedOrdersEntry into the intent
 * under "entry", and initView reads it back and passes it to two tab fragments, cooperation info
 * and cooperation record. The fragments live in a pager that is linked to the tab layout. When the
 * collapsing toolbar's scrim appears, the title bar becomes opaque white with dark status-bar
 * text, a black back arrow and a title. When the scrim disappears, the bar turns transparent with
 * a white arrow and no title.
 */
package com.selnoto.module_headhunt.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selnoto.entry.response.MissedOrdersEntry;
import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.fragment.common.InCooperationDetailsDataFragment;
import com.selnoto.module_headhunt.fragment.common.InCooperationDetailsRecordFragment;
import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.common.widget.XCollapsingToolbarLayout;
import com.peltaren.widget.layout.NestedViewPager;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;

/**
 * 合作中 综合详情页面
 */
public class InCooperationDetailsActivity extends AppActivity implements XCollapsingToolbarLayout.OnScrimsListener {

    private MissedOrdersEntry entry;
    private StatusLayout statusLayout;
    private XCollapsingToolbarLayout ctlHomeBar;
    private TextView tvStatus;
    private TextView tvTime;
    private Toolbar tbHomeTitle;
    private TitleBar title;
    private TabLayout tlHomeTab;
    private NestedViewPager vpHomePager;

    /**
     * ViewPager 适配器
     */
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_in_cooperation_details;
    }
    public static void start(Context context, MissedOrdersEntry entry) {
        Intent intent = new Intent(context, InCooperationDetailsActivity.class);
        // The key "entry" must match the one read in initView, and the entry must be Serializable
        // to travel as an extra.
        intent.putExtra("entry",entry);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        // This is read before the fragments are built because both of them receive it; it is null
        // if the activity was started without the extra.
        entry = (MissedOrdersEntry) getIntent().getSerializableExtra("entry");

        statusLayout = findViewById(R.id.status_layout);
        ctlHomeBar = findViewById(R.id.ctl_home_bar);
        tvStatus = findViewById(R.id.tv_status);

        tvTime = findViewById(R.id.tv_time);
        tbHomeTitle = findViewById(R.id.tb_home_title);
        title = findViewById(R.id.title);
        tlHomeTab = findViewById(R.id.tl_home_tab);
        vpHomePager = findViewById(R.id.vp_home_pager);

        // ImmersionBar pads the toolbar by the status-bar height so it can sit under a translucent
        // status bar.
        ImmersionBar.setTitleBar(this, tbHomeTitle);
        ctlHomeBar.setOnScrimsListener(this);

        fragmentAdapter = new FragmentPagerAdapter<>(this);
        // Adding order fixes the tab positions, and the indexes 0 and 1 passed to getInstance
        // match those positions.
        fragmentAdapter.addFragment(InCooperationDetailsDataFragment.getInstance(0,entry), "合作信息");
        fragmentAdapter.addFragment(InCooperationDetailsRecordFragment.getInstance(1,entry), "合作记录");

        vpHomePager.setAdapter(fragmentAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles.
        tlHomeTab.setupWithViewPager(vpHomePager);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // shown is true while the scrim is visible, i.e. the header is collapsed. #00ffffff in the
        // else branch has zero alpha, which makes the bar fully transparent.
        if (shown) {
            getStatusBarConfig().statusBarDarkFont(true).init();
            getTitleBar().setLeftIcon(R.drawable.bar_arrows_left_black);
            getTitleBar().setBackgroundColor(Color.parseColor("#ffffff"));
            setTitle("合作中");
        } else {
            getStatusBarConfig().statusBarDarkFont(false).init();
            getTitleBar().setBackgroundColor(Color.parseColor("#00ffffff"));
            getTitleBar().setLeftIcon(R.drawable.bar_arrows_left_white);
            setTitle("");
        }
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Returns the opposite of the base class's status-bar font setting.
        return !super.isStatusBarDarkFont();
    }
}
