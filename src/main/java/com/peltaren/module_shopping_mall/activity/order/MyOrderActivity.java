/*
 * Shows the user's orders in two tabs, one for orders not yet rated and one for rated orders, and
 * offers a category filter. Choosing in the classify dialog stores the dialog's selection, updates
 * the button label and posts a MyOrderWrap carrying the subcategory and category on the global
 * event bus. Any subscriber receives that filter; this activity only publishes it.
 */
package com.peltaren.module_shopping_mall.activity.order;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.peltaren.base.FragmentPagerAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.base.AppFragment;
import com.peltaren.manager.EventBusManager;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.dialog.CommonClassifyDialog;
import com.peltaren.module_shopping_mall.fragment.order.MyOrderFragment;
import com.peltaren.wrap.MyOrderWrap;
import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.view.ShapeTextView;

public class MyOrderActivity extends AppActivity {

    private TabLayout tabLayout;
    private ViewPager viewpager;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
    private ShapeTextView tvAllClass;
    /**
     * Selection state returned by the dialog and handed back to it through setData on the next
     * open.
     */
    private String selectJson, selectChildJson;
    /**
     * Filter values posted on the bus; each becomes an empty string when an "all" choice is
     * picked.
     */
    private String kinds, subcategory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewpager = findViewById(R.id.viewpager);
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // The argument 2 builds the "未评星" (not yet rated) tab and 1 builds the "已评星" (rated) tab;
        // the order of the addFragment calls sets the tab order.
        mPagerAdapter.addFragment(MyOrderFragment.getInstance(2), "未评星");
        mPagerAdapter.addFragment(MyOrderFragment.getInstance(1), "已评星");
        viewpager.setAdapter(mPagerAdapter);
        // The tab titles come from the adapter's page titles, which are the strings passed to
        // addFragment.
        tabLayout.setupWithViewPager(viewpager);

        tvAllClass = findViewById(R.id.tv_all_class);
        tvAllClass.setOnClickListener(view -> showClassifyDialog());
    }

    @Override
    protected void initData() {

    }

    /**
     * 分类弹窗
     */
    private void showClassifyDialog() {
        new CommonClassifyDialog.Builder(getContext())
                .setData(selectJson, selectChildJson)
                .setListener((category, selectJson, childCategory, selectChildJson) -> {
                    // The lambda parameters share the field names, so `this.` is needed to store
                    // them.
                    this.selectJson = selectJson;
                    this.selectChildJson = selectChildJson;
                    // Choosing "全部分类" posts an empty category, while the label below still shows
                    // "全部分类".
                    kinds = "全部分类".equals(category) ? "" : category;
                    // Example: picking category A with child "全部" shows "A" and posts subcategory
                    // "" with kinds "A", while picking a named child B shows "B" and posts
                    // subcategory "B"; an empty child behaves like "全部".
                    if (!TextUtils.isEmpty(childCategory)) {
                        if("全部".equals(childCategory)) {
                            tvAllClass.setText(category);
                            subcategory = "";
                        } else {
                            tvAllClass.setText(childCategory);
                            subcategory = childCategory;
                        }
                    } else {
                        tvAllClass.setText(category);
                        subcategory = "";
                    }
                    // Every branch above has set subcategory before this line, so the posted event
                    // always carries the current choice.
                    EventBusManager.getInstance().getGlobalEventBus().post(MyOrderWrap.getInstance(subcategory, kinds,0));
                }).show();
    }
}
