/*
 * Builds a bottom-anchored picker that reuses the year and month layout to choose a school start
 * year and an end year, each from its own independent TimeUtils list. The right title button
 * closes the dialog and reports both years joined by a hyphen. The left button only closes it.
 */
package com.peltaren.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.listener.OnItemTimeClickListener;
import com.peltaren.common.utils.TimeUtils;
import com.peltaren.home.R;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.List;

public class SchoolTimeDialog {
    public static final class Builder extends BaseDialog.Builder<Builder>  {

        private TitleBar titleBar;
        private WheelView mWheelViewStartYear, mWheelViewEndYear;
        private PickerAdapter mStartYearAdapter, mEndYearAdapter;
        private OnItemTimeClickListener onItemTimeClickListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_on_the_job_start_time);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            titleBar = findViewById(R.id.title);
            mWheelViewStartYear = findViewById(R.id.wheel_view_year);
            mWheelViewEndYear = findViewById(R.id.wheel_view_month);

            mWheelViewStartYear.setCyclic(false);
            mWheelViewStartYear.setLineSpacingMultiplier(1.5f);

            mWheelViewEndYear.setCyclic(false);
            mWheelViewEndYear.setLineSpacingMultiplier(1.5f);

            mStartYearAdapter = new PickerAdapter();
            mStartYearAdapter.setData(TimeUtils.getSchoolStartYearList());
            // Unlike the project picker, no starting position is set on either wheel here.
            mWheelViewStartYear.setAdapter(mStartYearAdapter);

            mEndYearAdapter = new PickerAdapter();
            // The layout's month wheel holds the school end-year list.
            mEndYearAdapter.setData(TimeUtils.getSchoolEndYearList());
            mWheelViewEndYear.setAdapter(mEndYearAdapter);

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
                    // Both years are looked up again from fresh TimeUtils lists by wheel position,
                    // so each list must keep the same order between calls. For example, 2015 and
                    // 2019 are reported as 2015-2019.
                    int currentIndex = mWheelViewStartYear.getCurrentItem();
                    String startYear = TimeUtils.getSchoolStartYearList().get(currentIndex);
                    String endYear = TimeUtils.getSchoolEndYearList().get(mWheelViewEndYear.getCurrentItem());
                    onItemTimeClickListener.onTime(startYear+"-"+endYear);
                }
            });
        }


        /**
         * Must be set before confirm, because the right title button calls the listener without a
         * check.
         */
        public Builder setListener(OnItemTimeClickListener listener) {
            this.onItemTimeClickListener = listener;
            return this;
        }

        /**
         * Same behaviour as the project picker's adapter: an out-of-range index yields an empty
         * string, and setData must run before use. clearData has an empty body, so it leaves the
         * list unchanged.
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

            public void clearData() {

            }
        }
    }

}
