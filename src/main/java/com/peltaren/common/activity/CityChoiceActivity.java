/*
 * Lets the user pick a province, a city and an area from three linked columns loaded by one POST
 * request, then hands the choice back to the calling activity. initData shows a loading state and
 * fetches the tree. On success the top-level list fills the first column, and the first entry of
 * each level is marked selected, cascading into the second and third columns. A tap in a column
 * marks only that row as selected, stores its index, and refills every column to its right from
 * the tapped row's children, resetting their indexes to zero. Confirm reads the three stored
 * indexes, packs names, codes and positions into a request object, sets it as the result and
 * finishes.
 */
package com.peltaren.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selnoto.entry.request.CityChoiceSelectReq;
import com.selnoto.entry.response.Level3CityResp;
import com.peltaren.common.R;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.adapter.AreaAdapter;
import com.peltaren.common.adapter.CityAdapter;
import com.peltaren.common.adapter.ProvinceAdapter;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.city.SelectCityApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

public class CityChoiceActivity extends AppActivity implements StatusAction {

    private WrapRecyclerView recyclerViewOne;
    private WrapRecyclerView recyclerViewThree;
    private WrapRecyclerView recyclerViewTwo;
    private ProvinceAdapter adapterOne;
    private CityAdapter adapterTwo;
    private AreaAdapter adapterThree;
    private TextView tvClear;
    private TextView tvConfirm;
    private StatusLayout statusLayout;
    /**
     * These indexes point into the lists the columns show now. Every refill of a column to the
     * right resets its index to 0, which matches the row marked selected there, so the stored
     * positions and the visible marks stay in step.
     */
    private int checkProvincePosition = 0;
    private int checkCityPosition = 0;
    private int checkAreaPosition = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_choice;
    }

    /**
     * Request code 0x7c identifies this screen in the caller's onActivityResult, where the choice
     * arrives as extra "selectCity" with RESULT_OK.
     */
    public static void startForResult(Activity act) {
        act.startActivityForResult(new Intent(act, CityChoiceActivity.class), 0x7c);
    }
    @Override
    protected void initView() {
        recyclerViewOne = this.findViewById(R.id.recyclerView_one);
        recyclerViewTwo = this.findViewById(R.id.recyclerView_two);
        recyclerViewThree = this.findViewById(R.id.recyclerView_three);
        tvClear = findViewById(R.id.tv_clear);
        tvConfirm = findViewById(R.id.tv_confirm);
        statusLayout = findViewById(R.id.status_layout);
        adapterOne = new ProvinceAdapter(this);
        adapterTwo = new CityAdapter(this);
        adapterThree = new AreaAdapter(this);
        recyclerViewOne.setAdapter(adapterOne);
        recyclerViewTwo.setAdapter(adapterTwo);
        recyclerViewThree.setAdapter(adapterThree);

        tvClear.setText("取消");
        // Province tap: only the tapped row keeps its mark. Its children become the city column
        // with the first city marked, and that city's children become the area column with the
        // first area marked. Example: tapping province 2, whose first city has 5 areas, leaves
        // positions 2, 0, 0 with area 0 marked.
        adapterOne.setOnItemsClickListener(position -> {
            for (int i = 0; i < adapterOne.getData().size(); i++) {
                if (i == position) {
                    checkProvincePosition = position;
                    adapterOne.getData().get(i).setSelect(true);
                } else {
                    adapterOne.getData().get(i).setSelect(false);
                }
            }
            adapterOne.notifyDataSetChanged();

            // If the tapped province has no children, the city column is emptied, and so is the
            // area column below.
            if (adapterOne.getData().get(position).getChildren() != null) {
                List<Level3CityResp> children = adapterOne.getData().get(position).getChildren();
                for (int i = 0; i < children.size(); i++) {
                    if (i == 0) {
                        children.get(i).setSelect(true);
                    } else {
                        children.get(i).setSelect(false);
                    }
                }
                adapterTwo.setData(children);
                checkCityPosition = 0;
            } else {
                adapterTwo.setData(new ArrayList<>());
                checkCityPosition = 0;
            }

            // This reads the city column that was just set, so it must run after the city refill.
            // The emptiness check guards get(0) when the province had no children.
            if (!adapterTwo.getData().isEmpty() && adapterTwo.getData().get(0).getChildren() != null) {
                List<Level3CityResp> children = adapterTwo.getData().get(0).getChildren();
                for (int i = 0; i < children.size(); i++) {
                    if (i == 0) {
                        children.get(i).setSelect(true);
                    } else {
                        children.get(i).setSelect(false);
                    }
                }
                adapterThree.setData(children);
                checkAreaPosition = 0;
            } else {
                adapterThree.setData(new ArrayList<>());
                checkAreaPosition = 0;
            }

        });

        // City tap repeats the province logic one level down. The province index is left as it is,
        // and the area index is reset to 0.
        adapterTwo.setOnItemsClickListener(position -> {
            for (int i = 0; i < adapterTwo.getData().size(); i++) {
                if (i == position) {
                    checkCityPosition = position;
                    adapterTwo.getData().get(i).setSelect(true);
                } else {
                    adapterTwo.getData().get(i).setSelect(false);
                }
            }
            adapterTwo.notifyDataSetChanged();

            // The position comes from the current city list, so this reads the children of the row
            // that was just marked.
            List<Level3CityResp> children = adapterTwo.getData().get(position).getChildren();
            // A city without children empties the area column.
            if (children == null) {
                adapterThree.setData(new ArrayList<>());
                checkAreaPosition = 0;
                return;
            }
            for (int i = 0; i < children.size(); i++) {
                if (i == 0) {
                    children.get(i).setSelect(true);
                } else {
                    children.get(i).setSelect(false);
                }
            }
            adapterThree.setData(children);
            checkAreaPosition = 0;
        });

        // An area tap only moves the mark and the stored index. There is no deeper column to
        // refill.
        adapterThree.setOnItemsClickListener(position -> {
            for (int i = 0; i < adapterThree.getData().size(); i++) {
                if (i == position) {
                    checkAreaPosition = position;
                    adapterThree.getData().get(i).setSelect(true);
                } else {
                    adapterThree.getData().get(i).setSelect(false);
                }
            }
            adapterThree.notifyDataSetChanged();
        });

        // Both text views send their clicks to onClick below, where they are told apart by
        // identity.
        setOnClickListener(tvClear, tvConfirm);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tvClear) {
           CityChoiceActivity.this.finish();
        } else if (view == tvConfirm) {
            CityChoiceSelectReq req = new CityChoiceSelectReq();
            req.setCheckProvincePosition(checkProvincePosition);
            req.setCheckCityPosition(checkCityPosition);
            req.setCheckAreaPosition(checkAreaPosition);
            // Names and codes are read from the lists shown now, indexed by the stored positions.
            // Each position must fall inside its current column list. An empty city or area
            // column leaves its name and code unset.
            req.setCheckProvince(adapterOne.getData().get(checkProvincePosition).getName());
            req.setCheckProvinceCode(adapterOne.getData().get(checkProvincePosition).getCode());
            if (!adapterTwo.getData().isEmpty()) {
                req.setCheckCity(adapterTwo.getData().get(checkCityPosition).getName());
                req.setCheckCityCode(adapterTwo.getData().get(checkCityPosition).getCode());
            }
            if (!adapterThree.getData().isEmpty()) {
                req.setCheckArea(adapterThree.getData().get(checkAreaPosition).getName());
                req.setCheckAreaCode(adapterThree.getData().get(checkAreaPosition).getCode());
            }
            Intent intent = new Intent();
            // The request object travels as an Intent extra, so CityChoiceSelectReq has to be a
            // type that putExtra accepts.
            intent.putExtra("selectCity", req);
            // Cancelling finishes without setting a result, so the caller sees a cancel.
            setResult(RESULT_OK, intent);
            CityChoiceActivity.this.finish();
        }
    }

    @Override
    protected void initData() {
        // The loading state stays until the response arrives. After that, showComplete replaces it
        // for a non-empty list and showEmpty replaces it otherwise.
        showLoading();
        getData();
    }

    private void getData() {
        // The whole three-level tree arrives in this one response. Later taps only read children
        // that are already held by the province and city entries.
        EasyHttp.post(this).api(new SelectCityApi()).request(new HttpCallback<HttpData<List<Level3CityResp>>>(this) {
            @Override
            public void onSucceed(HttpData<List<Level3CityResp>> result) {
                // This size check also guards the get(0) reads below. Example: a response with one
                // province and no children gives one marked province row, empty city and area
                // columns, and all three indexes at 0.
                if (result.getData().size() > 0) {
                    showComplete();
                    // Marking entry 0 matches checkProvincePosition, which starts at 0 and is not
                    // changed by this load.
                    for (int i = 0; i < result.getData().size(); i++) {
                        if (i == 0) {
                            result.getData().get(i).setSelect(true);
                        } else {
                            result.getData().get(i).setSelect(false);
                        }
                    }
                    adapterOne.setData(result.getData());
                    // A first province without children leaves the city column empty.
                    if (adapterOne.getData().get(0).getChildren() != null) {
                        for (int i = 0; i < adapterOne.getData().get(0).getChildren().size(); i++) {
                            if (i == 0) {
                                adapterOne.getData().get(0).getChildren().get(i).setSelect(true);
                            } else {
                                adapterOne.getData().get(0).getChildren().get(i).setSelect(false);
                            }
                        }
                        // The city column shows the first province's children, with their marks
                        // already set above, so the marked city matches checkCityPosition 0.
                        adapterTwo.setData(adapterOne.getData().get(0).getChildren());
                    } else {
                        adapterTwo.setData(new ArrayList<>());
                    }

                    // The area column is filled only when the first city has children. Otherwise
                    // it is set empty.
                    if (!adapterTwo.getData().isEmpty() && adapterTwo.getData().get(0).getChildren() != null) {
                        for (int i = 0; i < adapterTwo.getData().get(0).getChildren().size(); i++) {
                            if (i == 0) {
                                adapterTwo.getData().get(0).getChildren().get(i).setSelect(true);
                            } else {
                                adapterTwo.getData().get(0).getChildren().get(i).setSelect(false);
                            }
                        }
                        // The area column likewise takes the first city's children with entry 0
                        // marked, matching checkAreaPosition 0.
                        adapterThree.setData(adapterTwo.getData().get(0).getChildren());
                    } else {
                        adapterThree.setData(new ArrayList<>());
                    }
                } else {
                    showEmpty();
                }

            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        // Supplies the layout that StatusAction drives for the loading, complete and empty states
        // used in this activity.
        return statusLayout;
    }
}
