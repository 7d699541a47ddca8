/*
 * Lists the user's own uploaded files for one kind, with filters, pull-to-refresh, load-more, a
 * swipe menu with edit and delete, and a multi-select mode. The kind comes from the fragment
 * arguments, while the download, subcategory, time and integral filters arrive as global EventBus
 * events; getData folds all of them into one list request and pages through the results with the
 * inherited page counter. Other events either trigger a refresh or switch the select mode on the
 * loaded rows. Deleting asks for confirmation, calls the delete API and then removes the matching
 * row locally. The fragment registers on the event bus in initView and unregisters in onDestroy.
 */
package com.peltaren.module_shopping_mall.fragment.manager;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnoto.entry.response.CommonBase;
import com.selnoto.entry.response.FileDetailsResp;
import com.selnoto.myapi.shopmail.StoreGoodsDelectApi;
import com.selnoto.myapi.shopmail.StoreGoodsListApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.TitleBarFragment;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.manager.EventBusManager;
import com.peltaren.module_shopping_mall.R;
import com.peltaren.module_shopping_mall.activity.file.UploadFileActivity;
import com.peltaren.module_shopping_mall.adapter.FileManagerAdapter;
import com.peltaren.wrap.FileManagerWrap;
import com.peltaren.wrap.FileManagerWrapScreenWrap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileManagerFragment extends TitleBarFragment implements StatusAction {


    private SmartRefreshLayout refresh;
    private StatusLayout statusLayout;
    private SwipeRecyclerView recyclerView;
    private FileManagerAdapter adapter;


    /**
     * Every row gets the same two right-side items, edit and then delete, so their menu positions
     * are 0 and 1; both take their width from the dp_70 dimension and fill the row height.
     */
    private SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
        SwipeMenuItem editorItem = new SwipeMenuItem(getActivity())
                .setBackground(getResources().getDrawable(R.drawable.shape_editor_bg))
                .setText("编辑")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                .setBackground(getResources().getDrawable(R.drawable.shape_del_bg))
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(editorItem);
        rightMenu.addMenuItem(deleteItem);
    };

    private OnItemMenuClickListener mItemMenuClickListener = (menuBridge, position) -> {
        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
        // Only right-menu clicks are handled, and menuPosition follows the order the items were
        // added in mSwipeMenuCreator.
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            switch (menuPosition) {
                // The edit item only closes the swipe menu.
                case 0:
                    menuBridge.closeMenu();
                    break;
                case 1:
                    FileDetailsResp item = adapter.getData().get(position);
                    // The dialog cannot be cancelled from outside its buttons; only onConfirm
                    // leads to deleteFile with the row's id.
                    new MessageDialog.Builder(getContext())
                            .setTitle("删除文档")
                            .setMessage("确认要删除文档吗?")
                            .setConfirm("确认")
                            .setCancel("取消")
                            .setCancelable(false)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // The item is taken when the menu is clicked, so a reload
                                    // meanwhile does not change which file is deleted.
                                    deleteFile(item.getId());
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    break;
            }
        }
    };

    /**
     * Filter values written by setOnFileManagerWrapScreenWrap; they stay null until the first
     * filter event, and getData sends an empty string for null or empty values.
     */
    private String download;
    private String kind;
    private String subcategory;
    private String time;
    private String integral;
    /**
     * Recomputed from kind at the start of every getData call.
     */
    private String kindStr;

    /**
     * Puts position and kind into the arguments; initView reads kind back.
     */
    public static FileManagerFragment getInstance(int postion, String kind) {
        FileManagerFragment fragment = new FileManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", postion);
        bundle.putString("kind", kind);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_common_recycleview_yanzhenjie;
    }

    @Override
    protected void initView() {
        // Requires the fragment to have been created through getInstance, which is what sets the
        // arguments.
        kind = getArguments().getString("kind");

        refresh = findViewById(R.id.refresh);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The menu listener and creator are set before setAdapter, since SwipeRecyclerView rejects
        // them once an adapter is attached.
        recyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        adapter = new FileManagerAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);

        // The isRegistered check avoids a second register call, which EventBus rejects with an
        // exception.
        if(!EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)){
            EventBusManager.getInstance().getGlobalEventBus().register(this);
        }

        // The loading view stays until the first response switches to the content or the empty
        // view.
        showLoading();

        //点击事件
        adapter.setOnItemClickListener(new FileManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                FileDetailsResp item = adapter.getItem(position);
                // Tapping a row opens UploadFileActivity for that file's sid and uuid.
                UploadFileActivity.start(getContext(), item.getSid(), item.getUuid(), 1);
            }

            @Override
            public void onItemSelectClick(int position) {
                // Flips the row's select flag and then redraws the whole list.
                if(adapter.getItem(position).isSelect()){
                    adapter.getItem(position).setSelect(false);
                }else {
                    adapter.getItem(position).setSelect(true);
                }
                adapter.notifyDataSetChanged();
            }
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the response replace the current rows.
                page = 1;
                getData();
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


    private void getData() {

        // Example: kind null, empty or "全部" (all) sends an empty kind; kind "A" sends "A".
        if (TextUtils.isEmpty(kind)) {
            kindStr = "";
        } else if("全部".equals(kind)){
            kindStr = "";
        }else {
            kindStr = kind;
        }

        // Each filter that is null or empty goes out as an empty string.
        EasyHttp.post(this)
                .api(new StoreGoodsListApi().setDownload(TextUtils.isEmpty(download) ? "" : download)
                        .setKind(kindStr)
                        .setTime(TextUtils.isEmpty(time) ? "" : time)
                        .setSubcategory(TextUtils.isEmpty(subcategory) ? "" : subcategory)
                        .setIntegral(TextUtils.isEmpty(integral) ? "" : integral)
                        .setCurrent(page))
                .request(new HttpCallback<HttpData<CommonBase<FileDetailsResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommonBase<FileDetailsResp>> data) {
                        if (data.getData().getTotal() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            if (page == 1) {
                                adapter.setData(data.getData().getRecords());
                            } else {
                                adapter.addData(data.getData().getRecords());
                            }
                            // Example: with getPages() at 4 and page 2, load-more stays on and
                            // page becomes 3; at page 4 load-more turns off and page stays at 4.
                            if (page >= data.getData().getPages()) {
                                refresh.setEnableLoadMore(false);
                            } else {
                                refresh.setEnableLoadMore(true);
                                page++;
                            }
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Both finish calls run because the request may come from a refresh, a
                        // load-more or a filter event.
                        super.onEnd(call);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });

    }

    /**
    * @desc：全选, 取消
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOnFileManagerWrap(FileManagerWrap fileManagerWrap) {
        // type 1 starts autoRefresh, which goes through onRefresh, so page resets to 1 and the
        // list reloads.
        if (fileManagerWrap.type == 1) {
            refresh.autoRefresh();
        } else {
            // code 1 turns select mode on for each row already in the adapter and any other code
            // turns it off; rows loaded later are not touched by these loops.
            if (fileManagerWrap.code == 1) {
                for(int i = 0; i < adapter.getCount(); i ++){
                    adapter.getItem(i).setOpenSelect(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                for(int i = 0; i < adapter.getCount(); i ++){
                    adapter.getItem(i).setOpenSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
    * @desc：筛选
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOnFileManagerWrapScreenWrap(FileManagerWrapScreenWrap wrapScreenEntity) {
        // All four filters are replaced, so a field missing from the event clears that filter.
        subcategory = wrapScreenEntity.subcategory;
        download = wrapScreenEntity.download;
        time = wrapScreenEntity.time;
        integral = wrapScreenEntity.integral;
        // A "全部" subcategory is sent as an empty value, just like kind in getData.
        if (!TextUtils.isEmpty(subcategory) && "全部".equals(subcategory)) {
            subcategory = "";
        }
        // Back to page 1 so the filtered response replaces the list instead of being appended.
        page = 1;
        getData();
    }

    //删除
    private void deleteFile(String id) {
        EasyHttp.post(this)
                .api(new StoreGoodsDelectApi(id))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // The row is found by id, as the list may have reloaded since the click.
                        for (int i = 0; i < adapter.getCount(); i++) {
                            // TextUtils.equals accepts null ids, and the break means only the
                            // first matching row is removed.
                            if (TextUtils.equals(id, adapter.getItem(i).getId())) {
                                adapter.removeItem(i);
                                break;
                            }
                        }
                        // Removing the last row switches to the empty view.
                        if (adapter.getData().size() < 1) {
                            showEmpty();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in initView.
        if (EventBusManager.getInstance().getGlobalEventBus().isRegistered(this)){
            EventBusManager.getInstance().getGlobalEventBus().unregister(this);
        }
    }
}
