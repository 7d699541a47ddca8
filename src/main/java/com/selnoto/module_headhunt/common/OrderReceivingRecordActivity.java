/*
 * Lists order-receiving records for the headhunter id passed as "hid" on four pages: 0 all, 1
 * unprocessed, 2 in progress and 3 completed. A tab row switches between recommended and latest
 * order, and a reward dialog sorts by reward amount. Both controls post an
 * OrderReceivingRecordWrap(latest, aReward) on the global event bus. Each one clears the other's
 * value, so only one sort applies at a time.
 */
package com.selnoto.module_headhunt.common;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selnoto.module_headhunt.R;
import com.selnoto.module_headhunt.fragment.common.OrderReceivingRecordFragment;
import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.manager.EventBusManager;
import com.peltaren.wrap.OrderReceivingRecordWrap;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderReceivingRecordActivity extends AppActivity {
    private TabLayout tabLayout,tabLayoutChild;
    private ViewPager viewPager;
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;
    private TextView tvXsJ,tvCity,tvSort;
    private RelativeLayout ryXsj,ryCity,rySort;
    /**
     * Index of the last reward sort picked in the dialog. It defaults to 0 ("不限"), and the dialog
     * reopens with this entry checked.
     */
    private int checkSortPosition;
    /**
     * latest and aReward are null until a tab or dialog choice sets them. After that they hold ""
     * or a numeric string.
     */
    private String hid,latest,aReward;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_receiving_record;
    }

    /**
     * The caller must supply hid, because initView reads it before creating the fragments.
     */
    public static void start(Context context, String hid) {
        Intent intent = new Intent(context, OrderReceivingRecordActivity.class);
        intent.putExtra("hid",hid);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // This must run before the fragments are built, since every page receives hid.
        hid = getIntent().getStringExtra("hid");
        tabLayoutChild = findViewById(R.id.tab_layout_child);
        tvXsJ = findViewById(R.id.tv_xs_j);
        ryCity = findViewById(R.id.ry_city);
        tvCity = findViewById(R.id.tv_city);
        rySort = findViewById(R.id.ry_sort);
        tvSort = findViewById(R.id.tv_sort);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        fragmentAdapter = new FragmentPagerAdapter<>(this);
        // The first argument is the status page (0 to 3), in the same order as the tab titles
        // taken from this adapter.
        fragmentAdapter.addFragment(OrderReceivingRecordFragment.getInstance(0,hid), "全部");
        fragmentAdapter.addFragment(OrderReceivingRecordFragment.getInstance(1,hid), "未处理");
        fragmentAdapter.addFragment(OrderReceivingRecordFragment.getInstance(2,hid), "处理中");
        fragmentAdapter.addFragment(OrderReceivingRecordFragment.getInstance(3,hid), "已完成");
        viewPager.setAdapter(fragmentAdapter);

        tabLayout.setupWithViewPager(viewPager);

        tabLayoutChild.addTab(tabLayoutChild.newTab().setText("推荐"));
        tabLayoutChild.addTab(tabLayoutChild.newTab().setText("最新"));

        ryXsj = findViewById(R.id.ry_xsj);

        tabLayoutChild.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int select = tab.getPosition();
                // Position 0 ("推荐") sends an empty latest, and position 1 ("最新") sends "1".
                switch (select){
                    case 0:
                        latest = "";
                        break;
                    case 1:
                        latest = "1";
                        break;
                }
                // Choosing a tab drops any reward sort, so the post carries only the tab's order.
                aReward = "";
                EventBusManager.getInstance().getGlobalEventBus().post(OrderReceivingRecordWrap.getInstance(latest,aReward));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Only the reward row opens a dialog. The city and sort views found above get no listener
        // here.
        ryXsj.setOnClickListener(view -> showSortDialog());

    }

    private void showSortDialog() {
        List<NatureEntry> list = new ArrayList<>();
        list.add(new NatureEntry("0", "不限", true));
        list.add(new NatureEntry("1", "悬赏金从高到低", false));
        list.add(new NatureEntry("2", "悬赏金从低到高", false));
        // Rewrites the selected flags so that only the remembered position is checked. This
        // overrides the default true set on "不限".
        for (int i = 0; i < list.size(); i++) {
            if (i == checkSortPosition) {
                list.get(i).setSelect(true);
            } else
                list.get(i).setSelect(false);
        }

        new NatureDialog.Builder<>(getContext()).
                setTitle("请选择排序规则")
                .setData(list)
                .setCancel(true)
                .setListener(checkSortPosition -> {
                    // Clearing latest makes the reward sort replace the tab sort in the post.
                    latest = "";
                    this.checkSortPosition = checkSortPosition;
                    // Dialog position 0 ("不限") sends no reward sort; the others send their
                    // entry's id, "1" high to low and "2" low to high.
                    switch (checkSortPosition) {
                        case 0:
                            aReward = "";
                            break;
                        case 1:
                            aReward = "1";
                            break;
                        case 2:
                            aReward = "2";
                            break;
                    }
                    EventBusManager.getInstance().getGlobalEventBus().post(OrderReceivingRecordWrap.getInstance(latest,aReward));
                })
                .show();

    }

    @Override
    protected void initData() {

    }
}
