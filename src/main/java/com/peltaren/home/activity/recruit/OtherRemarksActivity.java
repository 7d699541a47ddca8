/*
 * Lets the user edit a short free-text remark and hands it back to the screen that launched it as
 * an activity result. The caller passes the current text in under the "content" key, and initView
 * puts it in the input field. The right title-bar action trims the field's text and returns it
 * under the same key. initView also sets up a four-column grid whose placeholder items come from
 * initData.
 */
package com.peltaren.home.activity.recruit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.utils.MaxLengthWatcher;
import com.peltaren.home.R;
import com.peltaren.home.adapter.OtherRemarkAdapter;
import com.peltaren.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class OtherRemarksActivity extends AppActivity {
    private String content;
    private OtherRemarkAdapter adapter;
    private RecyclerView recyclerView;
    private ClearEditText edContent;
    private TextView tvContentCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_remarks;
    }

    /**
     * Starts with request code 135, so the caller's onActivityResult must match that code and read
     * the "content" extra back.
     */
    public static void startForResult(Activity activity,String content){
        Intent intent = new Intent(activity,OtherRemarksActivity.class);
        intent.putExtra("content",content);
        activity.startActivityForResult(intent, 135);
    }

    @Override
    protected void initView() {
        setRightTitle("保存");
        content = getIntent().getStringExtra("content");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        recyclerView = findViewById(R.id.recyclerView);
        // Four columns with the four placeholder entries from initData make exactly one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new OtherRemarkAdapter(this);
        recyclerView.setAdapter(adapter);
        edContent = findViewById(R.id.ed_content);
        edContent.setText(content);
        tvContentCount = findViewById(R.id.tv_content_count);
        // The watcher gets the limit of 150 together with the field and the count label it works
        // on.
        edContent.addTextChangedListener(new MaxLengthWatcher(150,edContent,tvContentCount));
    }

    @SingleClick
    @Override
    public void onRightClick(View view) {
        // Trimming makes a remark of only spaces count as empty.
        content = edContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入备注内容");
            finish();
        }
        Intent intent = new Intent();
        intent.putExtra("content",content);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Uses the adapter built in initView, so it must run after that method.
     */
    @Override
    protected void initData() {
        List<String> data = new ArrayList<>();
        // Adds four empty strings, one for each grid cell.
        for (int i = 0; i < 4; i++) {
            data.add("");
        }
        adapter.setData(data);
    }
}
