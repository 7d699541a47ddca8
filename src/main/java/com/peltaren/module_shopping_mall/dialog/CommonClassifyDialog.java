/*
 * Builds a bottom dialog with two panes: a list of top-level categories and a three-column grid of
 * the selected category's subcategories. Tapping a top-level item moves its selection flag and
 * requests that item's subcategories, which replace the grid. Tapping a grid item only moves the
 * grid's flag. The confirm button reports both selected names and both lists as JSON; the reset
 * button reports a fixed label with empty strings. Passing both JSON strings back to setData
 * restores the two panes without requests, while an empty one makes the dialog load everything
 * again.
 */
package com.peltaren.module_shopping_mall.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoto.entry.request.FileClassifyReq;
import com.selnoto.myapi.shopmail.StoreCategoryListBigCategoryApi;
import com.selnoto.myapi.shopmail.StoreCategoryListSubcategoryApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.adapter.ClassifySubclassAdapter;
import com.peltaren.module_shopping_mall.adapter.CommonClassifyAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.shape.view.ShapeTextView;

import java.util.List;

public class CommonClassifyDialog {
    public static final class Builder extends BaseDialog.Builder<CommonClassifyDialog.Builder> {

        private TitleBar title;
        private RecyclerView readerViewMenu;
        private RecyclerView readerViewContent;
        private LinearLayout lyControl;
        private ShapeTextView tvReset;
        private ShapeTextView tvConfirm;
        /**
         * Index of the selected top-level item. A menu tap sets it, and setData restores it.
         */
        private int checkPosition = 0;
        /**
         * Index of the selected subcategory. A grid tap sets it, setData restores it, and it goes
         * back to 0 whenever a new subcategory list arrives.
         */
        private int checkChildPosition = 0;
        private ClassifySubclassAdapter adapter;
        private CommonClassifyAdapter menuAdapter;
        /**
         * Public, but setListener assigns it. Both buttons call it.
         */
        public OnConfirmClick onConfirmClick;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_common_classify);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            // initView finds views in the layout, so it has to run after setContentView.
            initView();
        }

        public Builder setData(String menusData, String childrenData) {
            // Restoring needs both strings. If either is null or empty, both lists are requested
            // again and the other string is ignored. Reset sends empty strings, so a caller that
            // stores them gets a fresh load next time.
            if (TextUtils.isEmpty(menusData) || TextUtils.isEmpty(childrenData)) {
                getData();
            } else {
                List<FileClassifyReq> menuslist = new Gson().fromJson(menusData, new TypeToken<List<FileClassifyReq>>() {
                }.getType());

                List<FileClassifyReq> childlist = new Gson().fromJson(childrenData, new TypeToken<List<FileClassifyReq>>() {
                }.getType());
                menuAdapter.setData(menuslist);
                adapter.setData(childlist);
                // Confirm reads the stored indexes, so they follow the restored selection.
                for (int i = 0; i < menuslist.size(); i++) {
                    // For flags false, true, false this leaves checkPosition at 1. If several
                    // flags are true, the last one wins; if none is, the index keeps its previous
                    // value.
                    if (menuslist.get(i).isSelect()) {
                        checkPosition = i;
                    }
                }
                for (int i = 0; i < childlist.size(); i++) {
                    if (childlist.get(i).isSelect()) {
                        checkChildPosition = i;
                    }
                }
            }
            return this;
        }

        public Builder setListener(OnConfirmClick onConfirmClick) {
            this.onConfirmClick = onConfirmClick;
            return this;
        }

        private void initView() {
            title = findViewById(R.id.title);
            readerViewMenu = findViewById(R.id.reader_view_menu);
            readerViewContent = findViewById(R.id.reader_view_content);
            lyControl = findViewById(R.id.ly_control);
            tvReset = findViewById(R.id.tv_reset);
            tvConfirm = findViewById(R.id.tv_confirm);
            menuAdapter = new CommonClassifyAdapter(getContext());
            readerViewMenu.setAdapter(menuAdapter);
            // Three-column grid for the subcategory pane.
            readerViewContent.setLayoutManager(new GridLayoutManager(getContext(), 3));
            adapter = new ClassifySubclassAdapter(getContext());
            readerViewContent.setAdapter(adapter);
            adapter.setOnItemsClickListener(position -> {
                // A grid tap only updates the flags and the index. Nothing is reported until
                // confirm is tapped.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (i == position) {
                        checkChildPosition = position;
                        adapter.getItem(i).setSelect(true);
                    } else {
                        adapter.getItem(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            });
            menuAdapter.setOnItemsClickListener(position -> {
                // The item is captured before the loop, and its id drives the subcategory request
                // below.
                FileClassifyReq item = menuAdapter.getItem(position);
                for (int i = 0; i < menuAdapter.getCount(); i++) {
                    if (i == position) {
                        checkPosition = position;
                        menuAdapter.getItem(i).setSelect(true);
                    } else {
                        menuAdapter.getItem(i).setSelect(false);
                    }
                }
                menuAdapter.notifyDataSetChanged();
                // The grid keeps showing the previous subcategories until this request answers.
                getChildData(item.getId());
            });
            title.setTitle("全部分类");
            // Reads both adapters at the stored indexes, and does nothing while either list is
            // still empty. The listener must be set before confirm or reset is tapped.
            tvConfirm.setOnClickListener(v -> {
                if (menuAdapter.getCount() == 0 || adapter.getCount() == 0) {
                    return;
                }
                String name = menuAdapter.getItem(checkPosition).getName();
                // Both lists are serialized with their flags, so handing them back to setData
                // restores both selections.
                String menuData = new Gson().toJson(menuAdapter.getData());
                String childName = adapter.getItem(checkChildPosition).getName();
                String childData = new Gson().toJson(adapter.getData());
                onConfirmClick.onConfirm(name, menuData, childName, childData);
                dismiss();
            });
            tvReset.setOnClickListener(v -> {
                // Sends a fixed label and three empty strings without reading either list, then
                // closes the dialog.
                onConfirmClick.onConfirm("全部分类", "", "", "");
                dismiss();
            });
        }


        private void getData() {
            // The context must implement both LifecycleOwner and OnHttpListener for these casts.
            EasyHttp.post((LifecycleOwner) getContext()).api(new StoreCategoryListBigCategoryApi()).request(new HttpCallback<HttpData<List<FileClassifyReq>>>((OnHttpListener) getContext()) {
                @Override
                public void onSucceed(HttpData<List<FileClassifyReq>> result) {
                    List<FileClassifyReq> data = result.getData();
                    // Flags the first top-level item, in line with checkPosition starting at 0.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == 0) {
                            data.get(i).setSelect(true);
                        } else {
                            data.get(i).setSelect(false);
                        }
                    }
                    menuAdapter.setData(data);
                    // An empty list leaves the grid unloaded. Otherwise the first item's
                    // subcategories load at once, matching its flag.
                    if (!data.isEmpty()) {
                        getChildData(data.get(0).getId());
                    }
                }
            });
        }

        private void getChildData(String id){
            // Each call replaces the whole grid with the subcategories of the given id.
            EasyHttp.post((LifecycleOwner) getContext()).api(new StoreCategoryListSubcategoryApi().setId(id)).request(new HttpCallback<HttpData<List<FileClassifyReq>>>((OnHttpListener) getContext()) {
                @Override
                public void onSucceed(HttpData<List<FileClassifyReq>> result) {
                    List<FileClassifyReq> data = result.getData();
                    // The fixed entry goes in at index 0 before the loop, so it is the one flagged
                    // and every server item moves up one index.
                    data.add(0,new FileClassifyReq("888","888","全部","",false));
                    for (int i = 0; i < data.size(); i++) {
                        if (i == 0) {
                            data.get(i).setSelect(true);
                        } else {
                            data.get(i).setSelect(false);
                        }
                    }
                    // the freshly loaded list starts with its first entry selected
                    checkChildPosition = 0;
                    adapter.setData(data);
                }
            });
        }

        public interface OnConfirmClick {
            /**
             * 点击确定时回调
             *
             * @param menuName 名称
             */
            void onConfirm(String menuName, String menuData, String childName, String childData);
        }
    }
}
