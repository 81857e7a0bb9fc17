// Stand-in for com.haibin.calendarview.MonthView (haibin CalendarView): one month as a grid of
// seven columns, Sunday first, the days of the neighbouring months filling the first and last
// weeks. The subclass draws each cell through the hooks; a tap selects a day and a horizontal swipe
// pages the month, both through the CalendarView that holds it. Fields and hooks carry the
// library's names.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import common.calendar.perpetual.base.LunarTable;

public abstract class MonthView extends View {

    /** The 24 solar terms, 0 = 小寒; term n falls in month n / 2 + 1. */
    private static final String[] TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降",
            "立冬", "小雪", "大雪", "冬至"};
    private static final String[] TENS = {"初", "十", "廿"};
    private static final String[] UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** Day number outside the shown month. */
    protected Paint mOtherMonthTextPaint = text(0xFFBBBBBB, 16);
    /** Lunar label in the shown month. */
    protected Paint mCurMonthLunarTextPaint = text(0xFF999999, 10);
    /** Lunar label of the selected day. */
    protected Paint mSelectedLunarTextPaint = text(Color.WHITE, 10);
    /** Lunar label outside the shown month. */
    protected Paint mOtherMonthLunarTextPaint = text(0xFFCCCCCC, 10);
    /** Lunar label of a marked day. */
    protected Paint mSchemeLunarTextPaint = text(0xFF999999, 10);
    /** A day's mark. */
    protected Paint mSchemePaint = text(0xFF489DFF, 16);
    /** The selected day's background. */
    protected Paint mSelectedPaint = text(0xFF489DFF, 16);
    /** Day number of a marked day. */
    protected Paint mSchemeTextPaint = text(0xFF4D4D4D, 16);
    /** Day number of the selected day. */
    protected Paint mSelectTextPaint = text(Color.WHITE, 16);
    /** Today's day number. */
    protected Paint mCurDayTextPaint = text(0xFF489DFF, 16);
    /** Today's lunar label. */
    protected Paint mCurDayLunarTextPaint = text(0xFF489DFF, 10);
    /** Cell height and width. */
    protected int mItemHeight;
    protected int mItemWidth;
    /** Baseline that centres a day number in a cell, from the cell's top. */
    protected float mTextBaseLine;

    final List<Calendar> items = new ArrayList<>();
    CalendarView calendarView;
    private final GestureDetector gestures;

    public MonthView(Context context) {
        super(context);
        mItemHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = mSchemeTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                int column = (int) (event.getX() / mItemWidth);
                int index = (int) (event.getY() / mItemHeight) * 7 + column;
                if (column < 7 && index < items.size()) {
                    calendarView.select(items.get(index));
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX < 0) {
                        calendarView.scrollToNext();
                    } else {
                        calendarView.scrollToPre();
                    }
                }
                return true;
            }
        });
    }

    private Paint text(int color, int sp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        return paint;
    }

    /** Called before the month is drawn. */
    protected void onPreviewHook() {
    }

    /** Draws a marked day's mark. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the selected day's background. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws a day's number and lunar label. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** Fills the grid with the weeks of the given month (1..12). */
    void setup(int year, int month) {
        items.clear();
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        day.add(java.util.Calendar.DATE, 1 - day.get(java.util.Calendar.DAY_OF_WEEK));
        int shown = year * 12 + month - 1;
        do {
            int y = day.get(java.util.Calendar.YEAR);
            int mo = day.get(java.util.Calendar.MONTH);
            int d = day.get(java.util.Calendar.DAY_OF_MONTH);
            items.add(cell(y, mo + 1, d, y * 12 + mo == shown, y == today.get(java.util.Calendar.YEAR)
                    && mo == today.get(java.util.Calendar.MONTH) && d == today.get(java.util.Calendar.DAY_OF_MONTH)));
            day.add(java.util.Calendar.DATE, 1);
        } while (items.size() % 7 != 0 || day.get(java.util.Calendar.YEAR) * 12 + day.get(java.util.Calendar.MONTH) <= shown);
        requestLayout();
        invalidate();
    }

    private static Calendar cell(int year, int month, int day, boolean currentMonth, boolean currentDay) {
        Calendar calendar = new Calendar();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        calendar.currentMonth = currentMonth;
        calendar.currentDay = currentDay;
        calendar.solarTerm = "";
        // the term table covers 1900-2100
        if (year >= 1900 && year <= 2100) {
            for (int n = (month - 1) * 2; n < month * 2; n++) {
                if (LunarTable.termDay(year, n) == day) {
                    calendar.solarTerm = TERMS[n];
                }
            }
        }
        int lunarDay = LunarTable.solarToLunar(year, month, day)[2];
        String dayLabel = lunarDay == 20 ? "二十" : lunarDay == 30 ? "三十" : TENS[(lunarDay - 1) / 10] + UNITS[(lunarDay - 1) % 10];
        calendar.lunar = calendar.solarTerm.isEmpty() ? dayLabel : calendar.solarTerm;
        return calendar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mItemWidth = width / 7;
        setMeasuredDimension(width, items.size() / 7 * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int index = 0; index < items.size(); index++) {
            Calendar calendar = items.get(index);
            int x = index % 7 * mItemWidth;
            int y = index / 7 * mItemHeight;
            boolean selected = calendarView.isSelected(calendar);
            // No day carries a mark here: nothing sets one.
            if (selected) {
                // The boolean that onDrawSelected returns is dropped here. In the library it
                // matters only for a marked day: true lets that day's mark be drawn through
                // onDrawScheme as well. No day is marked here, so onDrawScheme is never called.
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, false, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
