/*
 * Shows today's earnings. It posts one StoreSgsTodayDataApi request, writes today's integral into
 * tvTodayJf and passes the returned list to a TodayProfitAdapter bound to the RecyclerView.
 * initView must run before initData, because the callback writes into the view and adapter that
 * initView creates.
 */
package com.peltaren.module_shopping_mall.activity.profit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.response.EarningsTodayResp;
import com.selnoto.myapi.shopmail.StoreSgsTodayDataApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.adapter.TodayProfitAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

public class TodayProfitActivity extends AppActivity {

    private AppCompatImageView imgCover;
    private RecyclerView readerView;
    private TodayProfitAdapter adapter;
    private TextView tvTodayJf;

    /**
     * Builds an explicit Intent with no extras, so this screen takes no arguments; MyShopActivity
     * opens it from two different views.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context,TodayProfitActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_profit;
    }

    @Override
    protected void initView() {
        imgCover = findViewById(R.id.img_cover);
        readerView = findViewById(R.id.reader_view);
        adapter = new TodayProfitAdapter(getContext());
        readerView.setAdapter(adapter);
        tvTodayJf = findViewById(R.id.tv_today_jf);
    }

    @Override
    protected void initData() {
        readerView.setAdapter(adapter);
        getTodayJf();
    }

    private void getTodayJf() {
        EasyHttp.post(this)
                .api(new StoreSgsTodayDataApi())
                .request(new HttpCallback<HttpData<EarningsTodayResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<EarningsTodayResp> data) {
                        EarningsTodayResp bean = data.getData();
                        // A null or empty integral shows as a blank, not as zero.
                        tvTodayJf.setText(TextUtils.isEmpty(bean.getToday().getIntegral())?"":bean.getToday().getIntegral());
                        // A null or empty list is skipped, so the adapter keeps whatever rows it
                        // already held instead of being cleared.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            adapter.setData(bean.getData());
                        }
                    }
                });
    }
}
