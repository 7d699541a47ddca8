/*
 * Shows a year and month wheel picker for an end date. The year wheel lists
 * TimeUtils.getEndYearList. The month wheel lists TimeUtils.getEndMonth for a year entry and is
 * refilled each time the year wheel settles on an item. The title bar's right button dismisses the
 * dialog and reports "year-month" to the listener from setListener; the left button only
 * dismisses. The nested PickerAdapter lets a WheelView show a plain string list.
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

/**
 * OnTheJobEndTimeDialog
 */
public class OnTheJobEndTimeDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private WheelView mWheelViewYear;
        private PickerAdapter mYearAdapter;
        private WheelView mWheelViewMonth;
        private PickerAdapter mMonthAdapter;
        private OnItemTimeClickListener onItemTimeClickListener;
        private TitleBar titleBar;
        /**
         * The current year as four digits from the device clock, compared against year entries to
         * decide whether the month wheel is reset.
         */
        private String defaultYear;

        public Builder(Context context) {
            super(context);
            // Reuses the start-time layout resource, so the wheel and title ids looked up below
            // must exist in it.
            setContentView(R.layout.dialog_on_the_job_start_time);


            defaultYear = new SimpleDateFormat("yyyy").format(new Date());
            mWheelViewYear = findViewById(R.id.wheel_view_year);
            mWheelViewMonth = findViewById(R.id.wheel_view_month);
            titleBar = findViewById(R.id.title);
            titleBar.setTitle("结束时间");

            // Non-cyclic, so the wheel stops at its first and last entries instead of wrapping
            // around.
            mWheelViewYear.setCyclic(false);
            mWheelViewYear.setLineSpacingMultiplier(1.5f);
            mYearAdapter = new PickerAdapter();
            mYearAdapter.setData(TimeUtils.getEndYearList());
            mWheelViewYear.setAdapter(mYearAdapter);
            mWheelViewYear.setCurrentItem(0);

            mWheelViewMonth.setCyclic(false);
            mWheelViewMonth.setLineSpacingMultiplier(1.5f);
            mMonthAdapter = new PickerAdapter();
            // Before any year is picked, the month wheel holds the months returned for "至今".
            mMonthAdapter.setData(TimeUtils.getEndMonth(
                    "至今"
            ));
            mWheelViewMonth.setAdapter(mMonthAdapter);
            mWheelViewMonth.setCurrentItem(0);

            mWheelViewYear.setOnItemSelectedListener(index -> {
                // The list is fetched again and indexed by the wheel position rather than read
                // from mYearAdapter, so this relies on getEndYearList returning the same entries
                // in the same order on every call.
                String item = TimeUtils.getEndYearList().get(index);
                if ("至今".equals(item)) {
                    mMonthAdapter.setData(TimeUtils.getEndMonth(
                            TimeUtils.getEndYearList().get(index)
                    ));
                    mWheelViewMonth.setAdapter(mMonthAdapter);
                    mWheelViewMonth.setCurrentItem(0);
                } else {
                    // For "1990以前" or the current year, the month wheel is moved back to index 0.
                    // Other ordinary years get the new list without a setCurrentItem call.
                    if ("1990以前".equals(item)||defaultYear.equals(item)) {
                        mMonthAdapter.setData(TimeUtils.getEndMonth(
                                TimeUtils.getEndYearList().get(index)
                        ));
                        mWheelViewMonth.setAdapter(mMonthAdapter);
                        mWheelViewMonth.setCurrentItem(0);
                    } else {
                        mMonthAdapter.setData(TimeUtils.getEndMonth(
                                TimeUtils.getEndYearList().get(index)
                        ));
                        mWheelViewMonth.setAdapter(mMonthAdapter);
                    }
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
                    // The wheel positions are still read after dismiss, since they come from this
                    // builder's fields.
                    dismiss();
                    String year = TimeUtils.getEndYearList().get(mWheelViewYear.getCurrentItem());
                    // The month list is rebuilt for the chosen year and indexed by the month
                    // wheel's position. With year entry Y and month entry M, the listener receives
                    // "Y-M".
                    String month = TimeUtils.getEndMonth(year).get(mWheelViewMonth.getCurrentItem());
                    onItemTimeClickListener.onTime(year+"-"+month);
                }
            });

        }

        /**
         * Keeps a reference to the list passed to setData, so setData must run before the wheel
         * asks for a count.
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
                // An out-of-range index yields an empty string instead of throwing.
                if (index >= 0 && index < items.size()) {
                    return items.get(index);
                }
                return "";
            }

            @Override
            public int indexOf(String o) {
                // Follows List.indexOf: returns -1 when the string is absent.
                return items.indexOf(o);
            }
        }

        public Builder setListener(OnItemTimeClickListener onItemTimeClickListener){
            this.onItemTimeClickListener = onItemTimeClickListener;
            return this;
        }

    }





}
