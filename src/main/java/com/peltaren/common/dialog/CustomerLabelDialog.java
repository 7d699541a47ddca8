/*
 * Builds a bottom-anchored dialog in which the user types a custom label. The title bar's left
 * button closes it; the right button trims the text, shows a toast if nothing is left, and
 * otherwise passes the text to the listener from setListener and closes. setHint words the title
 * and input hint around the label kind.
 */
package com.peltaren.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.R;
import com.peltaren.widget.view.ClearEditText;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

/**
 * Description 自定义标签对话框
 */
public class CustomerLabelDialog {


    public static final class Builder extends BaseDialog.Builder<Builder> {


        private TitleBar titleBar;
        private ClearEditText editText;
        private OnContentListener onContentListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_customer_label);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            titleBar = findViewById(R.id.title);
            editText = findViewById(R.id.ed_content);

            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View view) {
                    dismiss();
                }

                @Override
                public void onTitleClick(View view) {

                }

                @Override
                public void onRightClick(View view) {
                    // Trimming first means input of only spaces counts as empty and keeps the
                    // dialog open.
                    String content = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)){
                        ToastUtils.show("请输入职位标签");
                        return;
                    }
                    // Called without a null check, so setListener must run before the user can tap
                    // the right button.
                    onContentListener.onContent(content);
                    dismiss();

                }
            });
        }


        /**
         * For example, 标签 gives the title 添加标签 and the hint 请输入自定义标签.
         */
        public Builder setHint(String title){
            titleBar.setTitle("添加"+title);
            editText.setHint("请输入自定义"+title);
            return this;
        }


        public Builder setListener(OnContentListener listener){
            this.onContentListener = listener;
            return this;
        }


        public interface OnContentListener{

            void onContent(String content);
        }
    }
}
