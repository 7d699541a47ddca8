/*
 * Shows a year and month wheel picker for a start date. The year wheel lists
 * TimeUtils.getYearList. The month wheel lists TimeUtils.getMonth for a year entry and is refilled
 * whenever the year wheel settles on a new index. The title bar's right button dismisses the
 * dialog and sends "year-month" to the listener from setListener; the left button only dismisses.
 * The nested PickerAdapter exposes a plain string list to each WheelView.
 */
package com.peltaren.home.dialog;

import android.content.Context;
import android.view.View;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.listener.OnItemTimeClickListener;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.home.R;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OnTheJobStartTimeDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private WheelView mWheelViewYear;
        private PickerAdapter mYearAdapter;
        private WheelView mWheelViewMonth;
        private PickerAdapter mMonthAdapter;
        private OnItemTimeClickListener onItemTimeClickListener;
        private int checkPosition = 0;
        private TitleBar titleBar;
        private String defaultYear;

        public Builder(Context context) {
            super(context);
            // Shares its layout resource with the end-time dialog, which sets its own title text
            // on the same title bar.
            setContentView(R.layout.dialog_on_the_job_start_time);


            // The four-digit current year from the device clock, used both for the first month
            // list and for the reset check in the year listener.
            defaultYear = new SimpleDateFormat("yyyy").format(new Date());
            mWheelViewYear = findViewById(R.id.wheel_view_year);
            mWheelViewMonth = findViewById(R.id.wheel_view_month);
            titleBar = findViewById(R.id.title);

            // Non-cyclic wheels stop at the ends of their lists; the 1.5 multiplier widens the gap
            // between rows.
            mWheelViewYear.setCyclic(false);
            mWheelViewYear.setLineSpacingMultiplier(1.5f);
            mYearAdapter = new PickerAdapter();
            mYearAdapter.setData(TimeUtils.getYearList());
            mWheelViewYear.setAdapter(mYearAdapter);
            mWheelViewYear.setCurrentItem(0);

            mWheelViewMonth.setCyclic(false);
            mWheelViewMonth.setLineSpacingMultiplier(1.5f);
            mMonthAdapter = new PickerAdapter();
            // The first month list is built for the current year, while the year wheel starts at
            // index 0 of getYearList.
            mMonthAdapter.setData(TimeUtils.getMonth(
                    defaultYear
            ));
            mWheelViewMonth.setAdapter(mMonthAdapter);
            mWheelViewMonth.setCurrentItem(0);

            mWheelViewYear.setOnItemSelectedListener(index -> {
                // Looks the entry up again from TimeUtils by wheel index, which assumes
                // getYearList returns the same order on each call.
                String item = TimeUtils.getYearList().get(index);
                // For "1990以前" or the current year, the month wheel is moved back to index 0.
                // Other years swap the list in without a setCurrentItem call.
                if ("1990以前".equals(item)||defaultYear.equals(item)) {
                    mMonthAdapter.setData(TimeUtils.getMonth(
                            TimeUtils.getYearList().get(index)
                    ));
                    mWheelViewMonth.setAdapter(mMonthAdapter);
                    mWheelViewMonth.setCurrentItem(0);
                } else {
                    mMonthAdapter.setData(TimeUtils.getMonth(
                            TimeUtils.getYearList().get(index)
                    ));
                    mWheelViewMonth.setAdapter(mMonthAdapter);
                }
            });

            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    dismiss();
                }

                @Override
                public void onTitleClick(View v) {

                }

                @Override
                public void onRightClick(View v) {
                    dismiss();
                    // The year and month are re-derived from TimeUtils with the wheel indices.
                    // With year entry Y and month entry M, the listener receives "Y-M".
                    String year = TimeUtils.getYearList().get(mWheelViewYear.getCurrentItem());
                    String month = TimeUtils.getMonth(year).get(mWheelViewMonth.getCurrentItem());
                    onItemTimeClickListener.onTime(year+"-"+month);
                }
            });

        }

        /**
         * Holds the list handed to setData by reference; getItemsCount needs setData to have run
         * first.
         */
        private static final class PickerAdapter implements WheelAdapter<String> {
            private List<String> items;

            public void setData(List<String> items) {
                this.items = items;
            }

            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public String getItem(int index) {
                // Out-of-range positions give an empty string rather than an exception.
                if (index >= 0 && index < items.size()) {
                    return items.get(index);
                }
                return "";
            }

            @Override
            public int indexOf(String o) {
                // Returns -1 for a string not in the list, as List.indexOf does.
                return items.indexOf(o);
            }
        }


        public Builder setListener(OnItemTimeClickListener onItemTimeClickListener){
            this.onItemTimeClickListener = onItemTimeClickListener;
            return this;
        }

    }





}
