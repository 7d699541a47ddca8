// The project's own replacement for NCalendar's class of this name (not served), written from
// how this app calls it.
package com.necer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The row of weekday names above a month calendar, Sunday first: 日 一 二 三 四 五 六, each centred
 * in a seventh of the width, in the view's text colour and size (setTextColor changes it).
 */
public class WeekBar extends AppCompatTextView {

    /**
     * Sunday always comes first here; NCalendar's WeekBar reads the firstDayOfWeek attribute and
     * can put Monday first.
     */
    private static final String[] DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        this(context, null);
    }

    public WeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        int left = getPaddingLeft();
        float cell = (getWidth() - left - getPaddingRight()) / 7f;
        int top = getPaddingTop();
        int height = getHeight() - top - getPaddingBottom();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = top + height / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < DAYS.length; i++) {
            canvas.drawText(DAYS[i], left + cell * i + cell / 2f, baseline, paint);
        }
    }
}
