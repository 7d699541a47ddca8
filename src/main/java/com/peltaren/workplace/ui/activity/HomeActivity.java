/*
 * Builds the bottom navigation menu and its pages together in loadTabs. loadTabs runs once from
 * initData and again whenever a RONGCloudWrap event arrives on the global EventBus. Each page that
 * resolves to a Fragment gets a menu item whose id is its index in mFragments.
 * onNavigationItemSelected therefore passes the item id straight to switchFragment, which shows
 * that index and hides the rest. The EventBus subscription starts in initData and ends in
 * onDestroy.
 */
package com.peltaren.workplace.ui.activity;

import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.RouterFragmentPath;
import com.peltaren.home.fragment.jobwanted.HomeFragment;
import com.peltaren.manager.EventBusManager;
import com.peltaren.workplace.R;
import com.peltaren.wrap.RONGCloudWrap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页: the launcher. Hosts the tab pages of the modules; the first tab is the home page
 * (HomeFragment) for every account, the others are fetched through ARouter. A tab whose page has no
 * route in the build is left out.
 */
@Route(path = "/main/Main")
public final class HomeActivity extends AppActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener {

    private BottomNavigationView mNavigationView;

    /**
     * Pages in menu order; the index of each entry equals the id of the menu item created for it.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initView() {
        mNavigationView = findViewById(R.id.bv_home_navigation);
        mNavigationView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        mNavigationView.setOnNavigationItemSelectedListener(this);
    }

    @Override
    protected void initData() {
        EventBusManager.getInstance().getGlobalEventBus().register(this);
        loadTabs();
    }

    /**
     * Fetches the tab pages and shows the first one.
     */
    private void loadTabs() {
        // paths and titles are parallel arrays: entry i of one belongs to entry i of the other.
        String[] paths = {null, RouterFragmentPath.Message.PAGER_MESSAGE, RouterFragmentPath.Wealth.PAGER_WEALTH,
                RouterFragmentPath.Integral.PAGER_INTEGRAL, RouterFragmentPath.Me.PAGER_MY};
        int[] titles = {R.string.home_nav_index, R.string.home_nav_message, R.string.home_nav_wealth,
                R.string.home_nav_integral, R.string.home_nav_me};

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Pages from an earlier load are removed in the same transaction that adds the new ones,
        // so a reload does not stack duplicate fragments in the container.
        for (Fragment fragment : mFragments) {
            transaction.remove(fragment);
        }
        mFragments.clear();
        Menu menu = mNavigationView.getMenu();
        menu.clear();
        for (int i = 0; i < paths.length; i++) {
            // the home page has no route of its own
            Object page = paths[i] == null ? new HomeFragment() : ARouter.getInstance().build(paths[i]).navigation(this);
            if (page instanceof Fragment) {
                // The id comes from the count of pages added so far, not from i, so ids stay 0, 1,
                // 2 with no gaps; if the message route yields no Fragment, the wealth tab gets id
                // 1.
                menu.add(Menu.NONE, mFragments.size(), Menu.NONE, titles[i]);
                mFragments.add((Fragment) page);
                // Every page is added hidden; switchFragment reveals exactly one afterwards.
                transaction.add(R.id.fl_home_container, (Fragment) page).hide((Fragment) page);
            }
        }
        // Runs the removals and adds at once instead of queuing them for a later pass of the main
        // thread.
        transaction.commitNowAllowingStateLoss();
        // With no pages there is nothing to select or show.
        if (!mFragments.isEmpty()) {
            mNavigationView.setSelectedItemId(0);
            switchFragment(0);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true lets the bar mark the tapped item as selected.
        switchFragment(item.getItemId());
        return true;
    }

    private void switchFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == position) {
                transaction.show(mFragments.get(i));
            } else {
                transaction.hide(mFragments.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * A sign-in or an enterprise attestation changed the account: the tabs follow the new type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChanged(RONGCloudWrap wrap) {
        loadTabs();
    }

    @Override
    protected void onDestroy() {
        EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        super.onDestroy();
    }
}
