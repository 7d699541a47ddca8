/*
 * Builds the same bottom grid dialog, but for the subcategories of one parent, and hands the
 * parent id back along with the choice. setId records the parent id, then either restores the list
 * from a JSON string or, when that string is null or empty, requests the parent's subcategories
 * and flags the first one. A tap moves the single selection flag, serializes the list, passes id,
 * parent id, name and JSON to the listener and closes the dialog.
 */
package com.peltaren.module_shopping_mall.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;

import com.selnoto.entry.request.FileClassifyReq;
import com.selnoto.myapi.shopmail.StoreCategoryListSubcategoryApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.adapter.FileClassifyAdapter;
import com.peltaren.widget.layout.WrapRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class ClassifySmallDialog {
    public static final class Builder extends BaseDialog.Builder<ClassifySmallDialog.Builder> {

        /**
         * Index of the last tapped item. The click handler assigns it right before reading it.
         */
        private int checkPosition=0;
        private TitleBar title;
        private SmartRefreshLayout refreshLayout;
        private WrapRecyclerView recyclerView;
        private StatusLayout statusLayout;
        private FileClassifyAdapter adapter;
        private OnConfirmClickListener listener;
        /**
         * Parent id from setId, passed unchanged as the second callback argument.
         */
        private String fatherId;
        /**
         * The click handler both writes and reads this serialized list, and nothing else does.
         */
        private String json;
        public Builder(Context context) {
            super(context);
            // The layout has to be set first, because the lookups below search inside it.
            setContentView(R.layout.dialog_classify);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            recyclerView = findViewById(R.id.recyclerView);
            refreshLayout = findViewById(R.id.refresh);
            statusLayout = findViewById(R.id.status_layout);
            title = findViewById(R.id.title);
            refreshLayout.setEnableLoadMore(false);
            // Pull-to-refresh and load-more are both off, because the list is filled only once.
            refreshLayout.setEnableRefresh(false);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
            adapter = new FileClassifyAdapter(getContext());
            recyclerView.setAdapter(adapter);
            title.setTitle("选择详细分类");
            adapter.setOnItemsClickListener(position -> {
                // With four items and a tap on index 2, the loop leaves only item 2 flagged and
                // stores 2 in checkPosition.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (i==position){
                        checkPosition = position;
                        adapter.getItem(i).setSelect(true);
                    }else {
                        adapter.getItem(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
              // The JSON keeps the flags, so passing it back as data to setId restores this
              // selection without a request.
              json = new Gson().toJson(adapter.getData());
                // The listener must be set before the first tap.
                listener.onConfirm(adapter.getItem(checkPosition).getId(),fatherId,adapter.getItem(checkPosition).getName(),json);
                dismiss();
            });
            title.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {

                }

                @Override
                public void onTitleClick(View v) {

                }

                @Override
                public void onRightClick(View v) {
                    // Closes the dialog without calling the listener.
                    dismiss();
                }
            });
        }

        /**
         * fatherId is stored before the branch, so the callback reports it even when the list
         * comes from JSON and no request is made. The id is sent to the server only when data is
         * null or empty.
         */
        public Builder setId(String id,String data) {
            fatherId=id;
            if (TextUtils.isEmpty(data)){
                getData(id);
            }else {
                List<FileClassifyReq> list =   new Gson().fromJson(data, new TypeToken<List<FileClassifyReq>>() {
                }.getType());
                adapter.setData(list);
            }
            return this;
        }

        private void getData(String id){
            // The parent id goes into the subcategory request. The context must implement both
            // LifecycleOwner and OnHttpListener for these casts.
            EasyHttp.post((LifecycleOwner) getContext()).api(new StoreCategoryListSubcategoryApi().setId(id)).request(new HttpCallback<HttpData<List<FileClassifyReq>>>((OnHttpListener) getContext()) {
                @Override
                public void onSucceed(HttpData<List<FileClassifyReq>> result) {
                    List<FileClassifyReq> data = result.getData();
                    // Flags only the first subcategory, which agrees with checkPosition starting
                    // at 0.
                    for (int i = 0; i < data.size(); i++) {
                        if (i==0){
                            data.get(i).setSelect(true);
                        }else {
                            data.get(i).setSelect(false);
                        }
                    }
                    adapter.setData(data);
                }
            });
        }
        public Builder setListener(OnConfirmClickListener listener) {
            this.listener = listener;
            return this;
        }

        public interface OnConfirmClickListener {
            /**
             * 点击确定时回调
             *
             * @param id id
             */
            void onConfirm(String id,String fatherId, String name,String json);

        }
    }
}
