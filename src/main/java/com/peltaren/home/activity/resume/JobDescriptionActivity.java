/*
 * Edits the job's work description passed in the "workContent" extra and returns the trimmed text
 * under the same key with RESULT_OK from the title-bar save. The emptied title bar's left view
 * serves as the counter for a 10000-character MaxLengthWatcher. Below the field, a notice ends in
 * a tappable accent-coloured phrase that opens JobSendStandardActivity.
 */
package com.peltaren.home.activity.resume;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.utils.MaxLengthWatcher;
import com.peltaren.home.R;

public class JobDescriptionActivity extends AppActivity {

    /**
     * Left package-private so the injector in this package can assign it; initView reads the same
     * extra again directly.
     */
    @Autowired
    String workContent;
    private EditText edContent;
    private TextView tvGf;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_description;
    }

    @Override
    protected void initView() {
        workContent = getIntent().getStringExtra("workContent");
        edContent = findViewById(R.id.ed_content);

        edContent.setText(workContent);
        setRightTitle("保存");
        getTitleBar().getRightView().setTextColor(getResources().getColor(R.color.colorAccent));
        // The title text is cleared and the left title view, shrunk to 11sp, is handed to the
        // watcher in its place.
        setTitle("");
        edContent.addTextChangedListener(new MaxLengthWatcher(10000, edContent, getTitleBar().getLeftView()));
        getTitleBar().getLeftView().setTextSize(11);
        tvGf = findViewById(R.id.tv_gf);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String text = "请勿输入公司邮箱、联系电话、薪资面议及外链、请不要包含性别歧视语,职位发布规范";
        spannableStringBuilder.append(text);

        // The trailing "职位发布规范" part opens the posting rules page
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(JobSendStandardActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Underline is dropped; the link colour comes from the ForegroundColorSpan below
                // instead.
                ds.setUnderlineText(false);
            }
        };

        // Transparent highlight stops the tapped span from flashing a background colour.
        tvGf.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Offsets are hard-coded: the text has 39 characters and 33–39 covers its final six.
        // Changing the text means recounting, and an end past the length makes setSpan throw.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 33, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan, 33, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        tvGf.setMovementMethod(LinkMovementMethod.getInstance());
        tvGf.setText(spannableStringBuilder);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View v) {
        workContent = edContent.getText().toString().trim();
        // Whitespace-only content trims to empty and is refused with a toast.
        if (TextUtils.isEmpty(workContent)) {
            toast("请输入工作内容");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("workContent", workContent);
        setResult(RESULT_OK, intent);
        finish();
    }
}
