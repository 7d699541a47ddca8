/*
 * Shows the confirmation screen after an invitation is sent, with the points earned. Callers start
 * it with a points string and, optionally, a classify value. initView reads both extras, chooses
 * the headline from classify, and renders the points as HTML with an inline icon. The confirm
 * button closes the screen.
 */
package com.peltaren.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.peltaren.common.R;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.hjq.bar.TitleBar;

public class DataSendSuccessActivity extends AppActivity {
    private TitleBar title;
    private TextView tvIntegral;
    private TextView tvTips;
    public String integral;
    private AppCompatButton btnConfirm;
    private AppCompatButton btnLoginCommit;
    private int classify;
    /**
     * Passes no classify extra, so initView reads the default 0 and shows the interview headline.
     */
    public static void start(Context context, String integral) {
        Intent intent = new Intent(context, DataSendSuccessActivity.class);
        intent.putExtra("integral", integral);
        context.startActivity(intent);
    }

    /**
     * A classify of 1 selects the onboarding headline, and any other value selects the interview
     * headline.
     */
    public static void start(Context context, String integral, int classify) {
        Intent intent = new Intent(context, DataSendSuccessActivity.class);
        intent.putExtra("integral", integral);
        intent.putExtra("classify", classify);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_send_success;
    }

    @Override
    protected void initView() {
        // The points may be absent, giving null here. The HTML below then prints "0" for null or
        // empty values.
        integral = getIntent().getStringExtra("integral");
        classify = getIntent().getIntExtra("classify",0);
        tvIntegral = findViewById(R.id.tv_integral);
        btnConfirm = findViewById(R.id.btn_login_commit);
        title = findViewById(R.id.title);
        tvTips = findViewById(R.id.tv_tips);
        if (classify==1) {
            tvTips.setText("入职邀请发送成功");
        } else {
            tvTips.setText("面试邀请发送成功");
        }

        // The img src is unquoted, so the curly quotes are part of the source name matched below
        String str = "<font color='#767985'>恭喜你获得\t</font>"
                + "<img src=‘strawberry’>"
                + "<font color='#FE790D'>\t" + (TextUtils.isEmpty(integral) ? "0" : integral) + "</font><font color='#767985'>\t\t积分</font>";
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // The image getter returns the icon only when the source matches the quoted name exactly,
        // and returns null for any other source.
        spannable.append(Html.fromHtml(str, s -> {
            if (s.equals("‘strawberry’")) {
                Drawable d = getResources().getDrawable(R.mipmap.icon_small_integral);
                // The top bound is -6 rather than 0, so the icon reaches 6 pixels above its
                // intrinsic box and sits higher against the text.
                d.setBounds(0, -6, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
            return null;
        }, null));
        tvIntegral.setText(spannable);
        // Registering the button routes its taps to onClick, which finishes the activity.
        setOnClickListener(btnConfirm);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnConfirm) {
            finish();
        }
    }
}
