/*
 * Builds a bottom dialog that lists a parent's subcategories in a three-column grid; when the list
 * is loaded from the network, a fixed extra entry heads it. setId either restores the list from
 * JSON or requests it for the given id. A tap moves the selection flag, serializes the list,
 * passes the tapped name and the JSON to the listener and dismisses. Unlike the other category
 * dialogs, it sets no title text, adds no close handler and reports no id.
 */
package com.peltaren.module_shopping_mall.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.FileClassifyReq;
import com.selnoto.myapi.shopmail.StoreCategoryListSubcategoryApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.adapter.ClassifySubclassAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

public class ClassifySubclassDialog {
    public static final class Builder extends BaseDialog.Builder<ClassifySubclassDialog.Builder> {
        private TitleBar title;
        private RecyclerView readerView;
        private LinearLayout lyControl;
        private ClassifySubclassAdapter adapter;
        /**
         * Public, but setListener is what assigns it. It must be set before the first tap.
         */
        public Builder.OnConfirmListener onConfirmListener;
        /**
         * Defaults to 0 and is assigned in the click handler just before use.
         */
        private int checkPosition;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_classify_subclass);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            // initView needs the layout from setContentView in order to find its views.
            initView();
        }

        /**
         * The id is used only when data is null or empty, to request the list, and it is not kept.
         */
        public Builder setId(String id, String data) {
            if (!TextUtils.isEmpty(data)){
                List<FileClassifyReq> list =   new Gson().fromJson(data, new TypeToken<List<FileClassifyReq>>() {
                }.getType());
                adapter.setData(list);
            }else {
                getData(id);
            }
            return this;
        }

        public Builder setListener(Builder.OnConfirmListener onConfirmListener) {
            this.onConfirmListener = onConfirmListener;
            return this;
        }

        private void initView() {
            title = findViewById(R.id.title);
            readerView = findViewById(R.id.reader_view);
            lyControl = findViewById(R.id.ly_control);
            // Three columns here, against two in the other single-list dialogs.
            readerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            adapter = new ClassifySubclassAdapter(getContext());
            readerView.setAdapter(adapter);
            adapter.setOnItemsClickListener(position -> {
                // Tapping index 0 selects the prepended entry. Tapping index 3 flags only item 3.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (i == position) {
                        checkPosition = position;
                        adapter.getItem(i).setSelect(true);
                    } else {
                        adapter.getItem(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Because the flags are serialized, passing this string back as data to setId
                // restores the selection.
                String s = new Gson().toJson(adapter.getData());
                // Only the name and the JSON reach the caller.
                onConfirmListener.onConfirm(adapter.getItem(checkPosition).getName(),s);
                dismiss();
            });
        }

        private void getData(String id) {
            // Casts the context to both LifecycleOwner and OnHttpListener, so it must implement
            // the two.
            EasyHttp.post((LifecycleOwner) getContext()).api(new StoreCategoryListSubcategoryApi().setId(id)).request(new HttpCallback<HttpData<List<FileClassifyReq>>>((OnHttpListener) getContext()) {
                @Override
                public void onSucceed(HttpData<List<FileClassifyReq>> result) {
                    List<FileClassifyReq> data = result.getData();
                    // The fixed entry is inserted before the selection loop, so it lands at index
                    // 0 and is the one flagged. Every server item shifts up one index; the first
                    // moves to index 1.
                    data.add(0,new FileClassifyReq("888","888","全部","",false));
                    for (int i = 0; i < data.size(); i++) {
                        if (i == 0) {
                            data.get(i).setSelect(true);
                        } else {
                            data.get(i).setSelect(false);
                        }
                    }
                    adapter.setData(data);
                }
            });
        }


        public interface OnConfirmListener {
            /**
             * 点击确定时回调
             *
             * @param name 名称
             */
            void onConfirm(String name,String json);
        }
    }
}
