/*
 * Runs a PoiSearch for the trimmed text each time the search box changes, clears the list when the
 * text is empty, and shows the first page of up to 20 results once the answer for the still
 * current keyword arrives. Tapping a row finishes with RESULT_OK and the row's coordinates and
 * title as extras.
 */
package com.peltaren.common.poi;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.peltaren.common.R;
import com.peltaren.common.adapter.PoiSearchAdapter;
import com.peltaren.common.base.AppActivity;
import com.peltaren.widget.view.ClearEditText;

/**
 * Keyword search for a place within the city passed as "city_code"; tapping a result returns its
 * "longitude", "latitude" and "poi" (the place's name) to CommonPoiSearchActivity.
 */
public class CommonSearchLocationActivity extends AppActivity implements PoiSearch.OnPoiSearchListener {

    private ClearEditText edContent;
    private RecyclerView recyclerView;
    private PoiSearchAdapter adapter;
    private String cityCode;
    /**
     * The keyword of the latest search; answers for older keywords are dropped.
     */
    private String keyWord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_search_location;
    }

    @Override
    protected void initView() {
        cityCode = getString("city_code");
        edContent = findViewById(R.id.ed_content);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new PoiSearchAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemsClickListener(position -> {
            PoiItem item = adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("longitude", item.getLatLonPoint().getLongitude());
            intent.putExtra("latitude", item.getLatLonPoint().getLatitude());
            intent.putExtra("poi", item.getTitle());
            // The result is set before finish so the calling screen receives it.
            setResult(RESULT_OK, intent);
            finish();
        });
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text of only spaces clears the list; every other edit starts a new
                // search.
                keyWord = s.toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    adapter.clearData();
                } else {
                    search(keyWord);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void search(String word) {
        // A new PoiSearch is made for every query, with no type filter and cityCode as the city.
        PoiSearch.Query query = new PoiSearch.Query(word, "", cityCode);
        query.setPageSize(20);
        query.setPageNum(1);
        // Results are kept to that city only when a code was passed; with none the search is not
        // limited.
        query.setCityLimit(!TextUtils.isEmpty(cityCode));
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Answers can come back in any order, so each is matched against the current keyword:
        // typing "a" then "ab" quickly drops a late answer for "a".
        if (result == null || result.getQuery() == null
                || !TextUtils.equals(result.getQuery().getQueryString(), keyWord)) {
            return;
        }
        adapter.setKeyWord(keyWord);
        adapter.setData(result.getPois());
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }
}
