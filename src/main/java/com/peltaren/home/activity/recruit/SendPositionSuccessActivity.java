/*
 * Shows the screen that follows a successful position post. start passes an integral string as an
 * extra, and initView reads it back and renders it as styled HTML text with an inline icon. The
 * query button opens RecruitHomeActivity and closes this screen.
 */
package com.peltaren.home.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.common.base.AppActivity;
import com.peltaren.home.R;

/**
 * 发布成功调用的Activity
 */
public class SendPositionSuccessActivity extends AppActivity {
    private TextView tvHdJf;
    private LinearLayout lyMenu;
    private TextView tvQueryOrder;
    private TextView tvComplete;
    private String integral;

    public static void start(Context context, String integral) {
        Intent intent = new Intent(context, SendPositionSuccessActivity.class);
        // The extra key "integral" must match the key initView reads back.
        intent.putExtra("integral", integral);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_position_success;
    }

    @Override
    protected void initView() {
        integral = getIntent().getStringExtra("integral");
        tvHdJf = findViewById(R.id.tv_hd_jf);
        lyMenu = findViewById(R.id.ly_menu);
        tvQueryOrder = findViewById(R.id.tv_query_order);
        tvComplete = findViewById(R.id.tv_complete);

        // A missing or empty integral extra is shown as 0. The img src keeps its curly quotes, and
        // the ImageGetter below compares against that exact text.
        String strHtml = "<font color='#767985'>恭喜你获得\t</font><img src=‘strawberry’>\t<font color='#FE790D'>\t" + (TextUtils.isEmpty(integral) ? "0" : integral) + "</font>" +
                "<font color='#767985'>\t积分</font>";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(Html.fromHtml(strHtml, new Html.ImageGetter() {
            public Drawable getDrawable(String source) {
                // The src text arrives with the curly quotes included, so the comparison string
                // carries them too. Any other source gets null.
                if (source.equals("‘strawberry’")) {
                    Drawable drawable = getResources().getDrawable(com.peltaren.common.R.mipmap.icon_small_integral);
                    // A top bound of -6 shifts the icon six pixels up from its natural box
                    // relative to the surrounding text.
                    drawable.setBounds(0, -6, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                }
                return null;
            }
        }, null));
        tvHdJf.setText(spannableStringBuilder);

        tvQueryOrder.setOnClickListener(v -> {
            startActivity(RecruitHomeActivity.class);
            // finish removes this screen from the back stack after the recruit home opens.
            finish();
        });
    }

    @Override
    protected void initData() {

    }
}
