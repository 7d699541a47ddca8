// The project's own replacement for Android-PickerView's class of this name (not served),
// written from how this app calls it.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date and time picker: one wheel for each of year, month, day, hours, minutes and seconds that
 * the builder's setType switched on, kept inside the range of setRangDate (1900 to 2100 without
 * one). It opens on today, or on the date given to {@link #setDate(Calendar)}, moved into the
 * range. Built by {@link com.bigkoo.pickerview.builder.TimePickerBuilder}.
 */
public class TimePickerView extends BasePickerView {

    private static final int DEFAULT_MIN_YEAR = 1900;
    private static final int DEFAULT_MAX_YEAR = 2100;
    /**
     * The unit labels are fixed here. In the library, TimePickerBuilder's setLabel can replace
     * them.
     */
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    /** Wheels for year, month, day, hours, minutes, seconds; null where not shown. */
    private final WheelView[] mWheels = new WheelView[6];
    private final int[] mLow = new int[6];
    /** Current year, month (1-12), day, hour, minute, second. */
    private final int[] mValues = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        List<WheelView> shown = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            if (i < options.type.length && options.type[i]) {
                final int field = i;
                WheelView wheel = newWheel();
                wheel.setOnItemSelectedListener(index -> onWheelSettled(field, index));
                mWheels[i] = wheel;
                shown.add(wheel);
            }
        }
        setUpContent(newWheelRow(shown.toArray(new WheelView[0])), R.id.timepicker);
        setDate(Calendar.getInstance());
    }

    /**
     * Shows this date on the wheels (moved into the range first).
     */
    public void setDate(Calendar date) {
        Calendar source = date != null ? date : Calendar.getInstance();
        mValues[0] = source.get(Calendar.YEAR);
        mValues[1] = source.get(Calendar.MONTH) + 1;
        mValues[2] = source.get(Calendar.DAY_OF_MONTH);
        mValues[3] = source.get(Calendar.HOUR_OF_DAY);
        mValues[4] = source.get(Calendar.MINUTE);
        mValues[5] = source.get(Calendar.SECOND);
        clampToRange();
        refreshWheels();
    }

    @Override
    protected void deliver(View v) {
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(currentDate(), v);
        }
    }

    private void onWheelSettled(int field, int index) {
        mValues[field] = mLow[field] + index;
        clampToRange();
        refreshWheels();
        if (mOptions.timeSelectChangeListener != null) {
            mOptions.timeSelectChangeListener.onTimeSelectChanged(currentDate());
        }
    }

    private Date currentDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mValues[0], mValues[1] - 1, mValues[2], mValues[3], mValues[4], mValues[5]);
        return calendar.getTime();
    }

    private void clampToRange() {
        Calendar start = mOptions.startDate;
        Calendar end = mOptions.endDate;
        mValues[1] = Math.max(1, Math.min(mValues[1], 12));
        mValues[2] = Math.max(1, Math.min(mValues[2], daysInMonth(mValues[0], mValues[1])));
        if (start != null && compareDay(start) < 0) {
            mValues[0] = start.get(Calendar.YEAR);
            mValues[1] = start.get(Calendar.MONTH) + 1;
            mValues[2] = start.get(Calendar.DAY_OF_MONTH);
        }
        if (end != null && compareDay(end) > 0) {
            mValues[0] = end.get(Calendar.YEAR);
            mValues[1] = end.get(Calendar.MONTH) + 1;
            mValues[2] = end.get(Calendar.DAY_OF_MONTH);
        }
    }

    /** Compares the current year/month/day with the day of {@code other}. */
    private int compareDay(Calendar other) {
        int[] mine = {mValues[0], mValues[1], mValues[2]};
        int[] theirs = {other.get(Calendar.YEAR), other.get(Calendar.MONTH) + 1,
                other.get(Calendar.DAY_OF_MONTH)};
        for (int i = 0; i < 3; i++) {
            if (mine[i] != theirs[i]) {
                return mine[i] < theirs[i] ? -1 : 1;
            }
        }
        return 0;
    }

    private void refreshWheels() {
        Calendar start = mOptions.startDate;
        Calendar end = mOptions.endDate;
        int year = mValues[0];
        int month = mValues[1];
        boolean startYear = start != null && year == start.get(Calendar.YEAR);
        boolean endYear = end != null && year == end.get(Calendar.YEAR);
        boolean startMonth = startYear && month == start.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == end.get(Calendar.MONTH) + 1;

        int[] low = {
                start != null ? start.get(Calendar.YEAR) : DEFAULT_MIN_YEAR,
                startYear ? start.get(Calendar.MONTH) + 1 : 1,
                startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                0, 0, 0};
        int[] high = {
                end != null ? end.get(Calendar.YEAR) : DEFAULT_MAX_YEAR,
                endYear ? end.get(Calendar.MONTH) + 1 : 12,
                endMonth ? Math.min(end.get(Calendar.DAY_OF_MONTH), daysInMonth(year, month))
                        : daysInMonth(year, month),
                23, 59, 59};
        for (int i = 0; i < 6; i++) {
            high[i] = Math.max(low[i], high[i]);
            mValues[i] = Math.max(low[i], Math.min(mValues[i], high[i]));
            mLow[i] = low[i];
            WheelView wheel = mWheels[i];
            if (wheel != null) {
                wheel.setAdapter(new NumberAdapter(low[i], high[i], LABELS[i], i >= 3));
                wheel.setCurrentItem(mValues[i] - low[i]);
            }
        }
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Numbers from min to max with a unit, e.g. "2024年", "08时".
     */
    private static final class NumberAdapter implements WheelAdapter<String> {

        private final int mMin;
        private final int mMax;
        private final String mLabel;
        private final boolean mTwoDigits;

        NumberAdapter(int min, int max, String label, boolean twoDigits) {
            mMin = min;
            mMax = max;
            mLabel = label;
            mTwoDigits = twoDigits;
        }

        @Override
        public int getItemsCount() {
            return mMax - mMin + 1;
        }

        @Override
        public String getItem(int index) {
            int value = mMin + index;
            // Only hours, minutes and seconds get a leading zero here. The library's wheel pads
            // every whole-number item, month and day included, to at least two digits.
            String number = mTwoDigits && value < 10 ? "0" + value : String.valueOf(value);
            return number + mLabel;
        }

        @Override
        public int indexOf(String o) {
            for (int i = 0; i < getItemsCount(); i++) {
                if (getItem(i).equals(o)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
