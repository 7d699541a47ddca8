/*
 * Builds a bottom-anchored dialog that shows top-level categories in a two-column grid and reports
 * the one the user taps. The list comes from a JSON string given to setData or, when that string
 * is null or empty, from a network request whose first entry is marked selected. A tap moves the
 * single selection flag to that item, serializes the whole list back to JSON, hands id, name and
 * JSON to the listener and closes the dialog. If that JSON is passed to setData the next time, the
 * dialog opens with the same item highlighted and sends no request.
 */
package com.peltaren.module_shopping_mall.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;

import com.selnoto.entry.request.FileClassifyReq;
import com.selnoto.myapi.shopmail.StoreCategoryListBigCategoryApi;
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

public class ClassifyDialog {
    public static final class Builder extends BaseDialog.Builder<ClassifyDialog.Builder> {

        /**
         * Index of the tapped item. The click handler assigns it just before reading it, so the
         * callback does not see the starting 0.
         */
        private int checkPosition=0;
        private TitleBar title;
        private SmartRefreshLayout refreshLayout;
        private WrapRecyclerView recyclerView;
        private StatusLayout statusLayout;
        private FileClassifyAdapter adapter;
        private OnConfirmClickListener listener;
        /**
         * Holds the string given to setData until a tap replaces it with the freshly serialized
         * list.
         */
        private String json;
        public Builder(Context context) {
            super(context);
            // The layout must be set before the findViewById calls below, because they look up
            // views inside it.
            setContentView(R.layout.dialog_classify);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            recyclerView = findViewById(R.id.recyclerView);
            refreshLayout = findViewById(R.id.refresh);
            statusLayout = findViewById(R.id.status_layout);
            title = findViewById(R.id.title);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
            // Both pull gestures are off because the list is filled once, with no paging.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            title.setTitle("选择文件分类");
            adapter = new FileClassifyAdapter(getContext());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemsClickListener(position -> {
                // Clears every flag except the tapped one. Tapping index 1 of three items leaves
                // false, true, false.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (i==position){
                        checkPosition = position;
                        adapter.getItem(i).setSelect(true);
                    }else {
                        adapter.getItem(i).setSelect(false);
                    }
                }
                // Redraws every row so the old highlight disappears along with the new one
                // appearing.
                adapter.notifyDataSetChanged();
               // The serialized list carries the new flags, so it reopens with this item
               // highlighted.
               json = new Gson().toJson(adapter.getData());
                // setListener must have been called before any item is tapped.
                listener.onConfirm(adapter.getItem(checkPosition).getId(),adapter.getItem(checkPosition).getName(),json);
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
                    // The right title button closes the dialog without calling the listener. The
                    // left button and the title do nothing.
                    dismiss();
                }
            });
        }

        /**
         * A non-empty string is parsed as a FileClassifyReq list and shown as is, flags included.
         * A null or empty one starts the request instead, and the grid fills when the response
         * arrives.
         */
        public Builder setData(String data) {
            this.json=data;
            if (!TextUtils.isEmpty(data)){
                List<FileClassifyReq> list =   new Gson().fromJson(data, new TypeToken<List<FileClassifyReq>>() {
                }.getType());
                adapter.setData(list);
            }else {
                getData();
            }
            return this;
        }

        private void getData(){
            // The context is cast to both LifecycleOwner and OnHttpListener, so it must implement
            // the two.
            EasyHttp.post((LifecycleOwner) getContext()).api(new StoreCategoryListBigCategoryApi()).request(new HttpCallback<HttpData<List<FileClassifyReq>>>((OnHttpListener) getContext()) {
                @Override
                public void onSucceed(HttpData<List<FileClassifyReq>> result) {
                    List<FileClassifyReq> data = result.getData();
                    // Only index 0 is flagged, which matches the starting value of checkPosition.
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
             */
            void onConfirm(String id,String name,String json);

        }
    }
}
