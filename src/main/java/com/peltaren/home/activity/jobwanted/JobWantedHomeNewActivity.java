/*
 * Sets up the job-wanted home screen: it binds the city, sort, filter and add views, sends their
 * clicks to one onClick handler, and links a fragment pager to a sliding tab strip. No fragments
 * are added to the pager in this class, so the tab strip shows only whatever pages the adapter
 * holds. Sorting is offered through a dialog built on demand with a fixed list of options.
 */
package com.peltaren.home.activity.jobwanted;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.activity.CityChoiceActivity;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.common.dialog.customer.NatureDialog;
import com.peltaren.common.entry.NatureEntry;
import com.peltaren.home.R;
import com.peltaren.home.dialog.JobWantedScreenDialog;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class JobWantedHomeNewActivity extends AppActivity {

    private TextView tvCity;
    private TextView tvSort, tvScreen;
    private SlidingTabLayout tabFlowLayout;
    private ViewPager viewPager;
    private ImageView imgAdd;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    private List<String> mTitle = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_wanted_home_new;
    }

    @Override
    protected void initView() {
        tvCity = findViewById(R.id.tv_city);
        tvSort = findViewById(R.id.tv_sort);
        tvScreen = findViewById(R.id.tv_screen);
        tabFlowLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        imgAdd = findViewById(R.id.img_add);
        // All four views share this activity's onClick, which tells them apart by comparing the
        // clicked view by reference.
        setOnClickListener(tvCity,tvScreen,tvSort,imgAdd);

        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // The adapter is set on the pager before the tab strip is bound, because binding reads the
        // pages from the pager's adapter.
        viewPager.setAdapter(mPagerAdapter);
        tabFlowLayout.setViewPager(viewPager);
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Inverts whatever the base activity chooses for the status-bar font, so this screen
        // always uses the opposite setting.
        return !super.isStatusBarDarkFont();
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view){
        // Each branch matches exactly one of the views registered above; a click from any other
        // view falls through and does nothing.
        if (view==tvCity){
            //选城市
            startActivity(CityChoiceActivity.class);
        }else if (view==tvScreen){
            //筛选
            new JobWantedScreenDialog.Builder(this)
                    .show();
        }else if (view==tvSort){
            //排序
            showSortDialog();
        }else if (view==imgAdd){

        }
    }

    /**
     * Builds four sort options keyed "1" to "4": reward high to low, reward low to high, credit
     * score high to low, and credit score low to high.
     */
    private void showSortDialog() {
        List<NatureEntry> list = new ArrayList<>();
        list.add(new NatureEntry("1","悬赏金从高到低"));
        list.add(new NatureEntry("2","悬赏金从低到高"));
        list.add(new NatureEntry("3","信用分从高到低"));
        list.add(new NatureEntry("4","信用分从低到高"));
        // The dialog is rebuilt on every tap from the list above, and the chosen entry is handed
        // to the listener lambda.
        new NatureDialog.Builder<>(getContext())
                .setTitle("请选择排序规则")
                .setData(list)
                .setCancel(true)
                .setListener(data -> {
                })
                .show();
    }


}
