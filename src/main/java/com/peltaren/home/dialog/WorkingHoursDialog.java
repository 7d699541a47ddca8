/*
 * Builds a dialog with a non-cyclic wheel of strings and reports the index the user settles on.
 * setData wraps the list in PickerAdapter and attaches it to the wheel, scrolling updates
 * checkPosition, and the title bar's right button dismisses and passes that index to the listener,
 * while the left button only dismisses.
 */
package com.peltaren.home.dialog;

import android.content.Context;
import android.view.View;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.listener.OnItemsClickListener;
import com.peltaren.home.R;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.List;

public class WorkingHoursDialog {
    public static final class Builder extends BaseDialog.Builder<Builder> {
        WheelView wheelView;
        TitleBar titleBar;
        /**
         * Starts at 0, so confirming without scrolling reports the first item.
         */
        int checkPosition;
        public OnItemsClickListener onItemsClickListener;
        private PickerAdapter pickerAdapter;
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_working_hours);
            wheelView = findViewById(R.id.wheel_view);
            titleBar = findViewById(R.id.title);
            wheelView.setCyclic(false);
            wheelView.setLineSpacingMultiplier(1.5f);
            wheelView.setOnItemSelectedListener(index -> {
                checkPosition = index;
            });

            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    Builder.this.dismiss();
                }

                @Override
                public void onTitleClick(View v) {

                }

                @Override
                public void onRightClick(View v) {
                    Builder.this.dismiss();
                    // Expects setListener to have been called before the right button is used.
                    onItemsClickListener.onClick(checkPosition);
                }
            });
        }

        /**
         * Call before the dialog is shown, since the wheel reads its item count from this adapter.
         */
        public Builder setData(List<String> list){
            pickerAdapter = new PickerAdapter();
            pickerAdapter.setData(list);
            wheelView.setAdapter(pickerAdapter);
            return this;
        }

        public Builder setListener(OnItemsClickListener listener){
            onItemsClickListener = listener;
            return this;
        }

        private static final class PickerAdapter implements WheelAdapter<String> {

            private List<String> items;

            public void setData(List<String> items) {
                this.items = items;
            }

            public void clearData() {
            }

            @Override
            public int getItemsCount() {
                // Counts the list given to setData, so setData must run first.
                return items.size();
            }

            @Override
            public String getItem(int index) {
                // Indexes outside the list give an empty string rather than an exception.
                if (index >= 0 && index < items.size()) {
                    return items.get(index);
                }
                return "";

            }

            @Override
            public int indexOf(String s) {
                // Returns -1 when the string is not in the list, following List.indexOf.
                return items.indexOf(s);
            }
        }
    }
}
