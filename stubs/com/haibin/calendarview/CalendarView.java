// Stand-in for com.haibin.calendarview.CalendarView (haibin CalendarView): a week bar, Sunday
// first, over one MonthView of the class given to setMonthView, built through its (Context)
// constructor. It opens on the current month with today selected. scrollToNext/scrollToPre, or a
// swipe on the month, page it within 1900-2100; a tapped day becomes the selected one (a day of a
// neighbouring month pages there) and goes to the OnCalendarSelectListener.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private MonthView monthView;
    /** The shown month, 1..12. */
    private int year;
    private int month;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        // The AttributeSet only reaches LinearLayout here, so calendar attributes set in layout
        // XML change nothing; the library's CalendarView reads its calendar settings from these
        // attributes.
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        year = selectedYear = today.get(java.util.Calendar.YEAR);
        month = selectedMonth = today.get(java.util.Calendar.MONTH) + 1;
        selectedDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : WEEK) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xFF999999);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMonthView(Class<?> cls) {
        try {
            monthView = (MonthView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("month view " + cls.getName(), e);
        }
        monthView.calendarView = this;
        monthView.setup(year, month);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** Today's year. */
    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** Today's month, 1..12. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public void scrollToNext() {
        page(1);
    }

    public void scrollToPre() {
        page(-1);
    }

    private void page(int months) {
        int index = year * 12 + month - 1 + months;
        // the lunar tables cover 1900-2100
        if (months == 0 || index < 1900 * 12 || index > 2100 * 12 + 11) {
            return;
        }
        year = index / 12;
        month = index % 12 + 1;
        monthView.setup(year, month);
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    void select(Calendar calendar) {
        selectedYear = calendar.year;
        selectedMonth = calendar.month;
        selectedDay = calendar.day;
        page(calendar.year * 12 + calendar.month - year * 12 - month);
        monthView.invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, true);
        }
    }

    boolean isSelected(Calendar calendar) {
        return calendar.year == selectedYear && calendar.month == selectedMonth && calendar.day == selectedDay;
    }

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
