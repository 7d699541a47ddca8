/*
 * Builds a two-wheel year and month picker. Changing the year reloads the month wheel with that
 * year's months from TimeUtils. The right title button closes the dialog and reports the choice as
 * the year label, a hyphen and the month label. Both the listener and the confirm handler look up
 * the year by wheel position in TimeUtils.getProjectYear().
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

public class ProjectStartTimeDialog {
    public static final class Builder extends BaseDialog.Builder<Builder>  {

        private TitleBar titleBar;
        private WheelView mWheelViewYear, mWheelViewMonth;
        private PickerAdapter mYearAdapter, mMonthAdapter;
        private String defaultYear;
        private OnItemTimeClickListener onItemTimeClickListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_on_the_job_start_time);
            // Four-digit current year from the device clock, formatted with the default locale. It
            // is used both for the first month list and for the comparison in the year listener.
            defaultYear = new SimpleDateFormat("yyyy").format(new Date());
            mWheelViewYear = findViewById(R.id.wheel_view_year);
            mWheelViewMonth = findViewById(R.id.wheel_view_month);
            titleBar = findViewById(R.id.title);

            mWheelViewYear.setCyclic(false);
            mWheelViewYear.setLineSpacingMultiplier(1.5f);
            mYearAdapter = new PickerAdapter();
            // The wheel is filled from getYearList, but positions are read back through
            // getProjectYear. Both lists must therefore hold the same years in the same order.
            mYearAdapter.setData(TimeUtils.getYearList());
            mWheelViewYear.setAdapter(mYearAdapter);
            mWheelViewYear.setCurrentItem(0);

            mWheelViewMonth.setCyclic(false);
            mWheelViewMonth.setLineSpacingMultiplier(1.5f);
            mMonthAdapter = new PickerAdapter();
            // The first month list comes from the current year, whatever year sits at position 0
            // of the year wheel.
            mMonthAdapter.setData(TimeUtils.getMonth(defaultYear));
            mWheelViewMonth.setAdapter(mMonthAdapter);
            mWheelViewMonth.setCurrentItem(0);

            // Reloads the months for the newly picked year. The wheel returns to the first month
            // only for the 1990以前 entry and for the current year; for any other year the previous
            // month position is kept, so moving between two earlier years keeps the month
            // position.
            mWheelViewYear.setOnItemSelectedListener(position -> {
                String year = TimeUtils.getProjectYear().get(position);
                if ("1990以前".equals(year)){
                    mMonthAdapter.setData(TimeUtils.getMonth(TimeUtils.getProjectYear().get(position)));
                    mWheelViewMonth.setAdapter(mMonthAdapter);
                    mWheelViewMonth.setCurrentItem(0);
                }else {
                    if (defaultYear.equals(year)) {
                        mMonthAdapter.setData(TimeUtils.getMonth(TimeUtils.getProjectYear().get(position)));
                        mWheelViewMonth.setAdapter(mMonthAdapter);
                        mWheelViewMonth.setCurrentItem(0);
                    }else {
                        mMonthAdapter.setData(TimeUtils.getMonth(TimeUtils.getProjectYear().get(position)));
                        mWheelViewMonth.setAdapter(mMonthAdapter);
                    }
                }

            });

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
                    dismiss();
                    int currentIndex = mWheelViewYear.getCurrentItem();
                    String selectedYearName = TimeUtils.getProjectYear().get(currentIndex);
                    // The month list is rebuilt from the selected year rather than read from the
                    // adapter, so it matches the list the year listener loaded. For example, year
                    // 2020 and month 05 are reported as 2020-05.
                    List<String> allMonth = TimeUtils.getMonth(selectedYearName);
                    String selectedMonthName = allMonth.get(mWheelViewMonth.getCurrentItem());
                    onItemTimeClickListener.onTime(selectedYearName + "-" + selectedMonthName);
                }
            });
        }

        /**
         * Must be set before the right title button is tapped, because the handler calls the
         * listener directly.
         */
        public Builder setListener(OnItemTimeClickListener listener) {
            onItemTimeClickListener = listener;
            return this;
        }
    }

    /**
     * Wraps a plain string list for a WheelView. getItem returns an empty string for an
     * out-of-range index instead of throwing, and setData must run before the count is read
     * because items starts out null.
     */
    private final static class PickerAdapter implements WheelAdapter<String> {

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
            if (index >= 0 && index < items.size()) {
                return items.get(index);
            }
            return "";
        }

        @Override
        public int indexOf(String o) {
            return items.indexOf(o);
        }
    }
}
