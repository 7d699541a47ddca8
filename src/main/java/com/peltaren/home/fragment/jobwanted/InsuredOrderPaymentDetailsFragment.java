/*
 * Shows a payment-details table whose column header and every content row scroll sideways
 * together. A horizontal RecyclerView holds the column titles, and a vertical RecyclerView holds
 * the rows, each with its own horizontal scroll view. The header scroll view's position is copied
 * into the adapter's offestX and pushed to every cached row holder. The vertical scroll listener
 * re-applies that offset as rows move, and touches on a row come back through onScroll to the
 * header. initView must run before initData, since initData fills the two adapters that initView
 * creates.
 */
package com.peltaren.home.fragment.jobwanted;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.common.base.AppFragment;
import com.peltaren.home.R;
import com.peltaren.home.adapter.InsuredOrderPaymentDetailsAdapter;
import com.peltaren.home.adapter.InsuredOrderPaymentDetailsTitleAdapter;
import com.peltaren.home.entry.InsuredOrderPaymentDetailsGroupEntry;
import com.peltaren.widget.view.CustomHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class InsuredOrderPaymentDetailsFragment extends AppFragment implements InsuredOrderPaymentDetailsAdapter.OnContentScrollListener{

    /**
     * Horizontal list of column titles; the content list below holds one row per group entry.
     */
    private RecyclerView recyclerViewOne;
    private RecyclerView recyclerView;
    private CustomHorizontalScrollView horScrollview;
    /**
     * Column titles and row values are parallel lists: the value at index i of content sits under
     * the title at index i of topTabs, so both hold seven items here.
     */
    private List<String> topTabs = new ArrayList<>();
    private List<InsuredOrderPaymentDetailsGroupEntry> entries = new ArrayList<>();
    private List<String> content = new ArrayList<>();
    private InsuredOrderPaymentDetailsAdapter adapter;
    private InsuredOrderPaymentDetailsTitleAdapter titleAdapter;

    /**
     * Creates the fragment with the page index stored in its arguments under the "position" key.
     */
    public static InsuredOrderPaymentDetailsFragment getInstance(int page) {

        InsuredOrderPaymentDetailsFragment fragment = new InsuredOrderPaymentDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insured_order_payment_details;
    }

    @Override
    protected void initView() {
        recyclerViewOne = findViewById(R.id.rv_tab_right);
        recyclerView = findViewById(R.id.recycler_content);
        horScrollview = findViewById(R.id.hor_scrollview);

        LinearLayoutManager manager = new LinearLayoutManager(getAttachActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewOne.setLayoutManager(manager);

        titleAdapter = new InsuredOrderPaymentDetailsTitleAdapter(getAttachActivity());
        recyclerViewOne.setAdapter(titleAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        recyclerView.setHasFixedSize(true);
        adapter = new InsuredOrderPaymentDetailsAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        // Touch events on a row come back to this fragment through onScroll, which hands them to
        // the header scroll view.
        adapter.setOnContentScrollListener(this);

        // Keep every row's horizontal scroll in sync with the shared offset while scrolling vertically
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A null cache is skipped, so scrolling before any rows exist does nothing.
                List<InsuredOrderPaymentDetailsAdapter.ViewHolder> viewHolderCacheList = adapter.getViewHolderCacheList();
                if (viewHolderCacheList == null) {
                    return;
                }
                int size = viewHolderCacheList.size();
                for (int i = 0; i < size; i++) {
                    // Each row is set to the stored absolute offset rather than moved by a delta,
                    // so a row that shows up at another position snaps back into line; with
                    // offestX at 120, every cached row ends at x = 120.
                    viewHolderCacheList.get(i).horItemScrollview.scrollTo(adapter.getOffestX(), 0);
                }
            }
        });

        horScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrollChange(CustomHorizontalScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The offset is stored before the loop so that the vertical scroll listener, and
                // any rows handled later, read the same value.
                adapter.offestX = scrollX;
                List<InsuredOrderPaymentDetailsAdapter.ViewHolder> viewHolderCacheList = adapter.getViewHolderCacheList();
                if (viewHolderCacheList == null) {
                    return;
                }
                int size = viewHolderCacheList.size();
                for (int i = 0; i < size; i++) {
                    viewHolderCacheList.get(i).horItemScrollview.scrollTo(scrollX, 0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        topTabs.add("工伤");
        topTabs.add("伤残");
        topTabs.add("医疗");
        topTabs.add("住院津贴");
        topTabs.add("误工");
        topTabs.add("/");
        topTabs.add("总计");
        titleAdapter.setData(topTabs);


        content.add("3457.00");
        content.add("3457.00");
        content.add("3457.00");
        content.add("3457.00");
        content.add("3457.00");
        content.add("-");
        content.add("3457.00");


        // A single group entry pairs the row label with the seven values, one per column.
        entries.add(new InsuredOrderPaymentDetailsGroupEntry("1-4类价格", content));
        adapter.setData(entries);
    }

    @Override
    public void onScroll(MotionEvent event) {
        if (horScrollview != null) {
            horScrollview.onTouchEvent(event);
        }
    }
}
