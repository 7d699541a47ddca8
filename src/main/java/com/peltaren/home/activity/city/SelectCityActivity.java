/*
 * Shows a searchable, letter-indexed list of cities loaded from SelectSjApi and hands the tapped
 * city back to the calling screen. initView finds the views, shows the loading state and wires the
 * listeners. initData then posts the request, and a successful reply fills allCountries, copies it
 * into selectedCountries and builds the adapter over that copy. Typing in the search box rebuilds
 * selectedCountries from allCountries, and the side bar scrolls to the row the adapter reports for
 * a letter. Tapping a row returns that CityResp in the result Intent and closes the screen.
 */
package com.peltaren.home.activity.city;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.sidebar.CityResp;
import com.peltaren.common.sidebar.SideBar;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.CAdapter;
import com.peltaren.home.api.SelectSjApi;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends AppActivity implements StatusAction {

    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private ClearEditText edContent;
    private TextView tvEsc,tvLetter;
    private SideBar side;
    private CAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Rows on screen: every city right after loading, or the matches for the current search text.
     * It is cleared and refilled in place rather than replaced.
     */
    private ArrayList<CityResp> selectedCountries = new ArrayList<>();
    /**
     * Full list from the last successful reply. The filter always reads from here, so removing
     * search text brings every city back.
     */
    private ArrayList<CityResp> allCountries = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refresh);
        side=findViewById(R.id.side);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        manager = new LinearLayoutManager(this);
        edContent = findViewById(R.id.ed_content);
        tvEsc=findViewById(R.id.tv_esc);
        tvLetter=findViewById(R.id.tv_letter);

        // The status layout covers the list until onSucceed calls showComplete.
        showLoading();
        // The list is loaded once, so both pull gestures are switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvEsc.setOnClickListener(v -> {
            finish();
        });
        recyclerView.setLayoutManager(manager);
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword=s.toString();
                selectedCountries.clear();
                for (CityResp country : allCountries) {
                    // Both sides are lowercased, so the keyword "an" matches both "Nanjing" and
                    // "ANSHAN". An empty keyword is contained in every name, so clearing the box
                    // restores the full list.
                    if (country.getName().toLowerCase().contains(keyword.toLowerCase())) {
                        selectedCountries.add(country);
                    }
                }
                // adapter is only created in onSucceed, so typing before the request succeeds
                // skips the update here.
                if (adapter != null) {
                    adapter.update(selectedCountries);
                }
            }
        });
        // Appends "#" as the last side-bar entry, using the current entry count as its index.
        side.addIndex("#",side.indexes.size());
        side.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Floating label for the letter being touched; onReset hides it again.
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(letter);
                // -1 means no row starts with that letter or the list is not loaded yet; the list
                // then stays where it is.
                int position=adapter == null ? -1 : adapter.getLetterPosition(letter);
                if (position != -1) {
                    // An offset of 0 puts the matched row flush with the top of the list.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
            @Override
            public void onReset() {
                tvLetter.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }


    private void getData(){
        EasyHttp.post(this)
                .api(new SelectSjApi())
                .request(new HttpCallback<HttpData<List<CityResp>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<CityResp>> resp) {
                        showComplete();
                        // Cleared first so that a repeated success replaces the data instead of
                        // appending to it.
                        allCountries.clear();
                        allCountries.addAll(resp.getData());
                        selectedCountries.clear();
                        selectedCountries.addAll(allCountries);
                        // A new adapter is built on each success, and it is bound to
                        // selectedCountries, the list that later filtering refills.
                        adapter = new CAdapter(selectedCountries);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemCityClickListener(cityResp -> setData(cityResp));
                    }
                });
    }

    /**
     * Returns RESULT_OK with the chosen city under the key "selectCity" and closes the screen, so
     * the caller reads it from the result Intent.
     */
    private void setData(CityResp cityResp){
        Intent intent = new Intent();
        intent.putExtra("selectCity", cityResp);
        setResult(RESULT_OK, intent);
        finish();

    }

}
