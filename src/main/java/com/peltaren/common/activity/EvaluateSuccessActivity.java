/*
 * Shows a success screen with one line of styled HTML text that has an inline points icon, and
 * closes when the button is pressed.
 */
package com.peltaren.common.activity;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.peltaren.common.R;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;

public class EvaluateSuccessActivity extends AppActivity {

    private TextView tvIntegral;
    private AppCompatButton btnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_success;
    }

    @Override
    protected void initView() {
        tvIntegral = findViewById(R.id.tv_integral);
        btnCommit = findViewById(R.id.btnCommit);
        // The img source is written with curly quotes, so Html.fromHtml passes them as part of the
        // source string, and the check in the image getter has to compare against the same quoted
        // text.
        String strHtml = "<font color='#767985'>恭喜你获得\t</font><img src=‘strawberry’>\t<font color='#FE790D'>\t10</font><font color='#767985'>\t积分</font>";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(Html.fromHtml(strHtml, source -> {
            if (source.equals("‘strawberry’")) {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_small_integral);
                // A top bound of -6 with the bottom at the intrinsic height makes the drawable 6
                // pixels taller than its image, with the extra space added at the top.
                drawable.setBounds(0, -6, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
            return null;
        }, null));
        tvIntegral.setText(builder);
        setOnClickListener(btnCommit);

    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Only btnCommit is registered in initView, so this is the only view that reaches here; it
        // closes the screen.
        if (view == btnCommit) {
            finish();
        }

    }
}
