/*
 * Shows a grouped city list using the same layout and request as the plain city picker, but parses
 * the reply as a list of GroupCity. initView builds the adapter over the empty arrayList before
 * any data exists, then shows the loading state. When the request succeeds, onSucceed adds the
 * reply to that same list and tells the adapter to redraw. The side bar here shows the touched
 * letter in tvLetter and hides it again on reset. setData places a CityResp in the result Intent
 * under "selectCity" and finishes.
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
import com.peltaren.home.adapter.GroupSelectCityAdapter;
import com.peltaren.home.api.SelectSjApi;
import com.peltaren.home.entry.GroupCity;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectNewCityActivity extends AppActivity implements StatusAction {

    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private WrapRecyclerView recyclerView;
    private ClearEditText edContent;
    private TextView tvEsc,tvLetter;
    private SideBar side;
    private GroupSelectCityAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Passed to the adapter at construction. onSucceed adds to this list and then only calls
     * notifyDataChanged, so the reply reaches the screen through this one instance.
     */
    private ArrayList<GroupCity> arrayList = new ArrayList<>();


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
        edContent = findViewById(R.id.ed_content);
        tvEsc=findViewById(R.id.tv_esc);
        tvLetter=findViewById(R.id.tv_letter);

        // The status layout covers the list until onSucceed calls showComplete.
        showLoading();
        // The list is loaded once, so refresh and load-more are switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvEsc.setOnClickListener(v -> {
            finish();
        });
        // Created before the request starts, so the adapter already exists whenever onSucceed
        // runs.
        adapter = new GroupSelectCityAdapter(this, arrayList);
        recyclerView.setAdapter(adapter);
        manager = new LinearLayoutManager(getActivity());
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
            }
        });
        // Appends "#" as the last side-bar entry, using the current entry count as its index.
        side.addIndex("#",side.indexes.size());
        side.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Shows the touched letter in the floating label until onReset hides it.
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(letter);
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
                .request(new HttpCallback<HttpData<List<GroupCity>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<GroupCity>> resp) {
                        showComplete();
                        // The reply is appended without clearing the list first, so each success
                        // adds its rows after any rows already present.
                        arrayList.addAll(resp.getData());
                        adapter.notifyDataChanged();
                    }
                });
    }



    /**
     * Returns RESULT_OK with the given city under the key "selectCity", matching the key used by
     * the plain city picker, and closes the screen.
     */
    private void setData(CityResp cityResp){
        Intent intent = new Intent();
        intent.putExtra("selectCity", cityResp);
        setResult(RESULT_OK, intent);
        finish();

    }

}
