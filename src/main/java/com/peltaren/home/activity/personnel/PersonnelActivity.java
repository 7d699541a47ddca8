/*
 * Manages the list of insured people and their selection. Data loads from InsuredApi on every
 * onResume and on every change to the search text. Each load clears selectList and rebuilds it
 * from items whose insuredId matches the optional "insured_people" list passed in. selectList
 * always mirrors the rows whose select flag is set. Tapping a row, select-all, or a reload keeps
 * the two in step. The confirm button's text picks the mode. In confirm mode it returns selectList
 * to the caller. In delete mode it removes the selection as a comma-joined id list. The swipe menu
 * offers per-row edit and delete.
 */
package com.peltaren.home.activity.personnel;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnoto.entry.response.InsuredResp;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.adapter.InsuredAdapter;
import com.peltaren.home.api.InsuredApi;
import com.peltaren.home.api.InsuredDeleteApi;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName PersonnelActivity
 * @Description 参保人管理
 */
public class PersonnelActivity extends AppActivity implements StatusAction {
    private SmartRefreshLayout refresh;
    private StatusLayout status_layout;
    private SwipeRecyclerView recyclerView;
    private InsuredAdapter adapter;
    private TextView tvAllSelect;
    private TextView tvBtnConfirm;
    private RelativeLayout ryAddPerson;
    /**
     * The selected items, in tap order. It is returned as the activity result, or joined into ids
     * for a batch delete. Every reload and every edit-menu tap clears it.
     */
    private List<InsuredResp> selectList = new ArrayList<>();
    /**
     * 1 after a select-all, 0 initially and after the reverse toggle; a reload does not reset it,
     * so the label can disagree with rows reloaded afterwards.
     */
    private int isAllSelect;
    private LinearLayout lyMenu;
    private ClearEditText edSearch;
    /**
     * Null until the first keystroke, so the first onResume query sends whatever InsuredApi makes
     * of a null keyword.
     */
    private String keyWords;
    /**
     * Null when the caller passed no "insured_people" extra; in that case reloads start with
     * nothing selected.
     */
    private List<InsuredResp> selectPeople;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insured_personnel;
    }

    @Override
    protected void initView() {
        selectPeople = (List<InsuredResp>) getIntent().getSerializableExtra("insured_people");
        edSearch = findViewById(R.id.ed_search);
        refresh = findViewById(R.id.refresh);
        status_layout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recyclerView);
        tvAllSelect = findViewById(R.id.tv_all_select);
        tvBtnConfirm = findViewById(R.id.tv_btn_confirm);
        ryAddPerson = findViewById(R.id.ry_add_person);
        lyMenu = findViewById(R.id.ly_menu);
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        getTitleBar().getRightView().setTextSize(14);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        // Pull-to-refresh and load-more are both off, so the list only reloads through onResume,
        // the search box, or a batch delete.
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(false);

        adapter = new InsuredAdapter(this);

        // Flips the row's flag and updates selectList together. List.remove(Object) matches by
        // equals, so deselecting removes that same entry.
        adapter.setOnChildClickListener(R.id.ly_item, (parent, child, position) -> {
            if (adapter.getData().get(position).isSelect()) {
                adapter.getData().get(position).setSelect(false);
                selectList.remove(adapter.getData().get(position));
            } else {
                adapter.getData().get(position).setSelect(true);
                selectList.add(adapter.getData().get(position));
            }
            adapter.notifyDataSetChanged();
        });

        recyclerView.setAdapter(adapter);

        setOnClickListener(tvAllSelect, tvBtnConfirm, ryAddPerson);

        adapter.setOnItemRightClickListener(position -> recyclerView.smoothOpenRightMenu(position));

        // The loading state stays until a successful query calls showComplete or showEmpty.
        showLoading();

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including clearing the box to empty, fires a new full query
                // with the current text.
                keyWords = s.toString();
                getQueryPerson();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view == tvAllSelect) {
            if (isAllSelect == 1) {
                isAllSelect = 0;
                tvAllSelect.setText("全选");
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
                // Flags are cleared first, then every visible item leaves selectList; items
                // selected but not in the current adapter data stay in the list.
                selectList.removeAll(adapter.getData());
            } else {
                isAllSelect = 1;
                tvAllSelect.setText("反选");
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(true);
                }
                // removeAll before addAll keeps entries unique. With rows A and B and A already
                // selected, the result is [A, B] rather than [A, A, B].
                selectList.removeAll(adapter.getData());
                selectList.addAll(adapter.getData());
                adapter.notifyDataSetChanged();
            }
        } else if (view == tvBtnConfirm) {
            // The mode comes from the button's current text. Confirm (确认) returns the selection;
            // delete (删除) removes it. Both modes refuse an empty selection.
            if ("确认".equals(tvBtnConfirm.getText().toString().trim())) {
                if (selectList.size() < 1) {
                    toast("至少选择一位参保人");
                    return;
                }

                Intent intent = new Intent();
                // selectList is always an ArrayList, so the Serializable cast holds. It goes back
                // under the same "insured_people" key the caller used to pass the preselection in.
                intent.putExtra("insured_people", (Serializable) selectList);
                setResult(RESULT_OK, intent);
                finish();
            } else if ("删除".equals(tvBtnConfirm.getText().toString().trim())) {

                if (selectList.size() < 1) {
                    toast("至少选择一位参保人");
                } else {
                    new MessageDialog.Builder(this)
                            .setTitle("删除参保人")
                            .setMessage("确认要删除参保人信息吗?")
                            .setConfirm("确认")
                            .setCancel("取消")
                            .setCancelable(false)
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // Joins ids with commas and drops the final comma: ids 5 and 9
                                    // give "5,9," and then "5,9". The size check above keeps
                                    // length - 1 from going below zero.
                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (int i = 0; i < selectList.size(); i++) {
                                        stringBuffer.append(selectList.get(i).getId());
                                        stringBuffer.append(",");
                                    }

                                    String ids = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
                                    // type 1 marks a batch delete, which ends in a full reload, so
                                    // the position argument is not used.
                                    deleteInsured(ids, 0, 1);
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        } else if (view == ryAddPerson) {
            startActivity(AddOrEditorPersonnelActivity.class);
        }
    }

    private void getQueryPerson() {
        EasyHttp.post(this)
                .api(new InsuredApi().setParam(keyWords))
                .request(new HttpCallback<HttpData<List<InsuredResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<InsuredResp>> result) {
                        // Cleared first because the new response objects replace the old ones.
                        // Stale entries would no longer match any row.
                        selectList.clear();
                        if (result.getData().size() == 0) {
                            adapter.clearData();
                            showEmpty();
                            lyMenu.setVisibility(View.GONE);
                            setRightTitle("");
                        } else {
                            showComplete();
                            // Matching is by insuredId across every pair of items. A response item
                            // that matches two entries in selectPeople is added to selectList
                            // twice.
                            if (selectPeople != null) {
                                selectList.clear();
                                for (int i = 0; i < result.getData().size(); i++) {
                                    for (int j = 0; j < selectPeople.size(); j++) {
                                        if (selectPeople.get(j).getInsuredId().equals(result.getData().get(i).getInsuredId())) {
                                            result.getData().get(i).setSelect(true);
                                            selectList.add(result.getData().get(i));
                                        }
                                    }
                                }
                            }

                            // Flags are set before setData, so preselected rows render as selected
                            // the first time they are shown.
                            adapter.setData(result.getData());
                            lyMenu.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also the first load, since initData is empty. Reloading here shows any change made on
        // the add or edit screen when the user comes back.
        getQueryPerson();
    }

    // 侧滑菜单Item点击回调。
    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition(); // 菜单Item在菜单中的Position。

            // Only a right-side menu is created, so the left direction is ignored.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                switch (menuPosition) {
                    // Position 0 is edit because mSwipeMenuCreator adds modifyItem before
                    // deleteItem.
                    case 0:
                        selectList.clear();
                        // Leaves the button in confirm mode, so the next tap on it returns a
                        // selection rather than deleting one.
                        tvBtnConfirm.setText("确认");
                        Intent intent = new Intent(PersonnelActivity.this, AddOrEditorPersonnelActivity.class);
                        intent.putExtra("insuredType", 1);
                        intent.putExtra("id", adapter.getData().get(adapterPosition).getId());
                        startActivity(intent);
                        menuBridge.closeMenu();



                        //如果是编辑点击的就把当前参保人的数据带到下一个界面进行修改
                        break;

                    case 1:
                        new MessageDialog.Builder(PersonnelActivity.this)
                                .setTitle("删除参保人")
                                .setMessage("确认要删除参保人信息吗?")
                                .setConfirm("确认")
                                .setCancel("取消")
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        // type 0 removes only the row at adapterPosition locally
                                        // after the server succeeds, with no reload.
                                        deleteInsured(adapter.getData().get(adapterPosition).getId(), adapterPosition, 0);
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
        }
    };

    /**
     * type 1 reloads everything from the server. Any other type removes the row at position from
     * the adapter and from selectList, and switches to the empty state when no rows remain.
     */
    private void deleteInsured(String id, int position, int type) {
        EasyHttp.post(this)
                .api(new InsuredDeleteApi().setParam(id))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (type == 1) {
                            getQueryPerson();
                        } else {
                            // Must run before removeItem, while get(position) still returns the
                            // deleted item.
                            selectList.remove(adapter.getData().get(position));
                            adapter.removeItem(position);
                            if (adapter.getData().size() < 1) {
                                showEmpty();
                                lyMenu.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    // 菜单创建器，在Item要创建菜单的时候调用。
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Both actions share one width taken from the dimension resource and fill the row's
            // full height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(getResources().getDrawable(R.drawable.shape_del_bg))
                    .setText("删除").setTextColor(Color.WHITE)
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            SwipeMenuItem modifyItem = new SwipeMenuItem(getActivity())
                    .setBackground(getResources().getDrawable(R.drawable.shape_editor_bg))
                    .setText("编辑").setTextColor(Color.WHITE)
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Insertion order sets the menuPosition values that mItemMenuClickListener switches
            // on: edit is 0 and delete is 1.
            rightMenu.addMenuItem(modifyItem); // 在Item右侧添加一个菜单。
            rightMenu.addMenuItem(deleteItem);
        }
    };

    @Override
    public StatusLayout getStatusLayout() {
        // Supplies the layout that the showLoading, showEmpty and showComplete calls in this class
        // act on.
        return status_layout;
    }
}
